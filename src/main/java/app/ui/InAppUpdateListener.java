/*
 * Serves the main activity's dialog buttons, with the branch chosen by action. Actions 0, 2 and 3
 * only dismiss. Action 1 finishes the activity and ends the process. Any other action completes a
 * downloaded update through the activity's updateManager and then dismisses. With no service
 * connector it logs and builds a failed TaskResult with an InstallError of -9. With a connector it
 * posts an UpdateTask to the connector's handler.
 */
package app.ui;

import android.content.DialogInterface;
import android.util.Log;

import com.tormerio.pdfreader.MainActivity;

import app.errors.InstallError;

import app.service.ServiceConnector;

import app.tasks.TaskResult;
import app.tasks.TaskSource;

import app.update.AppUpdateManager;
import app.update.UpdateService;
import app.update.UpdateLogger;
import app.update.UpdateTask;

/** 主页面对话框的按钮监听：关闭对话框、退出应用或完成应用更新。 */
public final class InAppUpdateListener implements DialogInterface.OnClickListener
{

  public final MainActivity activity;
  public final int action;

  public InAppUpdateListener(MainActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (action) {
      case 0:
        dialog.dismiss();
        return;
      case 1:
        this.activity.finish();
        // System.exit(0) ends the whole process straight after finish() is requested.
        System.exit(0);
        return;
      case 2:
        dialog.dismiss();
        return;
      case 3:
        dialog.dismiss();
        return;
      default:
            AppUpdateManager updateManager = activity.updateManager;
            // With no update manager, the update step is skipped and the dialog is only dismissed.
            if (updateManager != null) {
              // 完成已下载的更新；服务不可用时以错误码 -9 失败
              String packageName = updateManager.context.getPackageName();
              UpdateService service = updateManager.service;
              ServiceConnector connector = service.connector;
              if (connector == null) {
                Object[] args = {-9};
                UpdateLogger logger = UpdateService.logger;
                // The message is written only when error logging for
                // "PlayCore" is enabled.
                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                  Log.e("PlayCore", UpdateLogger.format(logger.tag, "onError(%d)", args));
                }
                InstallError error = new InstallError(-9);
                new TaskResult().setException(error);
              } else {
                Object[] args = {packageName};
                UpdateService.logger.info("completeUpdate(%s)", args);
                TaskSource source = new TaskSource();
                // Both tasks share one TaskSource. The request is wrapped in a second task built
                // with the connector, and only that wrapper is posted.
                UpdateTask request = new UpdateTask(service, source, source, packageName, 1);
                UpdateTask post = new UpdateTask(connector, source, source, request, 2);
                connector.getHandler().post(post);
              }
            }
            dialog.dismiss();
    }
  }
}
