/*
 * Handles a parsed TokenResponse. On OK it stores the access token through the repository's
 * tokenStore and passes the token to the LoginCallback. Every other outcome, including a network
 * failure, goes to the repository's general callback as an error, not to the LoginCallback.
 */
package unnamed;

import android.text.TextUtils;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;

class TokenCallback implements ParsedRequestListener {
    final LoginCallback tokenListener;
    final ServerRepository owner;

    TokenCallback(ServerRepository owner, LoginCallback loginCallback) {
        this.owner = owner;
        this.tokenListener = loginCallback;
    }

    @Override
    public void onResponse(Object response) {
        handleTokenResponse((TokenResponse) response);
    }

    public void handleTokenResponse(TokenResponse response) {
        String result = response.getResult();
        if (TextUtils.equals(result, "OK")) {
            // The token is stored before the listener runs, so code triggered by onSuccess can
            // already read it from the store.
            this.owner.tokenStore.saveAccessToken(response.getAccessToken());
            NetUtils.logDebug("requestAccessTokenFromServer [2]: ");
            this.tokenListener.onSuccess(response.getAccessToken());
        } else if (TextUtils.equals(result, "UNAUTHEN")) {
            // "UNAUTHEN" is reported to the callback as an error.
            this.owner.getCallback().onError(new Throwable("You made unauthen request!"));
        } else {
            NetUtils.logDebug("requestAccessTokenFromServer [3]: ERROR");
            NetUtils.logDebug(response.toString());
            String errMsg = response.getError();
            // An empty error text falls back to the result string.
            if (TextUtils.isEmpty(errMsg))
                errMsg = result;
            this.owner.getCallback().onError(new Throwable(errMsg));
        }
    }

    @Override
    public void onError(ANError error) {
        // The network error's details are replaced by a fixed Login fail message; the ANError is
        // only printed.
        this.owner.getCallback().onError(new Throwable("Login fail"));
        NetUtils.logDebug("requestAccessTokenFromServer [4]: ERROR");
        error.printStackTrace();
    }
}
