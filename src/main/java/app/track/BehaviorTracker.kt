/*
 * Implements the track listener by forwarding each model to the shared presenter. The singleton's
 * context must be set through withContext before onTrack does anything; until then, and for any
 * null model, events are dropped.
 */
package app.track

import android.content.Context
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel
import tracking.BehaviorTrackListener

/**
 * @desc 用户行为追踪实现类，单例构造
 */
class BehaviorTracker : BehaviorTrackListener {

    private var context: Context? = null

    override fun onTrack(model: BehaviorTrackModel?) {
        if (context != null && model != null) {
            BehaviorTrackPresenter.getPresenter().report(context!!, model)
        }
    }

    companion object {

        private val instance: BehaviorTracker = BehaviorTracker()

        fun getInstance(): BehaviorTracker {
            return instance
        }

        fun withContext(context: Context): Companion {
            BehaviorTracker.getInstance().context = context
            return this
        }
    }
}
