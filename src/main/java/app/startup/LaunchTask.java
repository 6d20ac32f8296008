/*
 * Holds one start's task names and factory. The builder gathers names through chained addTask
 * calls, duplicates included, and build copies them, so names added later do not reach a
 * LaunchTask already built.
 */
package app.startup;

import java.util.ArrayList;
import java.util.List;

/**
 * The launch tasks of one start, by name, with the factory that makes them.
 */
public class LaunchTask {

    public final String name;
    public final TaskFactory factory;
    public final List<String> taskNames;

    /**
     * Keeps the given list itself, so later changes to it show in taskNames.
     */
    public LaunchTask(String name, TaskFactory factory, List<String> taskNames) {
        this.name = name;
        this.factory = factory;
        this.taskNames = taskNames;
    }

    public static class LaunchTaskBuilder {
        public final String name;
        public final TaskFactory factory;
        public final List<String> taskNames = new ArrayList<>();

        public LaunchTaskBuilder(String name, TaskFactory factory) {
            this.name = name;
            this.factory = factory;
        }

        public LaunchTaskBuilder addTask(String taskName) {
            taskNames.add(taskName);
            return this;
        }

        public LaunchTask build() {
            return new LaunchTask(name, factory, new ArrayList<>(taskNames));
        }
    }
}
