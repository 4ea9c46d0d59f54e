/*
 * Shows the wallet screen full screen, with a toolbar title taken from resources and a back icon
 * that closes it.
 */
package vpn.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class VpnWalletActivity extends AppCompatActivity {
    private ImageView backButton;
    private TextView titleView;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flag and the decor view visibility both hide the status bar, and they are set
        // before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.vwa_activity_vpn_wallet);
        titleView = findViewById(R.id.tv_toolbar_title);
        backButton = findViewById(R.id.iv_back);
        titleView.setText(R.string.vwa_wallet_activity_title);
        // Finishing returns the user to whichever screen started this activity, for example
        // through VpnWallet.open.
        backButton.setOnClickListener(this::onBackClick);
    }

}
