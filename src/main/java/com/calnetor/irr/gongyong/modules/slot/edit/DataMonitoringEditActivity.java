/*
 * Edit screen for the current group's data monitoring slots: it shows them in a drag list with
 * checkboxes, lets the user select some or all, and deletes the selection after a confirmation
 * dialog. The rows come from DataGroupManager.INSTANCE.getCurGroupSlotList() and are reloaded in
 * init and on every resume. Deletion takes two steps. The dialog asks the manager to delete the
 * selected slot ids from the current group, and the adapter drops those rows only when the
 * manager's bus later emits EVENT_DELETE_SLOT_CHANGED. The bus subscription lasts from init until
 * onDestroy disposes it.
 */
package com.calnetor.irr.gongyong.modules.slot.edit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.view.CDragListView;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataGroupBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据监控仓编辑页
 */
public class DataMonitoringEditActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    CDragListView mDragListView;
    TextView mTvCheckAll;
    TextView mTvDeleteBtn;
    FrameLayout mFlDeleteLayout;
    DYTitleBar mTitleBar;

    private DataGroupManager mDataGroupManager;
    private DataMonitoringEditAdapter mEditAdapter;
    //删除确认
    private AlertDialog mAlertDialog;
    /**
     * Subscription to DataGroupManager's bus, created in init and disposed in onDestroy so events
     * stop reaching this activity once it is destroyed.
     */
    private DisposableObserver<Object> mDisposableObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_slot_monitor_panel_edit);
        mTitleBar = findViewById(R.id.titleBar);
        mDragListView = findViewById(R.id.itemList);
        mTvCheckAll = findViewById(R.id.tv_checkAll);
        mTvDeleteBtn = findViewById(R.id.tv_deleteBtn);
        mFlDeleteLayout = findViewById(R.id.fl_deleteLayout);
        // The select-all area and the delete area share onViewClick, which tells them apart by
        // view id.
        findViewById(R.id.fl_selectAllLayout).setOnClickListener(this::onViewClick);
        mFlDeleteLayout.setOnClickListener(this::onViewClick);
        // init must run after the views are bound, because it gives mDragListView to the adapter
        // and sets the title bar listener.
        init();
    }


    private void init() {
        mDataGroupManager = DataGroupManager.INSTANCE;
        mEditAdapter = new DataMonitoringEditAdapter(this, mDragListView);
        // Turning checkbox mode on also clears any earlier selection in the adapter.
        mEditAdapter.setCheckBoxMode(true);
        mDragListView.setAdapter(mEditAdapter);
        mDragListView.setOnItemClickListener(this);
        // This must follow the adapter's creation, since refreshDataList does nothing while
        // mEditAdapter is null.
        refreshDataList();
        mTitleBar.setLeftButtonClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            finish();
        });
        // Every selection change in the adapter recomputes the select-all and delete button
        // states.
        mEditAdapter.setSelectChanged(() -> refreshBtnsView());
        //监听删除事件
        mDisposableObserver = DataGroupManager.INSTANCE.getBus().compose(RxJavaUtils.observableIoToMain()).subscribeWith(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {
                // While isResuming() is false, the event is dropped and the rows are not removed
                // here. The next onResume reloads the list from the manager instead.
                if (!isResuming()) {
                    return;
                }

                // Bus events are matched by their toString() text, and every other event is
                // ignored.
                switch (o.toString()) {
                    case "EVENT_DELETE_SLOT_CHANGED":
                        // Removes the selected rows from the adapter only. The deletion request
                        // itself was sent from the dialog in deleteMonitor.
                        mEditAdapter.deleteSelected();
                        ToastUtils.showShortToastSafe(getApplicationContext(), R.string.delete_succeed);
                        //监测仓无数据时返回
                        if(mEditAdapter.getList().size() <= 0) {
                            finish();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads the list so it matches the manager's current slots each time the screen returns
        // to the foreground.
        refreshDataList();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The observer is null only if init never ran.
        if (mDisposableObserver != null) {
            mDisposableObserver.dispose();
        }
        super.onDestroy();
    }

    public void onViewClick(View view) {
        VdsAgent.lambdaOnClick(view);
        final int vId = view.getId();
        if (vId == R.id.fl_selectAllLayout) {
            if (mEditAdapter != null) {
                // Toggle rule: a fully selected list is cleared, and any other state, including a
                // partial selection, becomes fully selected.
                if (mEditAdapter.isAllSelected()) {
                    mEditAdapter.unSelectAll();
                } else {
                    mEditAdapter.selectAll();
                }
            }
        } else if (vId == R.id.fl_deleteLayout) {
            deleteMonitor();
        }

    }

    private void deleteMonitor() {
        // The dialog is built once and reused. Its positive button reads the adapter's selection
        // at click time, not at build time.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(this, R.style.Irr_Theme_Dialog_Alert)
                    .setTitle(R.string.prompt_with_dot)
                    .setMessage("是否确认删除指标？")
                    .setCancelable(false)
                    .setPositiveButton(R.string.delete, (dialog, which) -> {
                        VdsAgent.lambdaOnDialogClick(dialog, which);
                        // No request is sent when the selection is empty or when the manager has
                        // no current group.
                        if (mEditAdapter != null && !mEditAdapter.getCurSelectInfos().isEmpty()) {
                            List<DataSlotBean> selectInfos = mEditAdapter.getCurSelectInfos();
                            List<Long> deleteIdList = new ArrayList<>();
                            for (DataSlotBean bean : selectInfos) {
                                deleteIdList.add(bean.getSlotId());
                            }

                            final DataGroupBean curGroupBean = mDataGroupManager.getCurrentGroupBean();
                            if (curGroupBean != null) {
                                mDataGroupManager.deleteSlotFromGroup(deleteIdList, curGroupBean.getId());
                            }
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
        // Prevents a second show call while the dialog is already open.
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
            VdsAgent.showDialog((Dialog) mAlertDialog);
        }
    }


    private void refreshDataList() {
        if (mEditAdapter != null) {
            // Replaces the adapter's whole list with the manager's slots for the current group.
            mEditAdapter.setList(DataGroupManager.INSTANCE.getCurGroupSlotList());
        }
    }

    private void refreshBtnsView() {
        if (mEditAdapter != null) {
            // Example: with 3 of 5 rows selected, mTvCheckAll is disabled and the label reads
            // 删除(3). With all 5 selected, it reads 删除(5) and mTvCheckAll is enabled. With none
            // selected, everything is disabled and the label is plain 删除.
            if (mEditAdapter.getCurSelectInfos().isEmpty()) {
                mTvCheckAll.setEnabled(false);
                mTvDeleteBtn.setEnabled(false);
                mTvDeleteBtn.setText("删除");
                mFlDeleteLayout.setEnabled(false);
            } else {
                if (mEditAdapter.isAllSelected()) {
                    mTvCheckAll.setEnabled(true);
                } else {
                    mTvCheckAll.setEnabled(false);
                }
                String text = "删除(" + mEditAdapter.getCurSelectInfos().size() + ")";
                mTvDeleteBtn.setEnabled(true);
                mTvDeleteBtn.setText(text);
                mFlDeleteLayout.setEnabled(true);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // A position equal to getCount() is one past the adapter's last slot row. Only that
        // position opens the global search with searchType 数据, and taps on slot rows do nothing
        // here.
        if (position == mEditAdapter.getCount()) {
            jumpToSearch();
        }
    }

    private void jumpToSearch() {
        ARouter.getInstance().build("/rrphome/search/global_search")
                .withString("searchType", "数据")
                .navigation();
    }}
