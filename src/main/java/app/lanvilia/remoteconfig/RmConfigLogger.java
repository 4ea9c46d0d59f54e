package app.lanvilia.remoteconfig;

import java.util.Arrays;

import android.util.Log;

import org.json.JSONObject;

class RmConfigLogger implements RmConfigListener {

    private static final String[] strings;

    final RmConfigApp app;

    // Decodes the obfuscated string table.
    static {
        String[] decoded = new String[6];
        String source = "";
        char segmentLength = '\u000e';
        int offset = -1;
        int count = 0;
        int sourceLength = 54;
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
                                    ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 115 : 111 : 112 : 107 : 52 : 80
                                    : 81) ^ current);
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
                            segmentLength = '\u000b';
                            sourceLength = 40;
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

    RmConfigLogger(RmConfigApp app) {
        this.app = app;
    }

    @Override
    public void onFetchFailure(Throwable err, int errCode) {
        err.printStackTrace();
        String message = strings[0] + errCode + strings[3] + err.getMessage();

        if (RmConfigApp.modeFlag == 0) {
            if (this.app.crashlytics == null) {
                Log.e(strings[4], message);
            } else {
                this.app.crashlytics.log(Log.ERROR, strings[4], message);
                this.app.crashlytics.logNonFatal(err);
                return;
            }
        }

        if (RmConfigCache.instances != 0) {
            RmConfigApp.modeFlag++;
        }
    }

    @Override
    public void onFetchSuccess(JSONObject config) {

        this.app.helper.saveConfig(config);

        String message = strings[5];

        if (RmConfigApp.modeFlag == 0) {
            if (this.app.crashlytics == null) {
                Log.i(strings[4], message);
            } else {
                this.app.crashlytics.log(Log.INFO, strings[1], message);
            }
        }
    }

    @Override
    public void onFetching() {
        Log.i(strings[4], strings[2]);
    }
}
