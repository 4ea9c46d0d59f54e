package unnamed;

import android.text.TextUtils;

import valvinex.vpn.core.model.VpnServerInfo;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Turns a country-list reply into server entries, caches them as JSON and reports them.
 */
class ServerListResponseCallback implements ParsedRequestListener {
    final ServerRepository owner;

    ServerListResponseCallback(ServerRepository param1ServerRepository) {
        this.owner = param1ServerRepository;
    }

    @Override
    public void onResponse(Object param1Object) {
        handleCountryResponse((CountryListResponse) param1Object);
    }

    public void handleCountryResponse(CountryListResponse paramCountryListResponse) {
        String str = paramCountryListResponse.getResult();
        if (TextUtils.equals(str, "OK")) {
            List<CountryInfo> list = paramCountryListResponse.getCountries();
            ArrayList<VpnServerInfo> arrayList = new ArrayList<VpnServerInfo>();
            // A null or empty list is reported as an error and leaves the stored list untouched.
            if (null != list && !list.isEmpty()) {
                for (CountryInfo countryInfo : list) {
                    // An empty language leaves only the country. The display name follows the
                    // device's default locale, e.g. "DE" reads "Germany" in English.
                    String str2 = (new Locale("", countryInfo.getCountry())).getDisplayCountry();
                    // Country name and server name are set to the same display name.
                    arrayList.add(VpnServerInfo.newBuilder().setCountryCode(countryInfo.getCountry()).setCountryName(str2).setServerName(str2).build());
                }
                String json = (new Gson()).toJson(arrayList);
                // The JSON is stored before onSuccess runs, so listeners can already read the
                // saved list.
                this.owner.tokenStore.saveExternalServerList(json);
                this.owner.getCallback().onSuccess(arrayList);
            } else {
                this.owner.getCallback().onError(new Throwable("Country list is empty"));
            }
        } else if (TextUtils.equals(str, "UNAUTHEN")) {
            // "UNAUTHEN" is reported to the error callback.
            this.owner.getCallback().onError(new Throwable("You made unauthen request!"));
        } else {
            String str1 = paramCountryListResponse.getError();
            String str2 = str1;
            // An empty error text falls back to the raw result string.
            if (TextUtils.isEmpty(str1))
                str2 = str;
            this.owner.getCallback().onError(new Throwable(str2));
        }
    }

    @Override
    public void onError(ANError paramANError) {
        this.owner.getCallback().onError(paramANError);
        paramANError.printStackTrace();
    }
}
