package com.calnetor.iia.module_common.view.statusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.calnetor.iia.module_common.base.wrapper.IThemeStatusView;

/**
 * The base of the status views (loading, no data, network failure over a page): the subclass's
 * layout (getContentLayoutRes) is inflated into this view, which is mRootView (the view that the
 * subclasses show and hide), onViewCreated finds its views, and the state
 * reached through onNormal, onNoDataFail and onNetFail is kept, so isNormal tells whether the page
 * shows its content.
 */
public abstract class BaseStatusView extends FrameLayout implements IThemeStatusView {

    private enum EStatus {
        LOADING, NORMAL, NO_DATA, NET_FAIL
    }

    protected View mRootView;

    private EStatus mStatus = EStatus.LOADING;

    public BaseStatusView(Context context) {
        super(context);
        init(context);
    }

    public BaseStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mRootView = LayoutInflater.from(context).inflate(getContentLayoutRes(), this, true);
        onViewCreated(mRootView);
    }

    protected abstract int getContentLayoutRes();

    protected abstract void onViewCreated(View rootView);

    @Override
    public void onNormal() {
        mStatus = EStatus.NORMAL;
    }

    @Override
    public void onNetFail(Throwable e) {
        mStatus = EStatus.NET_FAIL;
    }

    @Override
    public void onNoDataFail() {
        mStatus = EStatus.NO_DATA;
    }

    @Override
    public boolean isNormal() {
        return mStatus == EStatus.NORMAL;
    }
}
