/*
 * A themed status view that switches one layout between loading, network-failure, no-data and
 * hidden states by toggling the visibility of an icon, a progress bar, a message and a refresh
 * button. Texts, the no-data icon and a light or dark theme come from XML attributes through init
 * or from setters. These values are read only when a state method runs, so changes apply from the
 * next state call onward. The theme picks the icon resources and text colour, and a custom no-data
 * drawable overrides the themed no-data icon.
 */
package com.calnetor.iia.module_common.view.statusview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.base.wrapper.IThemeStatusView;
import com.calnetor.iia.module_common.view.EThemeColor;

/**
 * 无数据/ 加载中/ 网络请求失败
 */
public class StatusView extends BaseStatusView implements IThemeStatusView {
    protected ImageView mIvIcon;
    protected ProgressBar mPbProgressBar;
    protected TextView mTvContent;
    protected TextView mTvBtnRefresh;
    /**
     * Field initialisers run after the superclass constructor returns, so mRootView must already
     * be set by then; init runs later still, so XML values replace these defaults.
     */
    private String mNetFailedContent = mRootView.getContext().getString(R.string.loading_failed_and_try_again);
    private String mNoDataContent = "";
    private Drawable mNoDataDrawable = null;

    /**
     * These are compared against the integer read from the theme_color attribute; the state
     * methods treat any value other than LIGHT as dark.
     */
    private static final int DARK = 0;
    private static final int LIGHT = 1;
    private int mThemeColor = DARK;

    //在写之前，请先考虑下XML 在simpleStatusView表现 是否能够满足 你的需求 如果能 请尽量 不要配置statusView
    public StatusView(Context context) {
        // This constructor skips init, so only the field defaults apply.
        super(context);
    }

    public StatusView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Only attributes that are present in XML override the field defaults; with none set it
     * recycles the array and returns early.
     */
    public void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatusView);
        // With no attributes to read, the array is still recycled when present and the defaults
        // are kept.
        if (typedArray == null || typedArray.getIndexCount() <= 0) {
            if (typedArray != null) {
                typedArray.recycle();
            }
            return;
        }
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.StatusView_theme_color) {
                mThemeColor = typedArray.getInt(index, DARK);
            } else if (index == R.styleable.StatusView_sv_no_data_icon) {
                mNoDataDrawable = typedArray.getDrawable(index);
            } else if (index == R.styleable.StatusView_sv_no_data_txt) {
                // getString can return null here; onNoDataFail treats null like empty and falls
                // back to the default string.
                mNoDataContent = typedArray.getString(index);
            } else if (index == R.styleable.StatusView_sv_net_failed_txt) {
                mNetFailedContent = typedArray.getString(index);
            }
        }
        typedArray.recycle();
    }

    public void setNetFailedContent(String netFailedContent) {
        mNetFailedContent = netFailedContent;
    }

    public void setNoDataContent(String noDataContent) {
        mNoDataContent = noDataContent;
    }

    public void setNoDataDrawable(Drawable drawable) {
        mNoDataDrawable = drawable;
    }

    public String getNoDataContent() {
        return mNoDataContent;
    }

    public Drawable getNoDataDrawable() {
        return mNoDataDrawable;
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
        // Replaces the bar's default indeterminate drawable with the module's loading animation.
        mPbProgressBar.setIndeterminateDrawable(ContextCompat.getDrawable(getContext(), R.drawable.common_animation_list_view_loading));
    }

    @Override
    public void setRefreshStatusListener(OnClickListener refreshStatusListener) {
        if (mTvBtnRefresh != null) {
            mTvBtnRefresh.setOnClickListener(refreshStatusListener);
        }
    }

    @Override
    public void showLoading(String... args) {
        mRootView.setVisibility(VISIBLE);
        mIvIcon.setVisibility(GONE);
        mTvBtnRefresh.setVisibility(GONE);
        mTvContent.setVisibility(GONE);
        mPbProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Hides the whole view without touching its children, which is enough because every state
        // method sets all four children again.
        mRootView.setVisibility(GONE);
    }

    @Override
    public void onNormal() {
        super.onNormal();
        mRootView.setVisibility(GONE);
    }


    @Override
    public void onNetFail(Throwable e) {
        super.onNetFail(e);
        mRootView.setVisibility(VISIBLE);
        mIvIcon.setVisibility(VISIBLE);
        // Any theme value other than LIGHT selects the dark icon; for example, an XML theme_color
        // of 1 gives the light icon, while 0 or 5 give the dark one.
        if (mThemeColor == LIGHT) {
            mIvIcon.setImageResource(R.drawable.common_ic_netfail_light);
        } else {
            mIvIcon.setImageResource(R.drawable.common_ic_netfail_dark);
        }
        // Only the failure state shows the refresh button, whose listener comes from
        // setRefreshStatusListener.
        mTvBtnRefresh.setVisibility(VISIBLE);
        mTvContent.setVisibility(VISIBLE);
        mTvContent.setTextColor(ContextCompat.getColor(getContext(), mThemeColor == LIGHT ? R.color.color_H5 : R.color.color_H19));
        mTvContent.setText(mNetFailedContent);
        mPbProgressBar.setVisibility(GONE);
    }

    @Override
    public void onNoDataFail() {
        super.onNoDataFail();
        mRootView.setVisibility(VISIBLE);
        mIvIcon.setVisibility(VISIBLE);
        // A drawable set through XML or setNoDataDrawable takes precedence over the themed
        // default, whatever the theme.
        if (mNoDataDrawable == null) {
            if (mThemeColor == LIGHT) {
                mIvIcon.setImageResource(R.drawable.common_ic_nodata_light);
            } else {
                mIvIcon.setImageResource(R.drawable.common_ic_nodata_dark);
            }
        } else {
            mIvIcon.setImageDrawable(mNoDataDrawable);
        }
        mTvBtnRefresh.setVisibility(GONE);
        mTvContent.setVisibility(VISIBLE);
        mTvContent.setTextColor(getContext().getResources().getColor(mThemeColor == LIGHT ? R.color.color_H5 : R.color.color_H19));
        // Null or empty text falls back to the shared no-data string resource.
        if (!TextUtils.isEmpty(mNoDataContent)) {
            mTvContent.setText(mNoDataContent);
        } else {
            mTvContent.setText(mRootView.getContext().getString(R.string.sorry_and_no_data));
        }
        mPbProgressBar.setVisibility(GONE);
    }

    @Override
    public void setThemeStyle(EThemeColor eStatusViewColor) {
        // The case labels here are EThemeColor constants, while the assignments use the int
        // constants of the same name. A null argument throws NullPointerException, and the default
        // branch leaves the theme unchanged.
        switch (eStatusViewColor) {
            case LIGHT:
                mThemeColor = LIGHT;
                break;
            case DARK:
                mThemeColor = DARK;
                break;
            default:
                break;
        }
    }

    /**
     * Callers may restyle the message, but onNetFail and onNoDataFail reset its text and colour
     * each time they run.
     */
    public TextView getContentTextView() {
        return mTvContent;
    }
}
