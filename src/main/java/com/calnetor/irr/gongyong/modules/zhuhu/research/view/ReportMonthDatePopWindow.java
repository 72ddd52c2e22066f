/*
 * Popup that hosts the month calendar adapter and reports the chosen date range. show applies the
 * given range to the adapter, creating and attaching it on first use, scrolls to the begin month
 * (or the server month when begin is null), then opens as a dropdown under the anchor. The confirm
 * button hands back the adapter's current begin and end, the reset button first restores the
 * listener's initial range and hands that back, and a tap on the background closes without
 * reporting. The buttons read mMonthAdapter, which only show creates.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.research.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.iia.module_common.view.checkfilter.BasePopupWindow;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.R;

public class ReportMonthDatePopWindow extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private ReportMonthDateAdapter mMonthAdapter;
    private GridLayoutManager mGridLayoutManager;
    private IMonthDateChangeListener mCallBackListener;

    public ReportMonthDatePopWindow(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.view_pop_month_report;
    }

    public void setDateChangedListener(final IMonthDateChangeListener callBackListener) {
        mCallBackListener = callBackListener;
    }

    private void initView() {
        mRecyclerView = mRootView.findViewById(R.id.view_recycler);
        TextView replaceButton = mRootView.findViewById(R.id.btn_replace);
        TextView confirmButton = mRootView.findViewById(R.id.btn_confirm);

        // Seven columns per row; every 43rd position, the adapter's header slot, takes the whole
        // row. This 43 has to stay equal to the adapter's UI_MONTH_NEED or days shift columns.
        mGridLayoutManager = new GridLayoutManager(mContext, 7, RecyclerView.VERTICAL, false);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position % 43 == 0) {
                    return mGridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        LinearLayout backgroundLayout = mRootView.findViewById(R.id.ll_bgview);
        backgroundLayout.setOnClickListener(this);
        replaceButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_bgview) {
            dismiss();
        } else if (id == R.id.btn_replace) {
            if (mCallBackListener != null) {
                // Reset pushes the initial range into the adapter first and then reports what the
                // adapter holds, so the reported pair is the restored one.
                mMonthAdapter.setTimeRange(mCallBackListener.getInitBeginDate(), mCallBackListener.getInitEndDate());
                mCallBackListener.onDateRangeChanged(mMonthAdapter.getBeginDataMode(), mMonthAdapter.getEndDataMode());
            }
            dismiss();
        } else if (id == R.id.btn_confirm) {
            if (mCallBackListener != null) {
                // The end may be null here if only one day was picked; it is passed on as it is.
                mCallBackListener.onDateRangeChanged(mMonthAdapter.getBeginDataMode(), mMonthAdapter.getEndDataMode());
            }
            dismiss();
        }
    }

    /**
     * The adapter is created on first show. It scrolls after the new range is applied, so
     * getCurrentPosition uses the requested start date.
     */
    private void setTimeRange(DateBean beginTime, DateBean endTime) {
        if (mMonthAdapter == null) {
            mMonthAdapter = new ReportMonthDateAdapter();
            mRecyclerView.setAdapter(mMonthAdapter);
            mMonthAdapter.setTimeRange(beginTime, endTime);
            moveToPosition(mMonthAdapter.getCurrentPosition());
        } else {
            mMonthAdapter.setTimeRange(beginTime, endTime);
            moveToPosition(mMonthAdapter.getCurrentPosition());
        }
    }



    private void moveToPosition(int position) {
        // Example: with positions 100 to 140 visible and a target of 129, the child at index 29 is
        // the target, and scrolling by its top puts it at the top of the list; targets outside the
        // visible span use scrollToPosition.
        int firstPosition = mGridLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = mGridLayoutManager.findLastVisibleItemPosition();
        if (position <= firstPosition) {
            mRecyclerView.scrollToPosition(position);
        } else if (position <= lastPosition) {
            int top = mRecyclerView.getChildAt(position - firstPosition).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }

    public void show(View anchor, DateBean beginTime, DateBean endTime){
        // The range must be applied before showAsDropDown so the popup opens on the requested
        // month.
        setTimeRange(beginTime, endTime);
        showAsDropDown(anchor);
    }

    /**
     * onDateRangeChanged receives the selection; the two getters supply the range restored by the
     * reset button.
     */
    public interface IMonthDateChangeListener {
        void onDateRangeChanged(DateBean beginDate, DateBean endDate);
        DateBean getInitBeginDate();
        DateBean getInitEndDate();
    }
}
