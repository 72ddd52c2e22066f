/*
 * Edit screen for the stocks of the current self-select group. onCreate injects the stock service,
 * copies the group's stock list into a checkbox-mode adapter and wires the title and bottom-bar
 * buttons. Selection changes repaint the bottom bar through refreshBtnsView. Delete asks for
 * confirmation, removes the selected security ids through the service on an IO thread, and hands
 * the result to StockPoolEditActivity$1. That observer calls back into refreshUiView, which clears
 * the selection and toggles the empty-state layout.
 */
package com.calnetor.irr.gongyong.modules.selfstock.view.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.router.RouteHelper;
import com.calnetor.irr.gongyong.comm.view.CDragListView;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockBean;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import skin.support.annotation.Skinable;

@PageTracking(moduleId = 1, pageId = 6, pageName = "个股编辑页面")
@Skinable
public class StockPoolEditActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Package-private so the delete observer can reach deleteSelected and getList directly.
     */
    StockPoolEditAdapter mStockEditAdapter;

    /**
     * Null until ARouter.inject runs in onCreate; everything that reads the current group depends
     * on it.
     */
    @Autowired
    ISelfStockService mSelfStockService;
    private SelfStockGroupBean mCurStockGroup;
    /**
     * Local copy of the current group's stocks taken in onCreate and handed to the adapter in
     * init.
     */
    private List<SelfStockBean> mSelfStockBeanList = new ArrayList<SelfStockBean>();
    private CDragListView listView_;
    private View noContainer_, titleBar_, bottomBar_, btnAddStock_, bottomLine_;
    private Button btnComplete_;
    private LinearLayout btnSelectAll_, btnDelete_, btnAdd_;
    private ImageView mImgSelectAll;
    private TextView mTvAddTo;
    private TextView mTvDelete;
    private RelativeLayout mTitleContainer;
    private TextView mTvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateSkinStatusBar();
        getWindow().getDecorView().setBackgroundColor(SkinColorUtils.getSkinColor(this, "background"));
        // Must precede the next line, which dereferences mSelfStockService and would throw if
        // injection had not happened yet.
        ARouter.getInstance().inject(this);
        mCurStockGroup = mSelfStockService.getCurGroup();
        // getCurGroup is assumed non-null here; its group id selects which list is loaded.
        mSelfStockBeanList.addAll(mSelfStockService.getSelfStockList(mCurStockGroup.getGroupId()));
        // init must come before initEvent because the listeners are attached to views and the
        // adapter created in init.
        init();
        initEvent();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.selfstock_data_stocks_edit;
    }

    @Override
    protected void onResume() {
        // Each return to the foreground clears any leftover selection and re-evaluates whether the
        // list or the empty placeholder is shown.
        refreshUiView();
        super.onResume();
    }

    private void init() {
        TextView titleTxt_ = findViewById(R.id.titleTxt0);
        // Logged-out users see a fixed title, while logged-in users see the current group's name.
        if (!User.INSTANCE.isLogin()) {
            titleTxt_.setText(getString(R.string.my_self_select));
        } else {
            titleTxt_.setText(mCurStockGroup.getGroupName());
        }
        titleBar_ = findViewById(R.id.title_bar);
        bottomBar_ = findViewById(R.id.rl_bottom_bar);
        noContainer_ = findViewById(R.id.toAddStockBackgroud);
        bottomLine_ = findViewById(R.id.bottomLine);
        btnAddStock_ = findViewById(R.id.toAddStock);
        mTitleContainer = findViewById(R.id.rl_title);
        mTvBack = findViewById(R.id.leftButton);
        btnComplete_ = findViewById(R.id.leftBtn);
        listView_ = findViewById(R.id.itemList);
        btnSelectAll_ = findViewById(R.id.ll_select_all);
        btnDelete_ = findViewById(R.id.ll_delete);
        mImgSelectAll = findViewById(R.id.img_select_all);
        mTvDelete = findViewById(R.id.tv_delete);
        btnAdd_ = findViewById(R.id.ll_add);
        mTvAddTo = findViewById(R.id.tv_add_to);
        // The add-to action is offered only to logged-in users.
        btnAdd_.setVisibility(User.INSTANCE.isLogin() ? View.VISIBLE : View.GONE);

        mStockEditAdapter = new StockPoolEditAdapter(this, listView_);
        // Checkbox mode is switched on before the list is set, so rows are built as selectable
        // from the start.
        mStockEditAdapter.setCheckBoxMode(true);
        listView_.setAdapter(mStockEditAdapter);
        mStockEditAdapter.setList(mSelfStockBeanList);
    }

    private void initEvent() {
        mTvBack.setOnClickListener(this);
        btnComplete_.setOnClickListener(this);
        btnSelectAll_.setOnClickListener(this);
        btnDelete_.setOnClickListener(this);
        btnAddStock_.setOnClickListener(this);
        btnAdd_.setOnClickListener(this);

        // Every selection change in the adapter repaints the delete and add-to buttons and the
        // select-all icon.
        mStockEditAdapter.setSelectChanged(this::refreshBtnsView);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.leftBtn) {
            finish();
        } else if (vId == R.id.leftButton) {
            finish();
        } else if (vId == R.id.toAddStock) {
            // no action
        } else if (vId == R.id.ll_add) {
            changeGroup();

        } else if (vId == R.id.ll_select_all) {
            if (mStockEditAdapter != null) {
                // Acts as a toggle: only a full selection is cleared; any partial selection, for
                // example 2 of 5 rows, becomes select-all.
                if (mStockEditAdapter.isAllSelected()) {
                    mStockEditAdapter.unSelectAll();
                } else {
                    mStockEditAdapter.selectAll();
                }
                // Module and page ids match the PageTracking annotation on this class; click id 1
                // marks select-all and 2 marks delete.
                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(1L)
                        .setPageId(6L)
                        .setName("全选")
                        .setClickId(1L)
                        .build());
            }

        } else if (vId == R.id.ll_delete) {
            AlertDialog.Builder build = new AlertDialog.Builder(this, R.style.Irr_Theme_Dialog_Alert);
            build.setTitle(getString(R.string.prompt_with_dot));
            build.setMessage(getString(R.string.is_sure_delete_stock));
            // Not cancelable, so the dialog closes only through one of its two buttons.
            build.setCancelable(false);
            build.setPositiveButton(getResources().getString(R.string.delete), (dialog, which) -> {
                // Selection is re-read when the button is pressed, so an empty selection at that
                // moment sends no request.
                if (mStockEditAdapter == null || mStockEditAdapter.getCurSelectInfos().isEmpty()) {
                    return;
                }

                List<SelfStockBean> selectInfos = mStockEditAdapter.getCurSelectInfos();
                List<String> selectCodes = new ArrayList<>();
                // Rows without a stock bean are skipped, so selectCodes may be shorter than the
                // selection.
                for (SelfStockBean selectInfo : selectInfos) {
                    if (selectInfo.getStockBean() != null) {
                        selectCodes.add(selectInfo.getStockBean().getSecid());
                    }
                }
                // The group id is read from the service at confirm time rather than from
                // mCurStockGroup.
                long groupId = mSelfStockService.getCurGroup().getGroupId();
                // Work runs on an IO thread with results delivered on the main thread;
                // bindToLifecycle ends the subscription with the activity so the observer does not
                // touch destroyed views.
                mSelfStockService.removeSelfStock(this, selectCodes, groupId)
                        .compose(RxJavaUtils.observableIoToMain())
                        .compose(this.bindToLifecycle())
                        .subscribe(new StockPoolEditActivity$1(this));
            });
            build.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
            });
            AlertDialog deleteDialog = build.create();
            deleteDialog.show();
            // Tracked when the dialog opens, regardless of whether deletion is confirmed.
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(1L)
                    .setPageId(6L)
                    .setName("删除")
                    .setClickId(2L)
                    .build());
        }

    }

    /**
     * Collects the security ids of the selected rows and submits them through addSelfStockStock,
     * reporting success or failure with a long toast. It returns without a request when nothing is
     * selected.
     */
    private void changeGroup() {
        List<String> selectCodes = new ArrayList<>();
        List<SelfStockBean> selectInfos = mStockEditAdapter.getCurSelectInfos();
        if (selectInfos.isEmpty()) {
            return;
        }
        // As in delete, rows lacking a stock bean contribute no id.
        for (SelfStockBean selectInfo : selectInfos) {
            if (selectInfo.getStockBean() != null) {
                selectCodes.add(selectInfo.getStockBean().getSecid());
            }
        }
        long[] arrGroupId = new long[0];
        mSelfStockService.addSelfStockStock(this, selectCodes, arrGroupId)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(this.bindToLifecycle())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean b) {
                        // A false result is treated the same as an error and shows the failure
                        // text.
                        ToastUtils.showLongToast(getApplication(), b ? "修改成功" : "修改失败");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLongToast(getApplication(), "修改失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Package-private so the delete observer can call it. Clearing the selection first keeps
     * deleted or stale rows from staying checked. With a count of 0, the title bar, bottom bar,
     * divider and list are all hidden and only the add-stock placeholder shows.
     */
    final void refreshUiView() {
        mStockEditAdapter.unSelectAll();
        if (mStockEditAdapter.getCount() > 0) {
            titleBar_.setVisibility(View.VISIBLE);
            bottomBar_.setVisibility(View.VISIBLE);
            bottomLine_.setVisibility(View.VISIBLE);
            noContainer_.setVisibility(View.GONE);
            listView_.setVisibility(View.VISIBLE);
        } else {
            titleBar_.setVisibility(View.GONE);
            bottomBar_.setVisibility(View.GONE);
            bottomLine_.setVisibility(View.GONE);
            noContainer_.setVisibility(View.VISIBLE);
            listView_.setVisibility(View.GONE);
        }
    }

    private void refreshBtnsView() {
        // Guards against selection callbacks that arrive before init has bound these views.
        if (btnSelectAll_ == null || btnDelete_ == null || btnAdd_ == null) {
            return;
        }
        if (mStockEditAdapter != null) {
            if (mStockEditAdapter.isAllSelected()) {
                mImgSelectAll.setImageResource(R.drawable.common_ic_rect_blue_select);
            } else {
                mImgSelectAll.setImageResource(R.drawable.ic_checkbox);
                mImgSelectAll.setImageDrawable(SkinColorUtils.getSkinDrawable(this,"common_ic_rect_blue_unselect"));
            }
            // With no selection both actions are greyed out and disabled. Otherwise their labels
            // gain the selection count in parentheses; for example, three selected rows append
            // "(3)" to both labels.
            if (mStockEditAdapter.getCurSelectInfos().isEmpty()) {
                mTvDelete.setText("删除");
                mImgSelectAll.setImageDrawable(SkinColorUtils.getSkinDrawable(this,"common_ic_rect_blue_unselect"));
                btnDelete_.setEnabled(false);
                mTvDelete.setTextColor(SkinColorUtils.getSkinColor(this,"theme_color_90w1_7e7e7e"));
                mTvAddTo.setText("添加到");
                mTvAddTo.setTextColor(SkinColorUtils.getSkinColor(this,"theme_color_90w1_7e7e7e"));
                btnAdd_.setEnabled(false);
            } else {// at least one selected, buttons available
                String delText = "删除" + "(" + mStockEditAdapter.getCurSelectInfos().size() + ")";
                mTvDelete.setText(delText);
                mTvDelete.setTextColor(ContextCompat.getColor(this,R.color.color_B13));
                btnDelete_.setEnabled(true);
                String addToText = "添加到" + "(" + mStockEditAdapter.getCurSelectInfos().size() + ")";
                mTvAddTo.setTextColor(ContextCompat.getColor(this,R.color.color_B13));
                mTvAddTo.setText(addToText);
                btnAdd_.setEnabled(true);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position equal to getCount is one past the last data row; clicking it opens the stock
        // search route.
        if (position == mStockEditAdapter.getCount()) {
            RouteHelper.launch("/rrphome/stock/search");
        }
    }
}
