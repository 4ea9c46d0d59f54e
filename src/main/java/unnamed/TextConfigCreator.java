/*
 * Parcelable creator for TextConfig. createFromParcel calls TextConfig's constructor that takes a
 * parcel and a null second argument, and newArray returns an empty typed array of the requested
 * size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import net.valvinex.support.ui.TextConfig;

public final class TextConfigCreator implements Parcelable.Creator {

    public TextConfig createTextConfig(Parcel source) {
        return new TextConfig(source, null);
    }

    public TextConfig[] newTextConfigArray(int size) {
        return new TextConfig[size];
    }

    @Override
    public TextConfig createFromParcel(Parcel source) {
        return createTextConfig(source);
    }

    @Override
    public TextConfig[] newArray(int size) {
        return newTextConfigArray(size);
    }
}
