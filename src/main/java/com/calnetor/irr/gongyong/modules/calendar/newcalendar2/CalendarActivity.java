/*
 * Shows a calendar screen with four tabs, whose fragments getFragment builds. The week-day strip
 * and the month picker both update the shared selected date mCurDate, and onPageSelected pushes
 * that date into the current tab's fragment. The week strip asks about blue points, and those
 * questions go to the current fragment's blue point manager. A remind-settings popup, opened only
 * by logged-in users, loads the server's calendar remind switches the first time it is shown and
 * posts changed switches on confirm. Both requests come back through networkFinished or
 * onErrorResponse, and one lazily created RemindRequestManager is passed to every tab fragment.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.RemindInfosProto;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils;
import com.calnetor.iia.module_common.view.datepicker.DatePickerUtils;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.activity.BaseTabActivity;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.WeekDayViewPage;
import com.calnetor.irr.gongyong.comm.view.monthdatepicker.MonthDatePickerPopWindow;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.data.DataFragment;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.ipo.IPOFragment;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.jiejing.JieJingFragment;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.yeji.YeJiFragment;
import com.calnetor.irr.gongyong.modules.calendar.view.SimpleListPopupWindow;
import com.calnetor.irr.gongyong.modules.remind.common.RemindRequestManager;
import com.calnetor.irr.gongyong.modules.remind.model.RemindInfoService;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CalendarActivity extends BaseTabActivity
        implements View.OnClickListener,
        WeekDayViewPage.IOnSelectChangeListener,
        MonthDatePickerPopWindow.IMonthDatePickerDismiss
        , ViewPager.OnPageChangeListener,
        WeekDayViewPage.IBluePointDataManager,
        IContact.IActivity{
    /**
     * Week-day strip from the layout; onCreate and refreshBluePoint check it for null before use.
     */
    private WeekDayViewPage mVpWeekDay;
    private MonthDatePickerPopWindow mDatePickerPopWindow;
    /**
     * Selected date shared by the week strip, the month picker and the tab fragments. onCreate
     * sets it from server time, and the callbacks replace it only when a different day is picked.
     */
    private DateBean mCurDate;
    @Autowired
    String eventCategories;
    private View mBtnSettingDate;

    /**
     * Set while a remind request is in flight and cleared by networkFinished or onErrorResponse,
     * so repeated confirm clicks send nothing.
     */
    private boolean mOnRequest = false;
    //提醒设置用到的成员变量
    private SimpleListPopupWindow mCalendarRemindPopupWindow;
    /**
     * Last confirmed switch states, one CheckBoxBean per entry of calendar_remind_items. Entries
     * are matched to server categories by their title text, and cancel restores the popup from
     * this list.
     */
    private List<CheckBoxBean> mRemindList;
    private RemindRequestManager mRemindRequestManager;
    /**
     * Created by initService. networkFinished acts on successes only once it exists, and
     * handleNetData reads the fetched configs from it.
     */
    private RemindInfoService mService;
    private AlertDialog mConfirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyleUtils.setStatusBarStyleToLight(this);
        // Must run before eventCategories is read below, because it fills that field from the
        // intent extras.
        ARouter.getInstance().inject(this);
        // Seeds the selection from the server timestamp rather than the device clock.
        mCurDate = DatePickerUtils.getDataModeByTimestamp(
                IiaTimeManager.INSTANCE.getServerTimeStamp());

        mVpWeekDay = findViewById(R.id.vp_weekDay);
        ViewPager vpCalendarContainer = findViewById(R.id.vp_container);
        mBtnSettingDate = findViewById(R.id.iv_setting_date);

        findViewById(R.id.iv_remindSetting).setOnClickListener(this);

        if(mBtnSettingDate != null){
            mBtnSettingDate.setOnClickListener(this);
        }

        if(mVpWeekDay != null){
            // The strip starts on the week that contains mCurDate, offset 0.
            mVpWeekDay.init(getSupportFragmentManager(),
                    DatePickerUtils.getWeekModeListByOffset(mCurDate, 0));

            // Example: "FORECAST" selects position 2, which getFragment builds as YeJiFragment. An
            // empty or unknown value leaves the pager on its default item.
            if(!TextUtils.isEmpty(eventCategories))
                switch (eventCategories){
                    case "IPO":
                        vpCalendarContainer.setCurrentItem(1);
                        break;
                    case "FORECAST":
                        vpCalendarContainer.setCurrentItem(2);
                        break;
                    case "LIFTED":
                        vpCalendarContainer.setCurrentItem(3);
                        break;
                }

            mVpWeekDay.setSelectChangeListener(this);
            mVpWeekDay.setBluePointDataManager(this);
        }
        // Tab changes arrive in onPageSelected, which hands mCurDate to the newly shown fragment.
        addOnPageChangeListener(this);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_calendar_2;
    }

    @Override
    protected List<String> getInitTabTitles() {
        // The order of the titles must match the positions in getFragment: 0 economy, 1 new
        // issues, 2 results reports, 3 restricted share lifting.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.economy));
        titles.add(getString(R.string.equipo_fa_xing));
        titles.add(getString(R.string.achieve_report));
        titles.add(getString(R.string.xianshou_jiejing));
        return titles;
    }

    @Override
    protected Fragment getFragment(int position) {
        // Position 1 and any other unlisted position fall to IPOFragment. Every fragment receives
        // the same RemindRequestManager instance.
        switch (position){
            case 0:
                return DataFragment.newInstance(getRemindRequestManager());
            case 2:
                return YeJiFragment.newInstance(getRemindRequestManager());
            case 3:
                return JieJingFragment.newInstance(getRemindRequestManager());
            default:
                return IPOFragment.newInstance(getRemindRequestManager());
        }

    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if(v == mBtnSettingDate){
            // Built once and reused. Its dismiss callback sends the chosen date to
            // onMonthDatePickerDismiss.
            if (mDatePickerPopWindow == null) {
                mDatePickerPopWindow = new MonthDatePickerPopWindow(this, MonthDatePickerPopWindow.EMonthDatePickerType.CALENDAR);
                mDatePickerPopWindow.setMonthDateDismissLisenter(this);
            }
            // Skips the call while the picker is already open, so it is never shown twice.
            if(!mDatePickerPopWindow.isShowing()){
                mDatePickerPopWindow.show(v, mCurDate, this);
            }
        }else if(v.getId() == R.id.iv_remindSetting){
            // A logged-out user gets the login prompt dialog instead of the remind popup.
            if(User.INSTANCE.isLogin())
                showRemindPopupWindow();
            else showConfirmDialog();
        }
    }

    @Override
    public void onWeekDaySelectChanged(DateBean dateModel) {
        // Picking the same day again is ignored, so the current fragment is not given a repeated
        // date.
        if(!mCurDate.isTheSameDay(dateModel)){
            mCurDate = dateModel;
            // 改变当前页的日期
            onPageSelected(getCurTabIndex());
        }
    }

    @Override
    public void onMonthDatePickerDismiss(DateBean dateModel) {
        // Besides updating the current tab, this also moves the week strip to the picked day,
        // because the strip may be showing another week.
        if(!mCurDate.isTheSameDay(dateModel)){
            mCurDate = dateModel;
            onPageSelected(getCurTabIndex());
            mVpWeekDay.setCurSelectModel(dateModel);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Only fragments that extend BaseCalenderFragment receive the date; any other fragment at
        // position i is left alone.
        Fragment fragmentByPosition = getFragmentByPosition(i);
        if(fragmentByPosition instanceof BaseCalenderFragment){
            ((BaseCalenderFragment) fragmentByPosition).setCurDate(mCurDate);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean checkBluePointLoaded(DateBean dateModel) {
        // The blue-point methods all ask the current tab's fragment. If that fragment is not a
        // BaseCalenderFragment, the check methods return false and the load does nothing.
        Fragment fragmentByPosition = getFragmentByPosition(getCurTabIndex());
        return fragmentByPosition instanceof BaseCalenderFragment
                && ((BaseCalenderFragment) fragmentByPosition).getBluePointDataManager().checkBluePointLoaded(dateModel);
    }

    @Override
    public void loadBluePointData(DateBean dateModel, CallBackListener callBackListener) {
        Fragment fragmentByPosition = getFragmentByPosition(getCurTabIndex());
        if(fragmentByPosition instanceof BaseCalenderFragment)
            ((BaseCalenderFragment) fragmentByPosition).getBluePointDataManager().loadBluePointData(dateModel, callBackListener);
    }

    @Override
    public boolean checkDateModelHasBluePoint(DateBean dateModel) {
        Fragment fragmentByPosition = getFragmentByPosition(getCurTabIndex());
        return fragmentByPosition instanceof BaseCalenderFragment
                && ((BaseCalenderFragment) fragmentByPosition).getBluePointDataManager().checkDateModelHasBluePoint(dateModel);
    }

    @Override
    public void refreshBluePoint() {
        // Sets the current date on the strip again so it can redraw for mCurDate.
        if(mVpWeekDay != null){
            mVpWeekDay.setCurSelectModel(mCurDate);
        }
    }

    /**
     * 显示提醒设置弹窗
     */
    private void showRemindPopupWindow(){
        // True only on the call that creates the popup, so the server config is fetched just once.
        // Later openings reuse mRemindList.
        boolean onFirstLoad = false;
        if(mCalendarRemindPopupWindow == null){
            onFirstLoad = true;
            //设置弹窗
            mCalendarRemindPopupWindow = new SimpleListPopupWindow(this);
            mCalendarRemindPopupWindow.setOnConfirmClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                sendSetCalendarRemindRequest();
            });
            // Cancel drops unconfirmed checkbox changes by resetting the popup to the last
            // confirmed list.
            mCalendarRemindPopupWindow.setOnCancelClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                mCalendarRemindPopupWindow.setDataList(mRemindList);
            });
            //提醒数据集合
            if(mRemindList == null){
                mRemindList = new ArrayList<>();
                String[] title = getResources().getStringArray(R.array.calendar_remind_items);
                for (String s : title) {
                    CheckBoxBean bean = new CheckBoxBean();
                    bean.setTitle(s);
                    bean.setChecked(false);
                    mRemindList.add(bean);
                }
            }
        }

        if(!mCalendarRemindPopupWindow.isShowing()){
            // Each opening starts from the last confirmed states rather than from edits left over
            // in the popup.
            mCalendarRemindPopupWindow.setDataList(mRemindList);
            ViewGroup rootView = getRootView();
            mCalendarRemindPopupWindow.showAtLocation(rootView, Gravity.TOP, 0, 0);
            VdsAgent.showAtLocation((PopupWindow) mCalendarRemindPopupWindow, rootView, Gravity.TOP, 0, 0);
            if(onFirstLoad){
                // The loading view stays until networkFinished or onErrorResponse hides it for the
                // get request.
                mCalendarRemindPopupWindow.showLoading();
                getRemindRequestManager().sendGetCalendarRemindConfigInfo(this, this, this);
            }
        }
    }

    /**
     * 构建设置请求的参数，并发送请求
     */
    private void sendSetCalendarRemindRequest(){
        // Drops a confirm click while the previous remind request has not yet returned.
        if(mOnRequest) return;
        // Keys are EventCategory enum names and values are 1 for on or 0 for off. LinkedHashMap
        // keeps the popup's order.
        Map<String, Integer> params = new LinkedHashMap<>();
        List<CheckBoxBean> set = mCalendarRemindPopupWindow.getResultList();
        for (CheckBoxBean bean : set) {
            // Titles map to categories by exact text, so they must match calendar_remind_items,
            // and an unmatched title is left out of params. Example: a checked "新股上市" becomes
            // IPO=1.
            switch (bean.getTitle()) {
                case "新股网上申购":
                    params.put(RemindInfosProto.CalendarEventRemindSwitchConfigItem.EventCategory.IPOONLINE.name(), bean.isChecked() ? 1 : 0);
                    break;
                case "新股网下申购":
                    params.put(RemindInfosProto.CalendarEventRemindSwitchConfigItem.EventCategory.IPOOFFLINE.name(), bean.isChecked() ? 1 : 0);
                    break;
                case "新股上市":
                    params.put(RemindInfosProto.CalendarEventRemindSwitchConfigItem.EventCategory.IPO.name(), bean.isChecked() ? 1 : 0);
                    break;
                case "季报/年报(仅私有池股票)":
                    params.put(RemindInfosProto.CalendarEventRemindSwitchConfigItem.EventCategory.FORECAST.name(), bean.isChecked() ? 1 : 0);
                    break;
                case "限售股解禁(仅私有池股票)":
                    params.put(RemindInfosProto.CalendarEventRemindSwitchConfigItem.EventCategory.LIFTED.name(), bean.isChecked() ? 1 : 0);
                    break;
            }
        }
        showWaitDialog("");
        // Set before sending; the response callbacks clear it and hide the wait dialog.
        mOnRequest = true;
        getRemindRequestManager().sendSetCalendarRemindConfig(params, this, this, this);
    }

    private void showConfirmDialog() {
        // Built once. Its positive button routes to "/dycloud/mobile/input", and its negative
        // button only closes the dialog.
        if(mConfirmDialog == null){
            mConfirmDialog = new AlertDialog.Builder(this, R.style.Irr_Theme_Dialog_Alert)
                    .setTitle(R.string.prompt_with_dot)
                    .setMessage(R.string.login_remind)
                    .setPositiveButton(R.string.goto_login, (dialog, which) ->{
                        VdsAgent.lambdaOnDialogClick(dialog, which);
                        ARouter.getInstance().build("/dycloud/mobile/input").navigation();
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
        if(!mConfirmDialog.isShowing()){
            mConfirmDialog.show();
            VdsAgent.showDialog((Dialog) mConfirmDialog);
        }
    }

    private RemindRequestManager getRemindRequestManager(){
        if(mRemindRequestManager == null)
            mRemindRequestManager = new RemindRequestManager();
        return mRemindRequestManager;
    }


    @Override
    public void networkFinished(String suburl, BaseBusinessProcess process, int statusCode, String response) {
        // Runs for both the get and the post responses, so a finished get also clears mOnRequest
        // and the wait dialog.
        hideWaitDialog();
        mOnRequest = false;
        // A positive statusCode counts as success. The check also needs mService, which
        // initService creates.
        if(statusCode > 0 && mService != null){
            switch (suburl){
                case "/reminders/calendar/configs/post":
                    ToastUtils.showShortToastSafe(this, "提醒设置成功");
                    // After a successful post, the popup's result becomes the confirmed list, so a
                    // later cancel restores these states. A null or empty result leaves the list
                    // unchanged.
                    List<CheckBoxBean> set = mCalendarRemindPopupWindow.getResultList();
                    if(set != null && !set.isEmpty()) {
                        mRemindList.clear();
                        mRemindList.addAll(set);
                    }
                    break;
                case "/reminders/calendar/configs/get":
                    mCalendarRemindPopupWindow.hideLoading();
                    handleNetData();
                    break;
            }
        }else {
            // When a get fails, only the loading view is hidden, and the switches keep their
            // earlier states.
            if ("/reminders/calendar/configs/get".equals(suburl)) {
                mCalendarRemindPopupWindow.hideLoading();
            }
        }

    }

    private void handleNetData(){
        // Reads the configs parsed by RemindInfoService. If they are null, neither the list nor
        // the popup changes.
        RemindInfosProto.CalendarEventRemindSwitchConfigs configs = mService.getCalendarRemindConfigs();
        if(configs != null){
            List<RemindInfosProto.CalendarEventRemindSwitchConfigItem> list = configs.getConfigItemList();
            // Status 1 means on and any other value turns the switch off. Categories missing from
            // a non-empty list keep their previous state, while an empty list turns every switch
            // off.
            if(list != null && !list.isEmpty()){
                for (RemindInfosProto.CalendarEventRemindSwitchConfigItem item : list) {
                    RemindInfosProto.CalendarEventRemindSwitchConfigItem.EventCategory evType = item.getEventCategory();
                    int status = item.getStatus();
                    switch (evType){
                        case IPO:
                            setRemindItemStatus("新股上市", status == 1);
                            break;
                        case IPOONLINE:
                            setRemindItemStatus("新股网上申购", status == 1);
                            break;
                        case IPOOFFLINE:
                            setRemindItemStatus("新股网下申购", status == 1);
                            break;
                        case FORECAST:
                            setRemindItemStatus("季报/年报(仅私有池股票)", status == 1);
                            break;
                        case LIFTED:
                            setRemindItemStatus("限售股解禁(仅私有池股票)", status == 1);
                            break;
                    }
                }
            }else{
                for (CheckBoxBean bean : mRemindList) {
                    bean.setChecked(false);
                }
            }
            if(mCalendarRemindPopupWindow != null)
                mCalendarRemindPopupWindow.setDataList(mRemindList);
        }
    }

    private void setRemindItemStatus(String title, boolean isChecked){
        // Updates only the first bean whose title matches. An unknown title changes nothing.
        if(mRemindList != null && !mRemindList.isEmpty()){
            for (CheckBoxBean bean : mRemindList) {
                if(TextUtils.equals(bean.getTitle(), title)){
                    bean.setChecked(isChecked);
                    break;
                }
            }
        }
    }

    @Override
    public void onErrorResponse(String suburl, String params, String responseText, Throwable error) {
        // Clears the in-flight flag for either request, but hides the loading view only when the
        // get request fails.
        mOnRequest = false;
        if ("/reminders/calendar/configs/get".equals(suburl)) {
            mCalendarRemindPopupWindow.hideLoading();
        }
        super.onErrorResponse(suburl, params, responseText, error);
    }

    @Override
    public BaseBusinessProcess initService() {
        // Created once and reused, so networkFinished can rely on the same service that parsed the
        // response.
        if(mService == null)
            mService = new RemindInfoService();
        return mService;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to every fragment in the activity's FragmentManager, skipping null
        // entries in the returned list.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments ) {
            if(fragment != null)
                fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
