/*
 * Shows one page of follow-member tasks in a list and lets the user call, view or close out each
 * task. The fragment builds a presenter to load data and an adapter whose holders bind each
 * FurnitureTaskRow. removeTask is passed into the adapter and from there into every holder. A
 * holder stores its bound row so that its click listeners, set up once, always act on the row it
 * is showing at click time.
 */
package com.telvivio.furniture.fragment

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialog.listener.DialogActionListener
import app.image.ImageLoader2
import app.util.ToastUtil
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.common.dialog.SdeerCallPhoneDialog
import com.quarinex.common.view.bbsview.BBSRecyclerView
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.telvivio.furniture.R
import com.telvivio.furniture.model.FollowMember
import com.telvivio.furniture.model.FurnitureTaskRow
import com.telvivio.furniture.presenter.FurnitureFollowMemberPresenter
import router.RoutePath

@RoutePath(path = ["workbenchfollowmemberfragment"])
class FurnitureFollowMemberFragment :
    BaseFurnitureTabFragment<FollowMember, FurnitureFollowMemberPresenter>() {

    /**
     * removeTask is handed down as the callback, so a confirmed "mark done" in any holder reaches
     * the fragment with that holder's row.
     */
    override fun getAdapter(): KWRecyclerLoadMoreAdapter<FurnitureTaskRow<FollowMember>> {
        return FurnitureFollowMemberAdapter(activity!!, ::removeTask)
    }

    override fun createPresenter(): FurnitureFollowMemberPresenter {
        return FurnitureFollowMemberPresenter()
    }

    override fun loadData() {
        // The page number comes from the list view itself, so this can only run once the
        // fragment's view exists and holds furniture_recyclerView.
        mPresenter?.loadTasks(view!!.findViewById<BBSRecyclerView>(R.id.furniture_recyclerView).currentPage)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class FurnitureFollowMemberAdapter(context: Context, private var callback: (FurnitureTaskRow<FollowMember>?) -> Unit) :
        KWRecyclerLoadMoreAdapter<FurnitureTaskRow<FollowMember>>(context) {
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        /**
         * The second parameter is named position but is not used; every holder gets the same
         * callback the adapter was built with.
         */
        override fun onCreateItemViewHolder(viewGroup: ViewGroup, position: Int): RecyclerView.ViewHolder {
            val context: Context = viewGroup.context
            val view: View =
                inflater.inflate(R.layout.furniture_follow_member_item, viewGroup, false)
            return FurnitureFollowMemberHolder(
                context,
                view,
                callback
            )
        }

        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            // Binding is skipped when the holder is null or of another type.
            val itemViewHolder = holder as? FurnitureFollowMemberHolder? ?: return
            itemViewHolder.setData(getData()[position])
        }
    }

    class FurnitureFollowMemberHolder(
        context: Context,
        itemView: View,
        var callback: (FurnitureTaskRow<FollowMember>?) -> Unit
    ) :
        BaseFurnitureTabViewHolder(context, itemView) {

        /**
         * Listeners read this field when clicked, not when set up, so a recycled holder acts on
         * its latest row.
         */
        private var taskRow: FurnitureTaskRow<FollowMember>? = null
        private val headImage: ImageView = itemView.findViewById(R.id.iv_head_pic)
        private val mName: TextView = itemView.findViewById(R.id.tv_name)
        private val mMemberLevelLayout: View = itemView.findViewById(R.id.fl_member_level)
        private val mMemberLevelTV: TextView = itemView.findViewById(R.id.tv_member_level)
        private var mMatterTV: TextView = itemView.findViewById(R.id.tv_matter)
        private val mConnectTV: TextView = itemView.findViewById(R.id.tv_connect_member_btn)
        private val mInfoTV: TextView = itemView.findViewById(R.id.tv_member_info_btn)
        private val mKnownTV: TextView = itemView.findViewById(R.id.tv_known)

        init {
            mConnectTV.setOnClickListener {
                if (context is FragmentActivity) {
                    // A missing mobile number becomes an empty string, which leads to the toast
                    // rather than the call dialog.
                    val phoneNumber = taskRow?.buyerInfo?.mobile?:""
                    if(!TextUtils.isEmpty(phoneNumber)) {
                        SdeerCallPhoneDialog.newInstanceWithListener(phoneNumber, View.OnClickListener { })
                            .show((context as FragmentActivity).supportFragmentManager, null)
                    }else{
                        ToastUtil.showToast(context, "客户电话号码为空")
                    }
                }
            }
            mInfoTV.setOnClickListener {
                // A missing uid is passed on as an empty string; what openMemberInfo does with it
                // lies in the base holder.
                val uid = taskRow?.buyerInfo?.uid?:""
                openMemberInfo(uid)
            }
            headImage.setOnClickListener {
                val uid = taskRow?.buyerInfo?.uid?:""
                openMemberInfo(uid)
            }
            mName.setOnClickListener {
                val uid = taskRow?.buyerInfo?.uid?:""
                openMemberInfo(uid)
            }
            mKnownTV.setOnClickListener {
                if (context is FragmentActivity) {
                    // The callback runs only from onConfirm; cancelling does nothing, and the row
                    // passed may be null if setData last got null.
                    BaseConfirmDialog.ofMessageCancelableWithListener(
                        "确定将任务状态标记为完成？",
                        true,
                        object : DialogActionListener {
                            override fun onCancel() {
                            }

                            override fun onConfirm() {
                                callback(taskRow)
                            }

                        }).show((context as FragmentActivity).supportFragmentManager, null)
                }
            }
        }

        fun setData(model: FurnitureTaskRow<FollowMember>?) {
            taskRow = model
            // On a null model, taskRow is cleared but the views keep their previous content.
            if (model == null) return
            var headPic = model.buyerInfo?.photo?:""
            ImageLoader2.displayWithError(
                headPic,
                headImage,
                R.drawable.ls_custom_empty_head_view,
                null
            )
            // truename wins when non-empty, otherwise nickname, otherwise a fixed placeholder. For
            // example, truename "" and nickname null gives the placeholder, while nickname ""
            // gives an empty name.
            var name = if(!TextUtils.isEmpty(model.buyerInfo?.truename)){
                model.buyerInfo?.truename
            }else{
                model.buyerInfo?.nickname?:"无名氏"
            }
            mName.text = name
            mMemberLevelTV.text = model.buyerInfo?.levelName
            // The level badge is shown only when levelName is non-empty; null or "" hides it with
            // GONE, so it takes no space.
            if (!TextUtils.isEmpty(model.buyerInfo?.levelName)) {
                mMemberLevelLayout.visibility = View.VISIBLE
            } else {
                mMemberLevelLayout.visibility = View.GONE

            }
            // A missing taskDTO, taskBody or matter leaves the text empty instead of keeping a
            // recycled row's text.
            mMatterTV.text = model.taskDTO?.taskBody?.matter ?: ""
        }
    }


}
