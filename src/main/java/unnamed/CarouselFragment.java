/*
 * One carousel page showing a single image. The photo link travels in the fragment arguments, and
 * the view is inflated from a layout looked up by name. Taps go through CarouselClickListener to
 * the ClickCallback set by the adapter.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.Objects;

public final class CarouselFragment extends Fragment {

    private final String tag = "CarouselFragment";
    private String photoLink;
    /**
     * Not kept in the arguments, so a fragment recreated by the system has no callback until one
     * is set again. The click handler checks for null.
     */
    ClickCallback clickListener;

    public CarouselFragment() {
    }

    /**
     * Storing the link in the arguments lets a fragment recreated through the no-arg constructor
     * read it again in onCreate.
     */
    static CarouselFragment newInstance(String photoLink) {
        final CarouselFragment fragment = new CarouselFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("photo_link", photoLink);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final CarouselFragment setClickListener(ClickCallback clickCallback) {
        this.clickListener = clickCallback;
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // Throws when the fragment was built without arguments, that is, not through newInstance.
        Objects.requireNonNull(arguments);
        this.photoLink = arguments.getString("photo_link");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        final Context context = this.getContext();
        if (context == null) {
            return null;
        }
        // Resolved by name at runtime. A missing layout yields id 0, which inflate rejects.
        final int layoutId = ResourceUtils.getLayoutId(context,
                "cp_fragment_inter_carousel");
        Log.i(tag, "onCreateView: " + layoutId);
        View rootView = inflater.inflate(layoutId, null);
        ImageView imageView = rootView.findViewById(ResourceUtils.getIdByName(context, "iv_carousel"));
        imageView.setAnimation(AnimationUtils.loadAnimation(
                this.getActivity(), android.R.anim.fade_in));
        imageView.setOnClickListener(new CarouselClickListener(this));
        // Image loading is delegated to the listener held by AlviTia, which receives the link, the
        // placeholder drawable id and the target view.
        AlviTia.getInstance().getListener()
                .loadImage(photoLink, ResourceUtils.getPlaceholderIconId(context), imageView);
        return rootView;
    }
}
