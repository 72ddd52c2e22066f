/*
 * Binds a ThreeStringBean, made of three texts and a hasMore flag, to a row with a tag text view,
 * two plain text views and an arrow, and reports row clicks. The constructor wires the container's
 * click to onClick, which first reports the click to VdsAgent and then hands the clicked view and
 * the bean from the latest bindData to the cell listener, if one is set. A click before any bind
 * passes a null bean.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.TagsTextView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.adapter.ThreeStringAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ThreeStringViewHolder extends BaseViewHolder<ThreeStringViewHolder.ThreeStringBean> {

    TagsTextView mTvContent1;
    TextView mTvContent2;
    TextView mTvContent3;
    ImageView mIvArrow;
    private ThreeStringAdapter.OnCellClickListener mOnCellClickListener;

    public ThreeStringViewHolder(View view) {
        super(view);
        mTvContent1 = view.findViewById(R.id.tv_content1);
        mTvContent2 = view.findViewById(R.id.tv_content2);
        mTvContent3 = view.findViewById(R.id.tv_content3);
        mIvArrow = view.findViewById(R.id.iv_arrow);
        view.findViewById(R.id.ll_production_container).setOnClickListener(this::onClick);
    }

    @Override
    protected void setupData(ThreeStringBean data) {
        super.setupData(data);
        mTvContent1.setText(data.getContent1());
        mTvContent2.setText(data.getContent2());
        mTvContent3.setText(data.getContent3());

        // Shows or hides the arrow on every bind, so a recycled view follows the bound bean's
        // hasMore.
        mIvArrow.setVisibility(data.hasMore ? View.VISIBLE : View.GONE);
    }

    public void setOnCellClickListener(ThreeStringAdapter.OnCellClickListener onCellClickListener) {
        mOnCellClickListener = onCellClickListener;
    }

    /**
     * Calling this directly behaves like a tap on the container, including the VdsAgent reporting.
     */
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        VdsAgent.lambdaOnClick(view);
        if (mOnCellClickListener != null) {
            mOnCellClickListener.onCellClick(view, mHolderBean);
        }
    }

    /**
     * Plain holder for one row; hasMore defaults to false, which hides the arrow, and its getter
     * is named isHasMore.
     */
    public static class ThreeStringBean {

        private String content1;
        private String content2;
        private String content3;
        private boolean hasMore;

        public String getContent1() {
            return content1;
        }

        public void setContent1(String content1) {
            this.content1 = content1;
        }

        public String getContent2() {
            return content2;
        }

        public void setContent2(String content2) {
            this.content2 = content2;
        }

        public String getContent3() {
            return content3;
        }

        public void setContent3(String content3) {
            this.content3 = content3;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }
    }
}
