/*
 * K-line view for global search: it supplies the stock_detail_global_search layout and the two
 * float views found in it. It returns no detail view, so the base class skips every snapshot and
 * base-info refresh of the detail panel.
 */
package com.calnetor.irr.gongyong.modules.stock.view.charts.kline;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.stock.view.StockDetailsInformationView;
import com.calnetor.irr.gongyong.modules.stock.view.charts.floatview.KlineFloatView;
import com.calnetor.irr.gongyong.modules.stock.view.charts.floatview.TimeLineFloatView;

public class GlobalSearchKlineView extends BaseStockKLineView<StockDetailsInformationView, KlineFloatView, TimeLineFloatView> {

    public GlobalSearchKlineView(Context context) {
        super(context);
    }

    public GlobalSearchKlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlobalSearchKlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.stock_detail_global_search;
    }

    /**
     * A null detail view is allowed, since the base class checks it before each use.
     */
    @Override
    public StockDetailsInformationView getDetailView() {
        return null;
    }

    /**
     * Runs during the base constructor, after the layout is inflated, so the view with this id can
     * be found.
     */
    @Override
    public KlineFloatView getKlineFloatView() {
        return (KlineFloatView) findViewById(R.id.v_kline_float);
    }

    @Override
    public TimeLineFloatView getTimelineFloatView() {
        return (TimeLineFloatView) findViewById(R.id.v_timeline_float);
    }


}
