/*
 * Side-effect consumer that sets ForegroundState.state to 1 on every item it receives, whatever
 * the item holds, null included.
 */
package com.quarinex.pos.presenter

import app.state.ForegroundState
import com.quarinex.common.model.BApiDataEntity4
import io.reactivex.functions.Consumer

class FlagSetter : Consumer<BApiDataEntity4<*>> {
    companion object {
        val instance = FlagSetter()
    }

    override fun accept(t: BApiDataEntity4<*>?) {
        ForegroundState.state = 1
    }
}
