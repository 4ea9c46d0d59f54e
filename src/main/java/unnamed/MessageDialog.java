/*
 * Builds an AlertDialog that shows one CenterMessage: an icon or banner, a title, the body and an
 * optional call-to-action button. The button's target is the message's deep link or, failing that,
 * the first URL found in the body. MessageDialogClickListener handles the tap; it dismisses this
 * dialog and opens the link.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import valvinex.message.R;

import java.util.List;

public final class MessageDialog {

    private AlertDialog dialog;


    public MessageDialog(Context context, CenterMessage message) {
        View view = buildView(context, message);
        dialog = new AlertDialog.Builder(context).setView(view).create();
    }


    private View buildView(Context context, CenterMessage message) {
        View view = LayoutInflater.from(context).inflate(R.layout.msc_dialog_message_detail, null);

        TextView tvTitle = view.findViewById(R.id.msc_dialog_title);
        TextView tvBody = view.findViewById(R.id.msc_dialog_body);
        ImageView imgIcon = view.findViewById(R.id.msc_dialog_icon);
        TextView btnCta = view.findViewById(R.id.msc_dialog_cta);
        ImageView imgBanner = view.findViewById(R.id.msc_dialog_banner);
        ImageLoader imageLoader = MessageCenter.getInstance(context).getImageLoader();

        // An empty icon value falls back to the app icon.
        if (TextUtils.isEmpty(message.getIcon())) {
            imgIcon.setImageDrawable(MessageActions.getAppIcon(context));
        } else {
            imageLoader.loadIcon(imgIcon, message.getIcon());
        }

        if (TextUtils.isEmpty(message.getBanner())) {
            imgBanner.setVisibility(View.GONE);
        } else {
            // A banner takes the icon's place, so the icon is hidden even after it was loaded.
            imgIcon.setVisibility(View.GONE);
            imgBanner.setVisibility(View.VISIBLE);
            imageLoader.loadBanner(imgBanner, message.getBanner());
        }

        tvTitle.setText(message.getTitle());

        // Body and Links
        String body = message.getBody();
        // LinkMovementMethod lets link spans in the body respond to taps.
        tvBody.setMovementMethod(LinkMovementMethod.getInstance());
        tvBody.setText(body);

        List<String> urls = MessageActions.extractUrls(body);
        String button = message.getButton();
        String link = message.getDeepLink();

        // The first extracted URL is written back as the deep link, because the click listener
        // opens the message's link. For example, no deep link and a body with two URLs gives a
        // button that opens the first one.
        if (TextUtils.isEmpty(link) && !urls.isEmpty()) {
            link = urls.get(0);
            message.setDeepLink(link);
        }

        if (TextUtils.isEmpty(link)) {
            btnCta.setVisibility(View.GONE);
        }

        else {
            // A missing label falls back to the default CTA string.
            button = TextUtils.isEmpty(button) ? context.getString(R.string.msc_detail_dialog_cta_default) : button;
            btnCta.setText(button);
            btnCta.setOnClickListener(new MessageDialogClickListener(this, context, message));
        }

        return view;
    }


    public final void show() {
        if (dialog != null) {
            dialog.show();
        }
    }


    public final void dismiss() {
        // Dismiss acts only while the dialog is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
