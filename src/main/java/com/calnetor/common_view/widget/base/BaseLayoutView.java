package com.calnetor.common_view.widget.base;

import android.content.Context;
import android.view.View;

/**
 * A piece of a screen built around one layout view: the view (given, or inflated from a layout)
 * and the context it was made with.
 */
public class BaseLayoutView {

    private View mLayoutView;
    protected Context mContext;

    /**
     * Inflates the layout with no parent, so its layout params from the root are dropped.
     */
    public static BaseLayoutView create(Context context, int layoutId) {
        BaseLayoutView obj = new BaseLayoutView(context);
        obj.setContentView(layoutId);
        return obj;
    }

    public BaseLayoutView(Context context) {
        this.mContext = context;
    }

    public BaseLayoutView(Context context, View layoutView) {
        this.mContext = context;
        setLayoutView(layoutView);
    }

    public View getLayoutView() {
        return mLayoutView;
    }

    public void setLayoutView(View layoutView) {
        this.mLayoutView = layoutView;
    }

    /**
     * With a null context nothing is inflated, and getLayoutView keeps returning its previous
     * value.
     */
    public void setContentView(int layoutId) {
        if (mContext != null) {
            this.mLayoutView = View.inflate(mContext, layoutId, null);
        }
    }
}
