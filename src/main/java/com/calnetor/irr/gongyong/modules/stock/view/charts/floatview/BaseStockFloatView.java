/*
 * Abstract LinearLayout base for chart float panels: each constructor calls init, which inflates
 * the subclass's layout into this view, and subclasses fill their widgets in setData.
 */
package com.calnetor.irr.gongyong.modules.stock.view.charts.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.calnetor.irr.gongyong.modules.stock.model.bean.KLineDataBean;

/**
 * [浮层父类，负责逻辑处理]
 *
 */

public abstract class BaseStockFloatView extends LinearLayout {
    private Context mContext;

    public BaseStockFloatView(Context context) {
        super(context);
        init(context);
    }

    public BaseStockFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseStockFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Runs from the superclass constructor, so overrides must call super.init first to inflate
     * before findViewById, and subclass fields set here must not have initializers, which would
     * run afterwards and overwrite them.
     */
    protected void init(Context context) {
        this.mContext = context;
        if (mContext != null) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
    }

    public abstract  int getLayoutId();
    public abstract void setData(KLineDataBean kLineDataBean);

}
