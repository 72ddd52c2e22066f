/*
 * Renders a three-column financial table block. ComanyFinanceDetailViewHold builds on
 * BaseTitleListViewHold and supplies a bold-layout TitleViewHold for the title row and a
 * DetailViewHold for each data row. Both row holders share one binding path: setContent fills
 * three TextViews from a three-entry Info array and may recolor them. The two holders differ only
 * in the layout they inflate. The root view and its children are looked up once in the constructor
 * and reused for every later bind.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.base.BaseTitleListViewHold;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ComanyFinanceDetailViewHold extends BaseTitleListViewHold<BaseTitleListViewHoldBean.Info,
        BaseTitleListViewHoldBean>{

    public ComanyFinanceDetailViewHold(Context context) {
        super(context);
    }

    @Override
    protected IBaseViewHold<BaseTitleListViewHoldBean.Info[]> createListViewHold(Context context) {
        return new DetailViewHold();
    }

    @Override
    protected IBaseViewHold<BaseTitleListViewHoldBean.Info[]> createTitleViewHold(Context context) {
        return new TitleViewHold();
    }

    /**
     * The block-level bottom line request has no effect here; each row holder sets its own line
     * through TitleViewHold.setBottomLineVisible.
     */
    @Override
    public void setBottomLineVisible(int visible) {

    }

    /**
     * Overrides only the layout choice, so data rows get the same three text views, binding and
     * color rules as the title row.
     */
    private class DetailViewHold extends TitleViewHold {

        @Override
        protected void initRootView() {
            mRootView = View.inflate(mContext, R.layout.item_global_search_title_list_detail_hold, null);
        }
    }
    class TitleViewHold implements IBaseViewHold<BaseTitleListViewHoldBean.Info[]> {
        View mRootView;

        TextView mTvContent0;
        TextView mTvContent1;
        TextView mTvContent2;
        View mVBottomLine;

        /**
         * initRootView runs before the lookups, so any layout chosen by an override must contain
         * tv_content_0 through tv_content_2; v_bottom_line may be absent, which
         * setBottomLineVisible tolerates through its null check.
         */
        TitleViewHold() {
            initRootView();
            mTvContent0 = (TextView) mRootView.findViewById(R.id.tv_content_0);
            mTvContent1 = (TextView) mRootView.findViewById(R.id.tv_content_1);
            mTvContent2 = (TextView) mRootView.findViewById(R.id.tv_content_2);
            mVBottomLine = mRootView.findViewById(R.id.v_bottom_line);
        }

        protected void initRootView() {
            mRootView = View.inflate(mContext, R.layout.item_global_search_title_list_detail_hold_bold, null);
        }

        @Override
        public void setContent(int position, BaseTitleListViewHoldBean.Info[] strings) {
            // Arrays shorter than three leave every view untouched. Only the first column falls
            // back to the no_data string when its content is empty; columns 1 and 2 show their
            // content as given.
            if (strings.length >= 3) {
                if ( TextUtils.isEmpty(strings[0].getContent()) ) {
                    mTvContent0.setText(mContext.getString(R.string.no_data));
                }else {
                    mTvContent0.setText(strings[0].getContent());
                }
                mTvContent1.setText(strings[1].getContent());
                mTvContent2.setText(strings[2].getContent());

                // A text color of -1 means no color was chosen, so the view keeps whatever color
                // it already has.
                if (strings[0].getTextColor() != -1) {
                    mTvContent0.setTextColor(strings[0].getTextColor());
                }
                if (strings[1].getTextColor() != -1) {
                    mTvContent1.setTextColor(strings[1].getTextColor());
                }
                if (strings[2].getTextColor() != -1) {
                    mTvContent2.setTextColor(strings[2].getTextColor());
                }
            }
        }

        @Override
        public View getRootView() {
            return mRootView;
        }

        @Override
        public void setBottomLineVisible(int visible) {
            if ( mVBottomLine != null ) {
                mVBottomLine.setVisibility(visible);
                // Reports the same visibility change to the VdsAgent SDK right after applying it.
                VdsAgent.onSetViewVisibility(mVBottomLine, visible);
            }
        }
    }
}
