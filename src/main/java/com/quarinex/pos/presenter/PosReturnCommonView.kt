/*
 * Callbacks the return-screen presenter uses to deliver device registration, the end of parameter
 * loading, and member uid updates.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.base.BSBaseView
import com.quarinex.pos.model.MemberLoginInfo
import com.quarinex.pos.model.RegisterDeviceModel

interface PosReturnCommonView :BSBaseView{
    fun onRegisterDevice(registerDeviceModel: RegisterDeviceModel)
    fun getSystemParamResult()
    fun onMemberUidUpdated(info: MemberLoginInfo)
}
