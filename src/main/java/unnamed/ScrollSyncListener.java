/*
 * Keeps a dialog list's scroll indicators in step with its position: each onScroll call passes the
 * list and the top and bottom indicator views to AlertController's static helper, while scroll
 * state changes are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import androidx.appcompat.app.AlertController;

public class ScrollSyncListener implements AbsListView.OnScrollListener {
    final View bottomView;
    final AlertController controller;
    final View topView;
    public ScrollSyncListener(AlertController controller, View topView,
            View bottomView) {
        this.controller = controller;
        this.topView = topView;
        this.bottomView = bottomView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        AlertController.manageScrollIndicators(view, this.topView, this.bottomView);
    }
}
