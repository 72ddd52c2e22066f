/*
 * Base for holders that bind one data object to a view. bindData stores the object in mHolderBean
 * first and only then calls setupData, so subclasses can reach the bean both while setting up and
 * later, for example in click handlers. The context is taken from the view passed to the
 * constructor.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calnetor.iia.module_common.base.ActivityLifecycle;

public class BaseViewHolder<D> {

    protected D mHolderBean;

    protected Context mContext;

    public BaseViewHolder(View view) {
        mContext = view.getContext();
    }

    public void bindData(D data) {
        mHolderBean = data;
        setupData(mHolderBean);
    }

    protected void setupData(D data) {}

    protected String getString(int stringId) {
        return mContext.getString(stringId);
    }

    /**
     * Starts the activity from the most recent activity tracked by ActivityLifecycle rather than
     * from mContext.
     */
    protected void startActivity(Intent intent) {
        Activity activity = ActivityLifecycle.INSTANCE.getLastActivity();
        activity.startActivity(intent);
    }
}
