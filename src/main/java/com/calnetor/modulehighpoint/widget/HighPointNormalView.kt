/*
 * Renders a titled section whose body holds one HighPointNormalChildView per product item. The
 * lazy binding is first touched in init, where its root is attached to this FrameLayout. Each
 * setContent call then sets the title, shows or hides the more link, and rebuilds the child rows
 * from the bean.
 */
package com.calnetor.modulehighpoint.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.calnetor.common_utils.toast.DyToast
import com.calnetor.modulehighpoint.common.bean.HighPointBean
import com.calnetor.modulehighpoint.common.bean.HighPointItemBean
import com.calnetor.modulehighpoint.databinding.HightPointDetailNormalBinding
import com.calnetor.modulehighpoint.utils.Utils

class HighPointNormalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated without a parent view, so the root is sized by the default layout params that
     * FrameLayout.addView supplies.
     */
    private val binding: HightPointDetailNormalBinding by lazy {
        HightPointDetailNormalBinding.inflate(LayoutInflater.from(context))
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        addView(binding.root)
        // This listener only applies until setContent replaces it with one that routes to
        // moreLink.
        binding.tvMore.setOnClickListener {
            DyToast.toast("更多")
        }
    }

    fun setContent(t: HighPointBean) {
        binding.tvTitle.text = t.title ?: "--"
        // An empty or null moreLink hides the link, but the listener below is still installed on
        // the hidden view.
        binding.tvMore.visibility = if (t.moreLink.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvMore.setOnClickListener {
            Utils.startArouter(t.moreLink)
        }

        // Clearing first stops rows piling up when the same view is bound again. A null
        // productList leaves the container empty.
        binding.llContainer.removeAllViews()
        t.productList?.forEach { itb ->
            binding.llContainer.addView(createChild(itb))
        }
    }

    private fun createChild(highPointItemBean: HighPointItemBean): View {
        return HighPointNormalChildView(context).also {
            it.setContent(highPointItemBean)
        }
    }

}
