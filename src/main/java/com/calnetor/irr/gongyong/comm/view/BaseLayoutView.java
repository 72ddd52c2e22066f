/*
 * Holds one layout view and its context, built either by inflating a layout id or from an existing
 * view.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.view.View;

/**
 * 作废
 *
 */
@Deprecated
public class BaseLayoutView {

	private View mLayoutView;
	protected Context mContext;
	public static BaseLayoutView create(Context context, int layoutId){
		BaseLayoutView obj = new BaseLayoutView(context);
		obj.setContentView(layoutId);
		return obj;
	}

	public BaseLayoutView(Context context){
		this.mContext = context;
	}

	public BaseLayoutView(Context context, View layoutView){
		this.mContext = context;
		setLayoutView(layoutView);
	}
	public View getLayoutView() {
		return mLayoutView;
	}
	public void setLayoutView(View mLayoutView) {
		this.mLayoutView = mLayoutView;
	}

    public void setContentView(int layoutId) {
        if(mContext != null) {
            // The layout is inflated with no parent, so the root's XML layout params are not
            // applied. A null context leaves the view unchanged.
            this.mLayoutView = View.inflate(mContext, layoutId, null);
        }
    }
}
