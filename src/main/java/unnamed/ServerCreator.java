/*
 * Parcelable creator that rebuilds Server objects through Server's Parcel constructor and
 * allocates typed Server arrays for unparcelling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import valvinex.vpn.core.fast.model.Server;

public final class ServerCreator implements Parcelable.Creator {
  @Override public Object createFromParcel(Parcel in) {
    return this.createServer(in);
  }

  @Override public Object[] newArray(int size) {
    return this.newServerArray(size);
  }

  public ServerCreator() {
  }

  public Server createServer(Parcel parcel) {
    return new Server(parcel);
  }

  public Server[] newServerArray(int size) {
    return new Server[size];
  }
}
