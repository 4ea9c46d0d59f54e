package net.valvinex.common.latestrelease;

/**
 * Look and rules of a release dialog: the layout its view is inflated from, whether the update is
 * forced and whether the dialog shows on every check.
 */
abstract class BaseTheme {

    /**
     * The layout resource the dialog's view is inflated from.
     */
    abstract int getLayoutId();

    abstract boolean isForceUpdate();

    abstract boolean isAlwaysShow();
}
