/*
 * Shows calendar events of type LIFTED, pairing a JieJingPresenter with CellHolder rows built from
 * item_calendar_data_cell, while four country views toggle presenter filters in group 4. Each
 * row's remind icon follows its bean's open-remind flag. A click on it needs a logged-in user,
 * then asks RemindSwitchHelper whether the settings dialog should appear, and otherwise sends a
 * delete or add remind request through CalendarRemindRequestHelper. Request results update the
 * bean and redraw its row; mRequestManager is supplied by newInstance and mService is created
 * lazily by initService.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2.jiejing;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.CalendarEventProto;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.BaseCalenderFragment;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarCellBean;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarRemindRequestHelper;
import com.calnetor.irr.gongyong.modules.remind.common.RemindRequestManager;
import com.calnetor.irr.gongyong.modules.remind.common.RemindSwitchHelper;
import com.calnetor.irr.gongyong.modules.remind.model.RemindInfoService;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class JieJingFragment extends BaseCalenderFragment<CellHolder> {
    /**
     * Created on the first remind click and reused for later clicks.
     */
    RemindSwitchHelper mRemindSwitchHelper;
    private RemindInfoService mService;
    /**
     * Set by newInstance and used for both the delete request (through getRequestManager) and the
     * add request.
     */
    RemindRequestManager mRequestManager;

    /**
     * The remind clicks send requests with this manager, so a fragment built any other way has it
     * null unless setRequestManager is called.
     */
    public static JieJingFragment newInstance(RemindRequestManager requestManager) {
        JieJingFragment calendarFragment = new JieJingFragment();
        calendarFragment.setRequestManager(requestManager);
        return calendarFragment;
    }

    @Override
    protected IPageContract.IPagePresenter<CalendarCellBean> createPagePresenter() {
        // The fragment serves as both the view and the lifecycle provider, so presenter requests
        // are bound to this fragment's lifecycle.
        return new JieJingPresenter(mContext, this, "LIFTED", this);
    }

    @Override
    protected View createHolderView() {
        return View.inflate(mContext, R.layout.item_calendar_data_cell, null);
    }

    @Override
    protected CellHolder createHolder(View view) {
        return new CellHolder(mContext, view);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Clicks are ignored until the presenter exists; the view's selected state is flipped only
        // after setFilters, so !v.isSelected() passes the state it is about to take, e.g. an
        // unselected tv_country_2 calls setFilters(2, 4, true) and then becomes selected.
        if (mCalenderPresenter != null) {
            int id = v.getId();
            // Group 4 is the same key JieJingPresenter.initFilter reads from
            // CalendarFilterManager.
            if (id == R.id.tv_country_0) {
                mCalenderPresenter.setFilters(0, 4, !v.isSelected());
            } else if (id == R.id.tv_country_1) {
                mCalenderPresenter.setFilters(1, 4, !v.isSelected());
            } else if (id == R.id.tv_country_2) {
                mCalenderPresenter.setFilters(2, 4, !v.isSelected());
            } else if (id == R.id.tv_country_3) {
                mCalenderPresenter.setFilters(3, 4, !v.isSelected());
            }
            v.setSelected(!v.isSelected());
        }
    }

    @Override
    protected void setHolderContent(int position, View convertView, final CellHolder holder,
                                    ViewGroup parent) {
        super.setHolderContent(position, convertView, holder, parent);
        // The lambdas below capture this bean and holder, so a result arriving later acts on the
        // bean that was bound when the click happened.
        final CalendarCellBean bean = (CalendarCellBean) getList().get(position);
        final CalendarEventProto.CalendarEvent eventType = bean.getEventType();
        // The selected state mirrors the bean's flag and is what the click handler reads to choose
        // between delete and add.
        if (bean.isOpenRemind()) {
            holder.mIvRemindOn.setImageResource(R.drawable.ic_remind_open);
            holder.mIvRemindOn.setSelected(true);
        } else {
            holder.mIvRemindOn.setImageResource(R.drawable.ic_remind_close);
            holder.mIvRemindOn.setSelected(false);
        }

        holder.mIvRemindOn.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Without a logged-in user the handler only navigates through ARouter to the route
            // shown and sends no request.
            if (!User.INSTANCE.isLogin()) {
                ARouter.getInstance().build("/dycloud/mobile/input").navigation();
                return;
            }
            if (mRemindSwitchHelper == null) {
                mRemindSwitchHelper = new RemindSwitchHelper(getContext());
            }
            // Results arrive on the main thread, bound to the fragment lifecycle; true shows the
            // settings dialog instead of changing the remind, and a row without an event type does
            // nothing.
            mRemindSwitchHelper.checkSettingRemind(6)
                    .compose(bindToLifecycle())
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new NextErrorObserver<Boolean>() {

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                mRemindSwitchHelper.showSettingDialog();
                            } else if (null != eventType) {
                                // Selected means the remind is on, so the click removes it by
                                // event id; otherwise it adds one, passing -1 as the third
                                // argument.
                                if (holder.mIvRemindOn.isSelected()) {
                                    CalendarRemindRequestHelper.sendDeleteCalendarRemindRequest(eventType.getEventId(), getRequestManager(), new NetCallBack() {
                                        @Override
                                        public void networkFinished(String requestTag, BaseBusinessProcess service, int actionId, String errMsg) {
                                            // Success needs a positive actionId and a
                                            // RemindInfoService, the type initService returns;
                                            // anything else shows the request_fail toast.
                                            if (actionId > 0 && service instanceof RemindInfoService) {
                                                // On success the bean is updated and its row, if
                                                // shown, is drawn again from it, so a recycled
                                                // holder that now shows another row is left alone.
                                                bean.setOpenRemind(false);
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
                                        public void onErrorResponse(String requestTag, String code, String errorMsg, Throwable throwable) {
                                            ToastUtils.showShortToastSafe(getContext(), R.string.request_fail);
                                        }
                                    }, JieJingFragment.this, JieJingFragment.this);
                                } else {
                                    CalendarRemindRequestHelper.sendAddRemindRequest(eventType, eventType.getEventId(), -1, mRequestManager, new NetCallBack() {
                                        @Override
                                        public void networkFinished(String requestTag, BaseBusinessProcess service, int actionId, String errMsg) {
                                            // Here only a positive actionId is checked, not the
                                            // service type; the bean's index is looked up again so
                                            // a list reloaded since the click, where the bean is
                                            // gone, gets no redraw.
                                            if (actionId > 0) {
                                                bean.setOpenRemind(true);
                                                int index = getList() != null ? getList().indexOf(bean) : -1;
                                                if (index >= 0) {
                                                    notifyItemChanged(index);
                                                }
                                                ToastUtils.showShortToastSafe(getContext(), R.string.remind_setting_succeed);
                                            } else {
                                                ToastUtils.showShortToastSafe(getContext(), R.string.request_fail);
                                            }
                                        }

                                        @Override
                                        public void onErrorResponse(String requestTag, String code, String errorMsg, Throwable throwable) {
                                            ToastUtils.showShortToastSafe(getContext(), R.string.request_fail);
                                        }
                                    }, JieJingFragment.this, JieJingFragment.this);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                    });

        });
    }

    @Override
    public BaseBusinessProcess initService() {
        if (mService == null) {
            mService = new RemindInfoService();
        }
        return mService;
    }

    public RemindRequestManager getRequestManager() {
        return mRequestManager;
    }

    public void setRequestManager(RemindRequestManager requestManager) {
        this.mRequestManager = requestManager;
    }
}
