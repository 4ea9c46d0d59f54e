/*
 * Receives one PingTask's outcome for its host and updates the shared PingTester state. It fires
 * the tester's callback at most once, because it clears the callback after each use.
 */
package unnamed;

import android.text.TextUtils;

class PingListener implements TaskListener {
  final PingTester owner ;
  final String host ;

  PingListener(PingTester owner, String pingUrl) {
    this.owner = owner ;
    this.host = pingUrl ;
  }

  @Override public void onStart() {}

  @Override public void onSuccess(Object result) {
    if (!owner.isCancelled()) {
      String myStr = (String)result ;
      // Only this exact body counts as reachable. Any other text, including "invalid" from a
      // failed request, is recorded as a failure.
      if (TextUtils.equals(myStr, "signal!\n")) {
        owner.connected = true ;
        owner.okPings.put(host, true) ;
        if (owner.callback != null
            && !owner.cancelled
            && owner.connected
        ) {
          owner.callback.onConnected();
          owner.callback = null ;
        }
      } else {
        owner.failedPings.put(host, false) ;
        // conn_fail is sent only when every URL has failed and no host has connected; failures are
        // counted by comparing the size of failedPings to the URL list length.
        if (owner.allFailed() && !owner.cancelled && !owner.connected && owner.callback != null) {
          owner.callback.onError("conn_fail", -1, null);
          owner.callback = null ;
        }
      }
    } else if (owner.callback != null) {
      owner.callback.onError("conn_cancel", -1, null);
      owner.callback = null ;
    }
  }

  @Override public void onFailure() {
    if (!owner.isCancelled()) {
      owner.failedPings.put(host, false) ;
      if (owner.allFailed() && !owner.cancelled && !owner.connected && owner.callback != null) {
        owner.callback.onError("conn_fail", -1, null);
        owner.callback = null ;
      }
    } else if (owner.callback != null) {
      owner.callback.onError("conn_cancel", -1, null);
      owner.callback = null ;
    }
  }
}
