package app.startup;

import startup.StartupTask;

/**
 * Makes the launch task of a name, or null for a name it does not know.
 */
public interface TaskCreator {

    StartupTask createTask(String taskName);
}
