/*
 * Confirms and performs deletion of one or more slots, identified by id, either from the current
 * group or from every group, chosen by a checkbox. Callers fill the id list with setSlotBean or
 * setDeleteSlotList before show, and each show clears the checkbox. The delete button runs
 * deleteSlot and then dismisses; cancel only dismisses.
 */
package com.calnetor.irr.gongyong.modules.slot.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataGroupBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class SlotDeleteDialog extends Dialog implements View.OnClickListener {

    /**
     * Replaced on each setter call, never appended to, so it holds only the slots of the latest
     * request.
     */
    private final List<Long> mSlotList = new ArrayList<>();
    private final CheckBox mCheckBox;

    public SlotDeleteDialog(Context context) {
        super(context, R.style.Irr_Theme_Dialog_Alert);
        setContentView(R.layout.dialog_delete_slot_layout);
        mCheckBox = findViewById(R.id.cb_checkAll);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_deleteBtn).setOnClickListener(this);

        Window window = this.getWindow();
        // Width and animation are set only when a window exists and the dialog belongs to an
        // Activity.
        if (window != null && context instanceof Activity) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.getScreenWidth(context);
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.share_menu_animation);
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            this.dismiss();
        } else if (id == R.id.tv_deleteBtn) {
            deleteSlot();
            this.dismiss();
        }
    }

    @Override
    public void show() {
        // Unchecked on each show so an earlier "all groups" choice never carries over to the next
        // deletion.
        mCheckBox.setChecked(false);
        super.show();
        VdsAgent.showDialog(this);
    }

    private void deleteSlot() {
        // With no ids nothing is deleted, though the dialog still dismisses.
        if (mSlotList == null || mSlotList.isEmpty()) {
            return;
        }

        // Deleting from all groups removes each selected id in turn.
        if (mCheckBox.isChecked()) {
            // Each id is removed from every group, one manager call per id.
            for (long id : mSlotList) {
                DataGroupManager.INSTANCE.deleteSlotFromAllGroup(id);
            }
        } else {
            DataGroupBean bean = DataGroupManager.INSTANCE.getCurrentGroupBean();
            // The whole list is removed from the current group in one call, so a current group
            // must be selected.
            DataGroupManager.INSTANCE.deleteSlotFromGroup(mSlotList, bean.getId());
        }
    }

    public void setSlotBean(DataSlotBean slotBean) {
        mSlotList.clear();
        if (slotBean != null) {
            // A null slot leaves the list empty, making delete a no-op.
            mSlotList.add(slotBean.getSlotId());
        }
    }

    public void setDeleteSlotList(List<DataSlotBean> sList) {
        mSlotList.clear();
        if (sList != null && !sList.isEmpty()) {
            for (DataSlotBean bean : sList) {
                // Ids are added in the list's order; duplicates are kept.
                mSlotList.add(bean.getSlotId());
            }
        }
    }
}
