/*
 * Forwards expand and collapse events to a wrapped listener, passing each MenuItem through the
 * converter first; the wrapped listener's boolean result decides whether the expand or collapse
 * goes ahead.
 */
package unnamed;

import android.view.MenuItem;

/** MenuItemListener wrapper for menu item expand listener*/
class MenuItemExpandListener implements MenuItem.OnActionExpandListener {
  final MenuItemConverter wrapper;
  private final MenuItem.OnActionExpandListener listener;

  MenuItemExpandListener(MenuItemConverter wrapper, MenuItem.OnActionExpandListener listener) {
    this.wrapper = wrapper;
    this.listener = listener;
  }

  @Override
  public boolean onMenuItemActionExpand(MenuItem item) {
    return listener.onMenuItemActionExpand(wrapper.convert(item));
  }

  @Override
  public boolean onMenuItemActionCollapse(MenuItem item) {
    return listener.onMenuItemActionCollapse(wrapper.convert(item));
  }
}
