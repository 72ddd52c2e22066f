/*
 * Renders one titled block of media works as a header row of three column labels followed by rows
 * of up to four Info entries, built by the title-list base holder from the two inner holders
 * supplied here. setContent keeps the CellBean so that later row clicks can reach its basic info.
 * One click callback serves both the rows and the block's more entry. Position -1 opens the works
 * detail page at a tab chosen by the cell title. Any other position starts a new search for the
 * clicked row's first column.
 */
package com.calnetor.iia.search.main.typecast.blocklist.media.works;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.SearchMainActivity;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.BaseTitleListHold;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.TitleListBean;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.TitleListBean.Info;

class Holder extends BaseTitleListHold<CellBean> implements LinearLayoutListView.OnItemClickListener {

    private CellBean mCellBean;

    Holder(Context context) {
        super(context);
        // The same listener handles row clicks and the more entry, so onItemClicked tells them
        // apart by position alone.
        setItemClickListener(this);
        setOnMoreClickListener(this);
    }

    @Override
    protected BaseHolder<Info[]> createListViewHold(Context context) {
        return new DetailViewHold(context);
    }

    @Override
    protected BaseHolder<String[]> createTitleViewHold(Context context) {
        return new TitleViewHold(context);
    }

    @Override
    protected void setContent(Context context, TitleListBean data) {
        super.setContent(context, data);
        // The cast relies on the list only feeding CellBean data; the stored cell supplies the
        // basic info that a row click passes on.
        mCellBean = (CellBean) data;
    }

    @Override
    public void onItemClicked(View view, Object obj, int position) {
        if (obj != null) {
            // -1 marks a click on the "more" entry
            if (position == -1) {
                if(obj instanceof CellBean){
                    CellBean cellBean = (CellBean) obj;
                    // A title matching none of the three cases keeps tab index 0, the same index
                    // as the second case.
                    int index = 0;
                    switch (cellBean.getTitle()){
                        case "电视剧":
                            index = 1;
                            break;
                        case "电影":
                            index = 0;
                            break;
                        case "综艺":
                            index = 2;
                            break;
                    }
                    // The detail route receives the tab index, the basic info's fixed string as
                    // its title, and the basic info object itself.
                    ARouter.getInstance().build("/searchv2/media/works/detail")
                            .withInt("index",index)
                            .withString("title",cellBean.getKMapBasicInfo().getFixedString())
                            .withObject("basicInfo",cellBean.getKMapBasicInfo())
                            .navigation();
                }
            } else {
                // Row data is the Info array built for each work, whose first entry holds the
                // work's name; that name becomes the new search query, paired with the basic info
                // of the cell being shown.
                Info info0 = ((Info[]) obj)[0];
                if (info0 != null) {
                    String name = info0.getContent();
                    SearchMainActivity.navigation(name,mCellBean.getKMapBasicInfo());
                }
            }
        }
    }

    /**
     * Binds one work row, whose layout has three text columns plus a new badge.
     */
    class DetailViewHold extends BaseHolder<Info[]> {

        private Info[] mItemData;

        @BindView(R.id.tvContent0)
        TextView mTvContent0;

        @BindView(R.id.tvContent1)
        TextView mTvContent1;

        @BindView(R.id.tvContent2)
        TextView mTvContent2;

        @BindView(R.id.tv_new)
        TextView mNew;

        DetailViewHold(Context context) {
            super(context, View.inflate(context, R.layout.global_search_item_simple, null));

            ButterKnife.bind(this, getLayoutView());
        }

        @Override
        protected void setContent(Context context, Info[] data) {
            // An array shorter than three leaves every view as it was, so a reused row keeps its
            // earlier text.
            if (data.length >= 3) {
                mItemData = data;
                Info info0 = data[0];
                if (info0 != null) {
                    mTvContent0.setText(info0.getContent());
                }

                Info info1 = data[1];
                if (info1 != null) {
                    mTvContent1.setText(info1.getContent());
                }

                Info info2 = data[2];
                if (info2 != null) {
                    mTvContent2.setText(info2.getContent());
                }
                // The optional fourth entry drives the badge: the exact string true shows it, any
                // other content hides it, and a null entry leaves it unchanged. MediaWorksView
                // fills this entry with an empty string, so its rows show no badge.
                if(data.length > 3){
                    Info info3 = data[3];
                    if (info3 != null) {
                        if("true".equals(info3.getContent())){
                            mNew.setVisibility(View.VISIBLE);
                        }else{
                            mNew.setVisibility(View.GONE);
                        }
                    }
                }

            }
        }
    }

    /**
     * Header row that shows the three column labels on the color_W1 background.
     */
    class TitleViewHold extends BaseHolder<String[]> {

        @BindView(R.id.tvContent0)
        TextView mTvContent0;

        @BindView(R.id.tvContent1)
        TextView mTvContent1;

        @BindView(R.id.tvContent2)
        TextView mTvContent2;

        TitleViewHold(Context context) {
            super(context, View.inflate(context, R.layout.global_search_item_simple_header, null));
            ButterKnife.bind(this, getLayoutView());
            getLayoutView().setBackgroundResource(R.color.color_W1);
        }

        @Override
        protected void setContent(Context context, String[] data) {
            // Only the first three labels are used; a shorter array leaves the header untouched.
            if (data.length >= 3) {
                mTvContent0.setText(data[0]);
                mTvContent1.setText(data[1]);
                mTvContent2.setText(data[2]);
            }
        }
    }
}
