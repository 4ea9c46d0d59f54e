/*
 * Holds one Task and runs it by calling execute whenever run is invoked.
 */
package unnamed;

public final class TaskWrapper {

    private Task task;

    private TaskWrapper(Task task) {
        this.task = task;
    }

    public static TaskWrapper create(Task runnable) {
        return new TaskWrapper(runnable);
    }

    public void run() {
        task.execute();
    }
}
