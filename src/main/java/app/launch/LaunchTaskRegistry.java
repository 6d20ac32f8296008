/*
 * Builds launch tasks by name for TaskFactory: the lambda maps "InitLaunchConfigTask" to a new
 * InitLaunchConfigTask and returns null for every other name.
 */
package app.launch;

import com.quarinex.main.task.InitLaunchConfigTask;

import app.startup.TaskCreator;
import app.startup.TaskFactory;

public class LaunchTaskRegistry extends TaskFactory {
  public static final String projectTag = "PROJECT";
  public static final String initFlutterTaskName = "InitFlutterTask";
  public static final String initLaunchConfigTaskName = "InitLaunchConfigTask";

  public LaunchTaskRegistry(TaskCreator configService) {
    super(taskName -> {
      // Names without a case, including the value of initFlutterTaskName, produce null.
      switch (taskName) {
        case "InitLaunchConfigTask":
          return new InitLaunchConfigTask();
        default:
          return null;
      }
    });
  }
}
