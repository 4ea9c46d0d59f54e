/*
 * Timed task run before location selection. When it finishes, it opens a native ad screen if
 * enough time has passed since the last ad request and the user is not ad-free; otherwise it opens
 * location selection. On error it goes straight to selection.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import vpn.client.ads.NativeAdSelectCountryActivity;
import vpn.client.fragment.FragmentHome;

public class CountrySelectTask extends TimedTask
{

    public CountrySelectTask(FragmentHome fragmenthome, Context context, String s, int i)
    {
        super(context, s, i);
        fragment = fragmenthome;
    }

    protected void onFinish()
    {
        // Elapsed millis are compared with the configured interval in seconds; for example, an
        // interval of "60" gives 60000 ms.
        if(System.currentTimeMillis() - FragmentHome.getPrefsOf(fragment).getTimeRequestAdsNtSelectCountry() > TimeUnit.SECONDS.toMillis(Long.parseLong(AppSettings.getInstance().getSelectCountryAdInterval())) && !AppUtils.isAdFree())
        {
            fragment.startActivity(new Intent(FragmentHome.getContextOf(fragment), NativeAdSelectCountryActivity.class));
            return;
        } else
        {
            FragmentHome.openSelectLocationOf(fragment);
            return;
        }
    }

    protected void onError()
    {
        FragmentHome.openSelectLocationOf(fragment);
    }

    final FragmentHome fragment;
}
