/*
 * Shows a financial-statement block of search results as a header row plus rows of three text
 * cells, and opens the statement detail page from the block's more action. BaseTitleListHold asks
 * the two factory methods for the header and row holders. TitleViewHold fills the header from a
 * String array, and DetailViewHold fills each row from an Info array. The more listener maps the
 * clicked CellBean's title to a tab index, then routes to the detail page with that index and the
 * block's ticker.
 */
package com.calnetor.iia.search.main.typecast.blocklist.stockInfo.financeinfo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.BaseTitleListHold;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.TitleListBean.Info;
import com.growingio.android.sdk.autoburry.VdsAgent;

class Holder extends BaseTitleListHold<CellBean>
        implements LinearLayoutListView.OnItemClickListener {
    /**
     * Registers this class as the row click listener, and its handler is empty, so only the more
     * action opens another page.
     */
    Holder(Context context) {
        super(context);
        setItemClickListener(this);
        setOnMoreClickListener(new LinearLayoutListView.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, Object item, int position) {
                if (item instanceof CellBean) {
                    CellBean cellBean = (CellBean) item;
                    int index = 0; // 用于选择当前列表的版式，0：利润表， 1：资产负债表， 2：现金流量表
                    // A title outside the three cases keeps the default index 0, so the detail
                    // page opens on its first tab. A null title would throw NullPointerException,
                    // because a switch on a String calls its hashCode.
                    switch (cellBean.getTitle()) {
                        case "利润表":
                            index = 0;
                            break;
                        case "资产负债表":
                            index = 1;
                            break;
                        case "现金流量表":
                            index = 2;
                            break;
                    }
                    // The ticker comes from the clicked CellBean's own KMapBasicInfo, not from any
                    // state held by the holder.
                    ARouter.getInstance().build("/stockmarket/detail/finance/detail")
                            .withInt("tab", index)
                            .withString("ticker", cellBean.getKMapBasicInfo().getTicker())
                            .navigation();
                }

            }
        });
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
    public void onItemClicked(View view,Object object, int itemPosition) {

    }

    /**
     * One row holder: the layout is inflated and bound once in the constructor, and setContent
     * runs again for each Info array it is given.
     */
    class DetailViewHold extends BaseHolder<Info[]> {
        @BindView(R2.id.img_right_arrow)
        ImageView imgRightArrow;
        @BindView(R2.id.tv_content_0)
        TextView mTvContent0;
        @BindView(R2.id.tv_content_1)
        TextView mTvContent1;
        @BindView(R2.id.tv_content_2)
        TextView mTvContent2;
        @BindView(R2.id.tv_new)
        TextView mNew;

        private Info[] mItemData;

        DetailViewHold(Context context) {
            super(context, View.inflate(context, R.layout.global_search_item_simple, null));
            ButterKnife.bind(this, getLayoutView());
        }

        @Override
        protected void setContent(Context context, Info[] data) {
            // The arrow is hidden on every bind and before the length check, so it stays hidden
            // even when the data is too short to show.
            imgRightArrow.setVisibility(View.GONE);

            // With fewer than three cells this returns before any text is set, so the row keeps
            // what it last showed. A null array would throw here, while TitleViewHold checks for
            // null first.
            if (data.length < 3) {
                return;
            }

            mItemData = data;
            mTvContent0.setText(data[0].getContent());
            mTvContent1.setText(data[1].getContent());
            mTvContent2.setText(data[2].getContent());
            // Only a fourth cell whose content is exactly "true" shows the new tag. With three
            // cells, data.length > 3 is false and the tag is hidden. Each visibility change is
            // also passed to VdsAgent.
            if(data.length > 3 && "true".equals(data[3].getContent())) {
                mNew.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mNew, View.VISIBLE);
            } else {
                mNew.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mNew, View.GONE);
            }

            // A color of -1 means no color was given, so the cell keeps its current text color,
            // which may be one set by an earlier bind of the same holder.
            if (data[0].getTextColor() != -1) {
                mTvContent0.setTextColor(data[0].getTextColor());
            }
            if (data[1].getTextColor() != -1) {
                mTvContent1.setTextColor(data[1].getTextColor());
            }
            if (data[2].getTextColor() != -1) {
                mTvContent2.setTextColor(data[2].getTextColor());
            }
        }
    }

    class TitleViewHold extends BaseHolder<String[]> {
        @BindView(R2.id.img_right_arrow)
        ImageView imgRightArrow;
        @BindView(R2.id.tv_content_0)
        TextView mTvContent0;
        @BindView(R2.id.tv_content_1)
        TextView mTvContent1;
        @BindView(R2.id.tv_content_2)
        TextView mTvContent2;

        TitleViewHold(Context context) {
            super(context, View.inflate(context, R.layout.global_search_item_simple_header, null));
            ButterKnife.bind(this, getLayoutView());
            // The header background is set once here, and setContent only changes the texts.
            getLayoutView().setBackgroundResource(R.color.color_W1);
        }

        @Override
        protected void setContent(Context context, String[] info) {
            imgRightArrow.setVisibility(View.GONE);

            // A null array or fewer than three titles leaves the header texts as they were.
            if (info == null || info.length < 3) {
                return;
            }

            mTvContent0.setText(info[0]);
            mTvContent1.setText(info[1]);
            mTvContent2.setText(info[2]);
        }
    }
}
