package unnamed;

public final class TaskWrapper {

    private Job task;

    private TaskWrapper(Job task) {
        this.task = task;
    }

    public static TaskWrapper create(Job runnable) {
        return new TaskWrapper(runnable);
    }

    public void run() {
        task.execute();
    }
}
