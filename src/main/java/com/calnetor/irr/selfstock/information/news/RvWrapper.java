/*
 * Binds the self-stock news list to a RecyclerView, one row per item. Each row shows a title, up
 * to two stock tags, the source and a relative publish time, with the title tinted by read state.
 * The wrapper is every row's click listener: a click opens the news, marks it as read and sends a
 * tracking event, while a tag click opens that stock's detail page. mNewsService holds the read
 * state; clicks write it and every bind reads it.
 */
package com.calnetor.irr.selfstock.information.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration;
import com.calnetor.iia.module_common.view.stock.StockTagBean;
import com.calnetor.irr.rrp_api.news.INewsService;
import com.calnetor.irr.rrp_api.news.OuterNewsService;
import com.calnetor.irr.selfstock.R;
import com.calnetor.irr.selfstock.common.bean.SelfStockNewsNetBean;
import com.calnetor.irr.selfstock.information.common.StockTagGroupView;

import java.util.ArrayList;
import java.util.List;

class RvWrapper extends BaseMoreRecyclerWrapper<SelfStockNewsNetBean.DataBean.ListBean>
        implements BaseClickHolder.IClickListener<SelfStockNewsNetBean.DataBean.ListBean> {

    /**
     * Set by the ARouter injection in the constructor. Holders read it when binding and
     * onHolderClicked writes to it.
     */
    @Autowired
    INewsService mNewsService;

    RvWrapper(Context context, View rootView) {
        super(context, rootView, EThemeColor.LIGHT);

        ARouter.getInstance().inject(this);
        // Adds a divider of size 1 between rows, inset 15dp on both sides, but only when the
        // wrapper has a RecyclerView.
        if (getRecyclerView() != null) {
            RecyclerView.ItemDecoration dividerItemDecoration =
                    new HorizontalDividerItemDecoration.Builder(context)
                            .color(ContextCompat.getColor(context, R.color.color_H2))
                            .margin(ScreenUtils.dp2px(15), ScreenUtils.dp2px(15))
                            .size(1)
                            .build();
            getRecyclerView().addItemDecoration(dividerItemDecoration);
        }
    }

    @Override
    protected BaseHolder<SelfStockNewsNetBean.DataBean.ListBean> createItemHolder(final Context context, View convertView, int viewType, RecyclerView.ViewHolder holder) {
        // getItemViewType always returns 0, so case 0 is the only holder built here.
        switch (viewType) {
            case 0:
                return new Holder(context, convertView, this);
        }

        return null;
    }


    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                // Inflates with attachToRoot false and leaves it to the RecyclerView to attach the
                // row.
                view = LayoutInflater.from(context)
                        .inflate(R.layout.selfstock_infomation_item_news, parent, false);
                break;
        }

        return view;
    }

    @Override
    protected int getItemViewType(int position, SelfStockNewsNetBean.DataBean.ListBean item) {
        return 0;
    }

    @Override
    public void onHolderClicked(BaseHolder<SelfStockNewsNetBean.DataBean.ListBean> holder) {
        SelfStockNewsNetBean.DataBean.ListBean newsBean = holder.getBean();
        if (newsBean != null) {
            // setContent converts the news id to a string the same way, so marking and checking
            // read state use matching keys.
            String newsId = String.valueOf(newsBean.getNewsId());
            OuterNewsService newsService = ARouter.getInstance().navigation(OuterNewsService.class);
            // Navigation happens only when an OuterNewsService is found; the read mark and
            // tracking event below run either way.
            if (newsService != null) {
                newsService.adaptNewsJump(newsId, newsBean.getUrl(), newsBean.isCopyrightLock());
            }

            mNewsService.setNewsReaded(newsId);

            // Hands the same bean back to the holder after the read mark is stored, so any rebind
            // this triggers sees the item as read.
            holder.setBean(holder.getBean());

            // Sends a click event with fixed ids (module 1, page 3, click 1) for every opened news
            // item.
            Tracking.INSTANCE.getHelper().clickTrack(
                    new ClickTrackInfo.Builder()
                            .setName("新闻Cell点击")
                            .setModuleId(1L)
                            .setPageId(3L)
                            .setClickId(1L)
                            .build()
            );
        }
    }

    /**
     * Row holder: it looks up its views once in the constructor, and setContent refills them on
     * each bind.
     */
    class Holder extends BaseClickHolder<SelfStockNewsNetBean.DataBean.ListBean> {
        AppCompatTextView mTvTitle;
        StockTagGroupView mTagContainer;
        AppCompatTextView mTvSource;
        AppCompatTextView mTvTime;

        Holder(Context context, View convertView, IClickListener<SelfStockNewsNetBean.DataBean.ListBean> clickListener) {
            super(context, convertView, clickListener);

            mTvTitle = convertView.findViewById(R.id.tv_title);
            mTagContainer = convertView.findViewById(R.id.tag_container);
            mTvSource = convertView.findViewById(R.id.tv_source);
            mTvTime = convertView.findViewById(R.id.tv_time);

            // The position is ignored; routing depends only on the tag's bean.
            mTagContainer.setTagClickListener((position, stockTagBean) -> onTagClick(stockTagBean));
        }

        @Override
        protected void setContent(final Context context, SelfStockNewsNetBean.DataBean.ListBean bean) {

            if (bean != null) {
                List<StockTagBean> tags = new ArrayList<>();
                if (!CollectionUtils.isEmpty(bean.getStockList())) {
                    //显示最多两个股票tag
                    int maxCount = Math.min(bean.getStockList().size(), 2);
                    // Only the first two stocks are examined, and a delisted one among them is
                    // dropped rather than replaced. For example, stocks [delisted A, B, C] produce
                    // just B.
                    for (int i = 0; i < maxCount; i++) {
                        SelfStockNewsNetBean.DataBean.ListBean.StockListBean stockListBean
                                = bean.getStockList().get(i);
                        if (stockListBean.getListStatus() != null
                                && "DE".equalsIgnoreCase(stockListBean.getListStatus())) {
                            //不展示退市股票
                            continue;
                        }
                        // Stores the StockListBean as the tag's object; StockTagGroupView reads it
                        // for the status text and onTagClick casts it back.
                        StockTagBean stockTagBean = new StockTagBean(stockListBean.getStockName(),
                                stockListBean.getChangePct(), stockListBean);
                        tags.add(stockTagBean);
                    }
                }

                // Called even with an empty list, so a recycled row clears the tags from its
                // previous bind.
                mTagContainer.setView(tags);
                mTvTitle.setText(bean.getTitle());
                mTvSource.setText(bean.getSource());
                mTvTime.setText(TimeUtils.getDayFromTodayString(bean.getPublishTime(), true));

                boolean alreadyRead = mNewsService.isNewsReaded(String.valueOf(bean.getNewsId()));
                // The title turns color_H5 once the news is read and stays color_H9 until then,
                // keyed on the same string id that onHolderClicked marks.
                mTvTitle.setTextColor(ContextCompat.getColor(mContext, alreadyRead ? R.color.color_H5 : R.color.color_H9));
            }
        }

        /**
         * Opens the stock detail route with the stock id passed as "ticker". The cast holds for
         * tags built in setContent, which always attach a StockListBean.
         */
        private void onTagClick(StockTagBean stockTagBean) {
            SelfStockNewsNetBean.DataBean.ListBean.StockListBean stockListBean
                    = (SelfStockNewsNetBean.DataBean.ListBean.StockListBean) stockTagBean.getObject();
            ARouter.getInstance().build("/stock/detail")
                    .withString("ticker", stockListBean.getStockId())
                    .navigation();
        }
    }


}
