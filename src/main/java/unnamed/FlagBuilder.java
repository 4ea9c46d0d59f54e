/*
 * Fluent holder for one boolean; setFlag returns this so calls can chain.
 */
package unnamed;

public class FlagBuilder
{

    public FlagBuilder()
    {
    }

    public FlagBuilder setFlag(boolean value)
    {
        flag = value;
        return this;
    }

    private boolean flag;
}
