/*
 * Builds a four-column grid of checkable forecast-type filters and reports the selection to a
 * listener. On construction it fetches forecast types off the main thread and sorts them by their
 * side value into three groups. It then fills mDataList with a leading all item, followed by a
 * divider and numbered items for each non-empty group. mDataList is shared by the span lookup, the
 * click handler and setList, and stays null until the fetch delivers. Each click updates checked
 * flags in place, redraws every cell, and sends the checked types plus the all item's state to
 * ICheckedChangedListener.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.surprise.filter;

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
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class InnerRvWrapper extends BaseRecyclerWrapper<FilterItem> {
    /**
     * Resolved through ARouter as a field initialiser, which Java runs before the constructor body
     * calls initView.
     */
    private final IAnnounceEventCategoryService mEventCategoryService = ARouter.getInstance().navigation(IAnnounceEventCategoryService.class);
    /**
     * Null until onNext runs. Once built, index 0 always holds the all item, which the click
     * handler relies on.
     */
    private List<FilterItem> mDataList;
    private ICheckedChangedListener mChangedListener;

    public InnerRvWrapper(Context context, View rootView) {
        // Four columns: each divider spans all four and each item takes one.
        super(context, rootView, new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        }, EThemeColor.LIGHT);
        initView();
    }

    private void initView() {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) getRecyclerView().getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Before the fetch arrives, or for a position outside the list, a span of 3 is
                // returned instead of reading mDataList.
                if (mDataList == null || position >= mDataList.size()) {
                    return 3;
                }
                FilterItem filterItem = mDataList.get(position);
                switch (filterItem.getCellType()) {
                    case DIVIDER_TYPE:
                        // A divider fills the whole row, so the next group starts on a fresh row
                        // at column 0. This is what lets addFilterItem derive alignment from the
                        // index within its group.
                        return 4;
                    case ITEM_TYPE:
                        return 1;
                    default:
                        return 3;
                }
            }
        });
        // The result is delivered on the main thread, where mDataList is replaced and handed to
        // setList. Each emission rebuilds the list from scratch, resetting every check to true.
        mEventCategoryService.getAnnounceEventForecastTypes()
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextObserver<BaseRoboBean<List<AnnounceEventForecastType>>>() {
                    @Override
                    public void onNext(BaseRoboBean<List<AnnounceEventForecastType>> listBaseRoboBean) {
                        mDataList = new ArrayList<>(14);
                        // Carries no forecast type and is flagged by setAllItem, so the click
                        // handler treats it as a master toggle.
                        FilterItem centerItem = new FilterItem("全选", FilterItem.ECellType.ITEM_TYPE);
                        centerItem.setAllItem(true);
                        mDataList.add(centerItem);
                        List<AnnounceEventForecastType> superList = new ArrayList<>();
                        List<AnnounceEventForecastType> lowList = new ArrayList<>();
                        List<AnnounceEventForecastType> normalList = new ArrayList<>();
                        for (AnnounceEventForecastType eventForecastType : listBaseRoboBean.getData()) {
                            // Side 0 goes to normal, 1 to super and -1 to low. Any other side
                            // value is left out of the grid.
                            if (eventForecastType.getForecastTypeSide() == 0) {
                                normalList.add(eventForecastType);
                            } else if (eventForecastType.getForecastTypeSide() == 1) {
                                superList.add(eventForecastType);
                            } else if (eventForecastType.getForecastTypeSide() == -1) {
                                lowList.add(eventForecastType);
                            }
                        }

                        int size;
                        // Groups are added in the order super, low, normal, and an empty group
                        // gets neither a divider nor items.
                        if (!superList.isEmpty()) {
                            mDataList.add(new FilterItem("超预期程度优秀组", FilterItem.ECellType.DIVIDER_TYPE));
                            size = superList.size();
                            for (int i = 0; i < size; i++) {
                                addFilterItem(superList.get(i), i, 0);
                            }
                        }

                        if (!lowList.isEmpty()) {
                            mDataList.add(new FilterItem("超预期程度拙劣组", FilterItem.ECellType.DIVIDER_TYPE));
                            size = lowList.size();
                            for (int i = 0; i < size; i++) {
                                // The offset continues numbering from the previous group: with 3
                                // super types, the first low item is numbered 4.
                                addFilterItem(lowList.get(i), i, superList.size());
                            }
                        }

                        if (!normalList.isEmpty()) {
                            mDataList.add(new FilterItem("超预期程度一般组", FilterItem.ECellType.DIVIDER_TYPE));
                            size = normalList.size();
                            for (int i = 0; i < size; i++) {
                                // The offset sums both earlier groups: with 3 super and 2 low
                                // types, the first normal item is numbered 6.
                                addFilterItem(normalList.get(i), i, superList.size() + lowList.size());
                            }
                        }

                        setList(mDataList);
                    }
                });
    }

    // The column within the 4-wide grid decides the cell's alignment
    private void addFilterItem(AnnounceEventForecastType type, int position, int offset) {
        // The + operators evaluate left to right, so the number is summed as an int before the
        // suffix is appended. For example, offset 3 and position 0 give 4 followed by the suffix.
        String name = offset + position + 1 + "组";
        // A remainder of 1 marks the first column (positions 0, 4, 8) and keeps the default LEFT.
        // A remainder of 0 marks the last column (3, 7) and gives RIGHT. Remainders 2 and 3 are
        // the middle columns and give CENTER.
        int surplus = (position + 1) % 4;
        if (surplus == 1) {
            mDataList.add(new FilterItem(name, FilterItem.ECellType.ITEM_TYPE, type));
        } else if (surplus == 0) {
            mDataList.add(new FilterItem(name, FilterItem.ECellType.ITEM_TYPE, type, FilterItem.EPosition.RIGHT));
        } else {
            mDataList.add(new FilterItem(name, FilterItem.ECellType.ITEM_TYPE, type, FilterItem.EPosition.CENTER));
        }
    }


    @Override
    protected BaseHolder<FilterItem> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder holder) {
        // viewType comes from getItemViewType, i.e. the ECellType value: 0 for a divider, 1 for an
        // item. Any other value yields null.
        switch (viewType) {
            case 0:
                return new DividerViewHolder(context, itemView);
            case 1:
                ItemViewHolder itemViewHolder = new ItemViewHolder(context, itemView);
                // Attached once per holder. It reads the bound bean through getBean at click time,
                // so a recycled holder acts on whatever item it currently shows.
                itemViewHolder.mLlLayout.setOnClickListener((v) -> {
                    VdsAgent.lambdaOnClick(v);
                    FilterItem filterItem = itemViewHolder.getBean();
                    if (filterItem == null) {
                        return;
                    }

                    // A regular item toggles itself. The all item at index 0 then becomes checked
                    // only if every non-all item is checked; the scan stops at the first unchecked
                    // one.
                    if (!filterItem.isAllItem()) {
                        filterItem.setChecked(!filterItem.isChecked());
                        boolean isAllChecked = true;
                        for (FilterItem item : mDataList) {
                            if (item.getCellType() == FilterItem.ECellType.ITEM_TYPE) {
                                if (!item.isAllItem()) {
                                    if (!item.isChecked()) {
                                        isAllChecked = false;
                                        break;
                                    }
                                }
                            }
                        }
                        mDataList.get(0).setChecked(isAllChecked);
                    } else {
                        // The all item flips its own state and copies it to every item, itself
                        // included, so all end up either checked or unchecked.
                        boolean isChecked = !filterItem.isChecked();
                        for (FilterItem item : mDataList) {
                            if (item.getCellType() == FilterItem.ECellType.ITEM_TYPE) {
                                item.setChecked(isChecked);
                            }
                        }
                    }
                    // The whole grid is redrawn because one click can change the all item as well
                    // as the clicked one.
                    notifyDataSetChanged();

                    // Collects the types of checked non-all items in list order. The list is empty
                    // when nothing is checked.
                    List<AnnounceEventForecastType> typeList = new ArrayList<>(10);
                    for (FilterItem item : mDataList) {
                        if (item.getCellType() == FilterItem.ECellType.ITEM_TYPE) {
                            if (!item.isAllItem()) {
                                if (item.isChecked()) {
                                    typeList.add(item.getType());
                                }
                            }
                        }
                    }
                    // The listener is called without a null check, so setOnCheckedChangedListener
                    // has to be called before the user can click.
                    mChangedListener.onCheckedChanged(typeList, mDataList.get(0).isChecked());
                });
                return itemViewHolder;
            default:
                return null;
        }
    }

    @Override
    protected View createItemView(Context context, ViewGroup viewGroup, int viewType) {
        // Layouts follow the view types: the title layout for dividers and the section layout for
        // items. Unknown types return null.
        switch (viewType) {
            case 0:
                return LayoutInflater.from(context).inflate(R.layout.announce_item_income_influence_title, viewGroup, false);
            case 1:
                return LayoutInflater.from(context).inflate(R.layout.announce_item_income_influence_section, viewGroup, false);
            default:
                return null;
        }
    }

    @Override
    protected int getItemViewType(int itemViewType, FilterItem bean) {
        // Returns the ECellType int, linking each bean to the holder and layout chosen in
        // createItemHolder and createItemView.
        return bean.getCellType().getType();
    }

    public void setOnCheckedChangedListener(ICheckedChangedListener listener) {
        mChangedListener = listener;
    }


    /**
     * Shows only the divider's name in its title view.
     */
    static class DividerViewHolder extends BaseHolder<FilterItem> {
        private final TextView mTvTitle;

        DividerViewHolder(Context context, View itemView) {
            super(context, itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }

        @Override
        protected void setContent(Context context, FilterItem bean) {
            mTvTitle.setText(bean.getName());
        }
    }

    /**
     * A checkable cell with a check icon, the item's name and, for non-all items, a coloured dot
     * chosen from the forecast type.
     */
    static class ItemViewHolder extends BaseHolder<FilterItem> {
        LinearLayout mLlLayout;
        ImageView mIvCheck;
        TextView mTvTitle;
        Drawable mCheckedDraw;
        Drawable mUncheckDraw;
        /**
         * Static, so the ten-colour palette is built by the first holder and shared by every later
         * one.
         */
        private static List<Integer> mColors;

        ItemViewHolder(Context context, View itemView) {
            super(context, itemView);
            mLlLayout = itemView.findViewById(R.id.ll_layout);
            mIvCheck = itemView.findViewById(R.id.iv_check);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mCheckedDraw = ContextCompat.getDrawable(context, R.drawable.common_ic_rect_checked);
            mUncheckDraw = ContextCompat.getDrawable(context, R.drawable.common_ic_rect_unchecked);
            mCheckedDraw.setBounds(0, 0, mCheckedDraw.getMinimumWidth(), mCheckedDraw.getMinimumHeight());
            mUncheckDraw.setBounds(0, 0, mUncheckDraw.getMinimumWidth(), mUncheckDraw.getMinimumHeight());
            if (mColors == null) {
                mColors = Arrays.asList(
                        R.color.color_B13, R.color.color_R3, R.color.color_Y4, R.color.color_G3, R.color.color_P1,
                        R.color.color_Y5, R.color.color_G5, R.color.color_B11, R.color.color_H7, R.color.color_B17);
            }
        }


        @Override
        protected void setContent(Context context, FilterItem bean) {
            // Any exception during binding, including a non-numeric forecast type, is printed and
            // leaves the cell as far as binding got.
            try {
                if (bean == null) {
                    return;
                }
                mIvCheck.setImageDrawable(bean.isChecked() ? mCheckedDraw : mUncheckDraw);
                mTvTitle.setText(bean.getName());
                // LEFT, the default, falls to the else branch and gives start alignment with
                // vertical centering.
                if (bean.getPosition() == FilterItem.EPosition.CENTER) {
                    mLlLayout.setGravity(Gravity.CENTER);
                } else if (bean.getPosition() == FilterItem.EPosition.RIGHT) {
                    mLlLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                } else {
                    mLlLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                }
                if (bean.isAllItem()) {
                    // The all item has no type, so its compound drawables are cleared instead of
                    // reading getType.
                    mTvTitle.setCompoundDrawables(null, null, null, null);
                } else {
                    // The 6 dp size is converted to pixels and used as both the width and the
                    // height of the oval.
                    int dotRadius = UIUtil.dip2px(context, 6);

                    // The forecast type string is parsed as a 1-based index into mColors: "3"
                    // gives index 2, the third colour. Values of 0, below 0 or above 10 fall back
                    // to the first colour.
                    int paintIndex = Integer.parseInt(bean.getType().getForecastType()) - 1;
                    int paintColor;
                    if (paintIndex >= 0 && mColors.size() > paintIndex) {
                        paintColor = ContextCompat.getColor(mContext, mColors.get(paintIndex));
                    } else {
                        paintColor = ContextCompat.getColor(mContext, mColors.get(0));
                    }

                    Drawable indicatorDraw = ShapeUtils.createOvalShape(paintColor, dotRadius, dotRadius);
                    mTvTitle.setCompoundDrawables(indicatorDraw, null, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives, after each click, the checked forecast types of the non-all items and whether the
     * all item is checked.
     */
    public interface ICheckedChangedListener {
        void onCheckedChanged(List<AnnounceEventForecastType> typeList, boolean isAllChecked);
    }
}
