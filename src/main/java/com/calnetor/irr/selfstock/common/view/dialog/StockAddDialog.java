/*
 * Bottom dialog that lets the user pick groups for stocks. It lists every group that is not super
 * as a check row, and in modify mode pre-checks the groups that already hold the first stock. OK
 * passes the checked group beans to the confirm listener and dismisses. Create opens a
 * RenameDialog, and a name confirmed there creates a group through the service that is appended as
 * a new row. setStockList has to be called before show, and the service comes from ARouter
 * injection in the constructor.
 */
package com.calnetor.irr.selfstock.common.view.dialog;

import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.selfstock.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class StockAddDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Row data for the adapter. It is package-visible so the creation observer can append to it.
     */
    final List<CheckBoxBean> mGroupList = new ArrayList<>();
    private final List<StockBean> mStockList = new ArrayList<>();
    final ListView mListView;
    ISelfStockService mSelfStockService;
    final CheckBoxListAdapter mGroupAdapter;
    private final boolean mIsModifyGroup;
    private OnConfirmClickListener mOnConfirmClickListener;
    private RenameDialog mRenameDialog;

    public StockAddDialog(@NonNull Context context, boolean isModifyGroup) {
        super(context, R.style.BottomDialogStyle);
        setContentView(R.layout.selfstock_rrp_dialog_add_stock);
        // Injection has to happen here, because show and setList call mSelfStockService.
        ARouter.getInstance().inject(this);

        mIsModifyGroup = isModifyGroup;

        mListView = findViewById(R.id.list);
        findViewById(R.id.tv_create).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);

        final Window window = getWindow();
        // Screen width, bottom gravity and animation are applied only when the context is an
        // Activity.
        if (window != null && context instanceof Activity) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth(context);
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popupAnimation);
        }

        mGroupAdapter = new CheckBoxListAdapter(context);
        mListView.setAdapter(mGroupAdapter);
        mListView.setOnItemClickListener(this);
    }


    /**
     * Requires mStockList to be non-empty, because get(0) below throws otherwise. A null groupList
     * leaves the current rows as they were.
     */
    private void setList(@Nullable List<SelfStockGroupBean> groupList) {
        if (groupList == null) {
            return;
        }
        mGroupList.clear();
        final String secId = mStockList.get(0).getCode();
        for (SelfStockGroupBean groupBean : groupList) {
            final CheckBoxBean checkBoxBean = new CheckBoxBean();
            checkBoxBean.setTitle(groupBean.getGroupName());

            if (mIsModifyGroup) {
                // In modify mode a row starts checked when the first stock is already in that
                // group. Otherwise every row starts unchecked.
                checkBoxBean.setChecked(mSelfStockService.isContainsSelfStock(secId, groupBean.getGroupId()));
            } else {
                checkBoxBean.setChecked(false);
            }

            checkBoxBean.setTag(groupBean);
            mGroupList.add(checkBoxBean);
        }
        mGroupAdapter.setList(mGroupList);
    }

    @Override
    public void show() {
        List<SelfStockGroupBean> groupBeanList = new ArrayList<>();
        for (SelfStockGroupBean bean : mSelfStockService.getGroupList()) {
            // Super groups are never offered as targets.
            if (!bean.isSuper()) {
                groupBeanList.add(bean);
            }
        }
        setList(groupBeanList);
        // Sized before super.show so the first layout already uses the right height.
        remeasureDialogSize();
        super.show();
        VdsAgent.showDialog(this);
    }


    final void remeasureDialogSize() {
        int groupSize = mGroupAdapter.getCount();
        // The height is capped at five rows. Three groups give 3 × dp2px(50) pixels, and eight
        // groups give 5 × dp2px(50) pixels, with the rest scrolling.
        if (groupSize >= 5) {
            groupSize = 5;
        }
        mListView.getLayoutParams().height = ScreenUtils.dp2px(50) * groupSize;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        final int id = v.getId();
        if (id == R.id.tv_create) {
            createGroup();
        } else if (id == R.id.tv_ok) {
            final List<CheckBoxBean> checkList = mGroupAdapter.getList();
            final List<SelfStockGroupBean> groupList = new ArrayList<>();
            if (checkList != null && !checkList.isEmpty()) {
                for (CheckBoxBean checkBoxBean : checkList) {
                    // The instanceof check keeps rows without a group tag out of the result.
                    if (checkBoxBean.isChecked() && checkBoxBean.getTag() instanceof SelfStockGroupBean) {
                        groupList.add((SelfStockGroupBean) checkBoxBean.getTag());
                    }
                }
            }
            if (mOnConfirmClickListener != null) {
                // When nothing is checked, the listener still gets called with an empty list.
                mOnConfirmClickListener.onConfirmClick(groupList);
            }
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    private void createGroup() {
        // The name dialog is created once and reused, so its confirm listener is registered only
        // once.
        if (mRenameDialog == null) {
            mRenameDialog = new RenameDialog(getContext());
            mRenameDialog.setOnConfirmClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                final String groupName = mRenameDialog.getInputText();
                if (TextUtils.isEmpty(groupName)) {
                    // The toast is shown, but RenameDialog still dismisses itself after the
                    // listener returns.
                    ToastUtils.showShortToastSafe(Utils.getContext(), "分组名称不能为空");
                    return;
                }
                // createGroup sets the rename flag to false before showing, so on this path the
                // create call always runs.
                if (!mRenameDialog.isRename()) {
                    mSelfStockService.createGroup(groupName)
                            .compose(RxJavaUtils.observableIoToMain())
                            .subscribe(new StockAddDialog$1(this));
                }
            });
        }


        // Resets the flag, text and group id on each show so a reused dialog starts blank.
        if (!mRenameDialog.isShowing()) {
            mRenameDialog.setIsRename(false);
            mRenameDialog.setInputText("");
            mRenameDialog.setGroupId(-1L);
            mRenameDialog.show();
            VdsAgent.showDialog(mRenameDialog);
        }
    }



    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mOnConfirmClickListener = listener;
    }

    public void setStockList(List<StockBean> stockList) {
        // Copies the given stocks into its own list. Null or empty input leaves the list empty.
        mStockList.clear();
        if (stockList != null && !stockList.isEmpty()) {
            mStockList.addAll(stockList);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        VdsAgent.onItemClick(this, adapterView, view, position, id);
        // The position indexes mGroupList directly, and the check state is toggled in place.
        final CheckBoxBean checkBoxBean = mGroupList.get(position);
        checkBoxBean.setChecked(!checkBoxBean.isChecked());
        // Redraws only the clicked row instead of the whole list.
        mGroupAdapter.updateItem(position, mListView);
    }

    /**
     * Receives the group beans of the rows checked when OK was pressed.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(List<SelfStockGroupBean> groupList);
    }
}
