/*
 * Fragment that shows one slide, made of an icon, a title and a detail text taken from its
 * arguments bundle. onCreate copies the "drawable", "title" and "detail" values into fields, and
 * onCreateView inflates the layout, binds the views and puts those values on them.
 */
package vpn.client.fragments.slides;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import vpn.client.R;

public class SlideFragment extends Fragment {
    //region ( Variables )
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_detail)
    TextView tvDetail;

    //    Private
    private int drawableRes;

    private String title;

    private String detail;
    //endregion

    //region ( Override )
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The creator must set arguments, since a null bundle throws here. A missing "drawable"
        // key reads as 0, and a missing text key reads as null.
        Bundle bundle = getArguments();
        this.drawableRes = bundle.getInt("drawable");
        this.title = bundle.getString("title");
        this.detail = bundle.getString("detail");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slide, container, false);
        // Binding must come before the three setters, because the view fields are null until
        // ButterKnife fills them from this view.
        ButterKnife.bind(this, view);
        ivIcon.setImageResource(drawableRes);
        tvTitle.setText(title);
        tvDetail.setText(detail);
        return view;
    }
    //endregion
}
