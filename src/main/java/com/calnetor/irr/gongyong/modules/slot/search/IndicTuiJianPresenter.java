/*
 * Loads the recommended-indicator list and handles taps on its cells. startRequest fetches
 * recommendation data through DataDetailManager, maps each MyData record into an IndicatorBean,
 * and hands the page to the view through onSuccess. When a DataSlotBean is held, the add button
 * toggles indicators in that slot's indicator list, which is kept in step with mIndicIdSet and
 * mIndicUnitSet so no more than four distinct units are used. Without a slot, the tap goes through
 * login and group checks to add or cancel a monitor in DataGroupManager. A bus subscription
 * redraws the list when the group tree changes, and onDestroy disposes it.
 */
package com.calnetor.irr.gongyong.modules.slot.search;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KeyWordListProto;
import com.calnetor.bdb.rrp.common.pb.bean.MyDataListProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.comm.presenter.BasePagePresenter;
import com.calnetor.irr.gongyong.modules.slot.common.DataAdaptHelper;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataGroupBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.modules.slot.privilege.PrivilegeDialog;
import com.calnetor.irr.gongyong.modules.slot.view.AddSlotMonitorDialog;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 推荐指标Presenter
 */

public class IndicTuiJianPresenter extends BasePagePresenter<IndicatorBean>  implements IndicCellHolder.IIndicCellAddListener {

    /**
     * Source of the recommendation request made in startRequest.
     */
    protected DataDetailManager mRequestManager;
    protected IStringBeanListContract.IStringBeanListView<IndicatorBean> mView;
    protected int mPageType;
    private AddSlotMonitorDialog mSlotMonitorDialog;
    private PrivilegeDialog mPrivilegeDialog;
    /**
     * IDs of the indicators already in mSlotBean; whether a tapped ID is here decides if an add
     * tap removes or adds. Created only once a non-null slot is set.
     */
    private Set<String> mIndicIdSet;
    /**
     * Distinct units of the slot's indicators, with a missing unit stored as the empty string. Its
     * size enforces the four-unit limit in onIndicAddClick.
     */
    private Set<String> mIndicUnitSet;
    private DataSlotBean mSlotBean;
    /**
     * Subscription to the DataGroupManager bus, kept so onDestroy can dispose it.
     */
    private DisposableObserver<Object> mSimpleTreeChanged;

    private OnClickTrackListener mOnClickTrackListener;

