/*
 * Wraps a return fragment so that confirming the dialog reloads the fragment's data, while
 * cancelling does nothing.
 */
package com.quarinex.pos.activity.voms

import com.quarinex.pos.fragment.PosVSReturnCommonFragment

import app.dialog.listener.DialogActionListener

class ClearDataCallback(private val fragment: PosVSReturnCommonFragment<*, *, *>): DialogActionListener{
    override fun onConfirm() {
        fragment.loadData();
    }
    override fun onCancel() {

    }

}
