/*
 * Contract for a refreshable message list whose presenter follows the shared paging contract for
 * LSMessage items.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.im.model.LSMessage;

public interface LSMessageContract {

    interface View extends BaseRecyclerRefreshContact.View{

    }

    interface Presenter extends BaseRecyclerRefreshContact.PagingContract<LSMessage> {

    }
}
