package unnamed;

public interface ServerListOrBuilder
	extends kln
{
}
