/*
 * Feeds a vertically scrolling, month-by-month calendar grid and keeps a begin/end date selection
 * for it. Positions are split into blocks of UI_MONTH_NEED (43): slot 0 of each block is a month
 * header and the other 42 are day cells, which the pop window lays out seven per row. A block's
 * month is found by its distance from the server-time month, and the day list for one block is
 * cached until a position from another block is asked for. Clicks on day cells go through one
 * listener that updates the shared begin and end fields and redraws every cell, and each day cell
 * works out its highlight and connector bars from those fields and its column.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.research.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.view.datepicker.DatePickerUtils;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.view.monthdatepicker.MonthItemClickListener;

import java.util.List;

public class ReportMonthDateAdapter extends RecyclerView.Adapter{

    /**
     * Block 0 belongs to this year; together with LATER_YEAR it fixes how many month blocks exist.
     */
    private final int EARLIER_YEAR = 1970;//最早的年份
    /**
     * Number of years after the server year that still get month blocks.
     */
    private final int LATER_YEAR = 100;//之后越迭推出的年份
    private final int YEAR_MONTH_COUNT = 12;//每年多少个
    /**
     * One header slot plus 42 day cells, six rows of seven; the pop window's span lookup uses the
     * same 43.
     */
    private final int UI_MONTH_NEED = 43;//每月显示多少个
    /**
     * Block index whose day list is held in mMonthModelList; -1 means nothing is cached yet, so
     * the first lookup always builds a list.
     */
    private int mDeviation = -1;//记录当前的偏移量
    private List<DateBean> mMonthModelList;//当前月份的集合
    private DateBean mSystemDateBean;//当前服务器时间
    private DateBean mBeginDataMode;//开始时间
    private DateBean mEndDataMode;//结束时间
    private MonthItemClickListener mClickListener;

    /**
     * The server time is read once here, so the current month used for counts and offsets stays
     * fixed for the adapter's life.
     */
    ReportMonthDateAdapter() {
        setOnItemClickListener();
        //获取服务器时间
        mSystemDateBean = DatePickerUtils.getDataModeByTimestamp(IiaTimeManager.INSTANCE.getServerTimeStamp());
    }

    DateBean getBeginDataMode(){
        return mBeginDataMode;
    }

    DateBean getEndDataMode() {
        return mEndDataMode;
    }

    /**
     * 设置时间区间
     * @param beginDate 开始时间
     * @param endDate 结束时间
     */
    protected void setTimeRange(DateBean beginDate , DateBean endDate){
        // Replaces both ends as given, nulls included, and redraws every cell.
        mBeginDataMode = beginDate;
        mEndDataMode = endDate;
        notifyDataSetChanged();
    }

    private void setOnItemClickListener() {
        // Selection rule: the first click sets begin; a second click sets end if it is later,
        // swaps so the earlier date becomes begin if it is earlier, and does nothing if it equals
        // begin; any click with both set starts over with that date as begin and no end.
        mClickListener = (view, model) -> {
            if(model == null){
                return;
            }
            // 当前没有开始日期
            if (mBeginDataMode == null) {
                mBeginDataMode = model;
            }
            //当前已经存在开始时间,判断是否存在结束时间
            else if (mEndDataMode == null) {
                //设置结束时间,通过判断你结束时间和开始时间的关系
                //点击的日期晚于开始时间则作为结束时间,早于开始时间则与开始时间互换
                if (model.getDateInteger() > mBeginDataMode.getDateInteger()) {
                    mEndDataMode = model;
                } else if (model.getDateInteger() < mBeginDataMode.getDateInteger()) {
                    DateBean newEndDateBean = mBeginDataMode;
                    mBeginDataMode = model;
                    mEndDataMode = newEndDateBean;
                }
            } else {
                //两者都存在,将结束时间清空,将点击事件覆盖开始时间
                mEndDataMode = null;
                mBeginDataMode = model;
            }
            // A whole-list refresh is used because the highlight of cells other than the clicked
            // one also depends on the selection.
            notifyDataSetChanged();
        };
    }


    /**
     * Ordinals are the view type values: 0 for a month header, 1 for a day cell.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_THEME, ITEM_TYPE_VIDEO //Item的头部, Item的样式
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        //通过这个类型来创建不同的Item样式
        if (viewType == ITEM_TYPE.ITEM_TYPE_THEME.ordinal()) {
            viewHolder = new HeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month_head, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_VIDEO.ordinal()) {
            // Day holders share the one mClickListener created in the constructor, so every click
            // changes the adapter's own selection.
            viewHolder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month_content_report, parent, false),mClickListener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            DateBean model = getDateModelByPositon(position);
            ((HeadViewHolder) holder).setDate(model);
        } else if (holder instanceof ContentViewHolder) {
            DateBean model = getDateModelByPositon(position);
            ((ContentViewHolder) holder).setDate(model);
        }
    }

    @Override
    public int getItemCount() {
        return getTotalCount();
    }

    @Override
    public int getItemViewType(int position) {
        //通过位置判断Item是 头部还是普通的item
        if (position % UI_MONTH_NEED == 0) {
            // Example: positions 0, 43 and 86 are headers; 44 is the first day cell of the second
            // month block.
            return ITEM_TYPE.ITEM_TYPE_THEME.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_VIDEO.ordinal();
        }
    }

    private int getTotalCount() {
        //(年份跨度 * 每年月数 + 1) * 每月item数, 末尾再加一个底部item
        return ((mSystemDateBean.getYear() - EARLIER_YEAR + LATER_YEAR) * YEAR_MONTH_COUNT + 1) * UI_MONTH_NEED + 1;
    }

    public int getCurrentPosition() {
        // Returns the header position of the begin date's month block, or of the server month when
        // no begin is set, and the pop window scrolls to it. Both branches use the same formula as
        // getCurrentDeviation, so the server month's block header is at getCurrentDeviation() ×
        // 43.
        if (mBeginDataMode == null) {
            return ((mSystemDateBean.getYear() - EARLIER_YEAR) * YEAR_MONTH_COUNT + mSystemDateBean.getMonth()) * UI_MONTH_NEED;
        } else {
            return ((mBeginDataMode.getYear() - EARLIER_YEAR) * YEAR_MONTH_COUNT + mBeginDataMode.getMonth()) * UI_MONTH_NEED;
        }
    }

    private int getCurrentDeviation() {
        return (mSystemDateBean.getYear() - EARLIER_YEAR) * YEAR_MONTH_COUNT + mSystemDateBean.getMonth();
    }

    private DateBean getDateModelByPositon(int position) {
        //通过这个判断当前的日历,是否是我们要显示的月份  每个月有UI_MONTH_NEED个item
        if (mDeviation == position / UI_MONTH_NEED) {
            return mMonthModelList.get(position % UI_MONTH_NEED);
        }

        //基数,是一个偏移量
        mDeviation = position / UI_MONTH_NEED;
        // 如果是已当前日期为基准 往前或往后 判断当前position的日期是系统基数的前还是后
        if (mDeviation != getCurrentDeviation()) {
            // The list is asked for by month offset from the server month. Example: a position in
            // block getCurrentDeviation() + 2 requests offset 2, and the cell is element position
            // % 43 of that list, element 0 being the header's model.
            mMonthModelList = DatePickerUtils.getMonthUiDateModelList(mDeviation - getCurrentDeviation());
        } else {
            mMonthModelList = DatePickerUtils.getMonthUiDateModelList(0);
        }
        //每个月有UI_MONTH_NEED个item
        return mMonthModelList.get(position % UI_MONTH_NEED);
    }

    private class HeadViewHolder extends RecyclerView.ViewHolder implements CallBackListener {
        private View mrootView;
        private View mbottomView;
        private TextView monthTextView;
        private TextView yearTextView;

        HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            mrootView = itemView.findViewById(R.id.ll_content);
            mbottomView = itemView.findViewById(R.id.ll_isbottom);
            monthTextView = itemView.findViewById(R.id.tv_month);
            yearTextView = itemView.findViewById(R.id.tv_year);
        }

        public void setDate(DateBean model) {
            // The extra final item from getTotalCount has no month content, so it shows only the
            // bottom view.
            if (getLayoutPosition() == getTotalCount() - 1) {
                mrootView.setVisibility(View.GONE);
                mbottomView.setVisibility(View.VISIBLE);
            } else {
                mrootView.setVisibility(View.VISIBLE);
                mbottomView.setVisibility(View.GONE);
                monthTextView.setText(model.getMonthStr() + "月");
                yearTextView.setText(model.getYearStr() + "年");
            }
        }

        @Override
        public void callbackMethod(Object msg) {
            // Any non-null message redraws the whole adapter.
            if (msg != null) {
                notifyDataSetChanged();
            }
        }
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView dayTextView;
        private View leftView,rightView;
        private MonthItemClickListener mListener;


        ContentViewHolder(@NonNull View itemView,MonthItemClickListener listener) {
            super(itemView);
            mListener = listener;
            itemView.setOnClickListener(this);
            dayTextView = itemView.findViewById(R.id.tv_day);
            leftView = itemView.findViewById(R.id.v_left);
            rightView = itemView.findViewById(R.id.v_right);
        }

        public void setDate(DateBean model) {
            // Hidden cells show no day text, carry no highlight, and are skipped by onClick.
            if (model.isHide()) {
                setNoChooseTextView();
                dayTextView.setText("");
            } else {
                dayTextView.setText(model.getDayStr());
                // 1、都存在
                if (mBeginDataMode != null && mEndDataMode != null) {
                    //日期在开始时间和结束时间之间
                    if (model.getDateInteger() >= mBeginDataMode.getDateInteger() && model.getDateInteger() <= mEndDataMode.getDateInteger()) {
                        //如果是开始时间或者结束时间,特殊处理一下显示区间高亮
                        if (model.getDateInteger() == mBeginDataMode.getDateInteger()) {//开始
                            dayTextView.setTextColor(Utils.getContext().getResources().getColor(R.color.color_W1));
                            dayTextView.setBackgroundResource(R.drawable.rectangle_solid_b14_corner_12);
                            // The column within the row is (position % 43 - 1) % 7, since slot 0
                            // is the header: 0 is the leftmost column and 6 the rightmost. The
                            // begin cell links rightward unless it is the last day of its month or
                            // sits in the rightmost column.
                            if(model.isEndOfMonth() || (getLayoutPosition() % UI_MONTH_NEED - 1) % 7 == 6){
                                setHideBothBgView();
                            }else {
                                setOnlyShowRightBgView();
                            }
                        } else if (model.getDateInteger() == mEndDataMode.getDateInteger()) {//结束
                            dayTextView.setTextColor(Utils.getContext().getResources().getColor(R.color.color_W1));
                            dayTextView.setBackgroundResource(R.drawable.rectangle_solid_b14_corner_12);
                            // The end cell links leftward unless it is the first of its month or
                            // sits in the leftmost column.
                            if(mEndDataMode.getDay()==1 || (getLayoutPosition() % UI_MONTH_NEED - 1) % 7 == 0){
                                setHideBothBgView();
                            }else {
                                setOnlyShowLeftBgView();
                            }
                        } else {//b1
                            dayTextView.setBackgroundResource(0);
                            dayTextView.setTextColor(Utils.getContext().getResources().getColor(R.color.color_B1));
                            int currentDay = (getLayoutPosition() % UI_MONTH_NEED - 1) % 7;

                            // Interior cells: a first-of-month in the rightmost column, or a month
                            // end in the leftmost column, stands alone with a pill background.
                            // Other interior cells link both ways, except that a rightmost or
                            // month-end cell links only left and a leftmost or first-of-month cell
                            // links only right, each drawn as a pill.
                            if (currentDay == 6 && model.getDay() == 1) {//本行最后一格且是当月第一天,单独高亮
                                dayTextView.setBackgroundResource(R.drawable.rectangle_solid_h1_corner_12);
                                setHideBothBgView();
                            } else if (currentDay == 0 && model.isEndOfMonth()) {
                                dayTextView.setBackgroundResource(R.drawable.rectangle_solid_h1_corner_12);
                                setHideBothBgView();
                            }else if(currentDay != 0 && model.getDay() != 1){//中间的数字,需要连接起来
                                if(currentDay != 6 && !model.isEndOfMonth()){
                                    setShowBothBgView();
                                }else {
                                    dayTextView.setBackgroundResource(R.drawable.rectangle_solid_h1_corner_12);
                                    setOnlyShowLeftBgView();
                                }
                            }  else{//行首或当月第一天,只向右连接
                                dayTextView.setBackgroundResource(R.drawable.rectangle_solid_h1_corner_12);
                                setOnlyShowRightBgView();
                            }
                        }
                    } else {//超过开始时间和结束时间
                        setNoChooseTextView();
                    }
                } else if(mBeginDataMode != null){ //当前只有开始时间,则将不等于开始时间的文本显示灰色
                    // With only a begin date, that day is marked with no connector bars and every
                    // other day is greyed.
                    if (model.getDateInteger() == mBeginDataMode.getDateInteger()) {
                        dayTextView.setTextColor(Utils.getContext().getResources().getColor(R.color.color_W1));
                        dayTextView.setBackgroundResource(R.drawable.rectangle_solid_b14_corner_12);
                        leftView.setVisibility(View.INVISIBLE);
                        rightView.setVisibility(View.INVISIBLE);
                    } else {
                        setNoChooseTextView();
                    }
                }else{  //设置默认的文本颜色
                    setNoChooseTextView();
                }
            }
        }

        private void setNoChooseTextView() {
            // Default look for unselected and hidden cells: grey text, no background and no
            // connector bars.
            dayTextView.setTextColor(Utils.getContext().getResources().getColor(R.color.color_H13));
            dayTextView.setBackgroundResource(0);
            setHideBothBgView();
        }

        private void setOnlyShowLeftBgView(){
            // Connector views are made invisible rather than gone, which keeps their space in the
            // layout.
            leftView.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.INVISIBLE);
        }

        private void setOnlyShowRightBgView(){
            leftView.setVisibility(View.INVISIBLE);
            rightView.setVisibility(View.VISIBLE);
        }

        private void setShowBothBgView(){
            leftView.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.VISIBLE);
        }

        private void setHideBothBgView(){
            leftView.setVisibility(View.INVISIBLE);
            rightView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // The model is looked up again from the holder's layout position, which may
                // replace the cached month list.
                int position = getLayoutPosition();
                DateBean model = getDateModelByPositon(position);
                if (!model.isHide()) {
                    mListener.onItemClick(view, model);
                }
            }
        }

    }
}
