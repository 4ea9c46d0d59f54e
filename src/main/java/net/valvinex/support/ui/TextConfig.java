/*
 * Holds text styling values (color, size, all-caps flag, gravity and style flags) and carries them
 * across process boundaries as a Parcelable. writeToParcel and the private Parcel constructor must
 * handle the fields in the same order: int, int, byte, int, int. Adding a field means adding it at
 * the same position in both. A new instance starts with Gravity.CENTER, and an unparceled one
 * takes whatever gravity was written.
 */
package net.valvinex.support.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

import unnamed.TextConfigCreator;

/**
 * Gravity and styleFlags have no setter in this class, so they change only through the Parcel
 * constructor.
 */
public class TextConfig implements Parcelable {

    private TextConfig(Parcel in) {
        textColor = in.readInt();
        textSize = in.readInt();
        // The flag is read back as true for any nonzero byte, which matches the 1 or 0 written in
        // writeToParcel.
        isAllCaps = in.readByte() != 0;
        gravity = in.readInt();
        styleFlags = in.readInt();
    }

    /**
     * This public entry point ignores its creator argument and delegates to the private reader, so
     * code outside the class can build instances from a Parcel.
     */
    public TextConfig(Parcel in, TextConfigCreator creator) {
        this(in);
    }

    public TextConfig() {
    }

    public static final Creator<TextConfig> CREATOR = new TextConfigCreator();

    /**
     * Takes a color resource id.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Takes a dimension resource id.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setAllCaps(boolean isAllCaps) {
        this.isAllCaps = isAllCaps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TextConfig{" +
            "textColor=" + textColor +
            ", textSize=" + textSize +
            ", isAllCaps=" + isAllCaps +
            ", gravity=" + gravity +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(textColor);
        dest.writeInt(textSize);
        dest.writeByte((byte) (isAllCaps ? 1 : 0));
        dest.writeInt(gravity);
        dest.writeInt(styleFlags);
    }


    private int textColor;
    private int textSize;
    private boolean isAllCaps;
    private int gravity = Gravity.CENTER;
    private int styleFlags;
}
