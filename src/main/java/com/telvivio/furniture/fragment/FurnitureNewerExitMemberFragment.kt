/*
 * Shows a paged list of member task rows, each with a new and a previous guide and store, a change
 * time and the submitter. The fragment asks its presenter for data using the recycler view's
 * current page. The adapter inflates one holder per row and hands every holder the fragment's
 * removeTask callback. Each holder keeps the row it last bound so that its click listeners, set
 * once at creation, act on that row. The acknowledge button sends the row back through that
 * callback.
 */
package com.telvivio.furniture.fragment

import account.SessionManager
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader2
import app.util.DateUtils
import app.util.ToastUtil
import com.quarinex.common.dialog.SdeerCallPhoneDialog
import com.quarinex.common.view.bbsview.BBSRecyclerView
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.telvivio.furniture.R
import com.telvivio.furniture.model.FurnitureMember
import com.telvivio.furniture.model.FurnitureTaskRow
import com.telvivio.furniture.presenter.FurnitureNewerExitMemberPresenter
import router.RoutePath

@RoutePath(path = ["furniturenewerexitmemberfragment"])
class FurnitureNewerExitMemberFragment : BaseFurnitureTabFragment<FurnitureMember,FurnitureNewerExitMemberPresenter>() {

    /**
     * The page number is read from the recycler view, so paging state lives in that view and not
     * in the fragment; with no presenter nothing is requested.
     */
    override fun loadData() {
        mPresenter?.loadTasks(view!!.findViewById<BBSRecyclerView>(R.id.furniture_recyclerView).currentPage)
    }

    override fun createPresenter(): FurnitureNewerExitMemberPresenter {
        return FurnitureNewerExitMemberPresenter()
    }

    /**
     * Passing removeTask here is what links each row's acknowledge button back to this fragment.
     */
    override fun getAdapter(): KWRecyclerLoadMoreAdapter<FurnitureTaskRow<FurnitureMember>> {
        return FurnitureNewerExitMemberAdapter(activity!!, this::removeTask)
    }

    /**
     * Rows come from the base adapter's data list, and the callback is handed unchanged to every
     * holder it creates.
     */
    class FurnitureNewerExitMemberAdapter(context: Context, var callback: ((FurnitureTaskRow<FurnitureMember>?) -> Unit)) : KWRecyclerLoadMoreAdapter<FurnitureTaskRow<FurnitureMember>>(context) {

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        /**
         * The cast holds because onCreateItemViewHolder below builds only this holder type.
         */
        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            (holder as FurnitureNewerExitMemberHolder).setData(data[position]);
        }

