/*
 * Shows a paged list of economic calendar events and lets the user turn a reminder on or off for
 * each event. The presenter builds the rows, and the region buttons set its filters. A tap on a
 * row's bell icon first checks login and the device remind settings. It then sends either a delete
 * request or, through a shared time-picker dialog, an add request. On success the fragment flips
 * the row's bean and refreshes only that row. onActivityResult applies a remind state that another
 * screen hands back for a matching event id.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2.data;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.CalendarEventProto;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.BaseCalenderFragment;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.BaseCalenderPresenter;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarCellBean;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarRemindRequestHelper;
import com.calnetor.irr.gongyong.modules.calendar.view.CalendarTimerRemindDialog;
import com.calnetor.irr.gongyong.modules.remind.common.RemindRequestManager;
import com.calnetor.irr.gongyong.modules.remind.common.RemindSwitchHelper;
import com.calnetor.irr.gongyong.modules.remind.model.RemindInfoService;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class DataFragment extends BaseCalenderFragment<CellHolder> implements View.OnClickListener {

    /**
     * Set only by newInstance or setRequestManager; both the add request and the delete request
     * are sent through it.
     */
    private RemindRequestManager mRequestManager;
    /**
     * Created on the first add and then reused; the bean for each use is set on its confirm
     * listener just before the dialog is shown.
     */
    private CalendarTimerRemindDialog mTimerRemindDialog;
    /**
     * Created on the first bell tap, because it needs a live context from getContext().
     */
    RemindSwitchHelper mRemindSwitchHelper;
    private RemindInfoService mService;

    /**
     * Callers should use this factory so the request manager is set before any bell is tapped.
     */
    public static DataFragment newInstance(RemindRequestManager requestManager) {
        DataFragment fragment = new DataFragment();
        fragment.setRequestManager(requestManager);
        return fragment;
    }

    @Override
    protected IPageContract.IPagePresenter<CalendarCellBean> createPagePresenter() {
        // The "ECO" type and this fragment, as both the view and the lifecycle provider, go to the
        // presenter.
        return new DataPresenter(mContext, this, "ECO", this);
    }

    @Override
    protected View createHolderView() {
        return View.inflate(mContext, R.layout.item_calendar_data_cell, null);
    }

    @Override
    protected CellHolder createHolder(View rootView) {
        return new CellHolder(mContext, rootView);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        BaseCalenderPresenter presenter = (BaseCalenderPresenter) mCalenderPresenter;
        if (presenter != null) {
            BaseCalenderPresenter.SelectBean[] beans = presenter.getFilters();
            int num = 0;
            // Counts the filters that are selected now. If at most one is on and the tapped button
            // is that one, the tap is ignored, so at least one region filter always stays
            // selected.
            for (BaseCalenderPresenter.SelectBean bean : beans) {// 至少选中一个
                if (bean.isSelect()) {
                    num++;
                }
            }
            if (num <= 1 && v.isSelected()) {
                return;
            }

            int vId = v.getId();
            if (vId == R.id.tv_country_0) {
                // The first argument matches the button's index; the new state is the opposite of
                // the button's current state.
                presenter.setFilters(0, 1, !v.isSelected());
            } else if (vId == R.id.tv_country_1) {
                presenter.setFilters(1, 1, !v.isSelected());
            } else if (vId == R.id.tv_country_2) {
                presenter.setFilters(2, 1, !v.isSelected());
            } else if (vId == R.id.tv_country_3) {
                presenter.setFilters(3, 1, !v.isSelected());
            }


            // The view is toggled only after the presenter, so both sides hold the same state.
            v.setSelected(!v.isSelected());
        }
    }

    @Override
    public BaseBusinessProcess initService() {
        // Created lazily and kept, so each call returns the same RemindInfoService instance.
        if (mService == null) {
            mService = new RemindInfoService();
        }
        return mService;
    }

    @Override
    protected void setHolderContent(final int position, View rootView, final CellHolder cellHolder, ViewGroup container) {
        super.setHolderContent(position, rootView, cellHolder, container);
        final CalendarCellBean bean = getList().get(position);
        final CalendarEventProto.CalendarEvent eventType = bean.getEventType();

        // The icon and the selected flag both come from the bean. The click handler reads the
        // selected flag to choose between cancelling a reminder and adding one.
        if (bean.isOpenRemind()) {
            cellHolder.mIvRemindOn.setImageResource(R.drawable.ic_remind_open);
            cellHolder.mIvRemindOn.setSelected(true);
        } else {
            cellHolder.mIvRemindOn.setImageResource(R.drawable.ic_remind_close);
            cellHolder.mIvRemindOn.setSelected(false);
        }

        // 提醒开关
        cellHolder.mIvRemindOn.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // A user who is not logged in is routed to another page and no remind request is sent.
            if (!User.INSTANCE.isLogin()) {
                ARouter.getInstance().build("/dycloud/mobile/input").navigation();
                return;
            }
            if (mRemindSwitchHelper == null) {
                mRemindSwitchHelper = new RemindSwitchHelper(getContext());
            }
            mRemindSwitchHelper.checkSettingRemind(6)
                    .compose(bindToLifecycle())
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new NextErrorObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean haveUnOpen) {
                            // A true result means the device remind settings are not complete yet,
                            // so the settings dialog is shown in place of changing this event.
                            if (haveUnOpen) {
                                mRemindSwitchHelper.showSettingDialog();
                                return;
                            }
                            // 有开启，取消提醒
                            if (cellHolder.mIvRemindOn.isSelected()) {
                                String id = eventType.getEventId();
                                CalendarRemindRequestHelper.sendDeleteCalendarRemindRequest(id, getRequestManager(), new NetCallBack() {

                                    @Override
                                    public void networkFinished(String action, BaseBusinessProcess process, int type, String sourceCode) {
                                        // Only a positive type from the remind service counts as
                                        // success; then bean, its row and toast are updated together.
                                        if (type > 0 && process instanceof RemindInfoService) {
                                            bean.setOpenRemind(false);
                                            // The row is looked up again by bean, not by the bound
                                            // position, because the list may have changed while
                                            // the request was running; if the bean is gone, no row
                                            // is refreshed.
                                            int index = getList() != null ? getList().indexOf(bean) : -1;
                                            if (index >= 0) {
                                                notifyItemChanged(index);
                                            }
                                            ToastUtils.showShortToastSafe(getContext(), R.string.cancel_remind_succeed);
                                        } else {
                                            ToastUtils.showShortToastSafe(getContext(), R.string.request_fail);
                                        }
                                    }

                                    @Override
                                    public void onErrorResponse(String action, String msg, String errorCode, Throwable throwable) {
                                        ToastUtils.showShortToastSafe(getContext(), R.string.request_fail);
                                    }
                                }, DataFragment.this, DataFragment.this);
                            } else {
                                // 添加提醒
                                showRemindDialog(bean, cellHolder.mIvRemindOn);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        });

    }

    /**
     * Opens the reminder time picker for the given bean, unless the dialog is already showing. In
     * that case the tap is ignored and the bean that is pending stays unchanged.
     */
    final void showRemindDialog(final CalendarCellBean bean, final ImageView imageView) {
        if (mTimerRemindDialog == null) {
            mTimerRemindDialog = new CalendarTimerRemindDialog(getContext());
            mTimerRemindDialog.setOnOkClickListener(new CalendarTimerRemindDialog.OnDialogConfirmListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The listener's bean is read at confirm time, not captured when the dialog
                    // was built.
                    final CalendarCellBean bean = getCalendarBean();
                    if (bean != null) {
                        final CalendarEventProto.CalendarEvent event = bean.getEventType();
                        if (event != null) {
                            String id = event.getEventId();
                            // The reminder time is read from the dialog when the user confirms, so
                            // it is the value the user picked last.
                            int time = mTimerRemindDialog.getReminderTime();
                            CalendarRemindRequestHelper.sendAddRemindRequest(event, id, time, mRequestManager, new NetCallBack() {
                                @Override
                                public void networkFinished(String action, BaseBusinessProcess process, int type, String sourceCode) {
                                    // Any positive type counts as success here; the bean is marked
                                    // open and its row is redrawn by index, just as in the cancel
                                    // path.
                                    if (type > 0) {
                                        bean.setOpenRemind(true);
                                        int index = getList() != null ? getList().indexOf(bean) : -1;
                                        if (index >= 0) {
                                            notifyItemChanged(index);
                                        }
                                        ToastUtils.showShortToastSafe(Utils.getContext(), R.string.remind_setting_succeed);
                                    } else {
                                        ToastUtils.showShortToastSafe(Utils.getContext(), R.string.request_fail);
                                    }
                                }

                                @Override
                                public void onErrorResponse(String action, String msg, String errorCode, Throwable throwable) {
                                    ToastUtils.showShortToastSafe(Utils.getContext(), R.string.request_fail);
                                }
                            }, DataFragment.this, DataFragment.this);
                        }
                    }
                }
            });
        }

        // The listener is reused across shows, so its bean and image view are replaced on each
        // show; the confirm handler reads them back through getCalendarBean.
        if (!mTimerRemindDialog.isShowing()) {
            CalendarTimerRemindDialog.OnDialogConfirmListener listener = mTimerRemindDialog.getOnOkClickListener();
            listener.setCalendarBean(bean);
            listener.setImageView(imageView);
            mTimerRemindDialog.showDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that carry data are applied. The type must equal "ecoType", and the first
        // row whose event id matches has its remind flag set to "isActive". For example, with a
        // matching id at index 3 and isActive true, that bean is set to open and only row 3 is
        // redrawn.
        if (data != null) {
            boolean isActive = data.getBooleanExtra("isActive", false);
            String eventType = data.getStringExtra("bundle_event_type");
            String eventId = data.getStringExtra("bundle_event_id");
            int index = -1;
            if (TextUtils.equals("ecoType", eventType) && getList() != null) {
                for (int i = 0; i < getList().size(); i++) {
                    CalendarCellBean bean = getList().get(i);
                    if (TextUtils.equals(eventId, bean.getEventType().getEventId())) {
                        bean.setOpenRemind(isActive);
                        index = i;
                        break;
                    }
                }

                if (index >= 0) {
                    notifyItemChanged(index);
                }
            }

        }
    }

    public RemindRequestManager getRequestManager() {
        return mRequestManager;
    }

    public void setRequestManager(RemindRequestManager requestManager) {
        mRequestManager = requestManager;
    }
}
