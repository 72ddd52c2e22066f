/*
 * Inflates and fills one preview cell from a PictureCellBean: the picture, an optional source and
 * release date, and an "n/total" badge. PictureOneView creates one holder per URL, binds it,
 * attaches a click listener and adds the content view to its container. A tap on the cell's
 * container reports the bound bean back to that listener.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.pictureone;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.utils.GlideUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class PictureOneCellViewHolder {
    private PictureCellBean mPictureCellBean;
    ImageView mIvImage;
    TextView mTvSourceTitle;
    TextView mTvSource;
    TextView mTvReleaseDateTitle;
    TextView mTvReleaseDate;
    TextView mTvCellIndex;
    private View mContentView;
    private Context mContext;
    private OnPictureCellClickListener mCellClickListener;


    public PictureOneCellViewHolder(Context context) {
        this.mContext = context;
        // With a null context nothing is inflated, so the view fields stay null and getContentView
        // returns null, which PictureOneView checks before adding the cell.
        if (context != null) {
            mContentView = View.inflate(context, R.layout.item_picture_one_cell, null);
        }
        if (mContentView != null) {
            mIvImage = mContentView.findViewById(R.id.iv_image);
            mTvSourceTitle = mContentView.findViewById(R.id.tv_source_title);
            mTvSource = mContentView.findViewById(R.id.tv_source);
            mTvReleaseDateTitle = mContentView.findViewById(R.id.tv_release_date_title);
            mTvReleaseDate = mContentView.findViewById(R.id.tv_release_date);
            mTvCellIndex = mContentView.findViewById(R.id.tv_cell_index);
            mContentView.findViewById(R.id.fl_container).setOnClickListener(this::onClick);
        }
    }


    public void bindViewData(PictureCellBean pictureCellBean) {
        mPictureCellBean = pictureCellBean;
        // Nothing is bound when the bean is null or has no image URL; the cell then keeps its
        // inflated defaults.
        if (pictureCellBean != null && !TextUtils.isEmpty(mPictureCellBean.getImageUrl())) {
            // Source and date are shown only as a pair: if either one is empty, both values and
            // both titles are hidden.
            if (TextUtils.isEmpty(pictureCellBean.getSource()) || TextUtils.isEmpty(pictureCellBean.getReleaseDate())) {
                mTvSourceTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvSourceTitle, View.GONE);
                mTvSource.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvSource, View.GONE);
                mTvReleaseDateTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvReleaseDateTitle, View.GONE);
                mTvReleaseDate.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvReleaseDate, View.GONE);
            } else {
                mTvSource.setText(pictureCellBean.getSource());
                mTvReleaseDate.setText(pictureCellBean.getReleaseDate());
            }
            // getIndex is 0-based, so an index of 0 with a total of 4 shows "1/4".
            mTvCellIndex.setText(pictureCellBean.getIndex() + 1 + "/" + pictureCellBean.getTotalCount());
            GlideUtils.displayCrop(mContext, mIvImage, pictureCellBean.getImageUrl());
        }
    }

    public View getContentView() {
        return mContentView;
    }


    /**
     * Passes the bean from the last bindViewData call, which is null if a null bean was bound;
     * with no listener set the tap is ignored.
     */
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        VdsAgent.lambdaOnClick(v);
        if (mCellClickListener != null) {
            mCellClickListener.onPictureCellClick(mPictureCellBean);
        }
    }

    public void setOnPictureCellClickListener(OnPictureCellClickListener listener) {
        this.mCellClickListener = listener;
    }

    public interface OnPictureCellClickListener {
        void onPictureCellClick(PictureCellBean pictureCellBean);
    }

}
