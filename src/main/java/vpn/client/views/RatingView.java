/*
 * Star rating row built from an inflated layout of five star image views. setScore finds them
 * through findView, which caches views by id, and gives each star a full, half or empty image from
 * its position. All constructors inflate the layout into this LinearLayout.
 */
package vpn.client.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.securevpn.connectip.kiwivpn.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * @Desc: 星级评分view
 */

public class RatingView extends LinearLayout {

    /**
     * Cache from view id to found view, created on first use.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Score runs 1 to 5: a star whose zero-based index is at or below score-1 gets one image, a star
     * strictly between score-1 and score a second, and all others a third.
     */
    public final void setScore(double score) {
        // 1 - 5
        List views = Arrays.asList(this.findView(R.id.iv_star_1), this.findView(R.id.iv_star_2), this.findView(R.id.iv_star_3), this.findView(R.id.iv_star_4), this.findView(R.id.iv_star_5));
        // Counts only the views that pass the AppCompatImageView check, so a skipped view shifts
        // every later star one position left.
        int position = 0;
        List starViews = new ArrayList();
        Iterator viewIterator = views.iterator();

        while (viewIterator.hasNext()) {
            View it = (View) viewIterator.next();
            if (it instanceof AppCompatImageView) {
                starViews.add((AppCompatImageView) it);
            }
        }


        Iterator starIterator = starViews.iterator();

        while (starIterator.hasNext()) {
            AppCompatImageView scoreImage = (AppCompatImageView) starIterator.next();
            ++position;
            // position is at least 1 here, so this test holds for every star.
            if (position > 0) {
                double lowerScore = score - 1.0D;
                double starPosition = (double) (position - 1);
                int scoreRes;
                // For a score of 3.5, lowerScore is 2.5: stars 0–2 are full, star 3 is half (3 >
                // 2.5 and 3 < 3.5), and star 4 is empty. A score of 3.0 gives no half star.
                if (starPosition <= lowerScore) {
                    scoreRes = R.drawable.ic_star_full;
                } else if (!(starPosition >= score) && !(starPosition <= lowerScore)) {
                    scoreRes = R.drawable.ic_star_half;
                } else {
                    scoreRes = R.drawable.ic_star_empty;
                }

                scoreImage.setImageResource(scoreRes);
            }
        }

    }

    public RatingView(Context context, AttributeSet attr) {
        super(context, attr);
        LayoutInflater.from(context).inflate(R.layout.view_rating_stars, this, true);
    }

    public RatingView(Context context) {
        // Passes 2 as the style attribute. The three-argument constructor ignores it and forwards
        // only the context and attrs.
        this(context, (AttributeSet) null, 2);
    }

    public RatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /**
     * A null lookup result is stored, but get then returns null, so the lookup runs again on the
     * next call.
     */
    public View findView(int id) {
        if (viewCache == null) viewCache = new HashMap<>();
        View view = viewCache.get(id);
        if (view != null) return view;
        else
            view = findViewById(id);
        viewCache.put(id, view);
        return view;
    }

}
