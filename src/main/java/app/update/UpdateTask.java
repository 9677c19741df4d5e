package app.update;

import app.errors.InstallError;
import app.service.ServiceConnector;
import app.tasks.TaskSource;

/**
 * One step of completing an update. Kind 2 runs its request (an UpdateTask) on the service
 * connector, failing with -9 when the service cannot be bound; kind 1 asks the update service to
 * complete the update of its package.
 */
public final class UpdateTask implements Runnable {
    public final Object owner;
    public final TaskSource source;
    public final TaskSource resultSource;
    public final Object argument;
    public final int kind;

    public UpdateTask(Object owner, TaskSource source, TaskSource resultSource, Object argument, int kind) {
        this.owner = owner;
        this.source = source;
        this.resultSource = resultSource;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                if (!((ServiceConnector) owner).run((UpdateTask) argument)) {
                    source.task.setException(new InstallError(-9));
                }
                return;
            default:
                ((UpdateService) owner).completeUpdate((String) argument, resultSource);
        }
    }
}
