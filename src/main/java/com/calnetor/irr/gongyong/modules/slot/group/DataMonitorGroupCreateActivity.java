/*
 * Lets the user enter a group name and either create a new group or rename an existing one through
 * DataGroupManager, depending on whether a "bundle_group_id" extra was passed. On OK the name is
 * checked against mPattern, a wait dialog is shown, and the manager calls back into callbackMethod
 * on this activity. A null result means failure. Otherwise a rename finishes at once, and a create
 * that came with a "bundle_slot_bean" extra first adds that slot to the new group through
 * AddSlotMonitorDialog and then finishes.
 */
package com.calnetor.irr.gongyong.modules.slot.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.view.CEditText;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataGroupBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.modules.slot.view.AddSlotMonitorDialog;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.StringUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataMonitorGroupCreateActivity extends BaseActivity implements CallBackListener {

    /**
     * Becomes "create" only when the intent's "bundle_group_type" extra is exactly "create";
     * otherwise it stays empty.
     */
    private String mOperateType = "";
    /**
     * Set only in create mode once the name passes the check, and it blocks further OK taps. A
     * null result clears it; on success the screen finishes or goes on to add the slot.
     */
    private boolean isOperating = false;

    /**
     * Non-null means rename mode: it changes the title, prefills the name and selects the rename
     * request.
     */
    private String mGroupId;
    private String mGroupName;

    /**
     * Accepts one or more hyphens, underscores, ASCII letters, digits or CJK ideographs from
     * U+4E00 to U+9FA5, and nothing else; "ab_1" passes, while "a b" fails on the space.
     */
    private String regStr = "^[-\\u4e00-\\u9fa5_a-zA-Z0-9]+$";
    private Pattern mPattern = Pattern.compile(regStr);

    /**
     * Slot to be placed into the new group once it exists; null when the screen was opened only to
     * create or rename.
     */
    private DataSlotBean mSearchAddSlotBean;
    private DataGroupManager mDataGroupManager;
    private AddSlotMonitorDialog mSlotMonitorDialog;

    TextView mTvGroupCreateTitle;
    CEditText mEtCreateStockGroup;
    Button mBtnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_stock_group_create);

        mTvGroupCreateTitle = (TextView) findViewById(R.id.tv_group_create_title);
        mEtCreateStockGroup = (CEditText) findViewById(R.id.et_create_stock_group);
        mBtnOk = (Button) findViewById(R.id.btn_ok);
        // OK and back both go through onClick, which tells them apart by view id.
        mBtnOk.setOnClickListener(this::onClick);

        findViewById(R.id.btn_back).setOnClickListener(this::onClick);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            String type = getIntent().getStringExtra("bundle_group_type");
            if (!TextUtils.isEmpty(type) && "create".equals(type)) {
                mOperateType = "create";
            }
            mSearchAddSlotBean = (DataSlotBean)intent.getSerializableExtra("bundle_slot_bean");
        }
        mDataGroupManager = DataGroupManager.INSTANCE;
        mGroupId = getIntent().getStringExtra("bundle_group_id");
        mGroupName = getIntent().getStringExtra("bundle_group_name");
        if (mGroupId != null) {
            mTvGroupCreateTitle.setText(getString(R.string.alter_group_name));
            mEtCreateStockGroup.setText(mGroupName);
        } else {
            mEtCreateStockGroup.setText("");
        }
        mEtCreateStockGroup.setOnEditListener(new CEditText.OnEditListener() {
            @Override
            public void onEdit(boolean isEmpty) {
                // OK is enabled only while the field holds text; the field is read directly rather
                // than through the isEmpty argument.
                if (StringUtil.isEmpty(mEtCreateStockGroup.getText())) {
                    mBtnOk.setEnabled(false);
                    mBtnOk.setBackgroundResource(R.drawable.rectangle_solid_b14_corner_5);
                } else {
                    mBtnOk.setEnabled(true);
                    mBtnOk.setBackgroundResource(R.drawable.rectangle_solid_b14_corner_5);
                }
            }
        });
    }

    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        VdsAgent.lambdaOnClick(v);
        int id = v.getId();
        if (id == R.id.btn_ok) {
            handleGroup();
        } else if (id == R.id.btn_back) {
            this.finish();
        }
    }

    private void handleGroup() {
        if (isOperating) {
            return;
        }
        // The field's current text becomes mGroupName before it is validated.
        mGroupName = mEtCreateStockGroup.getText();
        finishStockGroupActivity(mGroupName);
    }

    private boolean checkGroupName(String name) {
        // An empty name shows a prompt toast and sends no request.
        if (name.length() == 0) {
            ToastUtils.showShortToastSafe(this, R.string.input_group_name);
            return false;
        }
        Matcher matcher = mPattern.matcher(name);
        // The ^ and $ anchors in the pattern make find check the whole name, not just part of it.
        if (matcher.find()) {
            if (TextUtils.equals(mOperateType, "create")) {
                isOperating = true;
            }
            return true;
        } else {
            ToastUtils.showShortToastSafe(this, R.string.toast_input_correct_group_name);
            return false;
        }
    }

    private void finishStockGroupActivity(String groupName) {
        if (!checkGroupName(groupName)) {
            return;
        }
        if (mGroupId != null) {
            renameStockPoolGroup(mGroupId, groupName);
        } else {
            createStockPoolGroup(groupName);
        }
    }

    private void createStockPoolGroup(String groupName) {
        showWaitDialog("");
        mDataGroupManager.createPersonalDataCenterNode(this, groupName);
    }

    private void renameStockPoolGroup(String groupId, String groupName) {
        showWaitDialog("");
        mDataGroupManager.resetPersonalDataCenterNode(this, groupId, groupName);
    }

    @Override
    public void callbackMethod(Object result) {
        hideWaitDialog();
        if (result == null) {
            isOperating = false;
            ToastUtils.showShortToastSafe(this, getString(R.string.create_or_alter_failed));
        } else {
            GlobalUtil.hideSoftInputFromWindow(this, mEtCreateStockGroup);
            if(mGroupId != null) {
                this.finish();
            } else {
                GlobalUtil.hideSoftInputFromWindow(this, mEtCreateStockGroup);
                if(mSearchAddSlotBean!=null) {
                    // In create mode the result is read as the group list, with its last entry
                    // taken as the new group. That group's id becomes the slot's supervisor id,
                    // and list.size()-1 is passed as its index. With an empty list nothing more
                    // happens and the screen stays open.
                    List<DataGroupBean> list = (List<DataGroupBean>) result;
                    if(!GlobalUtil.checkListEmpty(list)) {
                        DataGroupBean groupBean = list.get(list.size()-1);
                        mSearchAddSlotBean.setSupervisorId(groupBean.getId());
                        // The dialog is built once and reused on later results.
                        if(mSlotMonitorDialog == null) {
                            mSlotMonitorDialog = new AddSlotMonitorDialog(this);
                        }
                        mSlotMonitorDialog.addMonitorNewSlot(mSearchAddSlotBean, new CallBackListener() {
                            @Override
                            public void callbackMethod(Object result) {
                                // The screen closes only when the dialog reports back.
                                DataMonitorGroupCreateActivity.this.finish();
                            }
                        }, list.size()-1);
                    }
                }else{
                    this.finish();
                }
            }
        }
    }
}
