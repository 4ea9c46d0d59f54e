package unnamed;

public interface StatusOrBuilder
	extends kln
{
}
