package app.startup;

import java.util.HashMap;
import java.util.Map;

import startup.StartupTask;

/**
 * Gives the launch task of a name, made once by its creator.
 */
public class TaskFactory {

    public final TaskCreator creator;
    public final Map<String, StartupTask> tasks = new HashMap<>();

    public TaskFactory(TaskCreator creator) {
        this.creator = creator;
    }

    public synchronized StartupTask getTask(String taskName) {
        if (!tasks.containsKey(taskName)) {
            tasks.put(taskName, creator.createTask(taskName));
        }
        return tasks.get(taskName);
    }
}
