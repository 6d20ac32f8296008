/*
 * Holds the views of one task row: buyer avatar, name and member-level badge, up to four
 * title/value line pairs, a status image, a confirm action and an upload button. setData stores
 * the row and fills the buyer views. setLineTexts fills the lines. Tapping tvIKnow opens a
 * confirmation dialog, and confirming passes the stored row to the callback. Because of this,
 * setData must have run on the holder before the confirmation is accepted.
 */
package com.telvivio.furniture.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import app.dialog.listener.DialogActionListener
import app.image.ImageLoader2
import com.quarinex.common.dialog.BaseConfirmDialog
import com.telvivio.furniture.R
import com.telvivio.furniture.model.FurnitureTaskRow

class BaseTaskType6And8ViewHolder<Model>(
    itemView: View,
    var callback: (FurnitureTaskRow<Model>) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val ivHeadPic: ImageView

    private val tvName: TextView

    private val flMemberLevel: View

    private val tvMemberLevel: TextView

    val ivProjectStatus: ImageView

    private val tvLineTitle1: TextView

    private val tvLineTitle2: TextView

    private val tvLineTitle3: TextView

    private val tvLineValue1: TextView

    private val tvLineValue2: TextView

    private val tvLineValue3: TextView

    val tvLineTitle_4: TextView

    val tvLineValue_4: TextView

    val tvIKnow: TextView

    val tvProjectUploadBtn: TextView

    /**
     * Null until setData is first called. It is replaced on every rebind, so it always refers to
     * the row the holder currently shows.
     */
    private var taskRow: FurnitureTaskRow<Model>?=null

    init {
        ivHeadPic = itemView.findViewById(R.id.iv_head_pic)
        tvName = itemView.findViewById(R.id.tv_name)
        flMemberLevel = itemView.findViewById(R.id.fl_member_level)
        tvMemberLevel = itemView.findViewById(R.id.tv_member_level)
        ivProjectStatus = itemView.findViewById(R.id.iv_project_status)
        tvLineTitle1 = itemView.findViewById(R.id.tv_line_title_1)
        tvLineTitle2 = itemView.findViewById(R.id.tv_line_title_2)
        tvLineTitle3 = itemView.findViewById(R.id.tv_line_title_3)

        tvLineValue1 = itemView.findViewById(R.id.tv_line_value_1)
        tvLineValue2 = itemView.findViewById(R.id.tv_line_value_2)
        tvLineValue3 = itemView.findViewById(R.id.tv_line_value_3)

        tvLineTitle_4 = itemView.findViewById(R.id.tv_line_title_4)
        tvLineValue_4 = itemView.findViewById(R.id.tv_line_value_4)

        tvIKnow = itemView.findViewById(R.id.tv_i_know)
        tvProjectUploadBtn = itemView.findViewById(R.id.tv_project_upload_btn)
        tvIKnow.setOnClickListener {
            // The dialog is only shown when the view's context is a FragmentActivity, since
            // showing it needs that activity's supportFragmentManager. In any other context the
            // tap does nothing.
            if (tvIKnow.context is FragmentActivity) {
                BaseConfirmDialog.ofMessageCancelableWithListener(
                    "确定将任务状态标记为完成？", true,
                    object : DialogActionListener {
                        override fun onConfirm() {
                            // The row is read when the user confirms, not when they tap. If the
                            // holder was rebound while the dialog was open, the newer row is sent.
                            // The !! throws if setData never ran.
                            callback(taskRow!!)
                        }

                        override fun onCancel() {

                        }
                    })
                    .show((tvIKnow.context as FragmentActivity).supportFragmentManager, null)
            }
        }
    }

    // Fills up to four title rows and four value rows
    fun setLineTexts(titles:List<String>,values:List<String>){
        // Entries past index 3 match no branch and are ignored. A line with no entry keeps
        // whatever text a recycled holder last set on it.
        titles.forEachIndexed { index, s ->
            when(index){
                0->tvLineTitle1.text = s
                1->tvLineTitle2.text = s
                2->tvLineTitle3.text = s
                3->tvLineTitle_4.text = s
            }
            values.forEachIndexed { index, s ->
                when(index){
                    0->tvLineValue1.text = s
                    1->tvLineValue2.text = s
                    2->tvLineValue3.text = s
                    3->tvLineValue_4.text = s
                }
            }
        }

    }

    fun setData(model: FurnitureTaskRow<Model>) {
        taskRow = model
        // When the buyer or photo is null, an empty path is passed and ls_custom_empty_head_view
        // is given as the error image.
        ImageLoader2.displayWithError(
            model.buyerInfo?.photo ?: "", ivHeadPic, R.drawable.ls_custom_empty_head_view, null
        )

        // truename is used when it is non-empty, otherwise nickname, otherwise "无名氏". For example,
        // truename "" with nickname null gives "无名氏". truename "" with nickname "" gives an empty
        // name.
        val name = if (!TextUtils.isEmpty(model.buyerInfo?.truename)) model.buyerInfo?.truename
        else model.buyerInfo?.nickname ?: "无名氏"
        tvName.text = name

        // The badge is hidden when levelName is null or empty, but its text is assigned either
        // way.
        flMemberLevel.visibility = if (TextUtils.isEmpty(model.buyerInfo?.levelName)) View.GONE else View.VISIBLE
        tvMemberLevel.text = model.buyerInfo?.levelName
    }


}
