/*
 * Unchecked exception carrying only a message; as a NullPointerException subclass, existing NPE
 * handlers also catch it.
 */
package app.lanvilia.remoteconfig;

public class RmInvalidRequestParams extends NullPointerException {
    public RmInvalidRequestParams(String msg){
        super(msg);
    }
}
