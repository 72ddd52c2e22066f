/*
 * Shows sector data as two rectangle tree maps, an upper and a lower one, filled from a
 * SegmentItemBean. The layout is inflated lazily on the first setTree call, which also wires each
 * map's item clicks to a router route. Whether each half is empty is judged from the bean's model
 * list, but the drawn rectangles come from its separate rect list.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.segment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv2.hs.segment.view.RectTreeMapView

class SegmentPageView : RelativeLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Both stay null until initView inflates the layout, and the null check on treeMapUp keeps
     * inflation to one pass.
     */
    private var treeMapUp: RectTreeMapView? = null
    private var treeMapDown: RectTreeMapView? = null

    /**
     * Read when an item is clicked, not when the listener is set, so a later change applies to
     * later clicks.
     */
    var type = "industry"

    private fun initView() {
        if (treeMapUp == null) {
            val view = LayoutInflater.from(context).inflate(R.layout.stockmarket_view_v2_segment, this)
            treeMapUp = view.findViewById(R.id.tm_up)
            treeMapDown = view.findViewById(R.id.tm_down)
            // The clicked item's param and param2 become the id and market extras of the detail
            // route.
            treeMapUp?.setOnRectItemClickListener { model ->
                ARouter.getInstance().build("/market/plate/detail")
                        .withString("id", model.param)
                        .withString("type", type)
                        .withString("market", model.param2)
                        .navigation()
            }
            treeMapDown?.setOnRectItemClickListener { model ->
                ARouter.getInstance().build("/market/plate/detail")
                        .withString("id", model.param)
                        .withString("type", type)
                        .withString("market", model.param2)
                        .navigation()
            }
        }
    }

    fun setTree(bean: SegmentItemBean?) {
        // Runs first so both maps exist before any data is applied.
        initView()
        if (bean == null) {
            treeMapUp?.setEmptyData("暂无数据")
            treeMapDown?.setEmptyData("暂无数据")
            return
        }

        //调整上涨区块视图的宽度
        treeMapUp!!.layoutParams.width = ScreenUtils.getScreenWidth(Utils.getContext()).toInt() - ScreenUtils.dp2px(30f)

        // The upper width above is set even when this list is empty, for example 1080 px minus 90
        // px (30 dp at density 3) gives 990 px.
        if (bean.modelUp == null || bean.modelUp!!.isEmpty()) {
            treeMapUp?.setEmptyData("暂无数据")
        } else {
            // With a non-empty modelUp but a null rectUp, the upper map keeps whatever it showed
            // before.
            if (bean.rectUp != null) {
                treeMapUp?.setRectTreeMapList(bean.rectUp)
            }
        }

        if (bean.modelDown == null || bean.modelDown!!.isEmpty()) {
            treeMapDown?.setEmptyData("暂无数据")
        } else {
            if (bean.rectDown != null) {
                treeMapDown?.setRectTreeMapList(bean.rectDown)
            }
        }
    }

}
