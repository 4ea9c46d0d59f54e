/*
 * Does no work and returns null; it starts the router's delayed Completable before a task runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class NoopCallable implements Callable<Void> {
    final MessageRouter owner;

    NoopCallable(MessageRouter owner) {
        this.owner = owner;
    }

    @Override
    public Void call() {
        return null;
    }
}
