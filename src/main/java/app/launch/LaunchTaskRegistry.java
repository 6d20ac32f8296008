package app.launch;

import com.quarinex.main.task.InitLaunchConfigTask;

import h5.l_2;
import h5.m_2;

public class LaunchTaskRegistry extends m_2 {
  public static final String projectTag = "PROJECT";
  public static final String initFlutterTaskName = "InitFlutterTask";
  public static final String initLaunchConfigTaskName = "InitLaunchConfigTask";

  public LaunchTaskRegistry(l_2 configService) {
    // Only InitLaunchConfigTask is built by name; every other task name yields null.
    super(taskName -> {
      switch (taskName) {
        case "InitLaunchConfigTask":
          return new InitLaunchConfigTask();
        default:
          return null;
      }
    });
  }
}
