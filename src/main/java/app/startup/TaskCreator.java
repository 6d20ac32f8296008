package app.startup;

import startup.ToastUtil;

/**
 * Makes the launch task of a name, or null for a name it does not know.
 */
public interface TaskCreator {

    ToastUtil createTask(String taskName);
}
