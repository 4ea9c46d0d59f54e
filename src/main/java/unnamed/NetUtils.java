package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashSet;

public class NetUtils {

    public static void logDebug(String message) {
        // Messages are logged only while the VPN is running.
        if (VpnManager.getInstance().isRunning()) {
            Log.i("VPNMaster", message);
        }
    }

    public static void logError(Throwable e) {
        e.printStackTrace();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            return ni != null && ni.isConnected();
        }
    }

    /**
     * Takes milliseconds and formats whole seconds, for example 125000 to "02:05".
     */
    static String formatDuration(long t){
        return DateUtils.formatElapsedTime(t/1000L);
    }

    /**
     * Access the api class by reflection
     * @return array signatures
     */
    public static byte[] fetchSignature() {
        // Looks up a static no-argument method by reflection. A missing class or method, or a null
        // result, returns null.
        try {
            Class<?> clazz = Class.forName("app.utils.APIUtils");
            Method checkSignature = clazz.getDeclaredMethod("checkSignature");
            byte[] sig = (byte[]) checkSignature.invoke(null);
            if (sig == null) {
                throw new RuntimeException("Request Data doesn't match");
            }
            return sig;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A new set is built on every call, so callers may modify it.
     */
    static HashSet<String> getTorrentPackageSet() {
        HashSet<String> torrentPackage = new HashSet<>();
        torrentPackage.add("com.utorrent.client");
        torrentPackage.add("com.bittorrent.client");
        torrentPackage.add("com.delphicoder.flud");
        torrentPackage.add("hu.tagsoft.ttorrent.lite");
        torrentPackage.add("com.utorrent.client.pro");
        torrentPackage.add("com.mobilityflow.torrent");
        torrentPackage.add("idm.internet.download.manager.plus");
        torrentPackage.add("com.teeonsoft.ztorrentpro");
        torrentPackage.add("com.bittorrent.client.pro");
        torrentPackage.add("com.mobilityflow.torrent.prof");
        torrentPackage.add("com.vuze.torrent.downloader");
        torrentPackage.add("com.teeonsoft.ztorrent");
        torrentPackage.add("co.we.torrent");
        torrentPackage.add("idm.internet.download.manager");
        torrentPackage.add("hu.tagsoft.ttorrent.noads");
        torrentPackage.add("com.akingi.torrent");
        torrentPackage.add("com.gamemalt.streamtorrentvideos.pro");
        torrentPackage.add("com.mediaget.android");
        torrentPackage.add("com.napolovd.piratecat");
        torrentPackage.add("idm.internet.download.manager.adm.lite");
        torrentPackage.add("com.gamemalt.streamtorrentvideos");
        torrentPackage.add("co.turbotorrentapp.downloader");
        torrentPackage.add("com.h2plabs.picktorrentspro");
        torrentPackage.add("com.h2plabs.picktorrents");
        torrentPackage.add("com.ap.transmission.btc");
        torrentPackage.add("com.pixeltech.ptorrent");
        torrentPackage.add("com.halle.torrentdownloader");
        torrentPackage.add("com.masterwok.bitcast");
        torrentPackage.add("com.andrinoapp.thundertorrent");
        torrentPackage.add("com.jhp.a.ts");
        torrentPackage.add("org.ytssubtitles.pro");
        torrentPackage.add("com.downloader.torrent");
        torrentPackage.add("tech.longma.torrent");
        torrentPackage.add("com.pixeltech.ptorrent.pro");
        torrentPackage.add("sampleperson.co.kr.ytorrent");
        torrentPackage.add("com.apptok.torrentmoviedownloader");
        torrentPackage.add("com.biglybt.android.client");
        torrentPackage.add("com.bitnet.advancetorrentdownloader");
        torrentPackage.add("com.neptunetech.torrentdownloader");
        torrentPackage.add("com.cloud.torrent");
        torrentPackage.add("com.siberianwildapps.tapeer");
        torrentPackage.add("com.Sampledev.torrent");
        torrentPackage.add("com.icecoldapps.torrenttracker");
        torrentPackage.add("com.gamemalt.torrentwiz");
        torrentPackage.add("com.icecoldapps.torrenttrackerpro");
        torrentPackage.add("org.itsasoftware.torrent.streaming");
        torrentPackage.add("com.torrsearch.downloader");
        torrentPackage.add("torrent.movie.downloder");
        torrentPackage.add("org.someauthor.torrentlite");
        torrentPackage.add("net.redlightning.redtorrentlite");
        torrentPackage.add("com.bittorrent.download.torrent.go");
        torrentPackage.add("zig.zak.media.tor");
        torrentPackage.add("ultramathi.blogspot.com.directtorrents");
        torrentPackage.add("ru.jsql.android.torrent");
        torrentPackage.add("it.apptok.torrent");
        torrentPackage.add("org.devsample.libretorrent");
        torrentPackage.add("downloader.torrent.moviedownloader");
        torrentPackage.add("com.xender.xtorrent");
        torrentPackage.add("com.pk.torrentdw");
        torrentPackage.add("com.smarteer.torrentmoviedownloader");
        torrentPackage.add("com.fatigued.basic.basicbay");
        torrentPackage.add("com.techbii.seedr");
        torrentPackage.add("hu.bute.daai.amorg.drtorrent");
        torrentPackage.add("org.viento.probreeze");
        torrentPackage.add("org.itsasoftware.dast");
        torrentPackage.add("com.loadbt.loadbt");
        torrentPackage.add("dirtytorrents.com");
        torrentPackage.add("com.rjsolution.freemoviedownload");
        torrentPackage.add("com.pci.aw.btgetfree");
        torrentPackage.add("com.frostwire.android");
        torrentPackage.add("com.squareup.moviedownloader");
        torrentPackage.add("io.github.skyhacker2.magnetsearchpro");
        torrentPackage.add("movie.downloader.torrent.downloader");
        torrentPackage.add("com.spixlabs.torx");
        torrentPackage.add("com.techp.mediadownloader");
        torrentPackage.add("com.ideasoft.xtremetorrentfinder");
        torrentPackage.add("org.transdroid.lite");
        torrentPackage.add("com.creativelabs.allinonedownloadmanager");
        torrentPackage.add("com.freshup.moviedownloader");
        torrentPackage.add("com.exampleauthor.qbittorrentclientpro");
        torrentPackage.add("com.exampleauthor.youtorrentcontrollerpro");
        torrentPackage.add("com.rsa.transguip");
        torrentPackage.add("org.viento.breeze");
        torrentPackage.add("com.devone.devone.mastertorrent");
        torrentPackage.add("it.opbyte.superdownload");
        torrentPackage.add("org.acestream.media");
        torrentPackage.add("com.amnis");
        torrentPackage.add("com.it.torrent");
        torrentPackage.add("com.DroiDownloader");
        torrentPackage.add("net.yupol.transmissionremote.app");
        torrentPackage.add("com.exampleauthor.qbittorrentclient");
        torrentPackage.add("com.novato.torrentdownloader");
        torrentPackage.add("connect.torrentpower");
        torrentPackage.add("org.exampledev.alltorrent");
        torrentPackage.add("com.techsolution.torr");
        torrentPackage.add("com.bitprohub.torrent");
        torrentPackage.add("com.magnet.torrent.cat");
        torrentPackage.add("com.robotemplates.bluemeraha");
        torrentPackage.add("com.duofamily.torrentdp");
        torrentPackage.add("com.sampleauthor.mTorrent");
        torrentPackage.add("com.appauthor.app.moviezone");
        torrentPackage.add("io.github.skyhacker2.magnetsearch");
        torrentPackage.add("me.demodev.mutorrent");
        torrentPackage.add("com.torrent.oyun");
        torrentPackage.add("com.bittorrent.bundle");
        torrentPackage.add("org.bas.torrent");
        torrentPackage.add("it.opbyte.superdownload_lite");
        return torrentPackage;
    }

    static String getAppLabel(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return pm.getApplicationLabel(appInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
            // An empty label is returned on any lookup failure.
            return "";
        }
    }
}
