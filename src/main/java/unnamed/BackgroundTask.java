/*
 * Runs doInBackground on a fresh thread for each start call and reports the start and the outcome
 * as Handler messages. TaskHandler turns those messages into TaskListener calls on the Looper of
 * the thread that constructed the task.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public abstract class BackgroundTask implements Runnable {
  private Thread worker ;
  TaskListener listener;
  private Handler handler =  new TaskHandler(this);

  public void start() {
    worker = new Thread(this) ;
    worker.start() ;
  }

  public void setListener(TaskListener onResultListener) {
    this.listener = onResultListener ;
  }

  @Override public void run() {
    // start
    postResult(0, null) ;

    Object result = null ;
    try {
      result = doInBackground() ;
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }

    int what = 1 ;
    // A null result is reported as failure (2) rather than success, and this includes a result
    // left null by a thrown exception.
    if (result == null) what = 2 ;
    postResult(what, result) ;
  }

  void stopWorker() {
    try {
      worker.interrupt() ;
      worker = null ;
    }catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void postResult(int what, Object result) {
    Message message = handler.obtainMessage() ;
    message.what = what ;
    if (result != null) message.obj = result ;
    handler.sendMessage(message) ;
  }

  public abstract Object doInBackground() ;
}
