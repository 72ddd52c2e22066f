/*
 * Builds the holder for one part-event cell by pairing a title holder and a list holder from
 * BaseTitleListViewHold. The title holder is a bare View whose content and bottom-line methods do
 * nothing, so only the detail holder shows data. DetailViewHold inflates item_part_event_sale and
 * reads an Info array by position: slot 0 drives a badge and its background, slots 1 and 2 fill
 * two expandable text rows, slot 3 is spread over two TextViews by GlobalUtil.formatTitle, and
 * slot 4 decides whether the go-original button shows.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.partevent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.view.ExpandableTextView;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.base.BaseTitleListViewHold;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class PartEventViewHolder extends BaseTitleListViewHold<BaseTitleListViewHoldBean.Info, BaseTitleListViewHoldBean> {

    public PartEventViewHolder(Context context) {
        super(context);
    }

    @Override
    protected IBaseViewHold<BaseTitleListViewHoldBean.Info[]> createTitleViewHold(Context context) {
        return new TitleViewHold();
    }

    @Override
    protected IBaseViewHold<BaseTitleListViewHoldBean.Info[]> createListViewHold(Context context) {
        return new DetailViewHold();
    }

    /**
     * Title part that owns an empty View and ignores content and bottom-line calls.
     */
    private class TitleViewHold implements IBaseViewHold<BaseTitleListViewHoldBean.Info[]> {
        View mRootView;


        TitleViewHold() {
            initRootView();
        }

        void initRootView() {
            mRootView = new View(mContext);
            // The params are LinearLayout ones, to match a LinearLayout parent.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mRootView.setLayoutParams(layoutParams);
        }


        @Override
        public View getRootView() {
            return mRootView;
        }

        @Override
        public void setContent(int index, BaseTitleListViewHoldBean.Info[] info) {

        }

        @Override
        public void setBottomLineVisible(int visible) {

        }
    }

    public static class DetailViewHold implements IBaseViewHold<BaseTitleListViewHoldBean.Info[]> {
        private ViewGroup mRootView;
        TextView mTvHoldChange;
        ExpandableTextView mTvShareName;
        ExpandableTextView mTvTalk;
        TextView mTvContentOne;
        TextView mTvContentTwo;
        View mVBottomLine;
        TextView mBtnGoOriginal;

        DetailViewHold() {
            // Inflated through Utils.getContext() with no parent, so the layout_ attributes of the
            // XML root are not applied until a parent adds the view.
            mRootView = (ViewGroup) View.inflate(Utils.getContext(), R.layout.item_part_event_sale, null);
            initView(mRootView);

        }

        /**
         * Binds the widgets found inside an existing view; only the no-argument constructor
         * assigns mRootView.
         */
        public DetailViewHold(View view) {
            initView(view);

        }

        private void initView(View view) {
            mTvHoldChange = (TextView) view.findViewById(R.id.tv_hold_change);
            mTvShareName = (ExpandableTextView) view.findViewById(R.id.tv_share_name);
            mTvTalk = (ExpandableTextView) view.findViewById(R.id.tv_talk);
            mTvContentOne = (TextView) view.findViewById(R.id.tv_content_one);
            mTvContentTwo = (TextView) view.findViewById(R.id.tv_content_two);
            mVBottomLine = view.findViewById(R.id.v_bottom_line);
            mBtnGoOriginal = (TextView) view.findViewById(R.id.btn_go_original);


        }

        @Override
        public void setContent(int index, BaseTitleListViewHoldBean.Info[] info) {
            if (info == null) {
                return;
            }
            if (info.length > 0) {
                String title = info[0].getContent();
                mTvHoldChange.setText(title);
                // The background is chosen by comparing the text with the zengchi and jianchi
                // string resources; any other text, null included, gets the h10 background.
                if (Utils.getContext().getString(R.string.zengchi).equals(title)) {
                    mTvHoldChange.setBackground(Utils.getContext().getDrawable(R.drawable.rectangle_solid_r1_corner_3));
                } else if (Utils.getContext().getString(R.string.jianchi).equals(title)) {
                    mTvHoldChange.setBackground(Utils.getContext().getDrawable(R.drawable.rectangle_solid_g2_corner_3));
                } else {
                    mTvHoldChange.setBackground(Utils.getContext().getDrawable(R.drawable.rectangle_solid_h10_corner_3));
                }
            }
            if (info.length > 1) {
                String name = info[1].getContent();
                mTvShareName.setValue(name);
            }
            if (info.length > 2) {
                String context = info[2].getContent();
                mTvTalk.setValue(context);
            }
            if (info.length > 3) {
                String content = info[3].getContent();
                // formatTitle gets both TextViews and the raw string and decides how the content
                // is split between them.
                GlobalUtil.formatTitle(mTvContentOne, mTvContentTwo, content);
            }
            if (info.length > 4) {
                String jumpUrl = info[4].getContent();
                // Only the button's visibility depends on the URL here; no click handler is
                // attached in this class. Each visibility change is also passed to VdsAgent.
                if (GlobalUtil.checkStringEmpty(jumpUrl)) {
                    mBtnGoOriginal.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mBtnGoOriginal, View.GONE);
                } else {
                    mBtnGoOriginal.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mBtnGoOriginal, View.VISIBLE);
                }
            }

        }

        @Override
        public View getRootView() {
            return mRootView;
        }

        @Override
        public void setBottomLineVisible(int visible) {
            // Guards against layouts without v_bottom_line, where findViewById returns null.
            if (mVBottomLine != null) {
                mVBottomLine.setVisibility(visible);
                VdsAgent.onSetViewVisibility(mVBottomLine, visible);
            }
        }
    }

    @Override
    public void setBottomLineVisible(int visible) {

    }
}
