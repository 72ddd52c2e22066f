/*
 * Shows the slots that use one indicator and opens either a slot's detail page or an indicator
 * compare page. onCreate finds the title bar and list, then init wires the title bar buttons, the
 * list adapter and its item clicks, and a subscription to DataGroupManager's event bus. The list
 * is rebuilt from DataGroupManager.indicSlotList, keyed by mIndicatorBean's id, on every onResume
 * and on each matching bus event. An item whose group is not loaded yet is opened only after that
 * group's slots are downloaded, with a wait dialog shown meanwhile. The bus subscription made in
 * init lives until onDestroy disposes it.
 */
package com.calnetor.irr.gongyong.modules.slot.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.modules.slot.common.DataAdaptHelper;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataGroupBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.observers.DisposableObserver;

import java.util.LinkedHashMap;
import java.util.List;

public class MonitorIndicatorListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Its indicator id selects the slots in refreshList, and it is turned into a slot bean for the
     * compare page, so it must be set before onResume first runs.
     */
    IndicatorBean mIndicatorBean;
    private MonitorIndicatorAdapter mRecyclerAdapter;
    RecyclerView mRecyclerView;
    DYTitleBar mTitleBar;
    /**
     * Kept so onDestroy can dispose the bus subscription and stop events from reaching this
     * activity.
     */
    private DisposableObserver<Object> mDataChangedObservale;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setInnerContentView(R.layout.activity_monitor_indicator_in_slot);

        mTitleBar = findViewById(R.id.titleBar);
        mRecyclerView = findViewById(R.id.recyclerView);

        // init runs only after both views are found, because it sets listeners and the adapter on
        // them.
        init();
    }

    private void init() {
        mTitleBar.setLeftButtonClickListener(this);
        mTitleBar.setRightTextClickListener(this);

        mRecyclerAdapter = new MonitorIndicatorAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        mRecyclerAdapter.setOnItemClickListener((view, bean, pos) -> {
            if (bean != null) {
                // If the slots of the item's supervisor group are already loaded, the slot page
                // opens at once; otherwise they are fetched first.
                if (DataGroupManager.INSTANCE.isSlotGroupLoaded(bean.getSupervisorId())) {
                    ARouter.getInstance().build("/datacenter/mine/slot")
                            .withSerializable("bundle_slot_bean", bean)
                            .withBoolean("bundle_slot_is_user", true)
                            .navigation();
                } else {
                    this.showWaitDialog("");
                    DataGroupManager.INSTANCE.downLoadSlotListFormNetwork(o -> {
                        // The download finishes asynchronously, so navigation happens only if the
                        // user is still on this resumed, unfinished screen; the wait dialog is
                        // hidden here after navigating.
                        if (MonitorIndicatorListActivity.this.isResuming() && !MonitorIndicatorListActivity.this.isFinishing()) {
                            ARouter.getInstance().build("/datacenter/mine/slot")
                                    .withSerializable("bundle_slot_bean", bean)
                                    .withBoolean("bundle_slot_is_user", true)
                                    .navigation();
                            MonitorIndicatorListActivity.this.hideWaitDialog();
                        }
                    }, bean.getSupervisorId());
                }
            }
        });

        mDataChangedObservale = DataGroupManager.INSTANCE.getBus()
                .compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onComplete() {
                        // do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        // do nothing
                    }

                    @Override
                    public void onNext(Object o) {
                        // Only the simple-tree-changed event triggers a refresh, and only while
                        // resumed; a paused screen catches up through onResume instead.
                        if (MonitorIndicatorListActivity.this.isResuming()
                                && "EVENT_DATA_GROUP_MANAGER_SIMPLE_TREE_CHANGED".equals(o)) {
                            refreshList();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no later bus event calls refreshList on a destroyed
        // activity.
        mDataChangedObservale.dispose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    private void refreshList() {
        // A null result leaves the adapter showing its previous data rather than clearing it.
        LinkedHashMap<String, List<DataSlotBean>> result = DataGroupManager.INSTANCE.indicSlotList(mIndicatorBean.getIndicID());
        if (result != null) {
            mRecyclerAdapter.setData(result);
        }
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        if (id == R.id.leftButton) {
            this.finish();
        } else if (id == R.id.rightTextView) {
            // The indicator is converted to a slot; if a group is selected, its id becomes the
            // slot's supervisor id, and the compare page is opened with page type 102.
            DataSlotBean bean = DataAdaptHelper.changeToSlot(mIndicatorBean);
            DataGroupBean currGroup = DataGroupManager.INSTANCE.getCurrentGroupBean();
            if (currGroup != null) {
                bean.setSupervisorId(currGroup.getId());
            }
            ARouter.getInstance().build("/rrphome/data/slot/indicator/compare")
                    .withSerializable("slotBean", bean)
                    .withInt("bundle_page_type", 102)
                    .navigation();
        }
    }
}
