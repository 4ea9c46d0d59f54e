/*
 * Scroll callback for a NestedScrollView. On every scroll change it calls
 * AlertController.manageScrollIndicators to update the top and bottom indicator views given at
 * construction.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

public class ScrollShadowListener implements ScrollChangeCallback {

    final AlertController alertController;
    final View topView;
    final View bottomView;

    public ScrollShadowListener(AlertController alertController,
                                View topGuideLine, View bottomGuideLine) {
        this.alertController = alertController;
        this.topView = topGuideLine;
        this.bottomView = bottomGuideLine;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        AlertController.manageScrollIndicators(view, this.topView, this.bottomView);
    }
}
