/*
 * Shows IPO calendar events in a list and lets the user filter them and switch a reminder on or
 * off for each event. The presenter created here loads the cells. The base class binds each row,
 * and this class then relabels IPO rows and gives each one a reminder icon whose selected state
 * mirrors the bean's reminder flag. Tapping the icon checks login and the reminder setting, then
 * sends a delete or add request through the shared request manager; on success it updates the bean
 * and refreshes that row. onActivityResult applies reminder changes made on another screen to the
 * matching row.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2.ipo;

import android.content.Intent;
import android.text.TextUtils;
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
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.BaseCalenderPresenter;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarCellBean;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarRemindRequestHelper;
import com.calnetor.irr.gongyong.modules.remind.common.RemindRequestManager;
import com.calnetor.irr.gongyong.modules.remind.common.RemindSwitchHelper;
import com.calnetor.irr.gongyong.modules.remind.model.RemindInfoService;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class IPOFragment extends BaseCalenderFragment<CellHolder>{

    private RemindInfoService mService;
    RemindSwitchHelper mRemindSwitchHelper;

    /**
     * The request manager is set here, before the fragment is used, because every reminder request
     * reads it through getRequestManager.
     */
    public static IPOFragment newInstance(RemindRequestManager requestManager) {
        IPOFragment fragment = new IPOFragment();
        fragment.setRequestManager(requestManager);
        return fragment;
    }

    @Override
    protected IPageContract.IPagePresenter<CalendarCellBean> createPagePresenter() {
        // The comma-separated list of three event type names is handed to the presenter unchanged.
        return new IPOPresenter(mContext,this,"IPO,IPOONLINE,IPOOFFLINE",this);
    }

    @Override
    protected View createHolderView() {
        return View.inflate(mContext, R.layout.item_calendar_data_cell,null);
    }

    @Override
    protected CellHolder createHolder(View parentView) {
        return new CellHolder(mContext,parentView);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if(mCalenderPresenter != null) {
            // Counts the filters that are currently selected. The tap is refused only when it
            // would clear the last one: with two selected, tapping a selected view goes ahead and
            // leaves one; tapping that one then returns early.
            int selectSize = 0;
            BaseCalenderPresenter.SelectBean[] list = mCalenderPresenter.getFilters();
            for (BaseCalenderPresenter.SelectBean sb: list) {
                if (sb.isSelect()){
                    selectSize++;
                }
            }
            // keep at least one filter selected
            if (selectSize <= 1 && v.isSelected()) {
                return;
            }
            int id = v.getId();
            if (id == R.id.tv_country_0) {
                mCalenderPresenter.setFilters(0, 2, !v.isSelected());
            } else if (id == R.id.tv_country_1) {
                mCalenderPresenter.setFilters(1, 2, !v.isSelected());
            } else if (id == R.id.tv_country_2) {
                mCalenderPresenter.setFilters(2, 2, !v.isSelected());
            } else if (id == R.id.tv_country_3) {
                mCalenderPresenter.setFilters(3, 2, !v.isSelected());
            }
            // The view is toggled after the presenter is updated, so the presenter receives the
            // new state computed from the old selection.
            v.setSelected(!v.isSelected());
        }
    }

    @Override
    protected void setHolderContent(int position, View parent, CellHolder holder, ViewGroup viewGroup) {
        // The base class binds the row first; the IPO labels and the reminder icon are then
        // applied on top of its text.
        super.setHolderContent(position, parent, holder, viewGroup);
        handleIPOState(position,holder);
        handleRemindView(position, holder);
    }

    /**
     * Checks the bean and its event for null. Only EQUIPO rows get new texts for labels 1 and 2;
     * other types leave the labels as they are.
     */
    private void handleIPOState(int position , CellHolder holder){
        CalendarCellBean cellBean = getList().get(position);
        if(cellBean != null){
            CalendarEventProto.CalendarEvent eventT = cellBean.getEventType();
            if(eventT != null){
                CalendarEventProto.EventType type = eventT.getType();
                switch (type) {
                    case EQUIPO:
                        holder.mTvLabel1.setText(R.string.reference_price);
                        holder.mTvLabel2.setText(R.string.PE_ratio_with_dot_en);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void handleRemindView(final int position, final CellHolder holder){
        final CalendarCellBean cellBean = getList().get(position);
        final CalendarEventProto.CalendarEvent eventType = cellBean.getEventType();
        // The selected state copies the reminder flag and is read later by the click handler to
        // choose between deleting and adding a reminder.
        if(cellBean.isOpenRemind()){
            holder.mIvRemindOn.setImageResource(R.drawable.ic_remind_open);
            holder.mIvRemindOn.setSelected(true);
        }
        else{
            holder.mIvRemindOn.setImageResource(R.drawable.ic_remind_close);
            holder.mIvRemindOn.setSelected(false);
        }
        holder.mIvRemindOn.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // A user who is not logged in is routed to that path through ARouter, and no request
            // is sent.
            if(!User.INSTANCE.isLogin()){
                ARouter.getInstance().build("/dycloud/mobile/input").navigation();
                return;
            }
            // Created lazily on the first tap and reused after that.
            if(mRemindSwitchHelper == null){
                mRemindSwitchHelper = new RemindSwitchHelper(getContext());
            }
            // The Boolean result is composed with the fragment's lifecycle binding and
            // RxJavaUtils.observableIoToMain() before it is handled. A true value only opens the
            // settings dialog; a false value goes on to toggle the reminder.
            mRemindSwitchHelper.checkSettingRemind(6)
                    .compose(bindToLifecycle())
                    .compose(RxJavaUtils.observableIoToMain()).subscribe(new NextErrorObserver<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        mRemindSwitchHelper.showSettingDialog();
                    }else{
                        if(eventType != null){
                            if(holder.mIvRemindOn.isSelected()){
                                String eventId = eventType.getEventId();
                                CalendarRemindRequestHelper.sendDeleteCalendarRemindRequest(eventId, getRequestManager(), new NetCallBack() {
                                    @Override
                                    public void networkFinished(String s, BaseBusinessProcess baseBusinessProcess, int i, String s1) {
                                        // A delete counts as successful only when the status is
                                        // positive and the process is a RemindInfoService; any
                                        // other result shows the failure toast.
                                        if(i > 0 && baseBusinessProcess instanceof RemindInfoService){
                                            cellBean.setOpenRemind(false);
                                            // The row is found again with indexOf instead of
                                            // reusing the captured position, because the list may
                                            // have changed while the request was running. If the
                                            // bean is no longer in the list (index -1), no row is
                                            // refreshed.
                                            int index = getList() != null ? getList().indexOf(cellBean) : -1;
                                            if (index >= 0) {
                                                notifyItemChanged(index);
                                            }
                                            ToastUtils.showShortToastSafe(getContext(), R.string.cancel_remind_succeed);
                                        }
                                        else{
                                            ToastUtils.showShortToastSafe(getContext(), R.string.request_fail);
                                        }
                                    }

                                    @Override
                                    public void onErrorResponse(String s, String s1, String s2, Throwable throwable) {
                                        ToastUtils.showShortToastSafe(getContext(), R.string.request_fail);
                                    }
                                }, IPOFragment.this,IPOFragment.this);
                            }
                            else{
                                CalendarEventProto.CalendarEvent event = eventType;
                                String eventId = event.getEventId();
                                CalendarRemindRequestHelper.sendAddRemindRequest(event, eventId, -1, getRequestManager(), new NetCallBack() {
                                    @Override
                                    public void networkFinished(String s, BaseBusinessProcess baseBusinessProcess, int i, String s1) {
                                        // Unlike the delete callback, an add needs only a positive
                                        // status to count as successful.
                                        if(i > 0){
                                            cellBean.setOpenRemind(true);
                                            int index = getList() != null ? getList().indexOf(cellBean) : -1;
                                            if (index >= 0) {
                                                notifyItemChanged(index);
                                            }
                                            ToastUtils.showShortToastSafe(getContext(), R.string.remind_setting_succeed);
                                        }
                                        else{
                                            ToastUtils.showShortToastSafe(getContext(), R.string.request_fail);
                                        }
                                    }

                                    @Override
                                    public void onErrorResponse(String s, String s1, String s2, Throwable throwable) {
                                        ToastUtils.showShortToastSafe(getContext(), R.string.request_fail);
                                    }
                                }, IPOFragment.this,IPOFragment.this);
                            }
                        }
                    }

                }

                @Override
                public void onError(Throwable throwable) {

                }
            });
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data is ignored, and so is any event type other than "ipoType".
        if (data == null) {
            return;
        }
        boolean isActive = data.getBooleanExtra("isActive", false);
        String eventType = data.getStringExtra("bundle_event_type");
        String eventId = data.getStringExtra("bundle_event_id");
        int changePosition = -1;
        if("ipoType".equals(eventType) && getList() != null){
            for (int i = 0; i < getList().size(); i++) {
                CalendarCellBean bean = getList().get(i);
                // Only the first bean with a matching event id is updated. For example, a match at
                // index 3 of five rows refreshes row 3 only; with no match, no row is refreshed.
                // TextUtils.equals also treats two null ids as equal.
                if (TextUtils.equals(eventId, bean.getEventType().getEventId())) {
                    bean.setOpenRemind(isActive);
                    changePosition = i;
                    break;
                }
            }
            if(changePosition >= 0){
                notifyItemChanged(changePosition);
            }
        }

    }

    @Override
    public BaseBusinessProcess initService() {
        // One RemindInfoService is created on first use, and the same instance is returned on
        // every later call.
        if(mService == null){
            mService = new RemindInfoService();
        }
        return mService;
    }

    public RemindRequestManager getRequestManager() {
        return mRequestManager;
    }

    public void setRequestManager(RemindRequestManager mRequestManager) {
        this.mRequestManager = mRequestManager;
    }

    /**
     * Package-private; set by newInstance and passed to every add and delete reminder request.
     */
    RemindRequestManager mRequestManager;

}
