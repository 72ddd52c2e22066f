/*
 * Renders a three-column search block for self-media works: a header row and detail rows, each
 * filled from an array of Info entries whose first three items go into three text columns.
 * createTitleViewHold and createListViewHold supply the header and detail row objects to the base
 * class. A detail row also shows a new marker when a fourth entry holds "true". When its first
 * column is tapped, a detail row passes that column's text to a tag listener. The tag listener is
 * handed to each detail row when the row is created, so it has to be set before rows are built.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.works;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.view.TagsTextView;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.base.BaseTitleListViewHold;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 自媒体作品 三列的标题+列表ViewHold
 */

public class MediaWorksViewHolder extends BaseTitleListViewHold<BaseTitleListViewHoldBean.Info, MediaWorksBean>
        implements TagsTextView.OnTagClickListener{
    /**
     * Listener copied into every DetailViewHold made by createListViewHold; changing it afterwards
     * does not reach rows already created.
     */
    private TagsTextView.OnTagClickListener mOnTagClickListener;

    public MediaWorksViewHolder(Context context) {
        super(context);
    }

    @Override
    protected IBaseViewHold createTitleViewHold(Context context) {
        return new TitleViewHold();
    }

    @Override
    protected IBaseViewHold createListViewHold(Context context) {
        DetailViewHold detailViewHold=new DetailViewHold();
        // Passes the current listener value, which may be null; with a null listener, taps on the
        // first column do nothing.
        detailViewHold.setOnTagClickListener(mOnTagClickListener);
        return detailViewHold;
    }

    @Override
    public void setBottomLineVisible(int visible) {

    }

    /**
     * Header row: inflates its own layout and shows up to three column captions.
     */
    class TitleViewHold implements IBaseViewHold<BaseTitleListViewHoldBean.Info[]>{
        View mRootView;
        TextView mTvContent0;
        TextView mTvContent1;
        TextView mTvContent2;
        View mVBottomLine;
        public TitleViewHold() {
            initRootView();
            mTvContent0=mRootView.findViewById(R.id.tv_content_0);
            mTvContent1=mRootView.findViewById(R.id.tv_content_1);
            mTvContent2=mRootView.findViewById(R.id.tv_content_2);
            mVBottomLine=mRootView.findViewById(R.id.v_bottom_line);
        }

        protected void initRootView(){
            // Inflated with a null parent, so the row has no layout params until something adds it
            // to a parent.
            mRootView=View.inflate(mContext, R.layout.item_global_search_simple_header,null);
        }

        @Override
        public void setContent(int pageIndex, BaseTitleListViewHoldBean.Info[] infos) {
            // Arrays shorter than three are ignored and leave the previous text in place; entries
            // past the third are not read here.
            if(infos.length>=3){
                mTvContent0.setText(infos[0].getContent());
                mTvContent1.setText(infos[1].getContent());
                mTvContent2.setText(infos[2].getContent());
                // A colour of -1 means keep the view's current text colour; any other value is
                // applied as a colour int.
                if(infos[0].getTextColor()!=-1){
                    mTvContent0.setTextColor(infos[0].getTextColor());
                }
                if(infos[1].getTextColor()!=-1){
                    mTvContent1.setTextColor(infos[1].getTextColor());
                }
                if(infos[2].getTextColor()!=-1){
                    mTvContent2.setTextColor(infos[2].getTextColor());
                }
            }
        }

        @Override
        public View getRootView() {
            return mRootView;
        }

        @Override
        public void setBottomLineVisible(int visible) {
            if(mVBottomLine!=null){
                mVBottomLine.setVisibility(visible);
                // Each visibility change is mirrored to VdsAgent, the analytics hook, right after
                // the platform call.
                VdsAgent.onSetViewVisibility(mVBottomLine, visible);
            }
        }
    };

    /**
     * Detail row: the same three columns, plus a new marker and a first column that can be tapped.
     */
    class DetailViewHold implements IBaseViewHold<BaseTitleListViewHoldBean.Info[]>, View.OnClickListener{

        View mRootView;
        TextView mTvContent0;
        TextView mTvContent1;
        TextView mTvContent2;
        TextView mNew;
        View mVBottomLine;

        private TagsTextView.OnTagClickListener mOnTagClickListener;
        /**
         * Holds the last array given to setContent so onClick can read the first entry's text.
         */
        private BaseTitleListViewHoldBean.Info[] mItemData;

        public DetailViewHold() {
            initRootView();
            mTvContent0=mRootView.findViewById(R.id.tv_content_0);
            mTvContent1=mRootView.findViewById(R.id.tv_content_1);
            mTvContent2=mRootView.findViewById(R.id.tv_content_2);
            mNew=mRootView.findViewById(R.id.tv_new);
            mVBottomLine=mRootView.findViewById(R.id.v_bottom_line);
        }

        protected void initRootView(){
            mRootView=View.inflate(mContext, R.layout.item_global_search_simple,null);
        }

        @Override
        public void setContent(int pageIndex, BaseTitleListViewHoldBean.Info[] infos) {
            if(infos.length>=3){
                // Stored only when the array is long enough; otherwise mItemData keeps the
                // previous array.
                mItemData=infos;
                mTvContent0.setText(infos[0].getContent());
                mTvContent1.setText(infos[1].getContent());
                mTvContent2.setText(infos[2].getContent());
                if(infos[0].getTextColor()!=-1){
                    mTvContent0.setTextColor(infos[0].getTextColor());
                    // The click listener is attached only when the first entry carries a colour;
                    // with -1 the column gets no listener from this call.
                    mTvContent0.setOnClickListener(this);
                }
                if(infos[1].getTextColor()!=-1){
                    mTvContent1.setTextColor(infos[1].getTextColor());
                }
                if(infos[2].getTextColor()!=-1){
                    mTvContent2.setTextColor(infos[2].getTextColor());
                }
                // The marker shows only for a fourth entry whose content is exactly "true". For
                // example, {a, b, c, "true"} shows it. {a, b, c} and {a, b, c, "TRUE"} hide it
                // with GONE, so it takes no space.
                if(infos.length>3 && "true".equals(infos[3].getContent())){
                    mNew.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mNew, View.VISIBLE);
                }else{
                    mNew.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mNew, View.GONE);
                }

            }
        }

        @Override
        public View getRootView() {
            return mRootView;
        }

        @Override
        public void setBottomLineVisible(int visible) {
            if(mVBottomLine!=null){
                mVBottomLine.setVisibility(visible);
                VdsAgent.onSetViewVisibility(mVBottomLine, visible);
            }
        }

        @Override
        public void onClick(View v) {
            // Reported to VdsAgent before handling; only the first column has a branch, and other
            // ids fall through with no action.
            VdsAgent.onClick(this, v);
            switch (v.getId()){
                case R.id.tv_content_0:
                    if(mOnTagClickListener!=null) {
                        // mItemData is always set here, because the listener is attached only in
                        // the same setContent branch that stores it.
                        mOnTagClickListener.onTagClick(mItemData[0].getContent());
                    }
                    break;
            }
        }
        private void setOnTagClickListener(TagsTextView.OnTagClickListener onTagClickListener){
            mOnTagClickListener = onTagClickListener;
        }
    }

    public void setOnTagClickListener(
            TagsTextView.OnTagClickListener onTagClickListener) {
        // Affects only detail rows created after this call.
        mOnTagClickListener = onTagClickListener;
    }
    @Override
    public void onTagClick(String tag) {

    }
}
