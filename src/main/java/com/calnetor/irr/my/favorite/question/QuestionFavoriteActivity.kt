/*
 * Lists the user's favorited questions, opens a question's detail page on tap and removes a
 * favorite through a long-press popup. The activity hands its QuestionFavoriteViewModel and root
 * view to a QuestionRvWrapper, which builds rows with QuestionViewHolder, and it asks the view
 * model to load on each resume. A removal updates the wrapper's list and adapter first, then
 * passes the removed id to the view model.
 */
package com.calnetor.irr.my.favorite.question

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.irr.my.R
import com.calnetor.irr.my.common.bean.QuestionFavoriteBean

class QuestionFavoriteActivity : BaseTitleActivity() {
    private val viewModel: QuestionFavoriteViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.my_activity_question_favorite
    }

    private fun init() {
        QuestionRvWrapper(this, rootView, viewModel).setMoreEnable(false)
    }

    override fun onResume() {
        super.onResume()
        // The request runs on every resume, not once in onCreate, so it repeats each time the
        // screen comes back to the foreground.
        viewModel.startRequest(1)
    }


    private class QuestionRvWrapper(
        context: Context,
        rootView: View,
        viewModel: QuestionFavoriteViewModel
    ) : BaseMoreRecyclerWrapper<QuestionFavoriteBean>(
        context, rootView, EThemeColor.LIGHT, viewModel
    ) {

        override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
            return LayoutInflater.from(context)
                .inflate(R.layout.my_item_simple_favorite_layout, parent, false)
        }

        override fun createItemHolder(
            context: Context,
            view: View,
            viewType: Int,
            viewHolder: RecyclerView.ViewHolder
        ): BaseHolder<QuestionFavoriteBean> {
            // Both listeners read bean when the row is tapped, not when the holder is made; a null
            // bean or id makes the tap do nothing.
            return QuestionViewHolder(context, view).apply {
                layoutView?.setOnClickListener {
                    bean?.id?.let { id ->
                        val path = "${CommonConfig.INSTANCE.mRobotWebBaseUrl}/qa/question/detail?id=$id"
                        ARouter.getInstance()
                            .build("/rrpqa/question/comment")
                            .withString("rawUrl", path)
                            .navigation()
                    }
                }

                layoutView?.setOnLongClickListener {
                    showPopMenu(it, viewHolder.adapterPosition)
                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire.
                    return@setOnLongClickListener true
                }
            }
        }

        /**
         * Shows a popup holding the delete item beside a long-pressed row; a tap on the popup
         * removes the row at position and closes the popup.
         */
        private fun showPopMenu(anchorView: View, position: Int) {
            // The anchor doubles as the inflation parent, so an anchor that is not a ViewGroup
            // gets no popup.
            anchorView as? ViewGroup ?: return
            val menu = LayoutInflater.from(context)
                .inflate(R.layout.my_item_delete_layout, anchorView, false)
            val window = PopupWindow(context).apply {
                contentView = menu
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                isFocusable = true
                isOutsideTouchable = true
                // Together with focusable and outside-touchable, this background lets a touch
                // outside close the popup.
                setBackgroundDrawable(ColorDrawable())
            }
            window.contentView?.setOnClickListener {
                removeItem(position)
                window.dismiss()
            }
            // showAsDropDown starts below the anchor's bottom-left corner; these offsets shift the
            // popup right by half the anchor's width and up by half its height plus dp2px(20F), so
            // a 300 by 100 px row gives x 150 and y -50 minus that value.
            val offset = -anchorView.measuredHeight / 2 - ScreenUtils.dp2px(20F)
            val location = anchorView.measuredWidth / 2
            window.showAsDropDown(anchorView, location, offset)
        }

        private fun removeItem(position: Int) {
            (list as? MutableList<QuestionFavoriteBean>)?.let {
                // This guards removeAt against an out-of-range position; a list that is not a
                // MutableList is left unchanged.
                if (it.isEmpty() || position >= it.size) {
                    return
                }
                // The item is read before removal so its id can still go to
                // removeQuestionFavorite.
                val needRemoveItem = it.getOrNull(position)
                it.removeAt(position)
                mAdapter?.notifyItemRemoved(position)
                (mViewModel as? QuestionFavoriteViewModel)?.removeQuestionFavorite(needRemoveItem?.id)
                if (it.isEmpty()) {
                    // Removing the last favorite calls onNoDataFail without a new request.
                    onNoDataFail()
                }
            }
        }
    }


    private class QuestionViewHolder(
        context: Context, view: View
    ) : BaseHolder<QuestionFavoriteBean>(context, view) {
        override fun setContent(context: Context, bean: QuestionFavoriteBean) {
            layoutView?.apply {
                findViewById<TextView>(R.id.tv_title)?.text = bean.content ?: "--"
                findViewById<TextView>(R.id.tv_author)?.text = bean.authorNickname ?: "--"
                // Only a publishTime longer than 10 characters is cut to its first 10; a
                // 19-character value keeps 10, while a blank value or one of exactly 10 characters
                // shows --.
                findViewById<TextView>(R.id.tv_date)?.text =
                    (bean.publishTime?.takeIf { it.isNotBlank() && it.length > 10 }
                        ?.substring(0, 10) ?: "--")
            }
        }
    }
}
