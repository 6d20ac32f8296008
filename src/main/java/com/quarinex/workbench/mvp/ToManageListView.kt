/*
 * Lets ToManageListPresenter deliver the loaded members, or an error message, to the screen.
 */
package com.quarinex.workbench.mvp

import com.quarinex.common.base.BSBaseView
import com.quarinex.workbench.model.ToManageList

interface ToManageListView :BSBaseView{
    fun showMemberList(list: List<ToManageList.MemberListBean>)
    fun showError(message: String?)
}
