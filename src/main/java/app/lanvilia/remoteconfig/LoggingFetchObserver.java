package app.lanvilia.remoteconfig;

import java.util.Arrays;

import android.util.Log;

import io.reactivex.observers.DisposableSingleObserver;

import org.json.JSONObject;

class LoggingFetchObserver extends DisposableSingleObserver<JSONObject> {
    final RmConfigFetcher fetcher;
    final RmConfigListener listener;

    LoggingFetchObserver(RmConfigFetcher fetcher, RmConfigListener listener) {
        this.fetcher = fetcher;
        this.listener = listener;
    }

    public void handleSuccess(JSONObject object) {
        int mode = RmConfigApp.modeFlag;
        if (mode == 0) {
            if (object != null) {
                RmConfigListener currentListener = this.listener;
                if (mode == 0) {
                    if (currentListener != null) {
                        currentListener = this.listener;
                        currentListener.onFetchSuccess(object);
                    }
                } else {
                    currentListener.onFetchSuccess(object);
                }

                String message = strings[1];
                if (mode == 0) {
                    RmConfigApp app = RmConfigApp.get();
                    if (app != null) {
                        RmConfigCrashlytics crashlytics = RmConfigApp.get().getCrashlytics();
                        if (mode != 0) {
                            crashlytics.log(4, strings[2], message);
                            return;
                        }

                        if (crashlytics != null) {
                            crashlytics = RmConfigApp.get().getCrashlytics();
                            crashlytics.log(4, strings[2], message);
                            return;
                        }
                    }

                    Log.i(strings[2], message);
                }
                return;
            }

            Log.e(strings[3], strings[0]);
        }

    }

    @Override
    public void onError(Throwable e) {
        if (this.listener != null) {
            this.listener.onFetchFailure(e, this.fetcher.extractErrorCode(e));
        }
    }

    @Override
    public void onSuccess(JSONObject object) {
        this.handleSuccess(object);
    }

    private static final String[] strings;
    // Decodes the obfuscated string table.
    static {
        String[] result = new String[4];
        String encoded = "";
        char chunkLength = '\f';
        int pos = -1;
        int index = 0;
        int limit = 38;
        // The table's text is not in the sources: then every entry reads as "".
        if (encoded.isEmpty()) {
            Arrays.fill(result, "");
        } else

        decode:
        while(true) {
            int start = pos + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            int segment = -1;

            while(true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int charIndex = 0;
                int xorPending;
                if (length <= 1) {
                    xorPending = 1;
                } else {
                    xorPending = 0;
                }

                while(true) {
                    if (xorPending != 0) {
                        int keyIndex = charIndex;
                        while(true) {
                            char current = chars[charIndex];
                            int key;
                            switch(keyIndex % 7) {
                                case 0:
                                    key = 66;
                                    break;
                                case 1:
                                    key = 28;
                                    break;
                                case 2:
                                    key = 93;
                                    break;
                                case 3:
                                    key = 96;
                                    break;
                                case 4:
                                    key = 46;
                                    break;
                                case 5:
                                    key = 121;
                                    break;
                                default:
                                    key = 45;
                            }

                            chars[charIndex] = (char)(key ^ current);
                            keyIndex++;
                            if (length != 0) {
                                break;
                            }
                            charIndex = length;
                        }
                        charIndex = keyIndex;
                        xorPending = 0;
                        continue;
                    }

                    if (length <= charIndex) {
                        String decoded = (new String(chars)).intern();
                        int nextPos;
                        if (segment != 0) {
                            int nextIndex = index + 1;
                            result[index] = decoded;
                            pos = start + chunkLength;
                            if (pos < limit) {
                                chunkLength = encoded.charAt(pos);
                                index = nextIndex;
                                continue decode;
                            }
                            index = nextIndex;
                            encoded = "";
                            nextPos = -1;
                            chunkLength = '\u000e';
                            limit = 29;
                        } else {
                            int nextIndex = index + 1;
                            result[index] = decoded;
                            nextPos = start + chunkLength;
                            if (nextPos >= limit) {
                                break decode;
                            }
                            chunkLength = encoded.charAt(nextPos);
                            index = nextIndex;
                        }
                        start = nextPos + 1;
                        chunk = encoded.substring(start, start + chunkLength);
                        segment = 0;
                        break;
                    }
                    xorPending = 1;
                }
            }
        }

        strings = result;
    }
}
