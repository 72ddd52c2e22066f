/*
 * A status overlay for the collection list that switches between loading, hidden, network-failure
 * and no-data states. It does this by showing or hiding an icon, a message, a refresh button and a
 * progress bar inside the base view's root. A theme flag picks light or dark icons and text colors
 * for the two failure states. The flag comes from the theme_color XML attribute or from
 * setThemeStyle. The child views are looked up in onViewCreated, so the state methods depend on it
 * having run. Most visibility changes are also reported to VdsAgent.
 */
package com.calnetor.iia.announce.event.main.daily.collection;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.base.wrapper.IThemeStatusView;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.statusview.BaseStatusView;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class EventCollectionStatusView extends BaseStatusView implements IThemeStatusView {
    /**
     * mThemeColor holds 0 for dark and 1 for light; any other value read from the attribute is
     * treated as dark, since the failure methods only test for LIGHT.
     */
    private static final int DARK = 0;
    private static final int LIGHT = 1;

    private int mThemeColor = DARK;
    protected TextView mTvBtnRefresh;
    protected TextView mTvContent;
    protected ImageView mIvIcon;
    protected ProgressBar mPbProgressBar;

    /**
     * This constructor skips init, so the flag stays DARK unless setThemeStyle is called.
     */
    public EventCollectionStatusView(Context context) {
        super(context);
    }

    public EventCollectionStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EventCollectionStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public EventCollectionStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // The attributes are read by comparing the value returned by getIndex(i) with the
        // styleable index.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatusView);
        // The TypedArray is recycled after this branch, whether or not any indices are set.
        if (typedArray != null && typedArray.getIndexCount() > 0) {
            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                if (typedArray.getIndex(i) == R.styleable.StatusView_theme_color) {
                    // If the attribute holds no integer, DARK is used.
                    mThemeColor = typedArray.getInt(typedArray.getIndex(i), DARK);
                }
            }
        }
        typedArray.recycle();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.common_view_status_view;
    }


    @Override
    protected void onViewCreated(View rootView) {
        mIvIcon = rootView.findViewById(R.id.iv_icon);
        mTvContent = rootView.findViewById(R.id.tv_content);
        mTvBtnRefresh = rootView.findViewById(R.id.tv_btn_refresh);
        mPbProgressBar = rootView.findViewById(R.id.pb_progressBar);
        // Replaces the bar's default indeterminate drawable with the module's rotating animated
        // one.
        mPbProgressBar.setIndeterminateDrawable(ContextCompat.getDrawable(getContext(), R.drawable.common_animated_rotate_progressbar));
    }

    @Override
    public void setRefreshStatusListener(OnClickListener listener) {
        // A listener set before onViewCreated has run is dropped, because the button is still
        // null.
        if (mTvBtnRefresh != null) {
            mTvBtnRefresh.setOnClickListener(listener);
        }
    }

    @Override
    public void showLoading(String... msg) {
        // Loading shows the root with only the progress bar visible.
        mRootView.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mRootView, VISIBLE);
        mIvIcon.setVisibility(GONE);
        mTvBtnRefresh.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mTvBtnRefresh, GONE);
        mTvContent.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mTvContent, GONE);
        mPbProgressBar.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mPbProgressBar, VISIBLE);
    }


    @Override
    public void hideLoading() {
        // INVISIBLE rather than GONE, so the overlay keeps its layout space while hidden.
        mRootView.setVisibility(INVISIBLE);
        VdsAgent.onSetViewVisibility(mRootView, INVISIBLE);
    }

    @Override
    public void onNormal() {
        super.onNormal();
        mRootView.setVisibility(INVISIBLE);
        VdsAgent.onSetViewVisibility(mRootView, INVISIBLE);
    }

    @Override
    public void onNetFail(Throwable e) {
        // Super runs first, then the failure layout is applied. The refresh button is shown here
        // so the user can retry through the listener set by setRefreshStatusListener.
        super.onNetFail(e);
        mRootView.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mRootView, VISIBLE);
        mIvIcon.setVisibility(VISIBLE);
        if (mThemeColor == LIGHT) {
            mIvIcon.setImageResource(R.drawable.common_ic_netfail_light);
        } else {
            mIvIcon.setImageResource(R.drawable.common_ic_netfail_dark);
        }
        mTvBtnRefresh.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mTvBtnRefresh, VISIBLE);
        mTvContent.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mTvContent, VISIBLE);
        // Light theme uses color_H5 and every other flag value uses color_H19.
        int colorId =  mThemeColor == LIGHT ? R.color.color_H5 : R.color.color_H19;
        mTvContent.setTextColor(ContextCompat.getColor(getContext(), colorId));
        mTvContent.setText(mRootView.getContext().getString(R.string.loading_failed_and_try_again));
        mPbProgressBar.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mPbProgressBar, GONE);
    }

    @Override
    public void onNoDataFail() {
        // Same layout as a network failure, except that the refresh button stays hidden and the
        // message differs.
        super.onNoDataFail();
        mRootView.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mRootView, VISIBLE);
        mIvIcon.setVisibility(VISIBLE);
        if (mThemeColor == LIGHT) {
            mIvIcon.setImageResource(R.drawable.common_ic_nodata_light);
        } else {
            mIvIcon.setImageResource(R.drawable.common_ic_nodata_dark);
        }
        mTvBtnRefresh.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mTvBtnRefresh, GONE);
        mTvContent.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mTvContent, VISIBLE);
        int colorId =  mThemeColor == LIGHT ? R.color.color_H5 : R.color.color_H19;
        mTvContent.setTextColor(getContext().getResources().getColor(colorId));
        mTvContent.setText(mRootView.getContext().getString(R.string.sorry_and_no_data));
        mPbProgressBar.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mPbProgressBar, GONE);
    }

    @Override
    public void setThemeStyle(EThemeColor theme) {
        // Only DARK and LIGHT change the flag; any other EThemeColor leaves it as is. A new theme
        // affects the next failure state; the icon already shown is not redrawn.
        switch (theme) {
            case DARK:
                mThemeColor = DARK;
                break;
            case LIGHT:
                mThemeColor = LIGHT;
                break;
        }
    }
}
