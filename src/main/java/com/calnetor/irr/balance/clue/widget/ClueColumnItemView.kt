/*
 * Shows one column card: a logo, a name and a summary taken from a ClueColumnBean. Tapping the
 * card or its image opens a web page for that column through ARouter. bindData stores the bean
 * that the click handler reads, so a card can be rebound and still open the right column.
 */
package com.calnetor.irr.balance.clue.widget

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_imageloader.Imageloader
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.clue.bean.ClueColumnBean

class ClueColumnItemView @JvmOverloads constructor(ctx: Context) : BaseStatusCardView(ctx) {

    private var ivImage: AppCompatImageView? = null
    private var tvName: AppCompatTextView? = null
    private var tvDesc: AppCompatTextView? = null

    private var mBean: ClueColumnBean? = null

    override fun getLayout(): Int {
        return R.layout.balance_item_clue_column
    }

    override fun onViewCreated(view: View?) {
        view?.apply {
            ivImage = findViewById(R.id.iv_image)
            tvName = findViewById(R.id.tv_name)
            tvDesc = findViewById(R.id.tv_desc)

            // The listener reads mBean when tapped, not when it is created, so it follows the
            // latest bindData. It is attached to the image too, so taps there also navigate.
            val listener = View.OnClickListener { jumpColumnDetailPage(mBean?.id) }
            setOnClickListener(listener)
            ivImage?.setOnClickListener(listener)
        }
    }

    fun bindData(bean: ClueColumnBean?) {
        mBean = bean
        ivImage?.let {
            Imageloader.showImageView(it.context, R.color.color_F5F5F5, bean?.logo, it, null, null)
        }
        // A null bean or a null field shows "--" instead of empty text.
        tvName?.text = bean?.name ?: "--"
        tvDesc?.text = bean?.summary ?: "--"
    }

    private fun jumpColumnDetailPage(columnId: Long?) {
        // A null id skips navigation. For example, id 42 builds the base URL +
        // "/mall/goods/detail/column?columnId=42&hideNavBar=1".
        columnId?.let {
            try {
                val url = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/mall/goods/detail/column?columnId=$it&hideNavBar=1"
                ARouter.getInstance().build(Uri.parse(url)).navigation()
            } catch (e: Exception) {
                // Any exception while building the URL or navigating is printed, and the tap
                // simply does nothing.
                e.printStackTrace()
            }
        }
    }

    override fun destroy() {
    }
}
