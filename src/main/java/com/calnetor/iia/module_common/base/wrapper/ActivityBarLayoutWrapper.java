/*
 * Ties a collapsing app bar in an activity's layout to its toolbar, title, back icon and optional
 * divider. The constructor looks the views up first. Then, only if the app bar, toolbar, title and
 * back icon were all found, it makes the status bar translucent and registers one offset listener
 * plus a back click that finishes the activity. The listener turns the scroll offset into a 0 to 1
 * fraction that fades in the toolbar colour. Past 0.65 it switches to the collapsed look: the
 * title and divider are shown, and the back icon and status bar style are swapped.
 */
package com.calnetor.iia.module_common.base.wrapper;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.view.statusbar.StatusBarUtils;
import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 可折叠的标题栏封装
 */
public class ActivityBarLayoutWrapper {

    private Activity mActivity;
    private AppBarLayout mAppBarLayout;
    private Toolbar mToolbar;
    private TextView mTvTitle;
    private ImageView mIvBack;
    private View mDividerView;

    /**
     * True fades the toolbar toward white, and false fades it toward the dark 16,19,25 colour. The
     * value also decides whether the status bar style and the _light back icon are switched.
     */
    private Boolean mIsWhite = true;


    public ActivityBarLayoutWrapper(Activity activity) {
        this(activity, true);
    }

    /**
     * isWhite is unboxed inside the listener, so passing null would throw on the first scroll.
     */
    public ActivityBarLayoutWrapper(Activity activity, Boolean isWhite) {
        mActivity = activity;
        mIsWhite = isWhite;
        analysisView();
        initBarView();
    }

    protected void analysisView() {
        if (mActivity != null) {
            mAppBarLayout = mActivity.findViewById(R.id.app_bar);
            mToolbar = mActivity.findViewById(R.id.toolbar);
            mTvTitle = mActivity.findViewById(R.id.tv_title);
            mIvBack = mActivity.findViewById(R.id.iv_back);
            mDividerView = mActivity.findViewById(R.id.view_divider);
        }
    }

    protected void initBarView() {
        if (mAppBarLayout != null && mToolbar != null &&
                mTvTitle != null && mIvBack != null) {
            StatusBarUtils.translucentStatusBar(mActivity, true);
            mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                // verticalOffset is zero or negative as the bar collapses, so its absolute value
                // over the total scroll range gives the collapsed fraction. For example, offset
                // -150 with range 200 gives 0.75.
                float toolBarAlpha = Math.abs(verticalOffset) * 1f / appBarLayout.getTotalScrollRange();
                int statusBarColor = 0;
                if (mIsWhite) {
                    // Alpha scales with the fraction: at 0.75 it is (int)(255*0.75) = 191, so the
                    // toolbar is mostly opaque.
                    statusBarColor = Color.argb((int) (255 * toolBarAlpha), 255, 255, 255);
                } else {
                    statusBarColor = Color.argb((int) (255 * toolBarAlpha), 16, 19, 25);
                }
                mToolbar.setBackgroundColor(statusBarColor);
                //如果滚动超过65%高度，更改状态栏颜色以及图标亮度
                if (toolBarAlpha > 0.65f) {
                    // Above 0.65 the title appears. Only the white scheme switches the status bar
                    // style and uses the _light back icon; the dark scheme keeps the normal icon.
                    mTvTitle.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mTvTitle, View.VISIBLE);
                    if (mIsWhite) {
                        StatusBarStyleUtils.setStatusBarStyleToLight(mActivity);
                        mIvBack.setImageResource(R.drawable.common_theme_ic_nav_back_light);
                    } else {
                        mIvBack.setImageResource(R.drawable.common_theme_ic_nav_back);
                    }
                    if (mDividerView != null) {
                        mDividerView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mDividerView, View.VISIBLE);
                        if (mIsWhite) {
                            mDividerView.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.color_H2));
                        } else {
                            mDividerView.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.color_Black));
                        }
                    }
                } else {
                    // At or below 0.65 the bar returns to its expanded look. The normal back icon
                    // is restored for both schemes, but the status bar style is reset only for the
                    // white one.
                    mTvTitle.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mTvTitle, View.GONE);
                    if (mIsWhite) {
                        StatusBarStyleUtils.setStatusBarStyleToDark(mActivity);
                    }
                    mIvBack.setImageResource(R.drawable.common_theme_ic_nav_back);
                    if (mDividerView != null) {
                        mDividerView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mDividerView, View.GONE);
                    }
                }
            });
            // A click on the back icon finishes the host activity.
            RxJavaUtils.viewClick(mIvBack, view -> {
                VdsAgent.lambdaOnClick(view);
                mActivity.finish();
            });
        }
    }

    /**
     * Does nothing when the layout has no title view.
     */
    public void setTitleString(CharSequence charSequence) {
        if (mTvTitle != null) {
            mTvTitle.setText(charSequence);
        }
    }


    public AppBarLayout getmAppBarLayout() {
        return mAppBarLayout;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public ImageView getIvBack() {
        return mIvBack;
    }

    public View getDividerView() {
        return mDividerView;
    }
}
