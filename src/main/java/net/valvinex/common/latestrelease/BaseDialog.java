/*
 * Base for themed AlertDialogs. The constructor inflates the theme's layout, lets the subclass
 * bind views in onInitView and apply the theme in customizeTheme, then builds the dialog with
 * itself as dismiss listener. show and dismiss act only when the context is an Activity. Version
 * information for the running app is fetched lazily and cached.
 */
package net.valvinex.common.latestrelease;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import unnamed.AppLog;
import unnamed.ClientInfo;

abstract class BaseDialog<T extends BaseTheme> implements DialogInterface.OnDismissListener {

    private final String TAG = "LatestReleaseDialog";
    protected AlertDialog dialog;
    protected Context context;
    private T theme;
    private WeakReference<Context> contextWeakReference;
    private ClientInfo latestReleaseInfo = null;

    public BaseDialog(Context context, T theme) {

        contextWeakReference = new WeakReference<>(context);

        this.context = contextWeakReference.get();

        this.theme = theme;

        dialog = new AlertDialog.Builder(this.context)
                .setView(onCreateView(theme.getLayoutId()))
                .create();

        dialog.setOnDismissListener(this);
    }

    /**
     * Both abstract hooks run from inside the base constructor, so a subclass's own field
     * initializers have not run yet when these hooks execute.
     */
    protected abstract void onInitView(View view);

    protected abstract void customizeTheme(T theme);

    protected View onCreateView(int viewId) {
        View view = LayoutInflater.from(context).inflate(viewId, null, false);
        onInitView(view);
        customizeTheme(theme);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //Do nothing
    }

    public void show() {
        // Shows the dialog only when it is not already showing. Exceptions from show, such as a
        // finishing Activity, are logged.
        if (dialog == null || !dialog.isShowing()) {
            if (context instanceof Activity) {
                try {
                    dialog.show();
                } catch (Exception e) {
                    AppLog.logError(e);
                }
            } else {
                AppLog.logInfo("(onShow) Not Activity Instance!");
            }
        } else {
            AppLog.logInfo("(onShow) Not Activity Instance!");
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            if (context instanceof Activity) {
                dialog.dismiss();
            } else {
                AppLog.logInfo("(onShow) Not Activity Instance!");
            }
        } else {
            AppLog.logInfo("(onShow) Not Activity Instance!");
        }
    }

    protected boolean isForceUpdate() {
        return theme.isForceUpdate();
    }

    protected boolean isAlwaysShow() {
        return theme.isAlwaysShow();
    }

    protected void setHtmlText(TextView tv, String text) {
        // On API 24 and above, the fromHtml overload that takes flags is used.
        tv.setText(MarketPlace.isNougat() ? Html.fromHtml(text, 63) : Html.fromHtml(text));
    }

    public ClientInfo getRequestVersionInfo() {
        // The first result is cached, so later calls return the same object even if the app is
        // updated.
        if (latestReleaseInfo == null) {
            latestReleaseInfo = LatestRelease.getCurrentVersionInfo(context);
        }
        return latestReleaseInfo;
    }
}
