package unnamed;

import android.text.TextUtils;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;

/**
 * Handles the access-token reply by storing the token and then passing it to the listener.
 */
class TokenCallback implements ParsedRequestListener {
    final LoginCallback tokenListener;
    final ServerRepository owner;

    TokenCallback(ServerRepository param1ServerRepository, LoginCallback param1LoginCallback) {
        this.owner = param1ServerRepository;
        this.tokenListener = param1LoginCallback;
    }

    @Override
    public void onResponse(Object param1Object) {
        handleTokenResponse((TokenResponse) param1Object);
    }

    public void handleTokenResponse(TokenResponse param1TokenResponse) {
        String str = param1TokenResponse.getResult();
        // Only the exact result "OK" counts as success. TextUtils.equals also accepts a null
        // result without throwing.
        if (TextUtils.equals(str, "OK")) {
            // The token is saved before the listener runs, so the listener can already read it
            // from the store.
            this.owner.tokenStore.saveAccessToken(param1TokenResponse.getAccessToken());
            NetUtils.logDebug("requestAccessTokenFromServer [2]: ");
            this.tokenListener.onSuccess(param1TokenResponse.getAccessToken());
        } else if (TextUtils.equals(str, "UNAUTHEN")) {
            // "UNAUTHEN" is reported to the callback as an error.
            this.owner.getCallback().onError(new Throwable("You made unauthen request!"));
        } else {
            NetUtils.logDebug("requestAccessTokenFromServer [3]: ERROR");
            NetUtils.logDebug(param1TokenResponse.toString());
            String errMsg = param1TokenResponse.getError();
            // Falls back to the raw result: result "FAIL" with an empty error gives the message
            // "FAIL".
            if (TextUtils.isEmpty(errMsg))
                errMsg = str;
            this.owner.getCallback().onError(new Throwable(errMsg));
        }
    }

    @Override
    public void onError(ANError param1ANError) {
        this.owner.getCallback().onError(new Throwable("Login fail"));
        NetUtils.logDebug("requestAccessTokenFromServer [4]: ERROR");
        param1ANError.printStackTrace();
    }
}
