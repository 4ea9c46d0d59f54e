package unnamed;

import io.reactivex.functions.Action;

/**
 * Destroys the lookup's resolver once the lookup has ended, whatever its outcome.
 */
class ResolverFinallyAction implements Action {

    final IpLookupManager manager;

    ResolverFinallyAction(IpLookupManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Reads manager.resolver when run, not when created, so it destroys the current resolver.
        manager.destroyResolvers(manager.resolver);
    }
}
