/*
 * Generates upload traffic by starting several threads that each POST bytes to a URL, either
 * through HttpURLConnection or through the Apache DefaultHttpClient, and lets a caller poll how
 * many bytes have gone out. backgroundUpload or backgroundSplitUpload resets the shared state and
 * starts the threads. The threads record their output streams and first error in fields of this
 * instance, and stopUpload raises a flag that every write loop checks. Split and adaptive variants
 * hand the remaining bytes to a follow-up request once 80% of the current one is written.
 * getUploadedBytes counts either the uid's transmitted bytes from TrafficStats or the counters of
 * the recorded streams, and two methods report whether the threads are alive.
 */
package com.dalvetix.speedtest;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class BackgroundDataTransferUploadOLD {
	Context context;
	/**
	 * User-facing error text. Only the first failure is kept, because each thread writes it only
	 * while it is still the empty string. It must therefore be set to "" before any thread runs,
	 * as both start methods do.
	 */
	String uploadErrorMessage;
	String uploadErrorMessagePrivate;
	/**
	 * Shared stop flag that every write loop reads on each iteration. Once it is true, the loops
	 * end after their current write.
	 */
	Boolean uploadStopped = false;
	boolean reportErrors = true;
	/**
	 * Counts calls to the start methods. startUploads divides it by 3, so the chosen upload method
	 * changes every three rounds.
	 */
	private int uploadRound = 0;
	/**
	 * Threads of the current round, including follow-up requests that the split and adaptive paths
	 * append from their worker threads. The two liveness checks read this list.
	 */
	List<Thread> uploadThreads = new ArrayList<Thread>();
	private int queuedBytes = 0;
	private int requestedThreads = 0;
	/**
	 * Selects both the set of upload methods and how getUploadedBytes counts. True uses
	 * TrafficStats for uid; false sums the recorded DataOutputStream counters.
	 */
	Boolean useUidStats = true;
	int uid = 0;
	final TrafficStats trafficStats = new TrafficStats();
	/**
	 * Transmitted-byte baseline for uid, taken when a round starts; getUploadedBytes subtracts it.
	 */
	long startTxBytes = 0;
	
	public BackgroundDataTransferUploadOLD() {

	}

	/**
	 * Streams zero bytes in one POST of totalLength bytes and resizes the buffer after every
	 * write. Near the end of the request it starts a follow-up call whose contentLength is reduced
	 * by totalLength, so a chain of requests covers contentLength in steps of totalLength.
	 * chunkCounter only grows by one along the chain.
	 */
	final Thread startAdaptiveUpload(final int contentLength, final int totalLength, final URL url, final int chunkCounter) {
	    final Thread bdtt = new Thread(new Runnable() {
	        public void run() {

	            HttpURLConnection connection;
	            DataOutputStream outputStream = null;

	            try {
	                //Initializing the connection
	                connection = (HttpURLConnection)url.openConnection();
	                connection.setDoOutput(true);
	                connection.setRequestMethod("POST");
	                connection.setUseCaches(false);
	                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
	                connection.setRequestProperty("Content-Length", "" + totalLength);

	                int readBytes = 1024;

	                connection.setChunkedStreamingMode(1024);
	                outputStream= new DataOutputStream(connection.getOutputStream());
	                // Queued through the concurrent pendingStreams; getUploadedBytes moves it into
	                // writtenStreams when it next counts.
	                addPendingStream(outputStream);

	                //adapting the write size to the measured speed (how much data we send at once)
	                long time = System.nanoTime();
	                byte[] data = new byte[readBytes];
	                int recievedSize =0;
	                boolean nextStarted = false;

	                // recievedSize grows by a full buffer per write, so the last write can carry
	                // it past totalLength by up to one buffer.
	                while (recievedSize < totalLength && (!uploadStopped)) {
	                    outputStream.write(data);
	                    recievedSize = recievedSize + readBytes;

	                    // past 80% of this request, start another one for the remaining bytes
	                    if (!nextStarted && recievedSize * 100 / totalLength > 80 && contentLength > 0) {
	                        nextStarted = true;
	                        // Example: startUploads passes contentLength 1,000,000 and totalLength
	                        // 100,000. The chain then runs with contentLength 1,000,000, 900,000,
	                        // and so on down to 0, and the request with 0 starts no follow-up.
	                        // That gives eleven requests per initial thread if none is stopped.
	                        uploadThreads.add(startAdaptiveUpload(contentLength - totalLength, totalLength, url, chunkCounter + 1));
	                    }
	                    
	                    long nanoTime = System.nanoTime() - time;

	                    long speed;
	                    if (nanoTime == 0)
	                        nanoTime++;
	                    // The new size is what the last write's rate would move in 50 ms:
	                    // readBytes*50,000,000/elapsed ns. For example, 1,024 bytes in 10 ms gives
	                    // 5,120. Results are clamped to 1 KiB..512 KiB, and an elapsed time of 0
	                    // is raised to 1 so the division cannot fail.
	                    speed = 50L * 1000000 * readBytes / nanoTime;
	                    if (speed > 512*1024)
	                        speed = 512*1024;
	                    else if (speed < 1024)
	                        speed = 1024;

	                    int oldReadBytes = readBytes;
	                    readBytes = (int) (speed);
	                 // A new zero-filled array is allocated only when the size changed.
	                 if ((readBytes != oldReadBytes) ) {
	                		 data = new byte[readBytes];
	                 } 
	                    time = System.nanoTime();
	                }
	            } catch (Exception e) {
	                e.printStackTrace();
	                // Any exception ends this request without a retry. If it happens before the
	                // 80% mark, no follow-up is started.
	                if (reportErrors && uploadErrorMessage.equalsIgnoreCase("")) {
	                    uploadErrorMessagePrivate = "Exception " + e.toString();
	                    uploadErrorMessage = "Connection was interupted";
	                }
	            } finally {
	                // Closing the stream ends the request body; close errors are ignored.
	                if (outputStream != null)  {
	                    try {
	                        outputStream.close();
	                    } catch (IOException e) {
	                    }
	                }
	            }
	        }
	    });
	    // The thread is returned even if starting it threw, so the caller always appends a
	    // non-null entry.
	    try {
	        bdtt.start();
	    } catch (Exception e) {
	    }
	    return bdtt;
	}
	/**
	 * Writes payload chunks times in one POST and, past 80% of the chunks, starts a follow-up with
	 * contentLength reduced by totalLength. The chain stops at the request whose contentLength is
	 * no longer positive. With chunks 0 the loop writes nothing, and the division in the 80% test
	 * runs only inside the loop, where chunks is positive.
	 */
	final Thread startSplitUpload(final int contentLength, final int totalLength, final URL url, final int chunkCounter, final byte[] payload, final int chunks) {
	    final Thread bdtt = new Thread(new Runnable() {
	        public void run() {

	            HttpURLConnection connection;
	            DataOutputStream outputStream = null;

	            try {
	                //Initializing the connection
	                connection = (HttpURLConnection)url.openConnection();
	                connection.setDoOutput(true);
	                connection.setRequestMethod("POST");
	                connection.setUseCaches(false);
	                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
	                connection.setRequestProperty("Content-Length", "" + totalLength / 100);

	                int adoptingReadBytes = 1024;

	                connection.setChunkedStreamingMode(adoptingReadBytes);
	                outputStream= new DataOutputStream(connection.getOutputStream());
	                // Added straight to writtenStreams, unlike the adaptive and simple paths,
	                // which go through pendingStreams.
	                writtenStreams.add(outputStream);
	                
	                int writtenChunks = 0;
	                boolean nextStarted = false;
	                while (writtenChunks < chunks && (!uploadStopped)) {
	                    outputStream.write(payload);
	                    writtenChunks++;
	                    // past 80% of this request, start another one for the remaining bytes
	                    if (!nextStarted && writtenChunks * 100 / chunks > 80 && contentLength > 0) {
	                        nextStarted = true;
	                        uploadThreads.add(startSplitUpload(contentLength - totalLength, totalLength, url, chunkCounter + 1, payload, chunks));
	                    }
	                }

	            } catch (Exception e) {
	                e.printStackTrace();
	                if (reportErrors && uploadErrorMessage.equalsIgnoreCase("")) {
	                    uploadErrorMessagePrivate = "Exception " + e.toString();
	                    uploadErrorMessage = "Connection was interupted";
	                }
	            } finally {
	                if (outputStream != null)  {
	                    try {
	                        outputStream.close();
	                    } catch (IOException e) {
	                    }
	                }
	            }
	        }
	    });
	    bdtt.start();
	    return bdtt;
	}
	/**
	 * Works like startAdaptiveUpload, with the same buffer resizing, but sends one request of
	 * contentLength bytes and starts no follow-up.
	 */
	private Thread startSimpleUpload(final int contentLength, final URL url, final int chunkCounter) {
	    final Thread bdtt = new Thread(new Runnable() {
	        public void run() {

	            HttpURLConnection connection;
	            DataOutputStream outputStream = null;

	            try {
	                //Initializing the connection
	                connection = (HttpURLConnection)url.openConnection();
	                connection.setDoOutput(true);
	                connection.setRequestMethod("POST");
	                connection.setUseCaches(false);
	                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
	                connection.setRequestProperty("Content-Length", "" + contentLength);

	                int readBytes = 1024;

	                connection.setChunkedStreamingMode(1024);
	                // If opening the stream runs out of memory, a second attempt is made with a
	                // 256-byte chunk size.
	                try {
	                    outputStream = new DataOutputStream(connection.getOutputStream());
	                } catch (OutOfMemoryError e) {
	                    e.printStackTrace();
	                    connection.setChunkedStreamingMode(256);
	                    outputStream= new DataOutputStream(connection.getOutputStream());
	                }
	                addPendingStream(outputStream);

	                //adapting the write size to the measured speed (how much data we send at once)
	                long time = System.nanoTime();
	                byte[] data = new byte[readBytes];
	                int recievedSize = 0;

	                while (recievedSize < contentLength && (!uploadStopped)) {
	                    outputStream.write(data);
	                    recievedSize = recievedSize + readBytes;

	                    long nanoTime = System.nanoTime() - time;
	                    if (nanoTime == 0)
	                        nanoTime++;
	                    long speed = 50L * 1000000 * readBytes / nanoTime;
	                    if (speed > 512*1024)
	                        speed = 512*1024;
	                    else if (speed < 1024)
	                        speed = 1024;

	                    int oldReadBytes = readBytes;
	                    readBytes = (int) (speed);
	                    if (readBytes != oldReadBytes) {
	                        data = new byte[readBytes];
	                    }
	                    time = System.nanoTime();
	                }

	            } catch (Exception e) {
	                e.printStackTrace();
	                android.util.Log.e("Upload", "" + e);
	                if (reportErrors && uploadErrorMessage.equalsIgnoreCase("")) {
	                    uploadErrorMessagePrivate = "Exception " + e.toString();
	                    uploadErrorMessage = "Connection was interupted";
	                }
	            } finally {
	                if (outputStream != null)  {
	                    try {
	                        outputStream.close();
	                    } catch (IOException e) {
	                    }
	                }
	            }
	        }
	    });
	    bdtt.start();
	    return bdtt;
	}
	/**
	 * Sends payload chunks times in a single POST, with no buffer resizing and no follow-up.
	 * contentLength only feeds the header.
	 */
	private Thread startMultipartUpload(final int contentLength, final URL url, final int chunkCounter, final byte[] payload, final int chunks) {
	    final Thread bdtt = new Thread(new Runnable() {
	        public void run() {

	            HttpURLConnection connection;
	            DataOutputStream outputStream = null;

	            try {
	                //Initializing the connection
	                connection = (HttpURLConnection)url.openConnection();
	                connection.setDoOutput(true);
	                connection.setRequestMethod("POST");
	                connection.setUseCaches(false);
	                connection.setRequestProperty("Content-Type", "multipart/form-data");
	                connection.setRequestProperty("Content-Length", "" + contentLength);

	                connection.setChunkedStreamingMode(1024);
	                outputStream= new DataOutputStream(connection.getOutputStream());
	                writtenStreams.add(outputStream);

	                int recievedSize = 0;
	                
	                while (recievedSize < chunks && (!uploadStopped)) {
	                    outputStream.write(payload);
	                    recievedSize++;
	                }

	            } catch (Exception e) {
	                e.printStackTrace();
	                if (reportErrors && uploadErrorMessage.equalsIgnoreCase("")) {
	                    uploadErrorMessagePrivate = "Exception " + e.toString();
	                    uploadErrorMessage = "Connection was interupted";
	                }
	            } finally {
	                if (outputStream != null)  {
	                    try {
	                        outputStream.close();
	                    } catch (IOException e) {
	                    }
	                }
	            }
	        }
	    });
	    bdtt.start();
	    return bdtt;
	}

	/**
	 * Picks one upload method for the whole round and starts useUploadThreads threads with it,
	 * adding totalLength to queuedBytes per thread. With uid stats on, the options are 0
	 * multipart, 1 HttpClient, 2 split and 3 split HttpClient. With uid stats off, they are 0
	 * simple and 1 adaptive chain.
	 */
	private void startUploads(int totalLength, URL url, int useUploadThreads, byte[] payload, int chunks, Boolean useUidStats, Context context) {
	    final NetworkInformation ni = new NetworkInformation(context);
	    int defaultNumb = ni.getCurrentNetworksDefaultUploadMethod();
	    // The stored per-network method plus one step every three rounds. Example: stored 1 and
	    // uploadRound 4 give 2, so with uid stats on, the split path is used.
	    int lastUploadMethod = defaultNumb + uploadRound /3;
	    int uploadMethod;

	    if (useUidStats) {                
	        // For this one fixed URL the stored value is ignored: rounds 0-2 give 3, rounds 3-5
	        // give 0, rounds 6-8 give 1.
	        if (url.toString().equalsIgnoreCase("http://cdn.example/upload/upload_cf.php")) {
	            uploadMethod = (uploadRound / 3 + 3) % 4;
	        } else {
	            uploadMethod = lastUploadMethod % 4;
	        }

	        // uid comes from the stored "UID" preference, defaulting to 0. Its TrafficStats
	        // transmit count becomes the baseline before any thread writes.
	        SharedPreferences mPrefs = context.getSharedPreferences("SpeedSpotApplicationInfos", Context.MODE_PRIVATE);
	        uid = mPrefs.getInt("UID", 0);
	        startTxBytes = TrafficStats.getUidTxBytes(uid);
	        for (int i=0; i < useUploadThreads; i++) {
	            if (uploadMethod == 0) {
	                uploadThreads.add(startMultipartUpload(totalLength, url , i, payload, chunks));
	            } else if (uploadMethod == 1) {
	                uploadThreads.add(startHttpClientUpload(totalLength, url , i, payload, chunks));
	            } else if (uploadMethod == 2) {
	                // Split paths get a tenth of totalLength and of chunks per request, and their
	                // chain steps through totalLength in tenths. When chunks is below 10,
	                // chunks/10 is 0 and those requests write no payload.
	                uploadThreads.add(startSplitUpload(totalLength, totalLength/10 , url , i, payload, chunks/10));
	            } else if (uploadMethod == 3){
	                uploadThreads.add(startSplitHttpClientUpload(totalLength, totalLength/10, url , i, payload, chunks/10));
	            } else {
	                uploadThreads.add(startSplitUpload(totalLength, totalLength/10 , url , i, payload, chunks/10));
	            }
	            queuedBytes += totalLength;
	        }
	        // The chosen method is saved as the network's default, except for the fixed URL, so
	        // the next round starts from it.
	        if (!url.toString().equalsIgnoreCase("http://cdn.example/upload/upload_cf.php")) {
	            ni.setCurrentNetworksDefaultUploadMethod(uploadMethod);
	        }
	    } else {
	        if (url.toString().equalsIgnoreCase("http://cdn.example/upload/upload_cf.php")) {
	            // Only two methods exist here. For the fixed URL, rounds 0-2 choose the adaptive
	            // chain and rounds 3-5 the simple upload.
	            uploadMethod = (uploadRound / 3 + 1) % 2;
	        } else {
	            uploadMethod = lastUploadMethod % 2;
	        }
	        for (int i=0; i < useUploadThreads; i++) {
	            if (uploadMethod == 0) {
	                uploadThreads.add(startSimpleUpload(totalLength, url, i));
	            } else {
	                uploadThreads.add(startAdaptiveUpload(totalLength, totalLength/10, url , i));
	            }
	            queuedBytes += totalLength;
	        }
	        if (!url.toString().equalsIgnoreCase("http://cdn.example/upload/upload_cf.php")) {
	            ni.setCurrentNetworksDefaultUploadMethod(uploadMethod);
	        }
	    }
	}

	/**
	 * Streams whose written counters getUploadedBytes sums. The split and multipart paths add to
	 * it directly; the others reach it through pendingStreams.
	 */
	ArrayList<DataOutputStream> writtenStreams = new ArrayList<DataOutputStream>();
	/**
	 * Concurrent handoff from the adaptive and simple worker threads to getUploadedBytes.
	 */
	private Queue<DataOutputStream> pendingStreams = new ConcurrentLinkedQueue<DataOutputStream>();
	final void addPendingStream(DataOutputStream ds) {
	    pendingStreams.add(ds);
	}
	/**
	 * HttpClient form of startSplitUpload. The entity writes payload chunks times and reports
	 * totalLength as its length. The follow-up chain is started from inside writeTo, that is,
	 * while the client is sending the body.
	 */
	final Thread startSplitHttpClientUpload(final int contentLength, final int totalLength, final URL url, final int chunkCounter, final byte[] payload, final int chunks) {
	    final Thread bdtt = new Thread(new Runnable() {
	        public void run() {

	            // getContent throws, so the body can only go out through writeTo, and isRepeatable
	            // returning false marks it as not resendable.
	            class InputStreamEntityMy1 extends AbstractHttpEntity {
	                public InputStream getContent() throws IOException {
	                    throw new UnsupportedOperationException();
	                }
	                public long getContentLength() {
	                    return totalLength;
	                }
	                public boolean isRepeatable() {
	                    return false;
	                }
	                public boolean isStreaming() {
	                    return false;
	                }
	                public void writeTo(final OutputStream outStream) throws IOException {
	                    int chunkSize = chunks > 0 ? totalLength / chunks : 0;

	                    int writtenChunks = 0;
	                    boolean nextStarted = false;
	                    while (writtenChunks < chunks && (!uploadStopped)) {
	                        outStream.write(payload);
	                        writtenChunks++;
	                        // past 80% of this request, start another one for the remaining bytes
	                        if (!nextStarted && writtenChunks * 100 / chunks > 80 && contentLength > 0) {
	                            nextStarted = true;
	                            try {
	                                uploadThreads.add(startSplitHttpClientUpload(contentLength - totalLength, totalLength, url, chunkCounter + 1, payload, chunks));
	                            } catch (Exception e) {
	                            }
	                        }
	                    }
	                }
	            }

	            HttpEntity myEntity;
	            HttpPost req = null;
	            try {
	                myEntity =  new InputStreamEntityMy1();
	                req = new HttpPost(url.toURI());
	                req.setEntity(myEntity);
	            } catch (URISyntaxException e1) {
	                e1.printStackTrace();
	            }

	            if (req != null) {
	                DefaultHttpClient httpClient = new DefaultHttpClient();
	                // The default-proxy parameter is set to the library's NO_HOST marker, which
	                // the route planning treats as a direct connection.
	                HttpHost proxy = new HttpHost(ConnRouteParams.NO_HOST);
	                httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);

	                try {
	                    // The response is neither read nor checked; only exceptions count as
	                    // failures. A URL that cannot become a URI is reported as "Can't establish
	                    // a connection".
	                    httpClient.execute(req);
	                } catch (ClientProtocolException e) {
	                    if (reportErrors && uploadErrorMessage.equalsIgnoreCase("")) {
	                        uploadErrorMessagePrivate = "Exception4 " + e.toString();
	                        uploadErrorMessage = "Connection was interupted";
	                    }
	                } catch (IOException e) {
	                    e.printStackTrace();
	                    if (reportErrors && uploadErrorMessage.equalsIgnoreCase("")) {
	                        uploadErrorMessagePrivate = "Exception5 " + e.toString();
	                        uploadErrorMessage = "Connection was interupted";
	                    }
	                }
	            } else {
	                if (reportErrors && uploadErrorMessage.equalsIgnoreCase("")) {
	                    uploadErrorMessagePrivate = "Can't establish a connection";
	                    uploadErrorMessage = "Can't establish a connection";
	                }

	            }
	        }
	    });
	    bdtt.start();
	    return bdtt;
	}
	/**
	 * HttpClient form of startMultipartUpload: one request whose entity writes payload chunks
	 * times and declares contentLength as its length, with no follow-up.
	 */
	private Thread startHttpClientUpload(final int contentLength, final URL url, final int chunkCounter, final byte[] payload, final int chunks) {
	    final Thread bdtt = new Thread(new Runnable() {
	        public void run() {

	            class InputStreamEntityMy extends AbstractHttpEntity {
	                public InputStream getContent() throws IOException {
	                    throw new UnsupportedOperationException();
	                }
	                public long getContentLength() {
	                    return contentLength;
	                }
	                public boolean isRepeatable() {
	                    return false;
	                }
	                public boolean isStreaming() {
	                    return false;
	                }
	                public void writeTo(final OutputStream outStream) throws IOException {
	                    int chunkSize = contentLength / chunks;
	                    int writtenChunks = 0;
	                    while (writtenChunks < chunks && (!uploadStopped)) {
	                        outStream.write(payload);
	                        writtenChunks++;
	                    }
	                }
	            }

	            HttpEntity myEntity;
	            HttpPost req = null;
	            try {
	                myEntity =  new InputStreamEntityMy();
	                req = new HttpPost(url.toURI());
	                req.setEntity(myEntity);
	            } catch (URISyntaxException e1) {
	                e1.printStackTrace();
	            }

	            if (req != null) {
	                DefaultHttpClient httpClient = new DefaultHttpClient();
	                HttpHost proxy = new HttpHost(ConnRouteParams.NO_HOST);
	                httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
	                try {
	                    httpClient.execute(req);
	                } catch (ClientProtocolException e) {
	                    e.printStackTrace();
	                    if (reportErrors && uploadErrorMessage.equalsIgnoreCase("")) {
	                        uploadErrorMessagePrivate = "Exception4 " + e.toString();
	                        uploadErrorMessage = "Connection was interupted";
	                    }
	                } catch (IOException e) {
	                    e.printStackTrace();
	                    if (reportErrors && uploadErrorMessage.equalsIgnoreCase("")) {
	                        uploadErrorMessagePrivate = "Exception5 " + e.toString();
	                        uploadErrorMessage = "Connection was interupted";
	                    }
	                }
	            } else {
	                if (reportErrors && uploadErrorMessage.equalsIgnoreCase("")) {
	                    uploadErrorMessagePrivate = "Can't establish a connection";
	                    uploadErrorMessage = "Can't establish a connection";
	                }
	            }
	        }
	    });
	    bdtt.start();
	    return bdtt;
	}
	
	/**
	 * True only when every listed thread is non-null and alive. An empty list gives true, and any
	 * exception during the scan gives false. The size is read once, so threads appended during the
	 * scan are not checked.
	 */
	public Boolean allUploadThreadsAlive() {
	    int threadCount = uploadThreads.size();
	    Boolean reply = false;
	    try {
	        for (int i = 0; i < threadCount; i++) {
	            if (uploadThreads.get(i) != null && uploadThreads.get(i).isAlive()) {
	            } else {
	                return reply;
	            }
	        }
	        reply = true;
	    } catch (Exception e) {
	    }
	    return reply;
	}

	/**
	 * Resets the errors, stop flag, byte counter and stream list, then starts a round via
	 * startUploads. uploadRound is advanced afterwards, so the first call runs as round 0.
	 */
	public void backgroundUpload(int totalLength, URL url, int useUploadThreads, byte[] payload, int chunks, Boolean useUidStats, Context context) {
	    try {
	        uploadThreads.clear();
	    } catch (Exception e) {
	        uploadThreads.clear();
	    }
	    queuedBytes = 0;
	    uploadStopped = false;
	    uploadErrorMessage = "";
	    uploadErrorMessagePrivate = "";
	    writtenStreams.clear();
	    requestedThreads = useUploadThreads;
	    this.useUidStats = useUidStats;
	    this.context = context;
	
		startUploads(totalLength, url, useUploadThreads, payload, chunks, useUidStats, context);
		uploadRound ++;
    }


	/**
	 * Does the same reset, but advances uploadRound first, so the first call runs as round 1. With
	 * uid stats, rounds below 6 use startSplitUpload and later rounds use
	 * startSplitHttpClientUpload; without them, every thread starts an adaptive chain. This method
	 * does not store context.
	 */
	public void backgroundSplitUpload(int totalLength, URL url, int useUploadThreads, byte[] payload, int chunks, Boolean useUidStats, Context context) {
	    uploadThreads.clear();
	    queuedBytes = 0;
	    uploadStopped = false;
	    uploadErrorMessage = "";
	    uploadErrorMessagePrivate = "";
	    writtenStreams.clear();
	    requestedThreads = useUploadThreads;
	    this.useUidStats = useUidStats;
		uploadRound ++;

	    if (useUidStats) {
	        SharedPreferences mPrefs = context.getSharedPreferences("SpeedSpotApplicationInfos", Context.MODE_PRIVATE);
	        uid = mPrefs.getInt("UID", 0);
	        startTxBytes = TrafficStats.getUidTxBytes(uid);

	        for (int i=0; i < useUploadThreads; i++) {
	            if (uploadRound < 6) {
	                uploadThreads.add(startSplitUpload(totalLength, totalLength/10 , url , i, payload, chunks/10));
	            } else {
	                uploadThreads.add(startSplitHttpClientUpload(totalLength, totalLength/10 , url , i, payload, chunks/10));	       
	            }
	            queuedBytes += totalLength;
	        }
	    } else {
	        for (int i=0; i < useUploadThreads; i++) {
	            uploadThreads.add(startAdaptiveUpload(totalLength, totalLength/10, url , i));
	            queuedBytes += totalLength;
	        }
	    }
    }
	
    /**
     * Null until the first round starts.
     */
    public String getUploadErrorMessage() {
        return uploadErrorMessage;
    }
    public String getUploadErrorMessagePrivate() {
        return uploadErrorMessagePrivate;
    }
    /**
     * With uid stats, returns the uid's transmitted bytes since the round's baseline, which
     * includes any other traffic sent under that uid.
     */
    public Long getUploadedBytes() {
        long counter = 0;
        if (useUidStats) {
            counter = TrafficStats.getUidTxBytes(uid) - startTxBytes;
        } else {
            // Moves streams queued by worker threads into writtenStreams before summing, so
            // streams opened since the last call are counted too.
            if (pendingStreams.peek() != null)
                while (pendingStreams.peek() != null) {
                    writtenStreams.add(pendingStreams.poll());
                }

            try {
                // read the private byte counter of each stream
                Field writtenField = DataOutputStream.class.getDeclaredField("written");
                writtenField.setAccessible(true);
                for (DataOutputStream ds : writtenStreams) {
                    counter += writtenField.getInt(ds);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }  
        }
        return counter;
    }


    /**
     * True as soon as any listed thread is alive; an empty list gives false.
     */
    public Boolean oneUploadThreadsAlive() {
        int threadCounter = uploadThreads.size();
        for (int i = 0; i < threadCounter; i++) {
            if (uploadThreads != null && uploadThreads.get(i) != null && uploadThreads.get(i).isAlive()) {
                return true;
            }
        }
        return false;
    }
    
	/**
	 * Only sets the flag. Threads end after their current write, and a caller can poll
	 * oneUploadThreadsAlive to see when all have finished.
	 */
	public void stopUpload() {
		uploadStopped = true;
	}
}
