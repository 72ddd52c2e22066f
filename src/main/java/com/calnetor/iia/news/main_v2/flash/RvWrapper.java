/*
 * Shows flash news as a refreshable recycler list, with each cell drawn either as a date header
 * row or as a content row. getItemViewType maps header cells to type 0 and all others to 1, and
 * createItemView and createItemHolder use the same number to pick the layout and the holder, so
 * the three must stay in step. ContentHolder fills in the title, body, time, theme tags and stock
 * tags, and colors the title by popularity and read state. On a title tap it opens the news
 * through a routed service, reports the id to the track callback and marks the item as read. The
 * news service is looked up once in the constructor and shared by every content holder.
 */
package com.calnetor.iia.news.main_v2.flash;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.widget.UpdateCountTextView;
import com.calnetor.common_view.widget.tag.TagView;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.unifytags.stock.UnifyStockGroupView;
import com.calnetor.iia.module_common.view.unifytags.stock.UnifyStockView;
import com.calnetor.iia.module_common.view.unifytags.tag.UnifyTagLayout;
import com.calnetor.iia.news.R;
import com.calnetor.iia.news.common.bean.NewsFlashBean;
import com.calnetor.iia.news.main_v2.flash.view.DateTagView;
import com.calnetor.irr.rrp_api.news.INewsService;
import com.calnetor.irr.rrp_api.news.OuterNewsService;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IContract.IView, the interface through which updateCount is reached.
 */
public class RvWrapper extends BaseMoreRecyclerWrapper<FlashCellBean> implements IContract.IView {

    /**
     * Found by id in the constructor; updateCount does nothing while it is null.
     */
    private UpdateCountTextView mTvUpdate;

    /**
     * Obtained through ARouter; both uses check for null before calling it.
     */
    INewsService mNewsService;

    public RvWrapper(Context context, View view) {
        super(context, view, EThemeColor.LIGHT);
        mTvUpdate = view.findViewById(R.id.tv_update_tips);
        mNewsService = ARouter.getInstance().navigation(INewsService.class);
    }

    /**
     * Optional listener; only onTitleClick calls it, passing the tapped cell's id.
     */
    private ITrackCallback mTrackCallback;
    public interface ITrackCallback{
        void onTrack(long itemId);
    }

    public void setTrackCallback(ITrackCallback callback) {
        mTrackCallback = callback;
    }

