/*
 * Builds and drives the forecast-type filter grid of the influence card. On construction it
 * fetches the forecast types from a service found through ARouter and sorts them by side into
 * positive, negative and neutral groups. It lays them out in a three-column, non-scrolling grid
 * behind a select-all cell, with full-width dividers between groups. Each click updates the
 * checked flags on the shared list, keeps select-all consistent with the other items, redraws, and
 * passes the checked types and the select-all state to the listener. That listener must be set
 * before the user can click, because clicks call it directly.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.influence;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.ShapeUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.AnnounceEventForecastType;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

class InnerRvWrapper extends BaseRecyclerWrapper<FilterItemInfo> {
    /**
     * The colour for a type comes from its position in the server list; position 10 and later take
     * the first colour, as the chart's lines do (InfluenceChartManager).
     */
    private final List<Integer> mColors = Arrays.asList(R.color.color_B13, R.color.color_R3, R.color.color_Y4, R.color.color_G3, R.color.color_P1
            , R.color.color_Y5, R.color.color_G5, R.color.color_B11, R.color.color_H7, R.color.color_B17);

    /**
     * Looked up once, when the wrapper is created.
     */
    private final IAnnounceEventCategoryService mEventCategoryService = (IAnnounceEventCategoryService) ARouter.getInstance().navigation(IAnnounceEventCategoryService.class);
    /**
     * Copy of the server list in its original order; a type's index in this list picks its colour.
     */
    private List<AnnounceEventForecastType> mForecastTypeList;
    /**
     * Row model of the grid. It stays null until the types arrive; after that, position 0 is
     * always the select-all cell.
     */
    private List<FilterItemInfo> mDataList;
    private ICheckedChangedListener mChangedListener;

    InnerRvWrapper(Context context, View view) {
        // Three columns, with vertical scrolling turned off in the layout manager.
        super(context, view, new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        }, EThemeColor.LIGHT);
        initView();
    }

    private void initView() {
        ((GridLayoutManager) getRecyclerView().getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Item cells take one of the three columns. Dividers, and any position asked for
                // before the list exists or past its end, take all three, which forces a new row.
                // For example, select-all sits in column one and the divider after it fills the
                // row, so the first positive type starts a fresh row.
                if(mDataList != null && position < mDataList.size()) {
                    final FilterItemInfo itemInfo = mDataList.get(position);
                    switch (itemInfo.getCellType()) {
                        case ITEM_TYPE:
                            return 1;
                        case DIVIDER_TYPE:
                        default:
                            break;
                    }
                }
                return 3;

            }
        });
        // The list is built only when the fetch delivers; until then mDataList is null and no list
        // is set on the adapter.
        mEventCategoryService.getAnnounceEventForecastTypes().compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextObserver<BaseRoboBean<List<AnnounceEventForecastType>>>() {
                    @Override
                    public void onNext(BaseRoboBean<List<AnnounceEventForecastType>> result) {
                        mForecastTypeList = new ArrayList<>(result.getData());
                        // 14 is only an initial capacity; more types simply grow the list.
                        mDataList = new ArrayList<>(14);
                        FilterItemInfo itemInfo = new FilterItemInfo("全选", FilterItemInfo.ECellType.ITEM_TYPE);
                        itemInfo.setAllItem(true);
                        mDataList.add(itemInfo);
                        mDataList.add(new FilterItemInfo("", FilterItemInfo.ECellType.DIVIDER_TYPE));
                        // Each group keeps server order. Types whose side is not 0, 1 or -1 fall
                        // into no group and never appear in the grid.
                        List<AnnounceEventForecastType> positiveList = new ArrayList<>(), negativeList = new ArrayList<>(), nuteralList = new ArrayList<>();
                        for (AnnounceEventForecastType item : result.getData()) {
                            if (item.getForecastTypeSide() == 0) {
                                nuteralList.add(item);
                            } else if (item.getForecastTypeSide() == 1) {
                                positiveList.add(item);
                            } else if (item.getForecastTypeSide() == -1) {
                                negativeList.add(item);
                            }
                        }

                        // Each group's index restarts at 0, so column placement counts from the
                        // start of the group's own row.
                        if (!positiveList.isEmpty()) {
                            final int size = positiveList.size();
                            for (int i = 0; i < size; i++) {
                                final AnnounceEventForecastType item = positiveList.get(i);
                                addFilterItemInfo(item,i,colorOf(item));

                            }
                            // A divider closes the positive and the negative group; none follows
                            // the neutral group, which comes last.
                            mDataList.add(new FilterItemInfo("", FilterItemInfo.ECellType.DIVIDER_TYPE));
                        }

                        if (!negativeList.isEmpty()) {
                            final int size = negativeList.size();
                            for (int i = 0; i < size; i++) {
                                final AnnounceEventForecastType item = negativeList.get(i);
                                addFilterItemInfo(item,i,colorOf(item));
                            }
                            mDataList.add(new FilterItemInfo("", FilterItemInfo.ECellType.DIVIDER_TYPE));
                        }
                        if (!nuteralList.isEmpty()) {
                            final int size = nuteralList.size();
                            for (int i = 0; i < size; i++) {
                                final AnnounceEventForecastType item = nuteralList.get(i);
                                addFilterItemInfo(item,i,colorOf(item));
                            }
                        }

                        setList(mDataList);
                    }
                });

    }

    /**
     * For example, the fourth type from the server gets the fourth colour even when it is the
     * first negative one, so colours do not depend on grouping.
     */
    private int colorOf(AnnounceEventForecastType item) {
        final int index = mForecastTypeList.indexOf(item);
        return mColors.get(index < mColors.size() ? index : 0);
    }

    private void addFilterItemInfo(AnnounceEventForecastType item, int index, int colorId) {
        final String forecastTypeName = item.getForecastTypeName();
        // (index + 1) % 3 picks the column. Index 0 gives 1 and aligns to the start, index 1 gives
        // 2 and centres, index 2 gives 0 and aligns right, and index 3 wraps back to the start.
        if ((index + 1) % 3 == 1) {
            mDataList.add(new FilterItemInfo(forecastTypeName, FilterItemInfo.ECellType.ITEM_TYPE, item,getColor(colorId)));
        } else if ((index + 1) % 3 == 0) {
            final FilterItemInfo filterItemInfo = new FilterItemInfo(forecastTypeName, FilterItemInfo.ECellType.ITEM_TYPE, item, getColor(colorId));
            filterItemInfo.setRight(true);
            mDataList.add(filterItemInfo);
        } else {
            final FilterItemInfo filterItemInfo = new FilterItemInfo(forecastTypeName, FilterItemInfo.ECellType.ITEM_TYPE, item, getColor(colorId));
            filterItemInfo.setCenter(true);
            mDataList.add(filterItemInfo);
        }
    }

    @Override
    protected BaseHolder<FilterItemInfo> createItemHolder(Context context, View view, int viewType, RecyclerView.ViewHolder holder) {
        // View types follow ECellType: 0 for a divider, 1 for an item. The click listener is
        // attached only to item holders, once per holder, and reads whatever bean is bound when
        // the click happens.
        switch (viewType) {
            case 0:
                return new DividerViewHolder(context, view);
            case 1:
                final ItemViewHolder itemViewHolder = new ItemViewHolder(context, view);
                itemViewHolder.mLlLayout.setOnClickListener(v -> {
                    final FilterItemInfo dataBean = itemViewHolder.getBean();
                    if(dataBean != null) {
                        // Select-all sets every item cell, itself included, to the opposite of its
                        // own current state, so one tap either checks everything or clears
                        // everything.
                        if(dataBean.isAllItem()) {
                            final boolean currentAllChecked = !dataBean.isChecked();
                            for (FilterItemInfo item: mDataList) {
                                if(item.getCellType()  == FilterItemInfo.ECellType.ITEM_TYPE){
                                    item.setChecked(currentAllChecked);
                                }
                            }
                        } else {
                            // A single toggle then recomputes select-all at index 0: it is checked
                            // only when no other item is unchecked.
                            dataBean.setChecked(!dataBean.isChecked());
                            boolean allChecked = true;
                            for (FilterItemInfo item: mDataList) {
                                if(item.getCellType()  == FilterItemInfo.ECellType.ITEM_TYPE){
                                    if(!item.isAllItem() && !item.isChecked()){
                                        allChecked = false;
                                        break;
                                    }
                                }
                            }
                            mDataList.get(0).setChecked(allChecked);
                        }
                        // The whole grid is redrawn because select-all and several items may
                        // change in one click.
                        notifyDataSetChanged();
                        // Collects the checked types in grid order, skipping select-all; after
                        // clearing all, this list is empty and select-all is false.
                        final List<AnnounceEventForecastType> list = new ArrayList<>(10);
                        for (FilterItemInfo item: mDataList) {
                            if(item.getCellType() == FilterItemInfo.ECellType.ITEM_TYPE){
                                if(!item.isAllItem() && item.isChecked()){
                                    list.add(item.getType());
                                }
                            }
                        }
                        // With select-all on, the list holds every type, and the flag tells the
                        // card to request all of them.
                        mChangedListener.onCheckedChanged(list,mDataList.get(0).isChecked());
                        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                                .setModuleId(14)
                                .setPageId(10)
                                .setName("业绩预告类型对收益的影响筛选按钮")
                                .setClickId(3)
                                .setInfo(dataBean.getName())
                                .build());
                    }
                });
                return itemViewHolder;
            default:
                return null;
        }
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return LayoutInflater.from(context).inflate(R.layout.common_merge_line_h2_1px, parent, false);
            case 1:
                return LayoutInflater.from(context).inflate(R.layout.announce_item_income_influence_section, parent, false);
            default:
                return null;
        }
    }

    @Override
    protected int getItemViewType(int position, FilterItemInfo dataBean) {
        // Maps the cell type to the ints handled in createItemView and createItemHolder.
        return dataBean.getCellType().getType();
    }

    /**
     * Turns a colour resource id into the colour value stored in FilterItemInfo.
     */
    private int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    /**
     * 筛选项
     */
    static class ItemViewHolder extends BaseHolder<FilterItemInfo> {
        LinearLayout mLlLayout;
        ImageView mIvCheck;
        TextView mTvTitle;
        Drawable mCheckedDraw, mUncheckDraw;

        ItemViewHolder(Context context, View itemView) {
            super(context, itemView);
            mLlLayout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            mIvCheck = (ImageView) itemView.findViewById(R.id.iv_check);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            // Both check icons are loaded once per holder and reused on every bind.
            mCheckedDraw = ContextCompat.getDrawable(context, R.drawable.common_ic_rect_checked);
            mUncheckDraw = ContextCompat.getDrawable(context, R.drawable.common_ic_rect_unchecked);
            mCheckedDraw.setBounds(0, 0, mCheckedDraw.getMinimumWidth(), mCheckedDraw.getMinimumHeight());
            mUncheckDraw.setBounds(0, 0, mUncheckDraw.getMinimumWidth(), mUncheckDraw.getMinimumHeight());
        }

        @Override
        protected void setContent(Context context, FilterItemInfo data) {
            if (data != null) {
                mIvCheck.setImageDrawable(data.isChecked() ? mCheckedDraw : mUncheckDraw);
                final int size = UIUtil.dip2px(context, 6);
                // Every cell except select-all gets a 6dp dot in its type's colour to the left of
                // its label.
                mTvTitle.setCompoundDrawables(data.isAllItem() ? null : ShapeUtils.createOvalShape(data.getColorInt(), size, size), null, null, null);
                mTvTitle.setText(data.getName());
                // Gravity is set on every bind, including the start case, because a recycled
                // holder may previously have shown a cell with another alignment.
                if(data.isCenter()){
                    mLlLayout.setGravity(Gravity.CENTER);
                }else if(data.isRight()){
                    mLlLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                }else{
                    mLlLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                }
            }
        }
    }

    /**
     * 分割线
     */
    static class DividerViewHolder extends BaseHolder<FilterItemInfo> {
        DividerViewHolder(Context context, View itemView) {
            super(context, itemView);
        }

        /**
         * Dividers carry no data to show.
         */
        @Override
        protected void setContent(Context context, FilterItemInfo data) {

        }
    }


    public void setOnCheckedChangedListener(ICheckedChangedListener listener){
        mChangedListener = listener;
    }

    /**
     * isAll mirrors the select-all cell's checked state, not the size of the list.
     */
    interface ICheckedChangedListener{

        void onCheckedChanged(List<AnnounceEventForecastType> list, boolean isAll);
    }
}
