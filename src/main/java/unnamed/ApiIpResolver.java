package unnamed;

import android.content.Context;

import com.androidnetworking.AndroidNetworking;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Single;

/**
 * Asks the IP-info API (the service the flag images come from) about an address; an empty address
 * asks about the caller's own.
 */
public class ApiIpResolver implements IpResolver {

    /**
     * Every request of this resolver shares this one tag, so destroy cancels all of them.
     */
    private final Object request = "WIMIP_API";

    public ApiIpResolver(Context context) {
    }

    @Override
    public Single<IpInfo> resolve(String ip) {
        // The address is appended as given, with nothing encoded.
        return Rx2AndroidNetworking.get("https://api.ipdata.co/" + ip)
                .setTag(request)
                .build()
                .getObjectSingle(GeoIpResponse.class)
                .map(IpInfo::fromResponse);
    }

    @Override
    public Object getRequest() {
        return request;
    }

    @Override
    public void destroy() {
        AndroidNetworking.cancel(request);
    }
}