    /**
     * Sets the slot first, so the ID and unit sets exist before any cell is bound. It then
     * subscribes to the group bus with results delivered on the main thread. An exception while
     * subscribing is only printed.
     */
    public IndicTuiJianPresenter(Context context, IStringBeanListContract.IStringBeanListView<IndicatorBean> view, LifecycleTransformer lifecycleTransformer, DataSlotBean slotBean, int pageType) {
        super(context, view, lifecycleTransformer);
        mView = view;
        mPageType = pageType;
        mRequestManager = new DataDetailManager();
        setSlotBean(slotBean);
        try {
            mSimpleTreeChanged = DataGroupManager.INSTANCE.getBus()
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribeWith(new DisposableObserver<Object>() {
                @Override
                public void onNext(Object o) {
                    // Events are ignored until the view is ready. On the simple-tree-changed
                    // event, the current list is set again so each cell rebinds against the new
                    // group state.
                    if (mView.isReady()) {
                        if ("EVENT_DATA_GROUP_MANAGER_SIMPLE_TREE_CHANGED".equals(o)) {
                            mView.hideLoading();
                            mView.setList(mView.getList());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        // Passes the current page and size, though the recommendation call in startRequest takes
        // no page arguments.
        startRequest(getCurPage(), getPageSize());
    }

    public DataSlotBean getSlotBean() {
        return mSlotBean;
    }

    /**
     * Rebuilds both sets from the slot's indicators, reusing existing sets by clearing them; a
     * null slot leaves the sets as they were. For example, indicators with units "%", empty and
     * "%" give a unit set of {"%", ""}.
     */
    public void setSlotBean(DataSlotBean slotBean) {
        mSlotBean = slotBean;
        if (null != mSlotBean) {
            if (null == mIndicUnitSet) {
                mIndicUnitSet = new HashSet<>();
            } else {
                mIndicUnitSet.clear();
            }
            if (null == mIndicIdSet) {
                mIndicIdSet = new HashSet<>();
            } else {
                mIndicIdSet.clear();
            }
            ArrayList<DataDetailBean> indicList = mSlotBean.getIndics();
            if (null != indicList && !indicList.isEmpty()) {
                for (DataDetailBean indic : indicList) {
                    if (TextUtils.isEmpty(indic.getIndicUnit())) {
                        mIndicUnitSet.add("");
                    } else {
                        mIndicUnitSet.add(indic.getIndicUnit());
                    }
                    mIndicIdSet.add(indic.getIndicID());
                }
            }
        }
    }

    @Override
    public void onCellClicked(IndicatorBean indicatorBean) {
        // Acts only when the context is an Activity. With privilege, it opens the React base URL
        // plus /slotindic/ and the indicator ID, then reports the click to the track listener if
        // one is set. Otherwise it shows the no-privilege dialog, which is created once and
        // reused.
        if (null != indicatorBean && mContext instanceof Activity) {
            if (indicatorBean.isHasPrivilege()) {
                ARouter.getInstance().build(Uri.parse(CommonConfig.INSTANCE.getReactWebBaseUrl() + "/slotindic/" + indicatorBean.getIndicID())).navigation();
                if (mOnClickTrackListener != null) {
                    mOnClickTrackListener.onClickTrack(indicatorBean);
                }
            } else {
                if (null == mPrivilegeDialog) {
                    mPrivilegeDialog = new PrivilegeDialog(getContext());
                }
                mPrivilegeDialog.showNoPrivilegeDialog();
            }
        }
    }

    @Override
    public void onDestroy() {
        mSimpleTreeChanged.dispose();
    }

    @Override
    protected void startRequest(int curPage, int pageSize) {
        // Without a lifecycle transformer, no request is made and the page fails at once.
        if (null != getLifecycleTransformer()) {
            mView.showLoading();
            mRequestManager.getRecommendData().compose(RxJavaUtils.observableIoToMain())
                    .compose(getLifecycleTransformer()).subscribeWith(new DisposableObserver<ResultProto.Result>() {
                @Override
                public void onNext(ResultProto.Result recommendResult) {
                    // A null result or a negative code counts as failure; loading is hidden after
                    // onFail.
                    if (null == recommendResult || recommendResult.getCode() < 0) {
                        onFail(null);
                        mView.hideLoading();
                        return;
                    }
                    KeyWordListProto.RecommendHotTrend recommendResultData = recommendResult.getRecommendHotTrend();
                    // A missing level anywhere in the nested payload is handled the same as a
                    // failed request.
                    if (null == recommendResultData || null == recommendResultData.getDatas() || null == recommendResultData.getDatas().getMyDataList()) {
                        onFail(null);
                        mView.hideLoading();
                        return;
                    }
                    List<IndicatorBean> recommendList = new ArrayList<>();
                    // Copies each record field by field. The numeric data value becomes its string
                    // form, and the data source fills infoSource.
                    for (MyDataListProto.MyDataList.MyData indicDetail : recommendResultData.getDatas().getMyDataList()) {
                        IndicatorBean indicatorBean = new IndicatorBean();
                        indicatorBean.setIndicID(indicDetail.getIndicID());
                        indicatorBean.setName(indicDetail.getIndicName());
                        indicatorBean.setTimestamp(indicDetail.getTimestamp());
                        indicatorBean.setTitleWithHighlightTag(indicDetail.getHighlightName());
                        indicatorBean.setDataValue(String.valueOf(indicDetail.getDataValue()));
                        indicatorBean.setFrequency(indicDetail.getFrequency());
                        indicatorBean.setUnit(indicDetail.getUnit());
                        indicatorBean.setPeriodDate(indicDetail.getPeriodDate());
                        indicatorBean.setHasPrivilege(indicDetail.getHasPrivilege());
                        indicatorBean.setInfoSource(indicDetail.getDataSource());
                        recommendList.add(indicatorBean);
                    }
                    // The base class's onSuccess receives the view's current list, the new items
                    // and the total count, and its return value becomes the view's list.
                    mView.setList(onSuccess(mView.getList(), recommendList, recommendResultData.getDatas().getTotalCount()));
                    mView.hideLoading();
                }

                @Override
                public void onError(Throwable e) {
                    // Request or mapping errors are passed to onFail.
                    onFail(e);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            onFail(null);
        }
    }

    /**
     * Builds a cell holder that reports add clicks back to this presenter. The slot passed here is
     * separate from mSlotBean.
     */
    public IndicCellHolder createHolder(View view, DataSlotBean slotBean) {
        return new IndicCellHolder(mContext, view, this, mPageType, slotBean);
    }

    @Override
    public void onIndicAddClick(IndicatorBean indicatorBean, IndicCellHolder holder) {
        // With a slot, the tap edits that slot's indicator list in memory; without one, it works
        // on monitors held by DataGroupManager.
        if (null != mSlotBean) {
            if (indicatorBean.isHasPrivilege()) {
                //新增监测
                ArrayList<DataDetailBean> indicList = mSlotBean.getIndics();
                //如果已在添加过的监测中，需要进行取消添加
                if (mIndicIdSet.contains(indicatorBean.getIndicID())) {
                    //移除监测
                    //如果监测列表不多于1条，需要提示 至少需要保留一条监测
                    if (indicList.size() <= 1) {
                        ToastUtils.showShortToastSafe(Utils.getContext(), getString(R.string.at_least_has_one_data));
                        return;
                    } else {
                        // Finds the matching indicator, records its unit (normalized to the empty
                        // string), and removes it from both the list and the ID set. Breaking
                        // right after the remove stops the loop from iterating over the list it
                        // just changed.
                        String unit = null;
                        boolean isShared = false;//是否有相同的单位
                        for (DataDetailBean indic : indicList) {
                            if (indicatorBean.getIndicID().equals(indic.getIndicID())) {
                                unit = TextUtils.isEmpty(indic.getIndicUnit()) ? "" : indic.getIndicUnit();
                                //移除相同的item
                                indicList.remove(indic);
                                mIndicIdSet.remove(indic.getIndicID());
                                //break查找
                                break;
                            }
                        }
                        //更新单位
                        for (DataDetailBean indic : indicList) {
                            // Checks whether any remaining indicator still uses the removed unit,
                            // and drops the unit only if none does, so the set holds exactly the
                            // units in use. For example, removing one of two "%" indicators leaves
                            // "%" in the set.
                            if (TextUtils.equals(unit, TextUtils.isEmpty(indic.getIndicUnit()) ? "" : indic.getIndicUnit())) {
                                isShared = true;
                                break;
                            }
                        }
                        if (!isShared) {
                            mIndicUnitSet.remove(unit);
                            mIndicIdSet.remove(indicatorBean.getIndicID());
                        }
                        // Redraws the cells so the toggled state is shown.
                        mView.notifyDataSetChanged();
                    }
                } else {
                    //增加监测
                    //只能同时添加不超过4个单位
                    String unit = indicatorBean.getUnit();
                    // A missing unit is stored as the empty string, matching setSlotBean.
                    if (TextUtils.isEmpty(unit)) {
                        unit = "";
                    }
                    // A new unit is refused once four distinct units are held, while a unit
                    // already present is always accepted. For example, with {"", "%", "kg", "t"},
                    // adding "m" shows the limit toast but adding "%" goes through.
                    if (mIndicUnitSet.size() > 3 && !mIndicUnitSet.contains(unit)) {
                        ToastUtils.showShortToastSafe(getContext(), R.string.over_unit_limit);
                    } else {
                        mIndicUnitSet.add(unit);
                        // The unit set, the slot's list and the ID set are all updated, so the
                        // next tap on this cell removes the indicator again.
                        indicList.add(DataAdaptHelper.changeToDetail(indicatorBean));
                        mIndicIdSet.add(indicatorBean.getIndicID());
                        mView.notifyDataSetChanged();
                    }
                }
            } else {
                //无权限
                if (null == mPrivilegeDialog) {
                    mPrivilegeDialog = new PrivilegeDialog(getContext());
                }
                mPrivilegeDialog.showNoPrivilegeDialog();
            }
        } else {
            // On the isZuHu path, an indicator already referenced by a monitor opens the monitor
            // indicator list with the bean. Otherwise the user must be logged in before addMonitor
            // runs.
            if (User.INSTANCE.isZuHu()) {
                if (DataGroupManager.INSTANCE.indicContains(indicatorBean.getIndicID())) {
                    //该指标已经被监测引用了
                    ARouter.getInstance().build("/rrphome/data/monitor/indicator/list").withObject("bundle_indicator_bean", indicatorBean).navigation();
                } else if (!User.INSTANCE.isLogin()) {
                    ARouter.getInstance().build("/dycloud/mobile/input").navigation();
                } else {
                    addMonitor(indicatorBean);
                }
            } else {
                if (!User.INSTANCE.isLogin()) {
                    ARouter.getInstance().build("/dycloud/mobile/input").navigation();
                } else {
                    // An indicator followed as a main indicator in the current group leads to a
                    // cancel confirmation. One followed only elsewhere, or not at all, goes to
                    // addMonitor.
                    String indicId = indicatorBean.getIndicID();
                    if (DataGroupManager.INSTANCE.containsAsMainIndic(indicId)) {
                        if (DataGroupManager.INSTANCE.existCurGroup(indicId)) {
                            //已在当前分组中关注，询问是否取消关注
                            List<DataGroupBean> groupBeanList = DataGroupManager.INSTANCE.getMainIndicGroupList(indicId);
                            if (null != groupBeanList && !groupBeanList.isEmpty()) {
                                //已共享
                                final StringBuilder builder = new StringBuilder();
                                // Lists up to three group names in brackets, joined by 、, and
                                // appends 等 when there are more. For example, five groups A to E
                                // give [A]、[B]、[C]等.
                                for (int index = 0; index < groupBeanList.size(); index++) {
                                    if (index >= 3) {
                                        builder.append("等");
                                        break;
                                    }
                                    String groupName = groupBeanList.get(index).getName();
                                    if (index == 0) {
                                        builder.append("[").append(groupName).append("]");
                                    } else {
                                        builder.append("、").append("[").append(groupName).append("]");
                                    }
                                }
                                // Confirming removes the slot tied to this main indicator from all
                                // groups, not only the current one.
                                new AlertDialog.Builder(mContext, R.style.Irr_Theme_Dialog_Alert).setMessage(String.format("是否确认取消%s中的指标关注？", builder.toString())).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.cancel_attention, (dialog, which) -> {
                                    long slotId = DataGroupManager.INSTANCE.getSlotByMainIndic(indicId);
                                    DataGroupManager.INSTANCE.deleteSlotFromAllGroup(slotId);
                                }).show();
                            }
                        } else {
                            //未添加到当前分组
                            addMonitor(indicatorBean);
                        }
                    } else {
                        //完全独立
                        addMonitor(indicatorBean);
                    }
                }
            }
        }
    }

    /**
     * Adds the indicator as a monitor in the current group after a privilege check. For isZuHu
     * users, and for indicators without an existing slot, a new slot is built from the bean,
     * tagged with the current group's ID when there is one, and saved through
     * AddSlotMonitorDialog. Otherwise, the current group is appended to the existing slot's group
     * list, which is saved with modifySlotGroup.
     */
    private void addMonitor(IndicatorBean itemBean) {
        if (itemBean.isHasPrivilege()) {
            if (User.INSTANCE.isZuHu()) {
                //去掉共享关注
                DataSlotBean slotBean = DataAdaptHelper.changeToSlot(itemBean);
                DataGroupBean groupBean = DataGroupManager.INSTANCE.getCurrentGroupBean();
                if (null != groupBean) {
                    slotBean.setSupervisorId(groupBean.getId());
                }
                if (null == mSlotMonitorDialog) {
                    mSlotMonitorDialog = new AddSlotMonitorDialog(mContext);
                }
                mSlotMonitorDialog.addMonitorNewSlotToCurGroup(slotBean, null);
            } else {
                //共享关注功能
                String indicID = itemBean.getIndicID();
                long sId = DataGroupManager.INSTANCE.getSlotByMainIndic(indicID);
                // A positive slot ID means the indicator is already followed through a slot.
                if (sId > 0) {
                    //已关注的指标
                    List<DataGroupBean> groupBeanList = DataGroupManager.INSTANCE.getMainIndicGroupList(indicID);
                    groupBeanList.add(DataGroupManager.INSTANCE.getCurrentGroupBean());
                    DataGroupManager.INSTANCE.modifySlotGroup(sId, groupBeanList);
                } else {
                    //未关注的指标，新建监测
                    DataSlotBean slotBean = DataAdaptHelper.changeToSlot(itemBean);
                    DataGroupBean groupBean = DataGroupManager.INSTANCE.getCurrentGroupBean();
                    if (null != groupBean) {
                        slotBean.setSupervisorId(groupBean.getId());
                    }
                    if (null == mSlotMonitorDialog) {
                        mSlotMonitorDialog = new AddSlotMonitorDialog(mContext);
                    }
                    mSlotMonitorDialog.addMonitorNewSlotToCurGroup(slotBean, null);
                }
            }
        } else {
            //无权限
            if (null == mPrivilegeDialog) {
                mPrivilegeDialog = new PrivilegeDialog(getContext());
            }
            mPrivilegeDialog.showNoPrivilegeDialog();
        }
    }

    /**
     * Optional listener; it is called only for cell clicks that have privilege.
     */
    public void setOnClickTrackListener(OnClickTrackListener listener) {
        mOnClickTrackListener = listener;
    }

    public interface OnClickTrackListener {
        void onClickTrack(IndicatorBean indicatorBean);
    }
}
