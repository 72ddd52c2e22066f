/*
 * Renders the listed-companies cell: a four-label title row and four-column detail rows, with the
 * base class's head view hidden. Clicking a row opens PersonInfoDetailActivity with the block name
 * from the constructor and the row's fifth entry as ticker. The title and detail holders read
 * entries by position and write only when at least four are present.
 */
package com.calnetor.iia.search.main.typecast.blocklist.executive.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.blocklist.executive.personinfo.PersonInfoDetailActivity;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.BaseTitleListHold;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.TitleListBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

class Holder extends BaseTitleListHold<CellBean> implements LinearLayoutListView.OnItemClickListener {

    private String mName;

    Holder(Context context, String name) {
        super(context);
        mName = name;
        // rllHeadView comes from BaseTitleListHold and must already exist when super(context)
        // returns. The hide is applied to the view and also reported to VdsAgent.
        RelativeLayout headView = rllHeadView;
        headView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(headView, View.GONE);
        // Row taps are handled by this class's onItemClicked.
        setItemClickListener(this);
    }

    @Override
    protected BaseHolder<String[]> createTitleViewHold(final Context context) {
        return new TitleViewHold(context);
    }

    @Override
    protected BaseHolder<TitleListBean.Info[]> createListViewHold(Context context) {
        return new DetailViewHold(context);
    }

    @Override
    public void onItemClicked(View view, Object item, int index) {
        if (item != null) {
            TitleListBean.Info[] infos = (TitleListBean.Info[]) item;
            // A row navigates only when it has at least five entries and a non-null fifth one.
            // ExecutiveView leaves that slot null for rows without manager info, so tapping those
            // rows does nothing. The fifth entry's content is sent as BUNDLE_TICKER_KEY.
            if (infos.length > 4 && infos[4] != null) {
                Intent intent = new Intent(mContext, PersonInfoDetailActivity.class);
                intent.putExtra("MEDIA_NAME_KEY", mName);
                intent.putExtra("BUNDLE_TICKER_KEY", infos[4].getContent());
                mContext.startActivity(intent);
            }
        }
    }

    class DetailViewHold extends BaseHolder<TitleListBean.Info[]> {

        @BindView(R2.id.tv_content1)
        TextView tvContent1;
        @BindView(R2.id.tv_content2)
        TextView tvContent2;
        @BindView(R2.id.tv_content3)
        TextView tvContent3;
        @BindView(R2.id.tv_content4)
        TextView tvContent4;

        private TitleListBean.Info[] mItemData;

        DetailViewHold(Context context) {
            super(context, View.inflate(context, R.layout.global_search_four_str_item, null));
            ButterKnife.bind(this, getLayoutView());
        }

        @Override
        protected void setContent(@NonNull Context context, @Nullable TitleListBean.Info[] item) {
            // Only the first four entries are shown; the fifth, the id, is read only by the click
            // handler. An array shorter than four leaves the views unchanged.
            if (item.length >= 4) {
                mItemData = item;
                tvContent1.setText(item[0].getContent());
                tvContent2.setText(item[1].getContent());
                tvContent3.setText(item[2].getContent());
                tvContent4.setText(item[3].getContent());
            }
        }
    }

    class TitleViewHold extends BaseHolder<String[]> {

        @BindView(R2.id.tv_content_0)
        TextView tvContent0;
        @BindView(R2.id.tv_content_1)
        TextView tvContent1;
        @BindView(R2.id.tv_content_2)
        TextView tvContent2;
        @BindView(R2.id.tv_content_3)
        TextView tvContent3;

        TitleViewHold(Context context) {
            super(context, View.inflate(context, R.layout.global_search_four_string_header, null));
            ButterKnife.bind(this, getLayoutView());
            // The header gets the W1 colour as its background.
            getLayoutView().setBackgroundResource(R.color.color_W1);
        }

        @Override
        protected void setContent(@NonNull Context context, @Nullable String[] strArr) {
            if (strArr != null && strArr.length >= 4) {
                tvContent0.setText(strArr[0]);
                tvContent1.setText(strArr[1]);
                tvContent2.setText(strArr[2]);
                tvContent3.setText(strArr[3]);
            }
        }
    }
}
