/*
 * Lets an int travel as an object; callers read the public field directly.
 */
package unnamed;

//ValueHolder是一个不可变对象，存放一个int值
public class ValueHolder {
    public final int value;

    public ValueHolder(int theValue)
    {
        value = theValue;
    }
}
