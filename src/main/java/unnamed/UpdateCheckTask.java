package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import net.valvinex.common.latestrelease.LatestRelease;
import net.valvinex.common.latestrelease.MarketPlace;

import vpn.client.R;

/**
 * Update prompt step: after its wait, asks the release server for the latest version and, when it
 * is newer than the running one, offers the store page. A forced update (AdConfig) can't be put
 * off.
 */
public class UpdateCheckTask extends BaseDialog implements ReleaseListener {

    private final Activity activity;

    public UpdateCheckTask(Activity activity, Context context, String key, Integer seconds) {
        super(context, key, seconds, seconds);
        this.activity = activity;
    }

    @Override
    protected void onConfirm() {
        if (LatestRelease.getInstance() != null) {
            LatestRelease.getInstance().requestVersionInfo(context, this);
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onResult(ReleaseInfo info) {
        if (info == null || activity.isFinishing() || !LatestRelease.isUpdateAvailable(context, info)) {
            return;
        }
        boolean force = AdConfig.getInstance().isExtraForceUpdate();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.update_prompt_title)
                .setMessage(activity.getString(R.string.update_prompt_message, info.getVersion()))
                .setCancelable(!force)
                .setPositiveButton(R.string.update_prompt_positive, (dialog, which) -> MarketPlace.openMarketPlace(activity));
        if (!force) {
            builder.setNegativeButton(R.string.update_prompt_negative, (dialog, which) -> close());
        }
        AlertDialog shown = builder.show();
        if (force) {
            shown.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> MarketPlace.openMarketPlace(activity));
        }
    }
}
