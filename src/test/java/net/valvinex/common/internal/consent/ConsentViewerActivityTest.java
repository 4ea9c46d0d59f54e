package net.valvinex.common.internal.consent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ConsentConfig;
import unnamed.ConsentManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsentViewerActivityTest {

    @Test
    public void policyLinkOpensThePolicyPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String policy = "http://127.0.0.1/policy.html";
        ConsentManager.init(activity, new ConsentConfig()
                .setPolicyUrl(Base64.encodeToString(policy.getBytes(), Base64.NO_WRAP)));

        ConsentManager.getInstance().openPolicy(activity);
        // openPolicy only queues the intent; the viewer is then built from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ConsentViewerActivity viewer = Robolectric.buildActivity(ConsentViewerActivity.class, intent).setup().get();

        TextView title = viewer.findViewById(R.id.consent_toolbar_title);
        assertEquals(viewer.getString(R.string.consent_privacy_policy_title), title.getText().toString());
        WebView page = viewer.findViewById(R.id.consent_webview);
        assertEquals(policy, shadowOf(page).getLastLoadedUrl());
    }
}
