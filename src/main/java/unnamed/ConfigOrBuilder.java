package unnamed;

public interface ConfigOrBuilder
	extends kln
{
}
