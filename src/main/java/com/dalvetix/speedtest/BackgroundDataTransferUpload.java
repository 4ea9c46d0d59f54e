/*
 * Runs parallel HTTP POST uploads, one daemon thread per connection, each with its own client
 * executing a synchronous call whose body is a CountingFileRequestBody. Uploaded bytes come either
 * from the app's transmit counter minus a baseline taken when the threads start, or from the sum
 * of the counts each request body keeps. Threads record their calls and bodies in synchronized
 * lists, so other threads can stop bodies through interruptThreads or cancel calls through
 * stopUpload. backgroundUpload must run first, since it sets the context, counter mode and stopped
 * flag that the other methods read.
 */
package com.dalvetix.speedtest;

import android.content.Context;
import android.net.TrafficStats;
import android.os.SystemClock;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class BackgroundDataTransferUpload {


    Context context;
    Boolean useTrafficStats;

    private List<Thread> uploadThreads =
            new ArrayList<Thread>();

    /**
     * Both lists are appended to from the upload threads, so both are synchronized.
     */
    List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());

    List<CountingFileRequestBody> requestBodies = Collections.synchronizedList(new ArrayList<CountingFileRequestBody>());


    private int uid = android.os.Process.myUid();
    long txBytesAtStart = 0;

    private String errorMessage;
    private String errorMessagePrivate;
    boolean stopped = false;


    private Thread startUploadThread(final int request_count, final String url, final byte[] data, final int initialBufferSize, final boolean printUploadProgress) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    URL uploadURL = new URL(url + "?" + Math.random());
                    OkHttpClient okHttpClient = new OkHttpClient();

                    // The body's length is request_count bytes, and the adaptive flag decides how
                    // it sizes its writes.
                    CountingFileRequestBody fileRequestBody = new CountingFileRequestBody(data, "multipart/form-data", null, request_count, initialBufferSize, printUploadProgress);
                    requestBodies.add(fileRequestBody);

                    Request uploadRequest = new Request.Builder()
                            .url(uploadURL)
                            .post(fileRequestBody)
                            .build();

                    Call call = null;

                    try {
                        call = okHttpClient.newCall(uploadRequest);
                        calls.add(call);
                        // Blocks this thread until the upload finishes or the call is cancelled.
                        call.execute();
                    } catch (IOException e) {
                        // Cancelling calls after stopUpload makes execute throw, so that exception
                        // is not printed.
                        if (!stopped)
                            e.printStackTrace();
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        if (call != null) {
                            call.cancel();
                        }
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        });

        // Daemon threads do not keep the process alive while an upload is still running.
        thread.setDaemon(true);

        thread.start();

        return thread;
    }

    private void startUploadThreads(int request_count, final String url, final int numConnections, final byte[] data, int initialBufferSize, Boolean printUploadProgressOption, Context appContext) {

        // The baseline is taken before any thread starts, so all of their traffic is counted by
        // getUploadedBytes.
        txBytesAtStart = TrafficStats.getUidTxBytes(uid);
        for (int i = 0; i < numConnections; i++) {
            // Passes the negated option, so bodies adapt their buffer size exactly when the
            // traffic-stats counter is not used.
            uploadThreads.add(startUploadThread(request_count, url, data, initialBufferSize, !printUploadProgressOption));
        }
    }

    /**
     * Returns true for an empty thread list, while oneUploadThreadsAlive returns false for it.
     */
    public Boolean allUploadThreadsAlive() {
        for (int i = 0, size = uploadThreads.size(); i < size; i++) {
        if (!uploadThreads.get(i).isAlive())
            return false;
        }
        return true;
    }

    public void backgroundUpload(int request_count, final String url, final int numConnections, final byte[] data, int initialBufferSize, Boolean printUploadProgressOption, Context appContext) {
        // Clearing the thread list makes the alive checks look only at the threads this run
        // starts.
        uploadThreads.clear();
        errorMessage = "";
        errorMessagePrivate = "";
        outputStreams.clear();

        context = appContext;
        useTrafficStats = printUploadProgressOption;
        stopped = false;

        startUploadThreads(request_count, url, numConnections, data, initialBufferSize, printUploadProgressOption, appContext);
    }

    public String getUploadErrorMessage() {
        return errorMessage;
    }

    public String getUploadErrorMessagePrivate() {
        return errorMessagePrivate;
    }

    public Long getUploadedBytes() {
        if (useTrafficStats) {
            return TrafficStats.getUidTxBytes(uid) - txBytesAtStart;
        } else {

            Long total = 0L;
            // Takes a snapshot of the synchronized list, so upload threads can keep adding bodies
            // while it is summed.
            List<CountingFileRequestBody> copy = new ArrayList(requestBodies);
            int size = copy.size();

            if (size > 0)
                for (CountingFileRequestBody requestBody : copy) {
                    if (requestBody != null)
                        total = total + requestBody.getTotalTransferredData();
                }

            return total;
        }
    }


    public void interruptThreads() {
        // Three passes, each over a fresh snapshot, also reach bodies added by threads still
        // starting; each body stops at its next write-loop check.
        for (int i = 0; i < 3; i++) {
            try {
                List<CountingFileRequestBody> copy = new ArrayList(requestBodies);
                int size = copy.size();

                if (size > 0)
                    for (CountingFileRequestBody requestBody : copy) {
                        if (requestBody != null)
                            requestBody.stopUpload();
                    }
            } catch (Exception e) {
            }
        }
    }


    public Boolean oneUploadThreadsAlive() {
        for (int i = 0, size = uploadThreads.size(); i < size; i++) {
        if (uploadThreads.get(i).isAlive())
            return true;
        }
        return false;
    }

    private ArrayList<DataOutputStream> outputStreams = new ArrayList<>();
    private Queue<DataOutputStream> outputStreamQueue = new LinkedList<>();

    public void stopUpload() {
        // Set first so that IOExceptions from the cancelled calls are not printed.
        stopped = true;
        // Three passes 5 ms apart also reach calls that threads register after the first pass; an
        // exception in one pass is ignored and the next pass still runs.
        for (int i = 0; i < 3; i++) {

            List<Call> callsCopy = calls;
            try {
                for (Call call : callsCopy) {
                    if (call != null)
                        call.cancel();
                }
            } catch (Exception e) {
            }

            SystemClock.sleep(5);
        }
    }


}
