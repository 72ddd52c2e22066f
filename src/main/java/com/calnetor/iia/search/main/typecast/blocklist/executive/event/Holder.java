/*
 * Builds the major-event block on BaseTitleListHold. It supplies no title row and a DetailViewHold
 * for each list entry. Tapping a row does nothing. The more action opens PartEventListActivity
 * with the media name and ticker from the CellBean it receives.
 */
package com.calnetor.iia.search.main.typecast.blocklist.executive.event;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.blocklist.executive.event.listdetail.PartEventListActivity;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.BaseTitleListHold;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.TitleListBean;

/**
 * 重大事件内容
 */
class Holder extends BaseTitleListHold<CellBean> implements LinearLayoutListView.OnItemClickListener {
    Holder(Context context) {
        super(context);
        // The holder registers itself as the row click listener, and its handler is empty, so only
        // the more action navigates.
        setItemClickListener(this);
        setOnMoreClickListener(new LinearLayoutListView.OnItemClickListener() {
            @Override
            public void onItemClicked(View v, Object item, int index) {
                Intent intent = new Intent(mContext, PartEventListActivity.class);
                // The clicked item is cast to CellBean, so the base class must pass the block's
                // bean here; any other type throws ClassCastException.
                CellBean cellBean = (CellBean) item;
                intent.putExtra("MEDIA_NAME_KEY", cellBean.getMediaName());
                intent.putExtra("BUNDLE_TICKER_KEY", cellBean.getTicker());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected BaseHolder<String[]> createTitleViewHold(final Context context) {
        return null;    // 第一个View为null
    }

    @Override
    protected BaseHolder<TitleListBean.Info[]> createListViewHold(Context context) {
        // Passing null makes DetailViewHold inflate the event item layout itself.
        return new DetailViewHold(context, null);
    }

    @Override
    public void onItemClicked(View v, Object item, int index) {

    }

    /**
     * A four-cell header on the W1 background. It is filled only when the array has at least four
     * entries; a null or shorter array leaves the old text.
     */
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
