/*
 * Base LinearLayout that inflates a subclass-chosen layout into itself during construction and
 * redraws when new snapshot or streamline data is set. Each constructor calls init, which stores
 * the context, inflates getLayoutId() with this view as root, then calls setExtraViewsParam.
 * setTickRTSnapshot triggers refreshBaseView and setStockStreamlineInfo triggers refreshExtraView,
 * each after storing its value.
 */
package com.calnetor.irr.gongyong.modules.stock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.calnetor.bdb.rrp.common.pb.bean.StockStreamlineInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.TickRTSnapshotProto;

/**
 * Description:接受实时股票通知View基类
 */

public abstract class BaseStockDetailView extends LinearLayout{

    private TickRTSnapshotProto.TickRTSnapshotList.TickRTSnapshot mTickRTSnapshot;
    private StockStreamlineInfoProto.StockStreamlineInfo mStockStreamlineInfo;
    protected Context mContext;

    public BaseStockDetailView(Context context) {
        super(context);
        init(context);
    }

    public BaseStockDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseStockDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from the superclass constructor, so subclass overrides of getLayoutId and
     * setExtraViewsParam execute before the subclass's own field initializers and constructor
     * body. A null context skips both inflation and setExtraViewsParam.
     */
    protected void init(Context context){
        mContext = context;
        if(context != null){
            LayoutInflater.from(context).inflate(getLayoutId(),this,true);
            setExtraViewsParam();
        }
    }

    public TickRTSnapshotProto.TickRTSnapshotList.TickRTSnapshot getTickRTSnapshot() {
        return mTickRTSnapshot;
    }

    /**
     * The value is stored before refreshing so refreshBaseView can read it through the getter; a
     * null argument is stored as is and the refresh then sees null.
     */
    public void setTickRTSnapshot(TickRTSnapshotProto.TickRTSnapshotList.TickRTSnapshot mTickRTSnapshot) {
        this.mTickRTSnapshot = mTickRTSnapshot;
        refreshBaseView();
    }

    public StockStreamlineInfoProto.StockStreamlineInfo getStockStreamlineInfo() {
        return mStockStreamlineInfo;
    }

    public void setStockStreamlineInfo(StockStreamlineInfoProto.StockStreamlineInfo mStockStreamlineInfo) {
        this.mStockStreamlineInfo = mStockStreamlineInfo;
        refreshExtraView();
    }

    public abstract int getLayoutId();

    public abstract void setExtraViewsParam();
    public abstract void refreshBaseView();
    public abstract void refreshExtraView();
}