    /**
     * Type 0 gets a HeaderHolder; every other type gets a ContentHolder.
     */
    @Override
    protected BaseHolder<FlashCellBean> createItemHolder(Context context, View view, int itemType, RecyclerView.ViewHolder holder) {
        if (itemType == 0) {
            return new HeaderHolder(context, view);
        } else {
            return new ContentHolder(context, view);
        }
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself.
        if (viewType == 0) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_main_flash_header, parent, false);
        } else {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_main_flash_content, parent, false);
        }
    }

    /**
     * Must agree with the type checks above: header cells give 0, all other cells give 1.
     */
    @Override
    public int getItemViewType(int position, FlashCellBean item) {
        if (item.isHeader()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Acts only when a pull-to-refresh view exists and is not already refreshing, so repeated
     * calls during a refresh are ignored. The list scrolls to its top before autoRefresh starts.
     */
    public void refresh() {
        if (getPullToRefresh() != null && !getPullToRefresh().isRefreshing()) {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) getRecyclerView().getLayoutManager());
            if (layoutManager != null) layoutManager.scrollToPositionWithOffset(0, 0);
            getPullToRefresh().autoRefresh();
        }
    }

    @Override
    public void updateCount(final int newCount) {
        if (mTvUpdate != null) {
            if (newCount > 0) {
                mTvUpdate.setUpdateCountTxt("已刷新");
            } else {
                mTvUpdate.setUpdateCountTxt("暂无更新哦~");
            }
        }
    }

    /**
     * Header row that shows only the cell's date; a null bean is logged and the view is left as it
     * was.
     */
    class HeaderHolder extends BaseHolder<FlashCellBean> {

        private DateTagView mDateTag;

        HeaderHolder(Context context, View itemView) {
            super(context, itemView);
            mDateTag = itemView.findViewById(R.id.v_date_tag);
        }

        @Override
        protected void setContent(Context context, FlashCellBean bean) {
            if (bean != null) {
                mDateTag.setDate(bean.getDate());
            } else {
                Log.d("FLASH_TAG", "bean为空");
            }
        }
    }

    class ContentHolder extends BaseClickHolder<FlashCellBean> {

        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvContent;
        private TextView mTvTime;
        private UnifyTagLayout mTagGroupView;
        private UnifyStockGroupView mStockGroupView;
        private View mIvShare;
        /**
         * Last bean bound to this holder.
         */
        private FlashCellBean mBean;

        ContentHolder(Context context, View itemView) {
            // The base click handler is empty; taps are wired to each child view below through
            // RxJavaUtils.viewClick.
            super(context, itemView, holder -> {
            });
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTagGroupView = itemView.findViewById(R.id.tag_group);
            mStockGroupView = itemView.findViewById(R.id.stock_group);
            mIvShare = itemView.findViewById(R.id.iv_share);
            RxJavaUtils.viewClick(mTvTitle, view -> onTitleClick());
            RxJavaUtils.viewClick(mTvContent, view -> onContentClick());
            RxJavaUtils.viewClick(mIvShare, view -> onShareClick());
            // A tap on a stock tag opens the stock detail page for that tag.
            mStockGroupView.setOnTagClickListener((position, bean) -> {
                onStockTagClick(bean);
                return null;
            });
            // Only single taps on theme tags do anything; the long-click and cross-click callbacks
            // are empty.
            mTagGroupView.getTagContainer().setOnTagClickListener(
                    new TagView.OnTagClickListener() {
                        @Override
                        public void onTagClick(int position, TagView.TagItem tag) {
                            onThemeTagClick(tag);
                        }

                        @Override
                        public void onTagLongClick(int position, TagView.TagItem tag) {

                        }

                        @Override
                        public void onTagCrossClick(int position) {

                        }
                    });
        }

        @Override
        protected void setContent(Context context, FlashCellBean bean) {
            boolean isReaded = false;
            boolean popular = false;
            if (bean != null) {
                mBean = bean;
                // This visibility also decides, further down, whether the title is bold.
                mTvContent.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
                // Popular only when the wrapped object is a NewsListBean whose popularity is above
                // 0.008. For example, 0.01 counts as popular, while 0.008 exactly does not.
                popular = ((bean.getObject() instanceof NewsFlashBean.NewsAggrListBean.NewsListBean) && ((NewsFlashBean.NewsAggrListBean.NewsListBean) (bean.getObject())).getPopularity() > 0.008f);
                mTvTitle.setText(bean.getTitle());
                mTvContent.setText(bean.getContent());
                mTvTime.setText(bean.getTime());
                if (CollectionUtils.isEmpty(bean.getThemeList())) {
                    mTagGroupView.setVisibility(View.GONE);
                } else {
                    mTagGroupView.setVisibility(View.VISIBLE);
                    // Each theme becomes a tag whose text is the theme name and whose data is the
                    // theme bean.
                    List<TagView.TagItem> tagItemList = new ArrayList<>();
                    for (NewsFlashBean.NewsAggrListBean.NewsListBean.ThemeListBean bean1 : bean.getThemeList()) {
                        tagItemList.add(new TagView.TagItem(bean1.getThemeName(), bean1));
                    }
                    mTagGroupView.setTags(tagItemList);
                }

                if (CollectionUtils.isEmpty(bean.getStockList())) {
                    mStockGroupView.setVisibility(View.GONE);
                } else {
                    mStockGroupView.setVisibility(View.VISIBLE);
                    // Any exception while building the stock tags is caught and printed rather
                    // than thrown out of the bind.
                    try {
                        List<UnifyStockView.TagBean> tagList = new ArrayList<>();
                        for (NewsFlashBean.NewsAggrListBean.NewsListBean.StockListBean stockBean : bean.getStockList()) {
                            UnifyStockView.TagBean tag = new UnifyStockView.TagBean();
                            tag.setKey(stockBean.getStockName());
                            // 涨跌幅
                            if (stockBean.getChgPct() > 0) {
                                tag.setValue("+" + NumberFormatUtils.anyNumber2StringWithPercent(stockBean.getChgPct()));
                                tag.setValueColor(R.color.color_R3);
                            } else if (stockBean.getChgPct() < 0) {
                                tag.setValue(NumberFormatUtils.anyNumber2StringWithPercent(stockBean.getChgPct()));
                                tag.setValueColor(R.color.color_G3);
                            } else {
                                tag.setValue(NumberFormatUtils.anyNumber2StringWithPercent(stockBean.getChgPct()));
                                tag.setValueColor(R.color.color_H20);
                            }
                            // 停牌
                            if (stockBean.getSuspension() != null && stockBean.getSuspension() == 1) {
                                tag.setValue("停牌");
                            }
                            // The stock id is what onStockTagClick later sends as "ticker".
                            tag.setTargetId(stockBean.getStockId());
                            tagList.add(tag);
                        }
                        mStockGroupView.setView(tagList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The share icon is hidden on every bind.
                mIvShare.setVisibility(View.GONE);
            }
            if (mNewsService != null && bean != null) {
                // The id is looked up as a string, matching the string that onTitleClick passes to
                // setNewsReaded.
                isReaded = mNewsService.isNewsReaded(String.valueOf(bean.getId()));
            }
            if (popular) {
                mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_R3));
            } else {
                mTvTitle.setTextColor(ContextCompat.getColor(mContext, isReaded ? R.color.color_H8 : R.color.color_H20));
            }
            // The title is bold only when a body line is shown under it.
            if (mTvContent.getVisibility() == View.GONE) {
                mTvTitle.getPaint().setFakeBoldText(false);
            } else {
                mTvTitle.getPaint().setFakeBoldText(true);
            }
            // The body color is H8 whatever the read or popular state.
            mTvContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_H8));
        }

        private void onTitleClick() {
            // The steps run in order: open the news, report the id, save the read mark, then set
            // the same bean again. Any rebind caused by the last step therefore sees the new read
            // state.
            FlashCellBean bean = getBean();
            if (bean == null) {
                return;
            }
            String flashId = String.valueOf(bean.getId());
            OuterNewsService outerNewsService = ARouter.getInstance().navigation(OuterNewsService.class);
            if (outerNewsService != null)
                outerNewsService.adaptNewsJump(flashId, bean.getNewsUrl(), bean.isCopyrightLock());
            if (mTrackCallback != null) {
                mTrackCallback.onTrack(getBean().getId());
            }
            String newsId = String.valueOf(getBean().getId());
            if (mNewsService != null) mNewsService.setNewsReaded(newsId);
            this.setBean(getBean());
        }

        private void onContentClick() {
            // Toggles between 3 and 100 lines: 3 becomes 100, and any other value, such as 100,
            // becomes 3.
            if (mTvContent.getMaxLines() == 3) {
                mTvContent.setMaxLines(100);
            } else {
                mTvContent.setMaxLines(3);
            }
        }

        private void onShareClick() {
        }

        private void onThemeTagClick(TagView.TagItem themeTag) {
            // The theme tag's text is passed as the search key to the global search route.
            ARouter.getInstance().build("/rrphome/search/global_search").withString("searchkey", themeTag.getTag()).navigation();
        }

        private void onStockTagClick(UnifyStockView.TagBean stock) {
            // The tag's target id, the stock id set in setContent, is passed as "ticker" to the
            // stock detail route.
            ARouter.getInstance().build("/stock/detail").withString("ticker", stock.getTargetId()).navigation();
        }
    }
}
