/*
 * Shows the selected server as a flag and a name inside an inflated layout whose views ButterKnife
 * binds. Both setters fall back to the "BEST" code and the best-location label when given null,
 * and both fall back to the "BEST" flag when the flag view throws for a code. The two setters
 * differ only in where the name and code come from: VpnServerInfo, or a Server that may be VIP.
 */
package vpn.client.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import valvinex.net.flagview.FlagImageView;
import valvinex.vpn.core.fast.model.Server;
import valvinex.vpn.core.model.VpnServerInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.securevpn.connectip.kiwivpn.R;

import unnamed.FastVpnManager;

public class ConnectionStatusView extends FrameLayout {

    /**
     * These four fields are filled by ConnectionStatusView_ViewBinding when initViews calls
     * ButterKnife.bind.
     */
    @BindView(R.id.btn_country)
    TextView countryButton;

    @BindView(R.id.view_root)
    View viewRoot;

    @BindView(R.id.iv_status)
    FlagImageView ivStatus;

    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    public ConnectionStatusView(Context context) {
        super(context);
        initViews();
    }

    public ConnectionStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ConnectionStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The layout is inflated without a parent, and bound before it is added, so the fields are
        // set before the constructor returns.
        View view = inflate(getContext(), R.layout.view_connection_status, null);
        ButterKnife.bind(this, view);
        addView(view);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        viewRoot.setOnClickListener(l);
    }

    public void setCountry(VpnServerInfo vpnServerInfo) {
        String countryCode, countryName;
        if (vpnServerInfo == null) {
            countryName = this.getContext().getString(R.string.status_best_location);
            countryCode = "BEST";
        } else {
            countryCode = vpnServerInfo.getCountryCode();
            countryName = vpnServerInfo.getServerName();
        }
        Log.i("Connection", "setCountry: " + countryCode);
        // If the flag view throws for an unrecognised code, the "BEST" flag is shown instead.
        try {
            ivStatus.setCountryCode(countryCode);
        } catch (Exception e) {
            ivStatus.setCountryCode("BEST");
        }
        countryButton.setText(countryName);
    }

    public void setCountryFast(Server server) {
        String countryCode, countryName;
        if (server == null) {
            countryName = this.getContext().getString(R.string.status_best_location);
            countryCode = "BEST";
        } else {
            String serverName = server.getServerName();
            // A non-VIP server with an empty name takes FastVpnManager's current server name. A
            // VIP server keeps its own name, even if it is empty.
            if (!server.isVip()) {
                if (TextUtils.isEmpty(serverName)) {
                    serverName = FastVpnManager.getInstance(getContext()).getCurrentServerName();
                }
                countryName = serverName;
            } else
                countryName = serverName;
            countryCode = server.getCountry();
        }
        try {
            ivStatus.setCountryCode(countryCode);
        } catch (Exception e) {
            ivStatus.setCountryCode("BEST");
        }
        countryButton.setText(countryName);
    }
}
