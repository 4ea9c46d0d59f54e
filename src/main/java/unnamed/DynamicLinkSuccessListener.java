package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import vpn.client.activity.MainActivity;

/**
 * Keeps the deep link MainActivity was opened with and reports its topic.
 */
public final class DynamicLinkSuccessListener implements OnSuccessListener<PendingDynamicLinkData> {

    final MainActivity activity;

    public DynamicLinkSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PendingDynamicLinkData data) {
        // No link opened the app: nothing to keep.
        if (data == null) return;
        // getLink() may be null even when data is not, so both calls must accept a null link.
        MainActivity.setDeepLink(activity, data.getLink());
        MainActivity.reportTopic(activity, data.getLink());
    }
}