        override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            val view = inflater.inflate(R.layout.furniture_newer_exit_member, parent, false)
            return FurnitureNewerExitMemberHolder(mContext, view, callback);
        }
    }

    /**
     * Listeners are registered once in init and read taskRow when clicked, so after recycling they
     * act on whichever row setData bound last.
     */
    class FurnitureNewerExitMemberHolder(context: Context, itemView: View, var callback: ((FurnitureTaskRow<FurnitureMember>?) -> Unit)) : BaseFurnitureTabFragment.BaseFurnitureTabViewHolder(context, itemView) {
        private val mHeadImage: ImageView
        private val mNameText: TextView
        private val mLevelText: TextView
        private val mLevelLayout: View
        private val mGuiderTitleText: TextView
        private val mGuiderText: TextView
        private val mStoreText: TextView
        private val mPreGuiderText: TextView
        private val mPreGuiderTitleText: TextView
        private val mPreStoreText: TextView
        private val mUpdateTimeText: TextView
        private val mOperatorTitleText: TextView
        private val mOperatorText: TextView
        private val mConnectButton: TextView
        private val mMemberInfoButton: TextView
        private val mKnownButton: TextView
        /**
         * Stays null until setData runs, so an early click finds no phone and an empty buyer id.
         */
        private var taskRow: FurnitureTaskRow<FurnitureMember>? = null
        private val mSubmitTypeText: TextView

        init {
            mHeadImage = itemView.findViewById(R.id.iv_head_pic)
            mNameText = itemView.findViewById(R.id.tv_name)
            mLevelText = itemView.findViewById(R.id.tv_member_level)
            mLevelLayout = itemView.findViewById(R.id.fl_member_level)
            mGuiderTitleText = itemView.findViewById(R.id.tv_guider_title)
            mGuiderText = itemView.findViewById(R.id.tv_guider)
            mStoreText = itemView.findViewById(R.id.tv_belong_store)
            mPreGuiderText = itemView.findViewById(R.id.tv_pre_guider)
            mPreGuiderTitleText = itemView.findViewById(R.id.tv_pre_guider_title)
            mPreStoreText = itemView.findViewById(R.id.tv_pre_belong_store)
            mUpdateTimeText = itemView.findViewById(R.id.tv_update_time)
            mOperatorTitleText = itemView.findViewById(R.id.tv_operator_title)
            mOperatorText = itemView.findViewById(R.id.tv_operator)
            mSubmitTypeText = itemView.findViewById(R.id.tv_submit_type)
            mConnectButton = itemView.findViewById(R.id.tv_connect_member_btn)
            mMemberInfoButton = itemView.findViewById(R.id.tv_member_info_btn)
            mKnownButton = itemView.findViewById(R.id.tv_known)

            // The call dialog needs a supportFragmentManager, so a click does nothing when the
            // context is not a FragmentActivity.
            mConnectButton.setOnClickListener {
                if (context is FragmentActivity) {
                    val phone = taskRow?.taskDTO?.taskBody?.customerPhone
                    // A null or empty phone number shows a toast instead of the dialog.
                    if (!TextUtils.isEmpty(phone)) {
                        // EmptyClickListener is passed, so the dialog's listener adds no behaviour
                        // of its own.
                        SdeerCallPhoneDialog.newInstanceWithListener(phone, EmptyClickListener).show((context as FragmentActivity).supportFragmentManager, null)
                    } else {
                        ToastUtil.showToast(context, "客户电话号码为空")
                    }
                }
            }
            mMemberInfoButton.setOnClickListener {
                // Missing buyer info still calls openMemberInfo, using an empty id.
                val buyerId = taskRow?.buyerInfo?.uid ?: ""
                openMemberInfo(buyerId)
            }
            mHeadImage.setOnClickListener {
                val buyerId = taskRow?.buyerInfo?.uid ?: ""
                openMemberInfo(buyerId)
            }
            mNameText.setOnClickListener {
                val buyerId = taskRow?.buyerInfo?.uid ?: ""
                openMemberInfo(buyerId)
            }
            mKnownButton.setOnClickListener {
                // The row may be null here; with the adapter from getAdapter this reaches the
                // fragment's removeTask.
                callback.invoke(taskRow)
            }
        }

        /**
         * The title labels are set even for a null model; every other view is left unchanged, so
         * it keeps the values from the holder's previous row.
         */
        fun setData(model: FurnitureTaskRow<FurnitureMember>?) {
            taskRow = model;
            val sessionManager = SessionManager.getInstance();
            // With no employee title in the session the labels fall back to the default, giving
            // "新导购" and "旧导购".
            val title = if (TextUtils.isEmpty(sessionManager.employeeTitle)) "导购" else sessionManager.employeeTitle

            mGuiderTitleText.text = "新$title"
            mPreGuiderTitleText.text = "旧$title"
            model?.let {

                val buyerInfo = it.buyerInfo
                // A null photo becomes an empty string, and the loader is given the empty-head
                // drawable for the error case.
                ImageLoader2.displayWithError(buyerInfo?.photo
                        ?: "", mHeadImage, R.drawable.ls_custom_empty_head_view, null)

                // Name order is truename if non-empty, then nickname, then the placeholder; an
                // empty non-null nickname shows as blank because the elvis operator only catches
                // null.
                val name = if (!TextUtils.isEmpty(buyerInfo?.truename)) {
                    buyerInfo?.truename
                } else {
                    buyerInfo?.nickname ?: "无名氏"
                }
                mNameText.text = name

                mLevelText.text = buyerInfo?.levelName
                // The level badge is hidden when levelName is null or empty.
                mLevelLayout.visibility = if (TextUtils.isEmpty(buyerInfo?.levelName)) View.GONE else View.VISIBLE

                mGuiderText.text = it.taskDTO?.taskBody?.nowGuideName ?: ""
                mStoreText.text = it.taskDTO?.taskBody?.nowYwDepName ?: ""

                mPreGuiderText.text = it.taskDTO?.taskBody?.beforeGuideName ?: ""
                mPreStoreText.text = it.taskDTO?.taskBody?.beforeYwDepName ?: ""

                // A missing changeTime is formatted from an empty string.
                mUpdateTimeText.text = DateUtils.formatDateTimeFromString(it.taskDTO?.taskBody?.changeTime
                        ?: "")

                mOperatorText.text = it.taskDTO?.taskBody?.submitUserId ?: ""
                // "1" shows the "会员" badge with the member-code title, and "2" shows "员工" with the
                // staff-number title. Any other value, null included, hides the badge and keeps
                // the staff title. Every branch sets the title, so recycled holders never keep a
                // stale label.
                val submitUserType = it.taskDTO?.taskBody?.submitUserType
                if (TextUtils.equals("1", submitUserType)) {
                    mSubmitTypeText.visibility = View.VISIBLE
                    mSubmitTypeText.text = "会员"
                    mOperatorTitleText.text = "操作会员编码:"
                } else if (TextUtils.equals("2", submitUserType)) {
                    mSubmitTypeText.visibility = View.VISIBLE
                    mSubmitTypeText.text = "员工"
                    mOperatorTitleText.text = "操作员工工号:"
                } else {
                    mSubmitTypeText.visibility = View.GONE
                    mOperatorTitleText.text = "操作员工工号:"
                }

                // Task type "6" hides the contact and member info actions
                if (it.taskDTO?.taskType == "6") {
                    // Both branches set visibility explicitly, because a recycled holder may have
                    // hidden these buttons for an earlier row.
                    mConnectButton.visibility = View.GONE
                    mMemberInfoButton.visibility = View.GONE
                } else {
                    mConnectButton.visibility = View.VISIBLE
                    mMemberInfoButton.visibility = View.VISIBLE
                }
            }
        }

        /**
         * A single stateless no-op listener, shared by every call dialog.
         */
        object EmptyClickListener : View.OnClickListener {
            override fun onClick(v: View?) {

            }
        }

    }
}
