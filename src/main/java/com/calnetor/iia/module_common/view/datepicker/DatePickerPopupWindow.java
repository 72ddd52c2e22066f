/*
 * Drives one seven-column RecyclerView grid whose positions map to dates by arithmetic. Each block
 * of 43 positions is one month, counted from January 1970. Position 0 of a block is the title
 * spanning the whole row, and the other 42 are day cells. No date list is built: onBindViewHolder
 * derives the year, month and day from the position and colours each cell from mBeginDate and
 * mEndDate. show, onDayClicked and the buttons change those two fields, then refresh the adapter.
 */
package com.calnetor.iia.module_common.view.datepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.view.checkfilter.BasePopupWindow;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;

import java.util.Calendar;
import java.util.Locale;

/**
 * A drop-down calendar for picking a range of days: the months run down in a list (each a title row
 * and six weeks, Sunday first), opened at the month of the range's first day.
 * The first tap picks the first day; the second picks the last one (an earlier day swaps with the
 * first, the same day again changes nothing); a third tap starts a new range. "确定" reports the
 * range (the last day is null when only one day is picked), "重置" goes back to the listener's
 * initial range and reports it; both close the calendar.
 */
public class DatePickerPopupWindow extends BasePopupWindow implements View.OnClickListener {

    public interface IDateChangeListener {
        void onDateRangeChanged(DateBean beginDate, DateBean endDate);

        DateBean getInitBeginDate();

        DateBean getInitEndDate();
    }

    /**
     * Year of position 0, which is January of this year.
     */
    private static final int EARLIER_YEAR = 1970;
    /**
     * Number of years the list runs past today's year.
     */
    private static final int LATER_YEARS = 100;
    /** One title row and 6 weeks of 7 days. */
    private static final int CELLS_PER_MONTH = 43;

    private final RecyclerView mRecyclerView;
    private final GridLayoutManager mLayoutManager;
    private final MonthAdapter mAdapter;
    private final DateBean mToday;
    private IDateChangeListener mListener;
    private DateBean mBeginDate;
    private DateBean mEndDate;

    public DatePickerPopupWindow(Context context) {
        super(context);
        // Today is read once here from the server time. It sets the opening month when no range is
        // given and the length of the list.
        mToday = DatePickerUtils.getDataModeByTimestamp(IiaTimeManager.INSTANCE.getServerTimeStamp());
        mRecyclerView = mRootView.findViewById(R.id.view_recycler);
        mLayoutManager = new GridLayoutManager(context, 7, RecyclerView.VERTICAL, false);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The title takes all 7 spans and each day 1, so 1 + 42 cells fill exactly 7 rows
                // and every month starts on a new row.
                return position % CELLS_PER_MONTH == 0 ? 7 : 1;
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new MonthAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRootView.findViewById(R.id.btn_replace).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.common_popup_date_picker;
    }

    public void setDateChangedListener(IDateChangeListener listener) {
        mListener = listener;
    }

    public DateBean getBeginDate() {
        return mBeginDate;
    }

    public DateBean getEndDate() {
        return mEndDate;
    }

    /**
     * Opens under anchor with the range begin to end marked.
     */
    public void show(View anchor, DateBean beginDate, DateBean endDate) {
        // The range is stored before scrolling and showing, so the first bind already marks it.
        setTimeRange(beginDate, endDate);
        DateBean shown = beginDate != null ? beginDate : mToday;
        // Scrolls to that month's title cell. For example, March 2024 is index (2024 - 1970) * 12
        // + 3 - 1 = 650, which is position 650 * 43 = 27950, placed at the top with no offset.
        mLayoutManager.scrollToPositionWithOffset(monthIndex(shown.getYear(), shown.getMonth()) * CELLS_PER_MONTH, 0);
        showAsDropDown(anchor);
    }

    private void setTimeRange(DateBean beginDate, DateBean endDate) {
        mBeginDate = beginDate;
        mEndDate = endDate;
        mAdapter.notifyDataSetChanged();
    }

