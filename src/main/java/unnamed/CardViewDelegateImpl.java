/*
 * Adapts a CardView to the CardViewDelegate interface. Calls that set the background, shadow
 * padding or minimum size go to the wrapped view, and the getters read its flags back. The
 * background drawable is also cached here, so getCardBackground returns the exact object last
 * passed in.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.cardview.widget.CardView;

public class CardViewDelegateImpl implements CardViewDelegate {
    /**
     * Last drawable given to setCardBackground; null until that method is called.
     */
    private Drawable background;
    final CardView cardView;

    public CardViewDelegateImpl(CardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void setCardBackground(Drawable drawable) {
        this.background = drawable;
        this.cardView.setBackgroundDrawable(drawable);
    }

    @Override
    public boolean getUseCompatPadding() {
        return this.cardView.getUseCompatPadding();
    }

    @Override
    public boolean getPreventCornerOverlap() {
        return this.cardView.getPreventCornerOverlap();
    }

    @Override
    public void setShadowPadding(int i, int i2, int i3, int i4) {
        // mShadowBounds keeps the bare shadow insets, while the value passed on adds content
        // padding on each side; a left shadow of 4 with content left padding 8 passes 12.
        this.cardView.mShadowBounds.set(i, i2, i3, i4);
        CardView.access$001(this.cardView, i + this.cardView.mContentPadding.left, i2 + this.cardView.mContentPadding.top,
                i3 + this.cardView.mContentPadding.right, i4 + this.cardView.mContentPadding.bottom);
    }

    @Override
    public void setMinWidthHeightInternal(int i, int i2) {
        CardView cardView = this.cardView;
        // The minimum is raised only when the new value exceeds what the user set; an equal or
        // smaller value leaves it unchanged.
        if (i > cardView.mUserSetMinWidth) {
            CardView.access$101(cardView, i);
        }
        CardView cardView2 = this.cardView;
        if (i2 > cardView2.mUserSetMinHeight) {
            CardView.access$201(cardView2, i2);
        }
    }

    @Override
    public Drawable getCardBackground() {
        return this.background;
    }

    @Override
    public View getCardView() {
        return this.cardView;
    }
}
