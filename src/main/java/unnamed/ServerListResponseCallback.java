/*
 * Handles a parsed CountryListResponse for ServerRepository. On OK it builds one VpnServerInfo per
 * country, saves the list as JSON through the repository's tokenStore and reports the list. Every
 * other outcome, including a network failure, reaches the repository's callback as an error.
 */
package unnamed;

import android.text.TextUtils;

import valvinex.vpn.core.model.VpnServerInfo;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class ServerListResponseCallback implements ParsedRequestListener {
    final ServerRepository owner;

    ServerListResponseCallback(ServerRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        handleCountryResponse((CountryListResponse) response);
    }

    public void handleCountryResponse(CountryListResponse response) {
        String result = response.getResult();
        if (TextUtils.equals(result, "OK")) {
            // An OK result with a null or empty country list is still reported as an error, and
            // nothing is saved.
            List<CountryInfo> list = response.getCountries();
            ArrayList<VpnServerInfo> servers = new ArrayList<VpnServerInfo>();
            if (null != list && !list.isEmpty()) {
                for (CountryInfo countryInfo : list) {
                    // Country codes become display names in the device's default locale, so FR
                    // shows as France on an English device; the same name also serves as the
                    // server name.
                    String countryName = (new Locale("", countryInfo.getCountry())).getDisplayCountry();
                    servers.add(VpnServerInfo.newBuilder().setCountryCode(countryInfo.getCountry()).setCountryName(countryName).setServerName(countryName).build());
                }
                // The JSON is saved before the callback runs, so the stored list is in place even
                // if the callback throws.
                String json = (new Gson()).toJson(servers);
                this.owner.tokenStore.saveExternalServerList(json);
                this.owner.getCallback().onSuccess(servers);
            } else {
                this.owner.getCallback().onError(new Throwable("Country list is empty"));
            }
        } else if (TextUtils.equals(result, "UNAUTHEN")) {
            // "UNAUTHEN" is reported to the error callback.
            this.owner.getCallback().onError(new Throwable("You made unauthen request!"));
        } else {
            // The server's error text is preferred, falling back to the result string when it is
            // empty.
            String error = response.getError();
            String message = error;
            if (TextUtils.isEmpty(error))
                message = result;
            this.owner.getCallback().onError(new Throwable(message));
        }
    }

    @Override
    public void onError(ANError error) {
        this.owner.getCallback().onError(error);
        error.printStackTrace();
    }
}
