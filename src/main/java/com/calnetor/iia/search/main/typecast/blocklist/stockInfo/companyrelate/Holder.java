/*
 * Draws one CellBean as a three-column table, with a title row built from its unit strings and one
 * detail row for each Info array. The base class's head view is hidden. Tapping a detail row
 * navigates to the "/stock/detail" route, using the row's fourth cell as the ticker.
 */
package com.calnetor.iia.search.main.typecast.blocklist.stockInfo.companyrelate;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.BaseTitleListHold;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.TitleListBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

class Holder extends BaseTitleListHold<CellBean> implements LinearLayoutListView.OnItemClickListener {
    Holder(Context context) {
        super(context);
        // The holder registers itself so that row taps reach onItemClicked.
        setItemClickListener(this);
        RelativeLayout headView = rllHeadView;
        // rllHeadView comes from BaseTitleListHold, and this card hides it together with its
        // VdsAgent notice.
        headView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(headView, View.GONE);
    }

    @Override
    protected BaseHolder<TitleListBean.Info[]> createListViewHold(Context context) {
        return new DetailViewHold(context);
    }

    @Override
    protected BaseHolder<String[]> createTitleViewHold(Context context) {
        return new TitleViewHold(context);
    }

    @Override
    public void onItemClicked(View view, Object o, int position) {
        // The clicked object is the row's Info array; a null array or one with fewer than four
        // cells has no ticker, so the tap does nothing.
        TitleListBean.Info[] infos = (TitleListBean.Info[]) o;
        if (infos != null && infos.length >= 4) {
            // The ticker in infos[3] is passed under the key "ticker".
            ARouter.getInstance().build("/stock/detail").withString("ticker", infos[3].getContent()).navigation();
        }
    }

    /**
     * Column title row, filled from the unit strings such as "公司简称及代码".
     */
    class TitleViewHold extends BaseHolder<String[]> {
        @BindView(R2.id.vr_tv_content_0)
        TextView mTvContent0;
        @BindView(R2.id.vr_tv_content_1)
        TextView mTvContent1;
        @BindView(R2.id.vr_tv_content_2)
        TextView mTvContent2;

        TitleViewHold(Context context) {
            super(context, View.inflate(context, R.layout.global_search_item_simple_header, null));
            ButterKnife.bind(this, getLayoutView());
            // The title row gets the color_W1 background, which sets it apart from the detail
            // rows.
            getLayoutView().setBackgroundResource(R.color.color_W1);
        }

        @Override
        protected void setContent(Context context, String[] strings) {
            // A null array or one with fewer than three strings leaves the title texts as they
            // are.
            if (strings != null && strings.length >= 3) {
                mTvContent0.setText(strings[0]);
                mTvContent1.setText(strings[1]);
                mTvContent2.setText(strings[2]);
            }
        }
    }

    /**
     * Detail row showing the first three cells of an Info array.
     */
    class DetailViewHold extends BaseHolder<TitleListBean.Info[]> {

        @BindView(R2.id.vr_tv_content_0)
        TextView mTvContent0;
        @BindView(R2.id.vr_tv_content_1)
        TextView mTvContent1;
        @BindView(R2.id.vr_tv_content_2)
        TextView mTvContent2;

        @BindView(R2.id.view_new_lable)
        TextView mNew;

        DetailViewHold(Context context) {
            super(context, View.inflate(context, R.layout.global_search_item_simple, null));
            ButterKnife.bind(this, getLayoutView());
        }

        private TitleListBean.Info[] mItemData;

        @Override
        protected void setContent(Context context, TitleListBean.Info[] item) {
            // Arrays with fewer than three cells leave the row untouched, and a fourth cell is
            // ignored when displaying.
            if (item.length >= 3) {
                mItemData = item;
                mTvContent0.setText(mItemData[0].getContent());
                mTvContent1.setText(mItemData[1].getContent());
                mTvContent2.setText(mItemData[2].getContent());

                // A text color of -1 means the cell keeps the color from the layout; any other
                // value replaces it.
                if (mItemData[0].getTextColor() != -1) {
                    mTvContent0.setTextColor(mItemData[0].getTextColor());
                }
                if (mItemData[1].getTextColor() != -1) {
                    mTvContent1.setTextColor(mItemData[1].getTextColor());
                }
                if (mItemData[2].getTextColor() != -1) {
                    mTvContent2.setTextColor(mItemData[2].getTextColor());
                }
            }
        }
    }
}
