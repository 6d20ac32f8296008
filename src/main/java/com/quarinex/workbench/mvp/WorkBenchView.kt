/*
 * Lists the callbacks WorkBenchPresenter uses to show counts, tools and CMS config, plus two
 * failure hooks that carry no error details.
 */
package com.quarinex.workbench.mvp

import com.quarinex.common.base.BSBaseView
import com.quarinex.workbench.model.Content
import com.quarinex.workbench.model.WorkBenchModel
import com.quarinex.workbench.model.WorkBenchTabCountModel

interface WorkBenchView : BSBaseView {
    fun showToolsManage(list: List<Content>)
    fun showTabCounts(list: List<WorkBenchTabCountModel>?)
    fun showWorkBenchConfig(model: WorkBenchModel?)
    fun getToolsFail()
    fun getWorkBenchCmsFail()
}
