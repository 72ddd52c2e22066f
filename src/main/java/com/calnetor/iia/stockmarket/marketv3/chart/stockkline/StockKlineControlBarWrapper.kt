/*
 * Connects the chart's control bar buttons to their actions. The landscape button calls the view
 * model, while zoom and move call the shared axis wrapper. The expand button toggles the four zoom
 * and move buttons between visible and gone and swaps its icon. The bar itself becomes visible
 * only through show().
 */
package com.calnetor.iia.stockmarket.marketv3.chart.stockkline

import android.view.View
import android.widget.ImageView
import com.calnetor.common_chart_v2.controller_calnetor.kline.CombinedKlineAxisWrapper
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.chart.ChartViewModel

class StockKlineControlBarWrapper(val rootView: View, var viewModel: ChartViewModel?, var chartController: CombinedKlineAxisWrapper?) {
    /**
     * Starts false, so the first tap on the expand button shows the four buttons.
     */
    private var isZhanKai = false

    private var klineControllerBar: View? = null
    private var btnLandscape: View? = null
    private var btnZhanKai: ImageView? = null
    private var btnZoomIn: View? = null
    private var btnZoomOut: View? = null
    private var btnMoveLeft: View? = null
    private var btnMoveRight: View? = null

    /**
     * The lookups run in the constructor, so rootView must already be inflated, which
     * StockKlineChart ensures before creating this object. An id that is missing simply leaves its
     * listener unset.
     */
    init {
        klineControllerBar = rootView.findViewById(R.id.ll_kline_controller_bar)
        btnLandscape = rootView.findViewById(R.id.iv_detail_land)
        btnZhanKai = rootView.findViewById(R.id.iv_detail_zhankai)
        btnZoomIn = rootView.findViewById(R.id.iv_detail_zoom_in)
        btnZoomOut = rootView.findViewById(R.id.iv_detail_zoom_out)
        btnMoveLeft = rootView.findViewById(R.id.iv_detail_move_left)
        btnMoveRight = rootView.findViewById(R.id.iv_detail_move_right)

        btnLandscape?.setOnClickListener {
            viewModel?.goToLandscape()
        }

        btnZhanKai?.setOnClickListener {
            isZhanKai = !isZhanKai
            if(isZhanKai){
                btnZoomIn?.visibility = View.VISIBLE
                btnZoomOut?.visibility = View.VISIBLE
                btnMoveLeft?.visibility = View.VISIBLE
                btnMoveRight?.visibility = View.VISIBLE
                btnZhanKai?.setImageDrawable(SkinColorUtils.getSkinDrawable(rootView.context, "common_ic_kline_shouqi"))
            }else{
                btnZoomIn?.visibility = View.GONE
                btnZoomOut?.visibility = View.GONE
                btnMoveLeft?.visibility = View.GONE
                btnMoveRight?.visibility = View.GONE
                btnZhanKai?.setImageDrawable(SkinColorUtils.getSkinDrawable(rootView.context, "common_ic_kline_zhankai"))
            }
        }

        // The listeners read chartController when clicked, so reassigning it later redirects them.
        btnZoomIn?.setOnClickListener {
            chartController?.zoomIn()
        }

        btnZoomOut?.setOnClickListener {
            chartController?.zoomOut()
        }

        btnMoveLeft?.setOnClickListener {
            chartController?.moveLeft()
        }

        btnMoveRight?.setOnClickListener {
            chartController?.moveRight()
        }

    }

    fun show(){
        klineControllerBar?.visibility = View.VISIBLE
    }
}
