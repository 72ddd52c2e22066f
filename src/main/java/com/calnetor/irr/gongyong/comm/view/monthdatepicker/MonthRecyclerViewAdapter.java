/*
 * Feeds a RecyclerView with an endlessly scrolling calendar that starts in year 1970 and runs 100
 * years past the current server year. Each month takes a block of 43 positions: one header
 * followed by 42 day cells. A position is mapped to its month block by integer division. The
 * block's DateBean list is built by DatePickerUtils and cached until a position in another block
 * is asked for. The selected date and today's server date drive the highlighting, while an
 * optional blue-point manager marks days in calendar mode and loads a month's data lazily,
 * redrawing the list when it arrives.
 */
package com.calnetor.irr.gongyong.comm.view.monthdatepicker;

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
import com.calnetor.irr.gongyong.comm.view.WeekDayViewPage;
import com.calnetor.irr.gongyong.comm.view.monthdatepicker.MonthDatePickerPopWindow.EMonthDatePickerType;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class MonthRecyclerViewAdapter extends RecyclerView.Adapter {
    private DateBean currentDateBean;
    private DateBean systemDateBean;

    /**
     * Only the ordinals matter: THEME (0) is the month header row and VIDEO (1) is a day cell, and
     * both serve as view types.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_THEME,
        ITEM_TYPE_VIDEO,
    }

    //一页显示的数量。42个日期和子标题
    private static final int monthUINeed = 43;
    private static final int monthCount = 12;
    private static final int earlierYear = 1970;
    /**
     * A count of years added after the system year when sizing the list, not a year value itself.
     */
    private static final int laterYear = 100;
    /**
     * Month block whose DateBeans are held in mMonthModelList; -1 means nothing is cached yet,
     * since real block indices start at 0.
     */
    private int deviation = -1;
    private MonthItemClickListener mClickListener;
    private List<DateBean> mMonthModelList;
    private MonthDatePickerPopWindow.EMonthDatePickerType mDatePickerType;
    /**
     * Optional; while it is null, no blue-point loading happens and day markers stay hidden.
     */
    private WeekDayViewPage.IBluePointDataManager mBluePointManager;

    /**
     * Redraws every item so the previously selected day loses its highlight and the new one gains
     * it.
     */
    public void setCurrentDateBean(DateBean mCurrentDateBean) {
        currentDateBean = mCurrentDateBean;
        notifyDataSetChanged();
    }

    public void setBluePointManager(WeekDayViewPage.IBluePointDataManager manager) {
        mBluePointManager = manager;
    }

    public void setOnItemClickListener(MonthItemClickListener listener) {
        mClickListener = listener;
    }

    public MonthRecyclerViewAdapter(DateBean currentDateBean, MonthDatePickerPopWindow.EMonthDatePickerType datePickerType) {
        this.currentDateBean = currentDateBean;
        // Taken from server time only once, so the item count and today's highlight stay fixed for
        // this adapter's lifetime.
        systemDateBean = DatePickerUtils.getDataModeByTimestamp(IiaTimeManager.INSTANCE.getServerTimeStamp());
        mDatePickerType = datePickerType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.ITEM_TYPE_THEME.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month_head, parent, false);
            return new HeadViewHolder(view);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_VIDEO.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month_content, parent, false);
            return new ContentViewHolder(view, mClickListener);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            DateBean modelByPosition = this.getDateModelByPosition(position);
            ((HeadViewHolder) holder).setDate(modelByPosition);
        } else if (holder instanceof ContentViewHolder) {
            DateBean modelByPosition = this.getDateModelByPosition(position);
            ((ContentViewHolder) holder).setDate(modelByPosition);
        }
    }

    @Override
    public int getItemCount() {
        return getTotalCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Every 43rd position (0, 43, 86, ...) starts a month block and is a header; the single
        // extra position at the end also lands on a multiple of 43 and becomes a header.
        if (position % monthUINeed == 0) {
            return ITEM_TYPE.ITEM_TYPE_THEME.ordinal();
        }
        return ITEM_TYPE.ITEM_TYPE_VIDEO.ordinal();
    }

    private int getTotalCount() {
        // Example with system year 2024: (2024 - 1970 + 100) * 12 + 1 = 1849 blocks, and 1849 * 43
        // + 1 = 79508 items, whose last index 79507 = 1849 * 43 is a header position.
        int YearAll = (systemDateBean.getYear() - earlierYear + laterYear) * monthCount + 1;
        return YearAll * monthUINeed + 1;
    }

    /**
     * Adapter position of the selected month's header; for a selection in 2024 the block index is
     * 54 * 12 + month, which is then multiplied by 43.
     */
    public int getCurrentPosition() {
        int year = currentDateBean.getYear() - earlierYear;
        return (year * monthCount + currentDateBean.getMonth()) * monthUINeed;
    }

    /**
     * Block index of the server-time month, the anchor from which the month offsets passed to
     * DatePickerUtils are measured.
     */
    private int getCurrentDeviation() {
        return (systemDateBean.getYear() - earlierYear) * monthCount + systemDateBean.getMonth();
    }

    /**
     * Within a block, list index 0 feeds the header and indexes 1 to 42 feed the day cells. Only
     * one block is cached, so binding or clicking in another block replaces the list, and coming
     * back rebuilds it.
     */
    private DateBean getDateModelByPosition(int position) {
        int deviationNow = position / monthUINeed;
        DateBean dateBean;
        if (this.deviation == deviationNow) {
            dateBean = mMonthModelList.get(position % monthUINeed);
            return dateBean;
        } else {
            this.deviation = deviationNow;
            if (deviationNow != getCurrentDeviation()) {
                // Passes the signed distance in months from the system month; for example, the
                // block just before the system month's block gives -1.
                this.mMonthModelList = DatePickerUtils.getMonthUiDateModelList(this.deviation - getCurrentDeviation());
            } else {
                this.mMonthModelList = DatePickerUtils.getMonthUiDateModelList(0);
            }
            dateBean = mMonthModelList.get(position % monthUINeed);
            return dateBean;
        }
    }

    /**
     * Shows the month and year title, or the bottom view at the final position, and in calendar
     * mode asks the blue-point manager to load that month's data.
     */
    private class HeadViewHolder extends RecyclerView.ViewHolder implements CallBackListener {
        private View mBottomView;
        private View mRootView;
        private TextView monthTextView;
        private TextView yearTextView;

        HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            mRootView = itemView.findViewById(R.id.ll_content);
            mBottomView = itemView.findViewById(R.id.ll_isbottom);
            monthTextView = itemView.findViewById(R.id.tv_month);
            yearTextView = itemView.findViewById(R.id.tv_year);
        }

        void setDate(DateBean dateModel) {
            // The trailing extra position reuses the header layout as an end-of-list footer, with
            // the title hidden.
            if (this.getAdapterPosition() == getTotalCount() - 1) {
                mRootView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mRootView, View.GONE);
                mBottomView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mBottomView, View.VISIBLE);
            } else {
                mRootView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRootView, View.VISIBLE);
                mBottomView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mBottomView, View.GONE);
                monthTextView.setText(String.format(Utils.getContext().getString(R.string.month_suffix),dateModel.getMonthStr()));
                yearTextView.setText(String.format(Utils.getContext().getString(R.string.year_suffix),dateModel.getYearStr()));
            }
            // Uses the block's header DateBean to check for blue-point data and to request it; no
            // request is made once checkBluePointLoaded reports the data as present.
            if (mDatePickerType == EMonthDatePickerType.CALENDAR && mBluePointManager != null) {
                if (!mBluePointManager.checkBluePointLoaded(dateModel)) {
                    mBluePointManager.loadBluePointData(dateModel, this);
                }
            }
        }

        @Override
        public void callbackMethod(Object data) {
            if (data != null) {
                notifyDataSetChanged();
            }
        }
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView dayTextView;
        private View importView;
        private MonthItemClickListener mListener;

        ContentViewHolder(@NonNull View itemView, MonthItemClickListener callBackListener) {
            super(itemView);
            mListener = callBackListener;
            itemView.setOnClickListener(this);
            dayTextView = itemView.findViewById(R.id.tv_day);
            importView = itemView.findViewById(R.id.v_import);
        }

        public void setDate(DateBean dateModel) {
            boolean isHideView = dateModel.isHide();
            // Hidden cells are fully cleared because a recycled holder may still carry another
            // day's text, marker and background.
            if (isHideView) {
                dayTextView.setText("");
                importView.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(importView, View.INVISIBLE);
                dayTextView.setBackgroundResource(0);
            } else {
                dayTextView.setText(dateModel.getDayStr());
                // The marker can show only in CALENDAR mode with a manager set; every other path
                // uses INVISIBLE rather than GONE, so the cell keeps its layout space.
                if (mDatePickerType == EMonthDatePickerType.CALENDAR) {
                    if (mBluePointManager != null) {
                        int visibility = mBluePointManager.checkDateModelHasBluePoint(dateModel) ? View.VISIBLE : View.INVISIBLE;
                        importView.setVisibility(visibility);
                        VdsAgent.onSetViewVisibility(importView, visibility);
                    } else {
                        importView.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(importView, View.INVISIBLE);
                    }
                } else if (mDatePickerType == EMonthDatePickerType.MORNING_MEET) {
                   importView.setVisibility(View.INVISIBLE);
                   VdsAgent.onSetViewVisibility(importView, View.INVISIBLE);
                } else {
                    importView.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(importView, View.INVISIBLE);
                }

                // Marks today first, then the checks below override it for the selected day or
                // reset it. Text colour is set in each of the branches below.
                if (dateModel.isTheSameDay(systemDateBean)) {
                    dayTextView.setBackgroundResource(R.drawable.gongyong_oval_solid_h2_size_23);
                }
                if (dateModel.isTheSameDay(currentDateBean)) {
                    dayTextView.setTextColor(Utils.getContext().getResources().getColor(R.color.color_W1));
                    dayTextView.setBackgroundResource(R.drawable.gongyong_oval_solid_b13_size_23);
                } else if (dateModel.isTheSameDay(systemDateBean)) {
                    dayTextView.setTextColor(Utils.getContext().getResources().getColor(R.color.color_H13));
                    dayTextView.setBackgroundResource(R.drawable.gongyong_oval_solid_h2_size_23);
                } else {
                    dayTextView.setTextColor(Utils.getContext().getResources().getColor(R.color.color_H13));
                    dayTextView.setBackgroundResource(0);
                }
            }
        }

        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (mListener != null) {
                int position = this.getAdapterPosition();
                // The holder can be clicked while its position is pending after a data change;
                // NO_POSITION then means there is no date to report.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Re-reads the model from the adapter instead of keeping the one from bind time,
                // which may replace the cached block.
                DateBean dateModel = getDateModelByPosition(position);
                if (!dateModel.isHide()) {
                  mListener.onItemClick(v, dateModel);
                }
            }
        }
    }

}