    private void onDayClicked(DateBean day) {
        if (mBeginDate == null) {
            mBeginDate = day;
        } else if (mEndDate == null) {
            // Days are compared by getDateInteger. For example, picking the 10th and then the 5th
            // leaves the 5th as the begin and the 10th as the end.
            if (day.getDateInteger() > mBeginDate.getDateInteger()) {
                mEndDate = day;
            } else if (day.getDateInteger() < mBeginDate.getDateInteger()) {
                mEndDate = mBeginDate;
                mBeginDate = day;
            }
        } else {
            // A tap when both ends are set starts over with this day and no end.
            mBeginDate = day;
            mEndDate = null;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_replace) {
            if (mListener != null) {
                // Reset reads the initial range from the listener. With no listener the range is
                // left as it is and the window just closes.
                setTimeRange(mListener.getInitBeginDate(), mListener.getInitEndDate());
                mListener.onDateRangeChanged(mBeginDate, mEndDate);
            }
            dismiss();
        } else if (id == R.id.btn_confirm) {
            if (mListener != null) {
                mListener.onDateRangeChanged(mBeginDate, mEndDate);
            }
            dismiss();
        }
    }

    private static int monthIndex(int year, int month) {
        // month is 1-based, so January 1970 is index 0.
        return (year - EARLIER_YEAR) * 12 + month - 1;
    }

    private class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // For example, with today in 2024 there are (2024 - 1970 + 100) * 12 * 43 = 79464
            // positions.
            return (mToday.getYear() - EARLIER_YEAR + LATER_YEARS) * 12 * CELLS_PER_MONTH;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the title and type 1 a day, the same split the span lookup uses.
            return position % CELLS_PER_MONTH == 0 ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == 0 ? R.layout.common_item_date_picker_month : R.layout.common_item_date_picker_day;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            // The holder is empty; binding works on itemView directly, which the cast below
            // requires to be a TextView in both layouts.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // For example, position 27960 gives index 650, year 1970 + 54 = 2024, month 650 % 12 +
            // 1 = 3 and cell 10.
            int index = position / CELLS_PER_MONTH;
            int year = EARLIER_YEAR + index / 12;
            int month = index % 12 + 1;
            TextView text = (TextView) holder.itemView;
            int cell = position % CELLS_PER_MONTH;
            if (cell == 0) {
                text.setText(String.format(Locale.CHINA, "%d年%d月", year, month));
                return;
            }
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            // clear resets every field, so set gives midnight on day 1 with no values left over.
            calendar.clear();
            calendar.set(year, month - 1, 1);
            // This is day 1's column, with 0 for Sunday, and cell 1 is column 0. March 1, 2024 is
            // a Friday, so firstColumn is 5, cell 6 is day 1 and cell 10 is day 5.
            int firstColumn = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int day = cell - firstColumn;
            // Cells before day 1 or after the month's last day are blanked. Their listener and
            // clickability are cleared too, because a recycled view may still carry another date's
            // state.
            if (day < 1 || day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                text.setText("");
                text.setContentDescription(null);
                text.setBackground(null);
                text.setOnClickListener(null);
                text.setClickable(false);
                return;
            }
            DateBean date = new DateBean(year, month, day);
            text.setText(String.valueOf(day));
            text.setContentDescription(date.getDateStr());
            Context context = text.getContext();
            int value = date.getDateInteger();
            // When only one day is picked, that day is an edge and no day is in range. Days in
            // range are strictly between the two ends.
            boolean isEdge = (mBeginDate != null && value == mBeginDate.getDateInteger())
                    || (mEndDate != null && value == mEndDate.getDateInteger());
            boolean inRange = mBeginDate != null && mEndDate != null
                    && value > mBeginDate.getDateInteger() && value < mEndDate.getDateInteger();
            if (isEdge) {
                text.setTextColor(ContextCompat.getColor(context, R.color.color_W1));
                text.setBackgroundResource(R.drawable.common_rect_solid_b13_corners_12);
            } else if (inRange) {
                text.setTextColor(ContextCompat.getColor(context, R.color.color_B13));
                text.setBackgroundResource(R.drawable.common_rect_solid_h1_corners_4);
            } else {
                text.setTextColor(ContextCompat.getColor(context, R.color.color_H13));
                text.setBackground(null);
            }
            // Each bind sets a new listener that captures this cell's date, replacing whatever a
            // recycled view held.
            text.setOnClickListener(v -> onDayClicked(date));
        }
    }
}
