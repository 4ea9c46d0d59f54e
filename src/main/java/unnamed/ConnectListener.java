/*
 * Callback that ConnectDialog invokes when the user taps connect now.
 */
package unnamed;

public interface ConnectListener
{

    public abstract void onConnect();
}
