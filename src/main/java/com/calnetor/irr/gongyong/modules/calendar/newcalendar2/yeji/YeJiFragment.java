/*
 * Calendar fragment that lists quarterly report, forecast and flash earnings events. Its
 * YeJiPresenter is created with the "FORECAST" type and this fragment as both view and lifecycle
 * provider. Filter taps go to the presenter's setFilters, with a guard that keeps at least one
 * category selected. Quarterly report rows get a remind icon. Tapping it checks login, then remind
 * settings, then sends an add or delete request through the RemindRequestManager injected by
 * newInstance, and redraws the row on success. initService creates RemindInfoService once and
 * reuses it.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2.yeji;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.CalendarEventProto;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.sys.ScreenUtils;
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

public class YeJiFragment extends BaseCalenderFragment<CellHolder> {

    /**
     * Created on the first remind tap and reused for later taps.
     */
    RemindSwitchHelper mRemindSwitchHelper;
    RemindRequestManager mRequestManager;
    private RemindInfoService mService;


    /**
     * Use this instead of the constructor so the request manager is set before any remind request.
     * Without it getRequestManager returns null.
     */
    public static YeJiFragment newInstance(RemindRequestManager remindRequestManager){
        YeJiFragment fragment= new YeJiFragment();
        fragment.setRequestManager(remindRequestManager);
        return fragment;
    }

    @Override
    protected IPageContract.IPagePresenter<CalendarCellBean> createPagePresenter() {
        // The same fragment is passed twice: once as the page view and once as the lifecycle
        // provider.
        return new YeJiPresenter(mContext, this, "FORECAST", this);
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
        if (mCalenderPresenter != null) {
            BaseCalenderPresenter.SelectBean[] selectBeans = mCalenderPresenter.getFilters();
            // Counts selected categories, leaving out the followed-only toggle, which is matched
            // by its only_stock label.
            int index=0;
            for (BaseCalenderPresenter.SelectBean bean:selectBeans) {
                if(bean.isSelect()&&!bean.getName().equals(mContext.getString(R.string.only_stock))){
                    index++;
                }
            }
            // Example: if quarterly report is the only selected category and the user taps it,
            // index is 1 and the view is selected, so the tap is ignored. Taps on the only_stock
            // toggle always pass. Every view using this listener must be a TextView because of the
            // cast.
            if (index<=1&&v.isSelected()
                    &&!((TextView)v).getText().toString().equals(mContext.getString(R.string.only_stock))) {//至少选择一个
                return;
            }

            int id = v.getId();
            if (id == R.id.tv_country_0) {//季报
                // The first argument is the filter index, matching the order
                // YeJiPresenter.initFilter builds: 0 quarterly report, 1 forecast, 2 flash, 3
                // followed only. The last argument is the requested new state, the opposite of the
                // current selection.
                mCalenderPresenter.setFilters( 0, 3, !v.isSelected());
            } else if (id ==R.id.tv_country_1) {//预告
                mCalenderPresenter.setFilters( 1, 3, !v.isSelected());
            } else if (id ==R.id.tv_country_2) {//快报
                mCalenderPresenter.setFilters( 2, 3, !v.isSelected());
            } else if (id ==R.id.tv_country_3) {//只看关注
                mCalenderPresenter.setFilters( 3, 3, !v.isSelected());
            }
            // The view is flipped only after the presenter is told, so the guard and setFilters
            // above both read the state from before this tap.
            v.setSelected(!v.isSelected());
        }
    }

    @Override
    protected void setHolderContent(int position, View itemView, final CellHolder holder, ViewGroup parent) {
        super.setHolderContent(position, itemView, holder, parent);
        // The bean is captured final so the async callbacks below update this bean, not whatever
        // sits at this position later.
        final CalendarCellBean bean=getList().get(position);
        final CalendarEventProto.CalendarEvent eventType=bean.getEventType();
        // Only quarterly report rows show the icon and shift the text 28dp right. The else branch
        // hides the icon and sets the margin back to 0, so the layout never keeps a stale offset.
        if(eventType.getType()==CalendarEventProto.EventType.QUARTERLYREPORT){
            holder.mIvRemindOn.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams param = holder.mTextView.getLayoutParams();
            if(param instanceof RelativeLayout.LayoutParams){
                ((RelativeLayout.LayoutParams)param).leftMargin= ScreenUtils.dp2px(28);
            }
            // The icon's selected flag mirrors bean.isOpenRemind. The click handler reads it to
            // choose between cancelling and adding.
            if(bean.isOpenRemind()){//打开提醒
                holder.mIvRemindOn.setImageResource(R.drawable.ic_remind_open);
                holder.mIvRemindOn.setSelected(true);
            }else{
                holder.mIvRemindOn.setImageResource(R.drawable.ic_remind_close);
                holder.mIvRemindOn.setSelected(false);
            }
            holder.mIvRemindOn.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // Logged-out users are sent to the "/dycloud/mobile/input" route and no request is
                // made.
                if (!User.INSTANCE.isLogin()) {
                    ARouter.getInstance().build("/dycloud/mobile/input").navigation();
                    return;
                }
                if(mRemindSwitchHelper==null){
                    mRemindSwitchHelper=new RemindSwitchHelper(getContext());
                }
                // checkSettingRemind(6) runs off the main thread, its result arrives on the main
                // thread, and it is bound to this fragment's lifecycle. A true result shows the
                // settings dialog instead of sending any request. Errors are ignored, so a failed
                // check leaves the icon unchanged.
                mRemindSwitchHelper.checkSettingRemind(6)
                        .compose(this.<Boolean>bindToLifecycle())
                        .compose(RxJavaUtils.observableIoToMain())
                        .subscribe(new NextErrorObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean needSetting) {
                                if(needSetting){
                                    mRemindSwitchHelper.showSettingDialog();
                                }else{
                                    // The selected flag is read when the check finishes, not when
                                    // the tap happened.
                                    if(holder.mIvRemindOn.isSelected()){//取消提醒
                                        // The event id identifies the remind to delete.
                                        String time=eventType.getEventId();
                                        NetCallBack callBack=new NetCallBack(){
                                            @Override
                                            public void networkFinished(String tag, BaseBusinessProcess process, int code, String msg) {
                                                // Cancelling counts as successful only with a
                                                // positive code and a RemindInfoService process. The
                                                // row is found again with indexOf because the list
                                                // may have changed since the tap, and no redraw
                                                // happens if the bean is gone.
                                                if(code>0&&process instanceof RemindInfoService){
                                                    bean.setOpenRemind(false);
                                                    int index = getList() != null ? getList().indexOf(bean) : -1;
                                                    if (index >= 0) {
                                                        // Redrawing the row rebinds the icon from the
                                                        // updated bean flag.
                                                        notifyItemChanged(index);
                                                    }
                                                    ToastUtils.showShortToastSafe(getContext(),R.string.cancel_remind_succeed);
                                                }else{
                                                    ToastUtils.showShortToastSafe(getContext(),R.string.request_fail);
                                                }
                                            }

                                            @Override
                                            public void onErrorResponse(String tag, String url, String msg, Throwable throwable) {
                                                ToastUtils.showShortToastSafe(getContext(),R.string.request_fail);
                                            }
                                        };
                                        // The fragment is passed twice, in the same way the
                                        // presenter receives it.
                                        CalendarRemindRequestHelper.sendDeleteCalendarRemindRequest(time, getRequestManager(), callBack,
                                                YeJiFragment.this, YeJiFragment.this);
                                    }else{//设置提醒
                                        CalendarEventProto.CalendarEvent event=eventType;
                                        // The event id is sent as the table name argument.
                                        String tableName=event.getEventId();
                                        NetCallBack callBack =new NetCallBack(){
                                            @Override
                                            public void networkFinished(String tag, BaseBusinessProcess process, int code, String msg) {
                                                // Unlike the cancel path, any positive code counts
                                                // as success here, without a check on the process
                                                // type.
                                                if(code>0){
                                                    bean.setOpenRemind(true);
                                                    // The index is looked up again because the list may
                                                    // have been reloaded while the request was in
                                                    // flight.
                                                    int index = getList() != null ? getList().indexOf(bean) : -1;
                                                    if (index >= 0) {
                                                        notifyItemChanged(index);
                                                    }
                                                    ToastUtils.showShortToastSafe(getContext(),R.string.remind_setting_succeed);
                                                }else{
                                                    ToastUtils.showShortToastSafe(getContext(),R.string.request_fail);
                                                }
                                            }

                                            @Override
                                            public void onErrorResponse(String tag, String url, String msg, Throwable throwable) {
                                                ToastUtils.showShortToastSafe(getContext(),R.string.request_fail);
                                            }
                                        };
                                        CalendarRemindRequestHelper.sendAddRemindRequest(event, tableName,-1, getRequestManager(),
                                                callBack,YeJiFragment.this, YeJiFragment.this);

                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // ignored
                            }
                        });
            });

        }else{
            holder.mIvRemindOn.setVisibility(View.GONE);
            ViewGroup.LayoutParams param = holder.mTextView.getLayoutParams();
            if(param instanceof RelativeLayout.LayoutParams){
                ((RelativeLayout.LayoutParams)param).leftMargin=0;
            }
        }
    }

    @Override
    public BaseBusinessProcess initService() {
        // Created on first call, and the same instance is returned on every later call.
        if(mService==null){
            mService=new RemindInfoService();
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
