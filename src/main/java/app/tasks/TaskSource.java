package app.tasks;

/** The side that completes a task. */
public final class TaskSource {
    public final TaskResult task = new TaskResult();
}
