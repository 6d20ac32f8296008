/*
 * A base for list fragments that have no pull-to-refresh or load-more. Subclasses must supply
 * loading and a set of Boolean flags.
 */
package com.quarinex.pos.fragment

import android.os.Bundle
import android.view.View

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact
import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter

abstract class PosVSReturnCommonFragment<V : BaseRecyclerRefreshContact.View, P : BaseRecyclerRefreshPresenter<V, Model>, Model> : BaseRecyclerRefreshFragment<V, P, Model>() {
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEnableLoadMore(false)
        setEnableRefresh(false)
    }

    abstract fun loadData()

    abstract fun isShowDiaoDan(): Boolean

    abstract fun isShowGuaDan(): Boolean

    abstract fun isShowGiftDialog(): Boolean
    
    abstract fun isShowSaleManDialog(): Boolean

    /**
     * True once the adapter has at least one row, and false for an empty list.
     */
    val isDataIn: Boolean get() {
        return recyclerAdapter.itemCount > 0
    }

}
