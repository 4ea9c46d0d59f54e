package unnamed;

public interface ResultOrBuilder
	extends kln
{
}
