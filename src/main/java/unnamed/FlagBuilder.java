package unnamed;

/**
 * Fluent setter whose flag is never read in the shown code.
 */
public class FlagBuilder
{

    public FlagBuilder()
    {
    }

    public FlagBuilder setFlag(boolean flag1)
    {
        flag = flag1;
        return this;
    }

    private boolean flag;
}
