/*
 * A bottom bar inflated from a fixed layout into this view, with three tappable parts: a data area
 * with a count label, a collection icon and a share icon. XML attributes decide which parts show.
 * Each part is passed with this view to RxJavaUtils.viewClick, and onClick forwards the click to
 * the listener set through the matching setter.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 网页底部栏：数据、收藏、分享
 */
public class DYWebViewBottomBar extends LinearLayout implements View.OnClickListener {

    /**
     * These child views are found in init, and the getters hand them out so callers can change
     * them directly.
     */
    private RelativeLayout mDataContainer;

    private ImageView mIvCollection;

    private ImageView mIvShare;

    private TextView mTvDataCount;

    private OnClickListener mOnDataClickListener;

    private OnClickListener mOnCollectionClickListener;

    private OnClickListener mOnShareClickListener;

    public DYWebViewBottomBar(Context context) {
        super(context);
        init(context, null);
    }

    public DYWebViewBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DYWebViewBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context ctx, AttributeSet attrs){
        LayoutInflater.from(ctx).inflate(R.layout.layout_webview_bottom_bar, this);
        mDataContainer = findViewById(R.id.rl_data_container);
        mIvCollection = findViewById(R.id.iv_save);
        mIvShare = findViewById(R.id.iv_share);
        mTvDataCount = findViewById(R.id.tv_data_count);

        // With no attributes, as from the one-argument constructor, visibility stays as the layout
        // defines it. With attributes, each part shows unless its flag is set to false.
        if (attrs != null) {
            TypedArray array = ctx.obtainStyledAttributes(attrs, R.styleable.DYWebViewBottomBar);
            boolean showData = array.getBoolean(R.styleable.DYWebViewBottomBar_showData, true);
            boolean showCollection = array.getBoolean(R.styleable.DYWebViewBottomBar_showCollection, true);
            boolean showShare = array.getBoolean(R.styleable.DYWebViewBottomBar_showShare, true);
            array.recycle();

            mDataContainer.setVisibility(showData ? View.VISIBLE : View.GONE);
            // Of the three parts, only the data container's visibility change is passed to
            // VdsAgent here.
            VdsAgent.onSetViewVisibility(mDataContainer, showData ? View.VISIBLE : View.GONE);
            mIvCollection.setVisibility(showCollection ? View.VISIBLE : View.GONE);
            mIvShare.setVisibility(showShare ? View.VISIBLE : View.GONE);
        }
        // Clicks are registered whatever the visibility, so a hidden part keeps its routing if it
        // is shown later.
        RxJavaUtils.viewClick(mDataContainer,this);
        RxJavaUtils.viewClick(mIvCollection,this);
        RxJavaUtils.viewClick(mIvShare,this);
    }

    public ImageView getCollectionView() {
        return mIvCollection;
    }

    public ImageView getShareView() {
        return mIvShare;
    }

    public RelativeLayout getDataView() {
        return mDataContainer;
    }

    public void setDataCount(String count) {
        mTvDataCount.setText(count);
    }

    /**
     * This shows or hides only the count label and leaves the rest of the data area as it is.
     */
    public void setDataCountVisible(boolean visible) {
        mTvDataCount.setVisibility(visible ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(mTvDataCount, visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Clicks are dispatched by view id. A click on a part with no listener does nothing beyond
        // the VdsAgent call.
        VdsAgent.onClick(this, view);
        int id = view.getId();
        if (id == R.id.rl_data_container) {
            if(mOnDataClickListener != null)
                mOnDataClickListener.onClick(view);
        } else if (id == R.id.iv_save) {
            if(mOnCollectionClickListener !=null)
                mOnCollectionClickListener.onClick(view);
        } else if (id == R.id.iv_share) {
            if(mOnShareClickListener != null)
                mOnShareClickListener.onClick(view);
        }
    }

    public void setOnDataClickListener(OnClickListener onDataClickListener) {
        this.mOnDataClickListener = onDataClickListener;
    }

    public void setOnCollectionClickListener(OnClickListener onCollectionClickListener) {
        this.mOnCollectionClickListener = onCollectionClickListener;
    }

    public void setOnShareClickListener(OnClickListener onshareClickListener) {
        this.mOnShareClickListener = onshareClickListener;
    }

}
