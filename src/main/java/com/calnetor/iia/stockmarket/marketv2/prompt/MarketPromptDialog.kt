/*
 * Shows the prompt's notices in a list inside a dialog. getInstance puts the bean in the arguments
 * Bundle, onAttach moves it into a field, and convertView later binds its notices to a
 * RecyclerView through an inner adapter that sets each title and content. show adds the fragment
 * with a commit that tolerates state loss, and does nothing if the fragment is already added.
 */
package com.calnetor.iia.stockmarket.marketv2.prompt

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.widget.dialog.BaseNiceDialog
import com.calnetor.common_view.widget.dialog.BaseNiceViewHolder
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.stockmarket.R

class MarketPromptDialog : BaseNiceDialog<BaseNiceViewHolder>() {

    /**
     * Filled in onAttach from the arguments, and null when no bean was passed.
     */
    private var bean: MarketPromptBean? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            if (containsKey(KEY_BEAN)) {
                bean = getSerializable(KEY_BEAN) as MarketPromptBean?
            }
            // The arguments are emptied after reading, so the bean is kept only in this field.
            clear()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Stops the same instance from being added twice, since the wrapper reuses one dialog for
        // every tap.
        if (isAdded) {
            return
        }
        // commit without state check so showing after onSaveInstanceState does not crash
        manager.beginTransaction().run {
            add(this@MarketPromptDialog, tag)
            commitAllowingStateLoss()
        }
    }

    override fun intLayoutId(): Int {
        return R.layout.stockmarket_dialog_market_prompt
    }

    override fun convertView(holder: BaseNiceViewHolder, dialog: BaseNiceDialog<*>?) {
        // The button closes the dialog that the base class passes in.
        holder.setOnClickListener(R.id.stockmarket_tv_btn) { dialog?.dismiss() }
        holder.getView<RecyclerView?>(R.id.stockmarket_list)?.run {
            // A transparent 8dp divider acts as spacing between notice rows.
            addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                    .colorResId(R.color.transparent)
                    .size(ScreenUtils.dp2px(8f))
                    .build())
            MarketPromptAdapter(R.layout.stockmarket_item_market_prompt).run {
                // Only the notices feed the list; the banner text is not used here.
                setNewData(bean?.notices)
                adapter = this
            }
        }
    }

    override fun createViewHolder(view: View): BaseNiceViewHolder {
        return BaseNiceViewHolder(view)
    }

    private class MarketPromptAdapter(layoutResId: Int) : BaseQuickAdapter<MarketPromptBean.PromptBean, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, bean: MarketPromptBean.PromptBean) {
            holder.setText(R.id.stockmarket_tv_title, bean.title)
                    .setText(R.id.stockmarket_tv_content, bean.content)
        }
    }

    companion object {
        private const val KEY_BEAN = "key_prompt_bean"

        fun getInstance(bean: MarketPromptBean?): MarketPromptDialog {
            return MarketPromptDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_BEAN, bean)
                }
                dialog?.setCancelable(true)
            }
        }
    }
}
