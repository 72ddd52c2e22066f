/*
 * Shows the personal data groups from DataGroupManager in a draggable checkbox list. The user can
 * select groups, delete them after confirming, or open the create screen from a footer row.
 * DataMonitorGroupAdapter reports each selection toggle back through onClicked, which redraws the
 * select-all icon and the delete button's label and state. Deletion sends the selected ids to the
 * manager and removes the rows locally only when the result is non-null. Each time the screen
 * resumes, the selection is cleared and the list is reloaded from the manager, which picks up
 * groups created or renamed on the other screen.
 */
package com.calnetor.irr.gongyong.modules.slot.group;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.adapter.ArrayListAdapter;
import com.calnetor.irr.gongyong.comm.view.AutoFontSizeTextView;
import com.calnetor.irr.gongyong.comm.view.CDragListView;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataGroupBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class DataMonitorGroupEditActivity extends BaseActivity implements ArrayListAdapter.OnCheckBoxSelectChanged {

    /**
     * Request code passed along with the navigation to the create screen.
     */
    private static final int CREATE_GROUP = 1;

    private DataGroupManager mDataGroupManager;
    private DataMonitorGroupAdapter mDataMonitorGroupAdapter;

    ImageView mImgSelectAll;
    AutoFontSizeTextView mTvDelete;
    LinearLayout mLlDelete;
    CDragListView mLvCompanyGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_stock_group_edit);

        mImgSelectAll = (ImageView) findViewById(R.id.img_select_all);
        mTvDelete = (AutoFontSizeTextView) findViewById(R.id.tv_delete);
        mLlDelete = (LinearLayout) findViewById(R.id.ll_delete);
        mLvCompanyGroup = (CDragListView) findViewById(R.id.lv_company_group);

        // Both top bar buttons simply close the screen.
        findViewById(R.id.leftButton).setOnClickListener(this::onClick);
        findViewById(R.id.rightTextView).setOnClickListener(this::onClick);
        findViewById(R.id.ll_select_all).setOnClickListener(this::onClick);
        findViewById(R.id.ll_delete).setOnClickListener(this::onClick);

        // init must run first: it sets mDataGroupManager, which bindStockPoolGroupData reads, and
        // it adds the footer before the adapter is set on the list.
        init();
        bindStockPoolGroupData();
    }

    @Override
    protected void onResume() {
        // The selection is cleared before the list is replaced, so no bean from the old list stays
        // selected, and the delete bar is redrawn to match.
        mDataMonitorGroupAdapter.unSelectAll();
        refreshDeleteBtnView();
        mDataMonitorGroupAdapter.setList(mDataGroupManager.getGroupBeans());
        super.onResume();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer is the row that opens the create screen; it sits at the position equal to the
        // adapter's count.
        View footer = inflater.inflate(R.layout.item_stock_group_footer, null);
        mLvCompanyGroup.addFooterView(footer);
        // Delete starts disabled until something is selected.
        mLlDelete.setEnabled(false);
        mDataGroupManager = DataGroupManager.INSTANCE;
    }

    private void bindStockPoolGroupData() {
        mDataMonitorGroupAdapter = new DataMonitorGroupAdapter(this, mLvCompanyGroup);
        // With checkbox mode on, lifting a finger on a row toggles that row's selection.
        mDataMonitorGroupAdapter.setCheckBoxMode(true);
        mDataMonitorGroupAdapter.setSelectChanged(this);
        mLvCompanyGroup.setAdapter(mDataMonitorGroupAdapter);
        mLvCompanyGroup.setOnItemClickListener(mOnItemClickListener);
        mDataMonitorGroupAdapter.setList(mDataGroupManager.getGroupBeans());
    }

    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        VdsAgent.lambdaOnClick(v);
        int id = v.getId();
        if (id == R.id.leftButton || id == R.id.rightTextView) {
            DataMonitorGroupEditActivity.this.finish();
        } else if (id == R.id.ll_select_all) {
            if (mDataMonitorGroupAdapter != null) {
                // Select all works as a toggle: with every group selected it clears them all,
                // otherwise it selects every one.
                if (mDataMonitorGroupAdapter.isAllSelected()) {
                    mDataMonitorGroupAdapter.unSelectAll();
                } else {
                    mDataMonitorGroupAdapter.selectAll();
                }
            }
        } else if (id == R.id.ll_delete) {
        AlertDialog.Builder builder = new AlertDialog.Builder(DataMonitorGroupEditActivity.this, R.style.Irr_Theme_Dialog_Alert);
        builder.setTitle(getString(R.string.prompt_with_dot));
            builder.setMessage(getString(R.string.is_sure_delete_group))
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            VdsAgent.onClick(this, dialog, id);
                            if (mDataMonitorGroupAdapter != null) {
                                List<DataGroupBean> deleteList = mDataMonitorGroupAdapter.getCurSelectInfos();
                                // Confirming with nothing selected closes the dialog and sends no
                                // request.
                                if (deleteList.isEmpty()) {
                                    return;
                                }
                                // Ids go to the manager as strings, one for each selected bean.
                                List<String> ids = new ArrayList<>();
                                for(DataGroupBean bean : deleteList) {
                                    ids.add(String.valueOf(bean.getId()));
                                }
                                DataMonitorGroupEditActivity.this.showWaitDialog("");
                                mDataGroupManager.deletePersonalDataCenterNode(new CallBackListener() {
                                    @Override
                                    public void callbackMethod(Object result) {
                                        DataMonitorGroupEditActivity.this.hideWaitDialog();
                                        // A non-null result counts as success, and only then are
                                        // the selected rows removed locally.
                                        if(result != null) {
                                            mDataMonitorGroupAdapter.deleteSelected();
                                            // When no group is left the screen closes; otherwise
                                            // the selection is cleared and a success toast is
                                            // shown.
                                            if (mDataMonitorGroupAdapter.getList().isEmpty()) {
                                                DataMonitorGroupEditActivity.this.finish();
                                            } else {
                                                refreshUiView();
                                                ToastUtils.showShortToastSafe(Utils.getContext(), R.string.delete_succeed);
                                            }
                                        } else {
                                            ToastUtils.showShortToastSafe(Utils.getContext(), R.string.delete_failed);
                                        }
                                    }
                                }, ids);

                            }
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            VdsAgent.onClick(this, dialog, id);
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            VdsAgent.showDialog((Dialog) alertDialog);
        }
    }

    private void refreshUiView() {
        mDataMonitorGroupAdapter.unSelectAll();
    }

    @Override
    public void onClicked() {
        refreshDeleteBtnView();
    }

    private void refreshDeleteBtnView() {
        // With nothing selected, delete is disabled and shows the plain label, the grey style and
        // an unchecked select-all icon.
        if (mDataMonitorGroupAdapter.getCurSelectInfos().isEmpty()) {
            mLlDelete.setEnabled(false);
            mTvDelete.setText(getString(R.string.delete));
            mTvDelete.setBackground(mTvDelete.getResources().getDrawable(R.drawable.rectangle_solid_w1_stroke_h2_corner_4));
            mTvDelete.setTextColor(mTvDelete.getResources().getColor(R.color.color_H3));
            mImgSelectAll.setImageResource(R.drawable.ic_checkbox);
        } else {
            // The select-all icon is checked only when every group is selected.
            if (mDataMonitorGroupAdapter.isAllSelected()) {
                mImgSelectAll.setImageResource(R.drawable.ic_checkbox_selected);
            } else {
                mImgSelectAll.setImageResource(R.drawable.ic_checkbox);
            }
            // The label carries the count: with 3 groups selected it reads the delete string
            // followed by "(3)".
            String deleteText = getString(R.string.delete) + "(" + mDataMonitorGroupAdapter.getCurSelectInfos().size() + ")";
            mTvDelete.setText(deleteText);
            mLlDelete.setEnabled(true);
            mTvDelete.setBackground(mTvDelete.getResources().getDrawable(R.drawable.rectangle_solid_w1_stroke_b1_corner_4));
            mTvDelete.setTextColor(mTvDelete.getResources().getColor(R.color.color_B1));
        }
    }

    private void jumpEditGroup() {
        // Passing "create" as the type makes the create screen block repeated submits while its
        // request is pending.
        ARouter.getInstance().build("/rrphome/data/group/create")
                .withString("bundle_group_type", "create")
                .navigation(this, CREATE_GROUP);
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps on group rows do nothing here; their selection is toggled by the row touch
            // listener in the adapter.
            VdsAgent.onItemClick(this, parent, view, position, id);
            // the footer row sits right after the last group
            if (position == mDataMonitorGroupAdapter.getCount()) {
                jumpEditGroup();
            }
        }
    };
}
