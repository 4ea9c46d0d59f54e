package app.lanvilia.remoteconfig;

import java.util.Arrays;

import android.text.TextUtils;
import android.util.Base64;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.rx2androidnetworking.Rx2ANRequest;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.reactivestreams.Publisher;

final class RmConfigFetcher implements ConfigService {

    private final static String[] strings;

    protected final int retryLimit = 10;
    protected final int retryInterval = 3;

    RmConfigCache cache = null;

    // Decodes the obfuscated string table.
    static {
        String[] decoded = new String[18];
        String source = "";
        int offset = -1;
        char segmentLength = '\u0004';
        int count = 0;
        int sourceLength = 231;
        // The table's text is not in the sources: then every entry reads as "".
        if (source.isEmpty()) {
            Arrays.fill(decoded, "");
            strings = decoded;
        } else
        outer: while (true) {
            int start = offset + 1;
            String segment = source.substring(start, start + segmentLength);
            int pass = -1;
            while (true) {
                char[] chars = segment.toCharArray();
                int length = chars.length;
                int index = 0;
                int xorPending;
                if (length <= 1) {
                    xorPending = 1;
                } else {
                    xorPending = 0;
                }
                while (true) {
                    if (xorPending != 0) {
                        int position = index;
                        while (true) {
                            char current = chars[index];
                            int keyIndex = position % 7;
                            chars[index] = (char) ((keyIndex != 0
                                    ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 92 : 96 : 59 : 7 : 35 : 102 : 23)
                                    ^ current);
                            position++;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = position;
                        xorPending = 0;
                        continue;
                    }
                    if (length <= index) {
                        String value = new String(chars).intern();
                        int next;
                        if (pass != 0) {
                            int nextCount = count + 1;
                            decoded[count] = value;
                            offset = start + segmentLength;
                            if (offset < sourceLength) {
                                segmentLength = source.charAt(offset);
                                count = nextCount;
                                continue outer;
                            }
                            count = nextCount;
                            source = "";
                            next = -1;
                            segmentLength = '\u0019';
                            sourceLength = 28;
                        } else {
                            int nextCount = count + 1;
                            decoded[count] = value;
                            next = start + segmentLength;
                            if (next >= sourceLength) {
                                strings = decoded;
                                break outer;
                            }
                            segmentLength = source.charAt(next);
                            count = nextCount;
                        }
                        start = next + 1;
                        segment = source.substring(start, start + segmentLength);
                        pass = 0;
                        break;
                    }
                    xorPending = 1;
                }
            }
        }
    }

    public RmConfigFetcher(RmConfigCache cache) {
        this.cache = cache;
    }

    int extractErrorCode(Throwable throwable) {
        if (throwable instanceof ANError) {
            return ((ANError) throwable).getErrorCode();
        }

        return -1;
    }

    private Function<Flowable<Throwable>, Publisher<?>> createRetryHandler() {
        return new RetryWhenHandler(this);
    }

    @Override
    public Single<JSONObject> fetchConfig(ConfigRequest request) {
        if (RmConfigApp.modeFlag == 0 && request == null) {
            return Single.error(new NullPointerException(strings[14]));
        }

        boolean hasError = TextUtils.isEmpty(request.getAppVersion());

        if (RmConfigApp.modeFlag == 0 && hasError) {
            return Single.error(new RmInvalidRequestParams(strings[2]));
        }

        if (RmConfigApp.modeFlag == 0) {
            hasError = TextUtils.isEmpty(request.getPackageName());
            if (hasError) {
                return Single.error(new RmInvalidRequestParams(strings[12]));
            }

            hasError = TextUtils.isEmpty(request.getLanguage());
        }
        if (hasError) {
            return Single.error(new RmInvalidRequestParams(strings[16]));
        }

        if (RmConfigApp.modeFlag == 0 && request.getVersionCode() == null) {
            return Single.error(new RmInvalidRequestParams(strings[8]));
        }

        if (RmConfigApp.modeFlag == 0 && TextUtils.isEmpty(request.getAppCode())) {
            request.setAppCode(Locale.getDefault().getLanguage());
        }

        try {
            String encodedConfigUrl = RmConfigApp.modeFlag == 0 ? new String(Base64.decode(strings[4], Base64.DEFAULT), strings[6]) : request.getAppCode();

            Rx2ANRequest.PostRequestBuilder builder = Rx2AndroidNetworking.post(encodedConfigUrl)
                    .setTag(strings[1])
                    .setPriority(Priority.HIGH)
                    .addHeaders(strings[7], System.getProperty(strings[10]))
                    .addBodyParameter(strings[3], request.getAppVersion())
                    .addBodyParameter(strings[5], request.getPackageName())
                    .addBodyParameter(strings[13], request.getVersionCode() + "")
                    .addBodyParameter(strings[11], request.getLanguage())
                    .addBodyParameter(strings[0], request.getAppCode());

            Long timestamp = request.getTimestamp();
            if (RmConfigApp.modeFlag == 0 && timestamp == null) {
                timestamp = new Date().getTime();
            } else if (RmConfigApp.modeFlag == 0) {
                timestamp = request.getTimestamp();
            }
            long time = timestamp;

            return builder.addBodyParameter(strings[17], time + "")
                    .build()
                    .getStringSingle()
                    .map(new RmResponseDecoder(this, request))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (Exception e) {
            return Single.error(new UnsupportedEncodingException(strings[15]));
        }
    }

    @Override
    public SingleObserver<JSONObject> observeConfig(
            final ConfigRequest request, final RmConfigListener listener) {
        return cache == null || cache.isExpried() ?
                fetchConfig(request)
                        .retryWhen(createRetryHandler())
                        .doOnSubscribe(new FetchingStartNotifierAlt(this, listener))
                        .subscribeWith(new FetchObserver(this, listener)) :
                this.cache.get()
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new FetchingStartNotifier(this, listener))
                        .subscribeWith(new LoggingFetchObserver(this, listener));
    }

    @Override
    public void clearCache() {
        AndroidNetworking.forceCancel(strings[9]);
    }
}
