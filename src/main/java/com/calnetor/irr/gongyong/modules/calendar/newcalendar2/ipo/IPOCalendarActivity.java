/*
 * Loads one calendar event by the id from the intent, fills the name, ticker, date and IPO
 * price/PE text when the detail reply arrives, and toggles a reminder from the title bar's right
 * button. The reminder state starts from the "bundle_event_remind" extra and changes only when
 * mRemindNetCallback gets a confirmed add or delete reply; the same flag drives the button icon
 * and chooses between add and delete. A toggle needs the detail to have loaded first, because both
 * requests use the event held by mService. finish returns the new state only after a confirmed
 * change.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2.ipo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calnetor.bdb.rrp.common.pb.bean.CalendarEventProto;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarRemindRequestHelper;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarRequestManager;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarService;
import com.calnetor.irr.gongyong.modules.calendar.view.CalendarTimerRemindDialog;
import com.calnetor.irr.gongyong.modules.remind.common.RemindRequestManager;
import com.calnetor.irr.gongyong.modules.remind.common.RemindSwitchHelper;
import com.calnetor.irr.gongyong.modules.remind.model.RemindInfoService;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * The detail of an IPO calendar event (route /calendar/ipo/detail), started for a result by the
 * IPO tab with the event's type, id and reminder state: the event's detail (GET
 * {adventure}/mobile/whitelist/calendar/events/{id}) shows its name, ticker, publish date and the
 * new share's issue price and P/E. The title bar's right button sets a reminder (after the time
 * dialog) or removes it, and a confirmed change is handed back as the economic-data detail does
 * ("isActive", "bundle_event_type" = "ipoType", "bundle_event_id").
 */
public class IPOCalendarActivity extends BaseActivity implements View.OnClickListener {

    private DYTitleBar mTitleBar;
    private TextView mTvEventName;
    private TextView mTvEventTicker;
    private TextView mTvEventDate;
    private TextView mTvEventContent;

    /**
     * Taken from "bundle_event_id"; when empty no detail is requested, mService stays null and the
     * reminder button does nothing.
     */
    private String mEventId;
    /**
     * Current reminder state: picks the title bar icon and whether a tap deletes the reminder or
     * opens the time dialog.
     */
    private boolean mIsActive;
    /**
     * Set by any confirmed reminder reply; finish uses it to decide whether to return a result.
     */
    private boolean mHasChangedRemindState = false;

    private CalendarRequestManager mRequestManager;
    private CalendarService mService;
    private RemindRequestManager mRemindRequestManager;
    private RemindSwitchHelper mRemindSwitchHelper;
    /**
     * Created on first use and kept; its OK listener is replaced each time it is shown.
     */
    private CalendarTimerRemindDialog mTimerRemindDialog;
    /**
     * Passed to the reminder requests so their replies go to a RemindInfoService rather than the
     * activity's CalendarService; the constructor reference makes a new instance each time it is
     * invoked.
     */
    private final NetCallBack.InitService mRemindInfoService = RemindInfoService::new;

    /** Hears only the reminder's add and delete replies that the server confirmed. */
    private final NetCallBack mRemindNetCallback = new NetCallBack() {
        @Override
        public void networkFinished(String url, BaseBusinessProcess data, int requestCode, String errorMsg) {
            // A request code above zero counts as success throughout this class; other replies are
            // dropped without a toast.
            if (requestCode <= 0 || !(data instanceof RemindInfoService)) {
                return;
            }
            // Set before the URL is checked, so any successful RemindInfoService reply marks a
            // change.
            mHasChangedRemindState = true;
            if ("/reminders/calendar/events/add".equals(url)) {
                mIsActive = true;
                showRemindState();
                ToastUtils.showShortToastSafe(IPOCalendarActivity.this, R.string.remind_setting_succeed);
            } else if ("/reminders/calendar/events/delete".equals(url)) {
                mIsActive = false;
                showRemindState();
                ToastUtils.showShortToastSafe(IPOCalendarActivity.this, R.string.cancel_remind_succeed);
            }
        }

        @Override
        public void onErrorResponse(String s, String s1, String s2, Throwable throwable) {
            // A failed add or delete only shows a toast; mIsActive and the icon keep their old
            // state.
            ToastUtils.showShortToastSafe(IPOCalendarActivity.this, R.string.request_fail);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_ipo_calendar_detail);
        mTitleBar = findViewById(R.id.titleBar);
        mTvEventName = findViewById(R.id.tv_event_name);
        mTvEventTicker = findViewById(R.id.tv_event_ticker);
        mTvEventDate = findViewById(R.id.tv_event_date);
        mTvEventContent = findViewById(R.id.tv_event_content);

        mEventId = getIntent().getStringExtra("bundle_event_id");
        // Defaults to false (no reminder) when the caller did not pass the extra.
        mIsActive = getIntent().getBooleanExtra("bundle_event_remind", false);
        mTitleBar.setLeftButtonClickListener(this);
        mTitleBar.setRightButtonClickListener(this);
        // Shows the icon for the passed state at once, before the detail arrives.
        showRemindState();

        if (!TextUtils.isEmpty(mEventId)) {
            if (mRequestManager == null) {
                mRequestManager = new CalendarRequestManager();
            }
            showWaitDialog("");
            // The activity is both callback and service provider (initService), so the reply lands
            // in networkFinished with mService filled.
            mRequestManager.getCalendarDetailRequest(this, this, mEventId, null, null, this);
        }
    }

