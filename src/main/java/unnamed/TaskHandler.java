/*
 * Turns BackgroundTask messages into listener calls on this handler's Looper: 0 is start, 1 is
 * success with the result, and 2 is failure. After either outcome the worker thread is interrupted
 * and released.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class TaskHandler extends Handler {
  final BackgroundTask task ;

  TaskHandler(BackgroundTask backgroundTask) {
    this.task = backgroundTask ;
  }

  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);

    switch (msg.what) {
      case 0:
        if (task.listener != null) {task.listener.onStart();}
        break;

      case 1:
        if (task.listener != null) {task.listener.onSuccess(msg.obj);}
        task.stopWorker();
        break;

      case 2:
        if (task.listener != null) {task.listener.onFailure();}
        task.stopWorker();
        break;
    }
  }
}
