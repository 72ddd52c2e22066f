/*
 * A list row that shows announcement collections for three periods of the day, chosen with a radio
 * group. The constructor wires an RvWrapper list to a Presenter, which loads data and calls
 * setDate back on this holder, and starts it immediately. Releasing a touch on the second or third
 * button is checked against the current time. If that period has not begun, a toast is shown and
 * the selection falls back. A real check change refreshes the presenter with that period's index,
 * records the checked id and sends a click tracking event.
 */
package com.calnetor.iia.announce.event.main.daily.collection;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.event.RvWrapper;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.irr.rrp_api.announce.bean.event.EventCollectionBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.Calendar;
import java.util.Locale;

public class EventCollectionHolder extends BaseHolder<EventCollectionBean> implements
        RadioGroup.OnCheckedChangeListener,
        View.OnTouchListener, IContract.IView {
    RadioGroup mRgGroup;
    RadioButton mRbButton01;
    RadioButton mRbButton02;
    RadioButton mRbButton03;
    TextView mTvDate;

    private final RvWrapper mWrapper;
    private final Presenter mPresenter;
    /**
     * Id of the button checked after the latest change, 0 before any change; onTouch uses it to
     * restore the previous choice, and setDate uses it to hide the range for the second and third
     * periods.
     */
    private int mLastCheckedId = 0;

    public EventCollectionHolder(Context context, View itemView, LifecycleTransformer lifecycleTransformer) {
        super(context, itemView);
        mRgGroup = itemView.findViewById(R.id.rg_group);
        mRbButton01 = itemView.findViewById(R.id.rb_button_01);
        mRbButton02 = itemView.findViewById(R.id.rb_button_02);
        mRbButton03 = itemView.findViewById(R.id.rb_button_03);
        mTvDate = itemView.findViewById(R.id.tv_date);

        // The wrapper is both the presenter's page view and its owner. The presenter must be built
        // before setPresenter, and start comes last because it shows loading through the wrapper.
        // Refresh and load-more are off, so only radio changes reload data.
        mWrapper = new RvWrapper(context, itemView, EThemeColor.LIGHT, 13, 2);
        mPresenter = new Presenter(context, mWrapper, this, lifecycleTransformer);
        mWrapper.setPresenter(mPresenter);
        mWrapper.setCanRefresh(false);
        mWrapper.setMoreEnable(false);
        mPresenter.start();

        mRgGroup.setOnCheckedChangeListener(this);
        mRbButton01.setOnTouchListener(this);
        mRbButton02.setOnTouchListener(this);
        mRbButton03.setOnTouchListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        VdsAgent.onCheckedChanged(this, radioGroup, checkedId);
        // Buttons map to period indexes 0, 1 and 2, which the presenter keeps as mPeriod. Any
        // other id, such as -1 when the group is cleared, restarts with the period already stored.
        if (checkedId == R.id.rb_button_01) {
            mPresenter.refresh(0);
            mWrapper.setSegmentPosition(0);
        } else if (checkedId == R.id.rb_button_02) {
            mPresenter.refresh(1);
            mWrapper.setSegmentPosition(1);
        } else if (checkedId == R.id.rb_button_03) {
            mPresenter.refresh(2);
            mWrapper.setSegmentPosition(2);
        } else {
            mPresenter.start();
        }
        mLastCheckedId = mRgGroup.getCheckedRadioButtonId();

        if (radioGroup != null) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                View view = radioGroup.getChildAt(i);
                // Only the child whose id matches checkedId is tracked, so one event is sent per
                // change.
                if (view instanceof RadioButton && view.getId() == checkedId) {
                    //点击埋点
                    Tracking.INSTANCE.getHelper().clickTrack(
                            new ClickTrackInfo.Builder()
                                    .setModuleId(13L)
                                    .setPageId(2L)
                                    .setClickId(1L)
                                    .setName("公告集锦Tab按钮")
                                    .setInfo(((RadioButton) view).getText().toString())
                                    .build());
                }
            }
        }
    }

    /**
     * Shows a short toast saying the chosen period has not arrived yet.
     */
    private void showDialog(){
        ToastUtils.showShortToastSafe(mContext, "时间还未到，无法穿越到未来…");
    }

    /**
     * 0 15点之后   1 11点30分到15点之间   2 11点30分及之前
     */
    private static int getTimeStatus(){
        Calendar calendar = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINESE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Minutes since midnight; at 14:10 time is 850, which is not above 900 but above 690, so
        // the status is 1. At exactly 15:00 (900) it is still 1, and at 11:30 (690) it is 2.
        int time = hour * 60 + minute;
        if(time > 15*60){
            return 0;
        }else if(time > 11*60+30){
            return 1;
        }else{
            return 2;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int id = view.getId();
        int timeStatus = getTimeStatus();

        // Action 1 is MotionEvent.ACTION_UP; returning true consumes the release, so the touched
        // button is never checked.
        if (motionEvent.getAction() == 1) {
            if(id == R.id.rb_button_02){
                // Status 2 means 11:30 or earlier, when the noon period is not yet available. If
                // button 01 was not already checked, checking it fires onCheckedChanged and
                // reloads period 0.
                if(timeStatus > 1){
                    showDialog();
                    mRbButton01.setChecked(true);
                    return true;
                }
            }else if(id == R.id.rb_button_03){
                // Any status above 0 means 15:00 or earlier, so the night period is blocked.
                if(timeStatus > 0){
                    showDialog();
                    //选中上次的button
                    if (mLastCheckedId == mRbButton01.getId()) {
                        mRbButton01.setChecked(true);
                    } else if (mLastCheckedId == mRbButton02.getId()) {
                        mRbButton02.setChecked(true);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void setContent(Context context, EventCollectionBean data) {

    }

    @Override
    public void setDate(String startDate, String endDate) {
        // The range is shown first and then hidden on Tuesday to Friday, so it stays visible only
        // on Saturday, Sunday and Monday.
        Calendar calendar = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINESE);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        mTvDate.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvDate, View.VISIBLE);
        mTvDate.setText(String.format("%s - %s", startDate, endDate));
        if(week >= Calendar.TUESDAY && week <= Calendar.FRIDAY){
            mTvDate.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvDate, View.GONE);
        }
        // The range is also hidden whenever the second or third period is the recorded choice,
        // whatever the weekday.
        if (mLastCheckedId == mRbButton02.getId() || mLastCheckedId == mRbButton03.getId()) {
            mTvDate.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvDate, View.GONE);
        }
    }
}