    private void showRemindState() {
        mTitleBar.setRightButtonResource(mIsActive ? R.drawable.ic_remind_open_1 : R.drawable.ic_remind_close_2);
        mTitleBar.getRightButton().setSelected(mIsActive);
    }

    @Override
    public BaseBusinessProcess initService() {
        // Created once and reused, so the event parsed into it is the one doSetRemind later reads.
        if (mService == null) {
            mService = new CalendarService();
        }
        return mService;
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess process, int requestCode, String message) {
        // Hidden before any check, so the wait dialog closes on every reply, failed or not.
        hideWaitDialog();
        if (requestCode <= 0 || mService == null || !"/whitelist/calendar/events/".equals(url)) {
            return;
        }
        CalendarEventProto.CalendarEvent event = mService.getCalendarEvent();
        if (event == null) {
            return;
        }
        String noData = getString(R.string.no_data);
        // The title takes the name as it is, while the fields below fall back to the no_data text
        // when a value is empty.
        mTitleBar.setTitleText(event.getName());
        mTvEventName.setText(TextUtils.isEmpty(event.getName()) ? noData : event.getName());
        mTvEventTicker.setText(TextUtils.isEmpty(event.getTicker()) ? noData : event.getTicker());
        mTvEventDate.setText(TextUtils.isEmpty(event.getPublishDate()) ? noData : event.getPublishDate());
        if (event.hasIpoEvent()) {
            CalendarEventProto.IPOCalendarEvent ipoEvent = event.getIpoEvent();
            // Each figure is rounded by number2Round and placed in its unit string; a missing one
            // becomes no_data on its own, so price and P/E can show independently.
            String issuePrice = ipoEvent.hasIssuePrice()
                    ? String.format(getString(R.string.yuan_), NumberFormatUtils.number2Round(ipoEvent.getIssuePrice())) : noData;
            String issuePE = ipoEvent.hasIssuePE()
                    ? String.format(getString(R.string.times), NumberFormatUtils.number2Round(ipoEvent.getIssuePE())) : noData;
            mTvEventContent.setText(getString(R.string.gongyong_core_ipo_issue, issuePrice, issuePE));
        } else {
            mTvEventContent.setText(noData);
        }
    }

    @Override
    public void onErrorResponse(String command, String request, String err, Throwable error) {
        hideWaitDialog();
        super.onErrorResponse(command, request, err, error);
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        if (id == R.id.leftButton) {
            finish();
        } else if (id == R.id.rightButton) {
            doSetRemind();
        }
    }

    /** Checks the push setting first; a switched-off setting shows its dialog instead. */
    private void doSetRemind() {
        if (mRemindSwitchHelper == null) {
            mRemindSwitchHelper = new RemindSwitchHelper(this);
        }
        // The Boolean tells whether the push setting still has to be turned on; bindToLifecycle
        // ties the subscription to the activity.
        mRemindSwitchHelper.checkSettingRemind(6)
                .compose(bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean needSetting) {
                        if (needSetting) {
                            mRemindSwitchHelper.showSettingDialog();
                            return;
                        }
                        // A tap before the detail has loaded does nothing.
                        CalendarEventProto.CalendarEvent event = mService == null ? null : mService.getCalendarEvent();
                        if (event == null) {
                            return;
                        }
                        if (mRemindRequestManager == null) {
                            mRemindRequestManager = new RemindRequestManager();
                        }
                        // An active reminder is deleted at once; an inactive one needs a time
                        // picked in the dialog first.
                        if (mIsActive) {
                            CalendarRemindRequestHelper.sendDeleteCalendarRemindRequest(event.getEventId(),
                                    mRemindRequestManager, mRemindNetCallback, mRemindInfoService, IPOCalendarActivity.this);
                        } else {
                            showRemindDialog(event);
                        }
                    }

                    // A failed setting check is ignored, so that tap has no effect.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void showRemindDialog(CalendarEventProto.CalendarEvent event) {
        if (mTimerRemindDialog == null) {
            mTimerRemindDialog = new CalendarTimerRemindDialog(this);
        }
        // Replaced on each show so it uses the current event; mRemindRequestManager was created in
        // doSetRemind before this point.
        mTimerRemindDialog.setOnOkClickListener(new CalendarTimerRemindDialog.OnDialogConfirmListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The reminder time is read from the dialog when OK is tapped, not when it opens.
                CalendarRemindRequestHelper.sendAddRemindRequest(event, event.getEventId(), mTimerRemindDialog.getReminderTime(),
                        mRemindRequestManager, mRemindNetCallback, mRemindInfoService, IPOCalendarActivity.this);
            }
        });
        // Keeps a second tap from opening the dialog twice.
        if (!mTimerRemindDialog.isShowing()) {
            mTimerRemindDialog.showDialog();
        }
    }

    @Override
    public void finish() {
        // Without a confirmed change no result is set, so the caller gets RESULT_CANCELED.
        if (mHasChangedRemindState) {
            Intent intent = new Intent();
            intent.putExtra("isActive", mIsActive);
            intent.putExtra("bundle_event_type", "ipoType");
            intent.putExtra("bundle_event_id", mEventId);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
