/*
 * A FrameLayout showing incoming and outgoing traffic as text counters, their containers and
 * download and upload icons, with fields filled by ButterKnife from the matching ids.
 */
package vpn.client.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import vpn.client.R;

public class TrafficCounters extends FrameLayout {

    @BindView(R.id.tvIn)
    TextView trafficInText;
    @BindView(R.id.tvOut)
    TextView trafficOutText;
    @BindView(R.id.view_incoming)
    RelativeLayout viewIncoming;
    @BindView(R.id.view_outgoing)
    RelativeLayout viewOutgoing;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;

    public TrafficCounters(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
