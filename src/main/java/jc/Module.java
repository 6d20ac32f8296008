package jc;

/**
 * The module a tracker reports for (ModuleTracker.getModule); the touch tracker plugin only hands
 * it back to the tracker.
 */
public interface Module {
}
