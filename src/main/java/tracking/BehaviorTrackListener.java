/*
 * Receives behavior tracking models one at a time through onTrack.
 */
package tracking;

import com.quarinex.component.function.behaviortrack.BehaviorTrackModel;

/**
 * 行为埋点数据的监听器
 */

abstract public interface BehaviorTrackListener {

    void onTrack(BehaviorTrackModel behaviorTrackModel);
}
