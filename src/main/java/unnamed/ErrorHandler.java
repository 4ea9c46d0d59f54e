/*
 * Logs each error from the router's reactive task chain and, when the router has a listener, also
 * passes the error to its onError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

class ErrorHandler implements Consumer<Throwable> {
    final MessageRouter owner;

    ErrorHandler(MessageRouter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
        if (this.owner.listener != null) {
            this.owner.listener.onError(throwable);
        }
    }
}
