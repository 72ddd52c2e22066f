/*
 * Shows a card listing clue columns loaded through ClueExtractionViewModel. onViewCreated binds
 * the layout, wires the two "more" links, then observes the view model's column LiveData and
 * starts the fetch. A non-null result installs a new list adapter, and a null result hides the
 * list. Each row shows a column name and logo. Tapping a row opens a web detail page built from
 * the column id.
 */
package com.calnetor.irr.balance.clue.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_bus.BusManager
import com.calnetor.common_imageloader.Imageloader
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.router.event.AppMainActivityRouterEvent
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.clue.AllClueColumnActivity
import com.calnetor.irr.balance.clue.ClueExtractionViewModel
import com.calnetor.irr.balance.clue.bean.ClueColumnBean
import com.calnetor.irr.balance.databinding.BalanceAiClueColumnLayoutBinding

class AIClueColumnView(ctx: Context, attrs: AttributeSet?): BaseStatusCardView(ctx, attrs) {

    private var viewModel: ClueExtractionViewModel? = null

    private var binding: BalanceAiClueColumnLayoutBinding? = null

    override fun getLayout(): Int = R.layout.balance_ai_clue_column_layout

    override fun onViewCreated(view: View?) {
        // Binds from the sl_container child, not the root. If either is missing, binding stays
        // null and every later binding?. call does nothing.
        binding = view?.findViewById<View>(R.id.sl_container)?.let { BalanceAiClueColumnLayoutBinding.bind(it) }
        initView()
        initLiveData()
    }

    private fun initView() {
        binding?.apply {
            tvMore.setOnClickListener {
                val intent = Intent(it.context, AllClueColumnActivity::class.java)
                it.context.startActivity(intent)
            }

            tvMore1.setOnClickListener {
                // Only posts the "discover" event on the bus. Whatever subscribes to it decides
                // the navigation.
                val event = AppMainActivityRouterEvent("discover", "")
                BusManager.getBus().post(event)
            }
        }
    }

    private fun initLiveData() {
        // Getting the view model from the context's ViewModelStore shares one instance with
        // anything else that asks the same owner.
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(ClueExtractionViewModel::class.java)
        }
        // If the context is not a LifecycleOwner, nothing observes the data, yet fetchAIClueColumn
        // below still runs.
        if (context is LifecycleOwner) {
            viewModel?.clueColumnResource?.observe(context as LifecycleOwner, Observer { result ->
                if (result != null) {
                    // Each emission builds a fresh adapter, which replaces the previous list as a
                    // whole.
                    binding?.viewRecycler?.adapter = ColumnAdapter(result)
                    binding?.viewRecycler?.visibility = View.VISIBLE
                } else {
                    binding?.viewRecycler?.visibility = View.GONE
                }
            })
        }
        viewModel?.fetchAIClueColumn()
    }

    override fun destroy() {
    }

    private class ColumnAdapter(list: MutableList<ClueColumnBean>):
        BaseQuickAdapter<ClueColumnBean, BaseViewHolder>(R.layout.balance_item_ai_clue_column, list) {

        private fun jumpColumnDetailPage(id: Long?) {
            // A row whose id is null does nothing when tapped.
            if (id == null) return
            try {
                // For id 42 this gives the base URL followed by
                // /mall/goods/detail/column?columnId=42&hideNavBar=1.
                val columnUrl: String =
                    "${CommonConfig.INSTANCE.mRobotWebBaseUrl}/mall/goods/detail/column?columnId=${id}&hideNavBar=1"

                ARouter.getInstance().build(Uri.parse(columnUrl)).navigation()
            } catch (e: Exception) {
                // Parse or routing exceptions are caught here, so the tap only prints a stack
                // trace.
                e.printStackTrace()
            }
        }

        override fun convert(holder: BaseViewHolder, bean: ClueColumnBean?) {
            bean?.apply {
                // The row container and the image share this one listener, so either tap opens the
                // same column.
                val listener = View.OnClickListener {
                    jumpColumnDetailPage(this@apply.id)
                }
                holder.setText(R.id.tv_name, name)
                    .setOnClickListener(R.id.ll_container, listener)
                    .setOnClickListener(R.id.iv_image, listener)

                // The logo loads into iv_image, with color_F5F5F5 passed as the second argument.
                holder.getView<AppCompatImageView>(R.id.iv_image)?.let { image ->
                    Imageloader.showImageView(
                        image.context,
                        R.color.color_F5F5F5,
                        logo,
                        image,
                        null,
                        null
                    )
                }
            }
        }
    }
}
