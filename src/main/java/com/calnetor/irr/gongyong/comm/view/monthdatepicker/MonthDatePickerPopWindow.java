/*
 * Full-screen popup showing a seven-column date grid and reporting the tapped date. A show
 * overload first passes a start date to setCurrentDateBean, which builds or updates the adapter
 * and scrolls to the adapter's current position, then shows the popup under an anchor view. A
 * tapped date goes to MorningMeetDateManager for the MORNING_MEET type, or to the dismiss listener
 * otherwise, and the popup dismisses after every tap. Tapping the background container also
 * dismisses it.
 */
package com.calnetor.irr.gongyong.comm.view.monthdatepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_view.widget.popup.PositionFixPopupWindow;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.WeekDayViewPage;
import com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.model.MorningMeetDateManager;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class MonthDatePickerPopWindow extends PositionFixPopupWindow implements View.OnClickListener,MonthItemClickListener {

    public enum EMonthDatePickerType{
        DEFAULT,CALENDAR,MORNING_MEET,
    }

    public interface IMonthDatePickerDismiss{
        void onMonthDatePickerDismiss(DateBean dateBean);
    }

    /**
     * Grid, layout manager and adapter are shared by initView, setCurrentDateBean and
     * moveToPosition; the adapter stays null until the first non-null date arrives.
     */
    private Context mContext;
    private RecyclerView mRecyclerView;
    private GridLayoutManager mGridLayoutManager;
    private MonthRecyclerViewAdapter mMonthAdapter;
    private IMonthDatePickerDismiss mLisenter;
    private EMonthDatePickerType mMonthDatePickerType = EMonthDatePickerType.DEFAULT;

    /**
     * Without a type argument the picker keeps DEFAULT, so taps go to the dismiss listener.
     */
    public MonthDatePickerPopWindow(Context context) {
        super(context);
        mContext = context;
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.black_transparent));
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_pop_month_picker, null);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(contentView);
        setAnimationStyle(R.style.popupAnimation);
        initView();
    }

    /**
     * The type is read when the adapter is first created, so it has to be set here; no setter
     * changes it later.
     */
    public MonthDatePickerPopWindow(Context context,EMonthDatePickerType monthDatePickerType) {
        super(context);
        mContext = context;
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.black_transparent));
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_pop_month_picker,null);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(contentView);
        setAnimationStyle(R.style.popupAnimation);
        this.mMonthDatePickerType = monthDatePickerType;
        initView();
    }

    public void setMonthDateDismissLisenter(IMonthDatePickerDismiss lisenter){
        this.mLisenter = lisenter;
    }


    private void initView(){
        View view = getContentView();
        mRecyclerView = view.findViewById(R.id.view_recycler);
        // Seven columns. The span lookup gives positions 0, 43, 86 and so on the full row width,
        // while positions such as 1 to 42 take one column each.
        mGridLayoutManager = new GridLayoutManager(mContext,7,GridLayoutManager.VERTICAL,false);
        mGridLayoutManager.setSpanSizeLookup(new  GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int remainder = position % 43;
                return remainder == 0 ? mGridLayoutManager.getSpanCount() : 1;
            }
        });
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        LinearLayout ll_bg = view.findViewById(R.id.ll_bgview);
        ll_bg.setOnClickListener(this);
    }

    /**
     * The click is reported to VdsAgent before the id check; only the background container
     * dismisses.
     */
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if(view.getId() == R.id.ll_bgview){
            dismiss();
        }
    }

    /**
     * Null dates are ignored. The first call creates the adapter with the date and picker type,
     * attaches it and registers this as item listener; later calls only reset the adapter's date.
     * Both paths then scroll to the adapter's current position.
     */
    private void setCurrentDateBean(DateBean date){
        if(date == null){
            return;
        }
        if(mMonthAdapter == null){
            mMonthAdapter = new MonthRecyclerViewAdapter(date,mMonthDatePickerType);
            mRecyclerView.setAdapter(mMonthAdapter);
            mMonthAdapter.setOnItemClickListener(this);
            moveToPosition(mMonthAdapter.getCurrentPosition());
        }else{
            mMonthAdapter.setCurrentDateBean(date);
            moveToPosition(mMonthAdapter.getCurrentPosition());
        }
    }

    /**
     * Does nothing while no adapter exists, so it must run after setCurrentDateBean, as the
     * three-argument show does.
     */
    public void setBluePointManager(WeekDayViewPage.IBluePointDataManager bluePointManager){
        if(mMonthAdapter != null){
            mMonthAdapter.setBluePointManager(bluePointManager);
        }
    }

    /**
     * A target at or above the first visible item, or below the last, is brought into view by
     * scrollToPosition. A target inside the visible range is scrolled up by its child's top offset
     * so it lands at the top. For example, with first visible 10 and target 15, child index 5's
     * top is used. Before layout, both lookups return -1, so the last branch runs.
     */
    private void moveToPosition(int n) {
        int firstItem = mGridLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mGridLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem){
            mRecyclerView.scrollToPosition(n);
        }else if ( n <= lastItem ){
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        }else{
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * A null date skips the callback but still dismisses. For MORNING_MEET the date is stored in
     * the manager and the listener is not called.
     */
    @Override
    public void onItemClick(View view, DateBean dateBean) {
        if(dateBean != null){
            if(mMonthDatePickerType == EMonthDatePickerType.MORNING_MEET){
                MorningMeetDateManager.INSTANCE.setCurDataMode(dateBean);
            }else{
                if (mLisenter != null){
                    mLisenter.onMonthDatePickerDismiss(dateBean);
                }
            }
        }
        dismiss();
    }

    /**
     * Only MORNING_MEET loads a date here, from the manager; other types show whatever adapter
     * state already exists, possibly none.
     */
    public void show(View view){
        if(mMonthDatePickerType == EMonthDatePickerType.MORNING_MEET){
            setCurrentDateBean(MorningMeetDateManager.INSTANCE.getCurDataMode());
        }
        showAsDropDown(view);
    }

    /**
     * A null anchor or date means nothing is shown.
     */
    public void show(View view,DateBean dateBean){
        if(view == null || dateBean == null){
            return;
        }
        setCurrentDateBean(dateBean);
        showAsDropDown(view);
    }

    /**
     * The adapter must exist before the blue point manager is passed on, hence this order.
     */
    public void show(View view,DateBean dateBean,WeekDayViewPage.IBluePointDataManager bluePointManager){
        if(view == null || dateBean == null){
            return;
        }
        setCurrentDateBean(dateBean);
        setBluePointManager(bluePointManager);
        showAsDropDown(view);
    }

}
