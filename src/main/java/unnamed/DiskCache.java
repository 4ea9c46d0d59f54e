/*
 * Caches HTTP responses on disk through a DiskLruCache, keyed by the MD5 hex of the request URL.
 * Each entry holds two values, and metadata is read from index 0 of a snapshot. get rebuilds a
 * response from a snapshot and checks that it still fits the request. put writes the metadata and
 * hands back a writer for the body. update rewrites only the metadata of an entry already cached.
 * Any disk failure on these paths ends in null or a no-op instead of an exception reaching the
 * caller.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.Flushable;
import java.io.IOException;

import okio.ByteString;

public final class DiskCache implements Closeable, Flushable {

    /**
     * Wraps this cache behind the InternalCache interface; it is built here so it exists as soon
     * as the cache does.
     */
    final InternalCache internalCache = new CacheInternal(this);
    final DiskLruCache diskLruCache;
    int writeCount;
    int writeSuccessCount;
    private int hitCount;
    private int requestCount;
    private int missCount;


    DiskCache(File directory, long maxSize, FileSystem fileSystem) {
        // The 2 passed here is the number of values per entry, and it must match the index 0 used
        // in get.
        this.diskLruCache = DiskLruCache.create(fileSystem, directory, 201105, 2, maxSize);
    }

    public DiskCache(File directory, long diskUsageInBloat) {
        this(directory, diskUsageInBloat, FileSystem.SYSTEM);
    }

    public static String key(HttpUrl httpUrl) {
        // The key is always 32 lowercase hex characters, whatever the length of the URL, so it is
        // usable as a file name.
        return ByteString.encodeUtf8(httpUrl.toString()).md5().hex();
    }

    /**
     * Reads one line that must be a non-negative decimal that fits in an int. For example, "42\n"
     * gives 42, "42x" fails because the remainder "x" is not empty, and "-1" or "3000000000" fail
     * the range check.
     */
    static int readInt(BufferedSource bufferedSource) throws IOException {
        try {
            long value = bufferedSource.readDecimalLong();
            String rest = bufferedSource.readUtf8LineStrict();
            if (value >= 0L && value <= 2147483647L && rest.isEmpty()) {
                return (int) value;
            } else {
                throw new IOException("expected an int but was \"" + value + rest + "\"");
            }
        } catch (NumberFormatException e) {
            // Number parse errors are turned into IOException so that callers only have to handle
            // one failure type.
            throw new IOException(e.getMessage());
        }
    }

    Response get(Request request) {
        String cacheKey = key(request.url());

        CacheSnapshot snapshot;
        try {
            snapshot = this.diskLruCache.get(cacheKey);
            if (snapshot == null) {
                return null;
            }
        } catch (IOException e) {
            // A missing entry and a disk read error both look like a miss to the caller.
            return null;
        }

        CacheEntryMetadata entry;
        try {
            entry = new CacheEntryMetadata(snapshot.getSource(0));
        } catch (IOException e) {
            // The snapshot is closed when its metadata cannot be parsed, so the entry's streams do
            // not stay open.
            Util.closeQuietly(snapshot);
            return null;
        }

        Response response = entry.response(snapshot);
        if (!entry.matches(request, response)) {
            // On a mismatch the body, which holds the snapshot, is closed before null is returned.
            Util.closeQuietly(response.body());
            return null;
        } else {
            return response;
        }
    }

    CacheRequest put(Response response) {
        String method = response.request().method();
        // A request method that invalidates the cache removes the stored entry for its URL. A
        // failed removal is ignored, and nothing is cached.
        if (HttpMethod.invalidatesCache(response.request().method())) {
            try {
                this.remove(response.request());
            } catch (IOException e) {
            }

            return null;
        } else if (!method.equals("GET")) {
            return null;
        } else if (HttpHeaders.hasVaryAll(response)) {
            return null;
        } else {
            CacheEntryMetadata entry = new CacheEntryMetadata(response);
            CacheEditor editor = null;

            try {
                editor = this.diskLruCache.edit(key(response.request().url()));
                // A null editor means the cache handed out no editor for this key, so the body is
                // not written.
                if (editor == null) {
                    return null;
                } else {
                    entry.writeTo(editor);
                    // Only the metadata has been written at this point; the returned writer is
                    // used for the body and finishes the edit.
                    return new CacheEntryWriter(this, editor);
                }
            } catch (IOException e) {
                this.closeQuietly(editor);
                return null;
            }
        }
    }

    void remove(Request request) throws IOException {
        this.diskLruCache.remove(key(request.url()));
    }

    void update(Response response, Response response1) {
        CacheEntryMetadata entry = new CacheEntryMetadata(response1);
        // The old response must come from this cache, because its body is cast to the cache's own
        // body type to reach its snapshot.
        CacheSnapshot snapshot = ((CacheResponseBody) response.body()).snapshot;
        CacheEditor editor = null;

        try {
            editor = snapshot.edit();
            // If no editor is available for the snapshot, the update is silently skipped.
            if (editor != null) {
                entry.writeTo(editor);
                editor.commit();
            }
        } catch (IOException e) {
            this.closeQuietly(editor);
        }
    }

    /**
     * Aborts a half-written edit so that the partial data is thrown away; errors from the abort
     * are swallowed.
     */
    private void closeQuietly(CacheEditor editor) {
        if (editor != null) {
            try {
                editor.abort();
            } catch (IOException e) {
            }

        }
    }

    @Override
    public void flush() throws IOException {
        this.diskLruCache.flush();
    }

    @Override
    public void close() throws IOException {
        diskLruCache.close();
    }

    /**
     * Synchronized because the counters can be updated from several calls at once.
     */
    synchronized void trackCacheStats(CacheStrategy strategy) {
        ++this.requestCount;
        if (strategy.networkRequest != null) {
            ++this.hitCount;
        } else if (strategy.cacheResponse != null) {
            ++this.missCount;
        }

    }

    synchronized void trackMiss() {
        ++this.missCount;
    }
}
