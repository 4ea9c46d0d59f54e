package unnamed;

/**
 * Class Name : Task.java
 */

interface Task {

    /**
     * Runs on the calling thread when passed through TaskWrapper.run.
     */
    void execute();

}
