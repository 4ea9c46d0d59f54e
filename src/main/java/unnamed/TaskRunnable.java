/*
 * Runs one routed task once its delay has passed. A skippable task only reports the fixed tag to
 * the router's listener; a task that asks for the service is handed to ExecuteService; any other
 * task executes in place. After a task that was not skipped, the listener is told its payload was
 * processed. The listener is read from the router when the action runs, so it may not be the one
 * set when the task was scheduled.
 */
package unnamed;

import android.content.Context;

import app.lanvilia.vpnalytic.messaging.service.ExecuteService;

import io.reactivex.android.messaging.task.Task;
import io.reactivex.functions.Action;

class TaskRunnable implements Action {
    private static final String tag;

    final Context context;
    final MessageRouter owner;
    final Task task;

    // Decodes the tag string.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int cursor = 0;
        // The tag's text is not in the sources: then it reads as "".
        if (length > 0 && (length <= 1 || length > cursor)) {
            // Each pass XORs one character with a key picked by its position modulo 7, then moves
            // the cursor to the next character.
            do {
                int keyIndex = cursor;
                while (true) {
                    char current = chars[cursor];
                    int mod = keyIndex % 7;
                    chars[cursor] = (char) (current ^ (mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 126 : 116 : 30 : 34 : 25 : 84 : 65));
                    keyIndex++;
                    if (length != 0) {
                        break;
                    }
                    cursor = length;
                }
                cursor = keyIndex;
            } while (length > cursor);
        }
        tag = new String(chars).intern();
    }

    TaskRunnable(MessageRouter owner, Task task, Context context) {
        this.owner = owner;
        this.task = task;
        this.context = context;
    }

    @Override
    public void run() {
        // Skipped tasks return here, so onPayloadProcessed is never sent for them.
        if (this.task.isSkippable()) {
            if (this.owner.listener != null) {
                this.owner.listener.onTagMatched(tag);
            }
            return;
        } else if (this.task.runOnService()) {
            ExecuteService.scheduleExecution(this.context, this.task);
        } else {
            this.task.execute();
        }
        // Reached after both the service hand-off and direct execution.
        if (this.owner.listener != null) {
            this.owner.listener.onPayloadProcessed(this.task.getMessagePayload());
        }
    }
}
