package app.lanvilia.vpnalytic.messaging.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import io.reactivex.android.messaging.task.Task;
import io.reactivex.schedulers.Schedulers;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Runs the tasks that ask to run on a service, off the main thread, and stops once the queue is
 * empty.
 */
public class ExecuteService extends Service {
    /**
     * Static and concurrent because callers on any thread add tasks while the io thread drains the
     * queue.
     */
    private static final Queue<Task> tasks = new ConcurrentLinkedQueue<>();

    public static void scheduleExecution(Context context, Task task) {
        tasks.add(task);
        context.startService(new Intent(context, ExecuteService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                // Drains until empty, so tasks added during the run are picked up by this same
                // run.
                for (Task task = tasks.poll(); task != null; task = tasks.poll()) {
                    try {
                        task.execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Stops only if no later start came in; a task queued after the drain gets its own
                // start and run.
                stopSelf(startId);
            }
        });
        // Not restarted if killed, because the queue lives in memory and would be empty anyway.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
