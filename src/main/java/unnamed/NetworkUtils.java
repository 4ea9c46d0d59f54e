/*
 * Reports whether the active network is connected. A null context, a missing connectivity service
 * or a failing lookup all count as not connected.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

  private static ConnectivityManager getConnectivityManager(Context context) {
    if (context == null) return null ;
    return (ConnectivityManager)context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
  }
  private static NetworkInfo getActiveNetwork(ConnectivityManager connectivityManager) {
    if (connectivityManager == null) {
      return null ;
    }

    try {
      // Exceptions from this lookup are printed and turned into null, which isConnected reads as
      // no connection.
      return connectivityManager.getActiveNetworkInfo() ;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null ;
  }

  public static boolean isConnected(Context context) {
    ConnectivityManager connectivityManager = getConnectivityManager(context) ;
    NetworkInfo networkInfo = getActiveNetwork(connectivityManager) ;
    return networkInfo != null && networkInfo.isConnected();
  }

}
