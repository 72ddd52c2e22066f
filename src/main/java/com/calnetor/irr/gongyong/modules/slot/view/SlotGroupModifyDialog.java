/*
 * Lets the user choose which groups a slot belongs to, as a bottom sheet of checkbox rows with one
 * row per group. Each row starts checked when DataGroupManager already holds the slot in that
 * group, and each tap flips only that row. OK sends the checked groups to modifySlotGroup as the
 * slot's full group set; every button then dismisses the sheet. show rebuilds the rows from the
 * manager's current groups each time, reusing the slot stored by the last setList call.
 */
package com.calnetor.irr.gongyong.modules.slot.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.modules.selfstock.view.event.filter.CheckBoxListAdapter;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataGroupBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class SlotGroupModifyDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Row models shared with the adapter; each row's tag holds its DataGroupBean, and a row's
     * position here matches its position in the list view.
     */
    private final List<CheckBoxBean> mGroupList = new ArrayList<>();
    private final CheckBoxListAdapter mGroupAdapter;
    private final ListView mListView;
    private DataSlotBean mSlotBean;

    public SlotGroupModifyDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        setContentView(R.layout.dialog_slot_group_modify);

        mListView = findViewById(R.id.listView);
        findViewById(R.id.createGroupBtn).setOnClickListener(this);
        findViewById(R.id.cancelBtn).setOnClickListener(this);
        findViewById(R.id.okBtn).setOnClickListener(this);

        Window window = this.getWindow();
        if (window != null && context instanceof Activity) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.getScreenWidth(context);
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.share_menu_animation);
        }

        mGroupAdapter = new CheckBoxListAdapter(context);
        mListView.setAdapter(mGroupAdapter);
        mListView.setOnItemClickListener(this);
    }

    public void setList(DataSlotBean slotBean, List<DataGroupBean> list) {
        mSlotBean = slotBean;
        // A null list keeps the previous rows; otherwise the rows are rebuilt from scratch.
        if (list != null) {
            mGroupList.clear();
            for (DataGroupBean bean : list) {
                CheckBoxBean cBean = new CheckBoxBean();
                cBean.setTitle(bean.getName());
                // Initial check state reflects whether the slot is already in this group.
                cBean.setChecked(DataGroupManager.INSTANCE.containsSlot(slotBean.getSlotId(), bean.getId()));
                cBean.setTag(bean);
                mGroupList.add(cBean);
            }
            mGroupAdapter.setList(mGroupList);
        }
    }

    @Override
    public void show() {
        // Rows are rebuilt with the current groups, so mSlotBean must already have been set by an
        // earlier setList call.
        setList(mSlotBean, DataGroupManager.INSTANCE.getGroupBeans());
        remeasureDialogSize();
        super.show();
        VdsAgent.showDialog(this);
    }

    private void remeasureDialogSize() {
        int count = mGroupAdapter.getCount();
        // Capped at five 50dp rows: 3 groups give 150dp, 9 groups give 250dp, and no groups give a
        // height of 0.
        count = count >= 5 ? 5 : count;
        mListView.getLayoutParams().height = dip2px(50) * count;
    }

    private int dip2px(int dp) {
        // Converts dp to pixels with the display density, for example 50dp at density 3.0 becomes
        // 150px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.createGroupBtn) {
            // The create page is opened without the slot, and the sheet is dismissed below like
            // for the other buttons.
            ARouter.getInstance().build("/rrphome/data/group/create").withString("bundle_group_type", "create").navigation();
        } else if (id == R.id.cancelBtn) {
            // only dismiss
        } else if (id == R.id.okBtn) {
            saveOptions();
        }
        // Reached after every button, so saving and cancelling both close the sheet.
        this.dismiss();
    }

    private void saveOptions() {
        List<CheckBoxBean> list = mGroupAdapter.getList();
        List<DataGroupBean> gList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (CheckBoxBean bean : list) {
                // Only checked rows whose tag is a group are kept; rows without a group tag are
                // skipped.
                if (bean.isChecked() && bean.getTag() instanceof DataGroupBean) {
                    gList.add((DataGroupBean) bean.getTag());
                }
            }
        }
        // The list may be empty when nothing is checked, and it is still sent as the slot's new
        // group set.
        DataGroupManager.INSTANCE.modifySlotGroup(mSlotBean.getSlotId(), gList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Flips the row's model and asks the adapter to refresh just that row instead of the whole
        // list.
        CheckBoxBean bean = mGroupList.get(position);
        bean.setChecked(!bean.isChecked());
        mGroupAdapter.updateItem(position, mListView);
    }
}
