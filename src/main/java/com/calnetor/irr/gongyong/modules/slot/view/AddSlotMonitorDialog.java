/*
 * Adds a pending slot to a chosen group, either from a bottom sheet listing the groups held by
 * DataGroupManager or directly by list position. show and the two addMonitorNewSlot methods store
 * the slot and a completion callback, then onItemClick does the work for both paths. Before
 * sending, indicators without privilege are removed from the slot, and the toast text says when
 * that happened. mClickCount blocks a second add until it is reset on dismiss, or at once when the
 * sheet was not showing. A create-group button hands the slot to the group creation page instead.
 */
package com.calnetor.irr.gongyong.modules.slot.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.modules.slot.group.DataSlotGroupPopAdapter;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataGroupBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class AddSlotMonitorDialog implements View.OnClickListener, AdapterView.OnItemClickListener,
        DialogInterface.OnDismissListener {

    /**
     * The constructor casts its Context, so it must be given an Activity; the Activity is also the
     * caller for the create-group request with code 1001.
     */
    private final Activity mContext;
    private Dialog mDialog;
    private DataSlotGroupPopAdapter mAdapter;
    private CallBackListener mCompleteCallBack;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private final DataGroupManager mDataGroupManager;
    private ListView mListView;
    private DataSlotBean mDataSlotBean;
    /**
     * 0 means ready; the first handled click sets it to 1, and further clicks are ignored until a
     * dismiss or the hidden-sheet branch resets it.
     */
    private int mClickCount = 0;
    /**
     * Chooses the copy text instead of the add text for the success toast, and is reset to false
     * after each add.
     */
    private boolean mIsCopy = false;

    public AddSlotMonitorDialog(Context context) {
        mContext = (Activity) context;
        mDataGroupManager = DataGroupManager.INSTANCE;
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.BottomDialogStyle);
            View view = View.inflate(mContext, R.layout.pop_add_stockgroup, null);
            mListView = view.findViewById(R.id.lv_pop_add_listview);
            view.findViewById(R.id.tv_cancel).setOnClickListener(this);
            view.findViewById(R.id.tv_createGroup).setOnClickListener(this);
            mListView.setOnItemClickListener(this);

            // The group list is read from DataGroupManager once, here in the constructor, and the
            // same list order is what position lookups rely on.
            mAdapter = new DataSlotGroupPopAdapter(mContext, 2);
            mAdapter.setList(mDataGroupManager.getGroupBeans());
            mListView.setAdapter(mAdapter);

            mDialog.setContentView(view);
            mDialog.setOnDismissListener(this);
            Window window = mDialog.getWindow();
            window.setWindowAnimations(R.style.share_menu_animation);
            // -1 is MATCH_PARENT, so the sheet spans the full width at the bottom of the screen.
            window.getAttributes().width = -1;
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setIndicId(long id) {
        if (mAdapter != null) {
            mAdapter.setIndicId(id);
        }
    }

    public void show(DataSlotBean bean, CallBackListener listener) {
        // A null slot is ignored and the sheet is not shown, leaving the earlier slot and callback
        // in place.
        if (bean != null) {
            mDataSlotBean = bean;
            mCompleteCallBack = listener;
            // The list height is set before showing so the sheet opens at its final size.
            measureHeight();
            mDialog.show();
            VdsAgent.showDialog(mDialog);
        }
    }

    /**
     * 不弹层，直接将个标添加到指定位置的分组
     *
     * @param bean     个标
     * @param listener 回调
     * @param pos      分组在列表中的位置
     */
    public void addMonitorNewSlot(DataSlotBean bean, CallBackListener listener, int pos) {
        if (bean != null) {
            mDataSlotBean = bean;
            mCompleteCallBack = listener;
            // Reset first so that an earlier add whose guard was never cleared does not block this
            // one.
            mClickCount = 0;
            // Reuses the click path with null views; pos must be a valid index into the adapter's
            // group list.
            onItemClick(null, null, pos, 0);
        }
    }

    /**
     * 添加到当前选中的分组
     *
     * @param bean     个标
     * @param listener 回调
     */
    public void addMonitorNewSlotToCurGroup(DataSlotBean bean, CallBackListener listener) {
        DataGroupBean groups = mDataGroupManager.getCurrentGroupBean();
        if (groups != null && bean != null) {
            List<DataGroupBean> groupList = mDataGroupManager.getGroupBeans();
            if (groupList != null) {
                // Finds the index of the current group by id in the manager's list; if no group
                // matches, nothing is added and the callback is never called.
                int pos = 0;
                for (DataGroupBean gBean : groupList) {
                    if (gBean.getId() == groups.getId()) {
                        addMonitorNewSlot(bean, listener, pos);
                        break;
                    }
                    pos++;
                }
            }
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    private void measureHeight() {
        int count = mAdapter.getCount();
        if (count > 0) {
            // Height is capped at five 48dp rows: 8 groups give 5 × 48dp = 240dp, 3 groups give
            // 144dp, and an empty list keeps the layout's own height.
            count = count > 5 ? 5 : count;
            mListView.getLayoutParams().height = ScreenUtils.dp2px(48) * count;
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.tv_cancel) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } else if (v.getId() == R.id.tv_createGroup) {
            // The slot is passed to the create page so it can be added to the new group; request
            // code 1001 routes the result back to the Activity's onActivityResult.
            ARouter.getInstance().build("/rrphome/data/group/create")
                    .withString("bundle_group_type", "create")
                    .withSerializable("bundle_slot_bean", this.mDataSlotBean)
                    .navigation(mContext, 1001);
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        if (mClickCount == 0 && mDataSlotBean != null) {
            mClickCount++;
            // The chosen group's id becomes the slot's supervisor id before the slot is sent.
            DataGroupBean fBean = (DataGroupBean) mAdapter.getItem(position);
            mDataSlotBean.setSupervisorId(fBean.getId());
            boolean isFilterRestriction = false;
            List<DataDetailBean> cList = new ArrayList<>();
            if (mDataSlotBean != null && mDataSlotBean.getIndics() != null) {
                List<DataDetailBean> indList = mDataSlotBean.getIndics();
                for (DataDetailBean bean : indList) {
                    if (bean.hasPrivilege()) {
                        cList.add(bean);
                    }
                }
                // With 4 indicators of which 3 have privilege, the flag is true and the slot's own
                // list is cut to those 3 in place.
                isFilterRestriction = cList.size() != indList.size();
                indList.clear();
                indList.addAll(cList);
            }
            String createSlotStr = mIsCopy ? "复制成果" : "添加成功";
            if (isFilterRestriction) {
                createSlotStr += "（已为您过滤掉无权限数据）";
            }
            mIsCopy = false;
            // A final copy is needed because the message is read later inside the callback lambda.
            final String finalCreateSlotStr = createSlotStr;
            mDataGroupManager.addMonitorNewSlot(o -> {
                // A null result or a slot cleared in the meantime shows the failure toast; in that
                // case the callback is kept rather than cleared.
                if (o == null || mDataSlotBean == null) {
                    ToastUtils.showShortToastSafe(Utils.getContext(), R.string.operate_failed);
                } else {
                    if (mCompleteCallBack != null) {
                        mCompleteCallBack.callbackMethod(o);
                    }
                    // The callback is cleared after one use so a later add with no new listener
                    // does not call it again.
                    mCompleteCallBack = null;
                    ToastUtils.showShortToastSafe(Utils.getContext(), finalCreateSlotStr);
                }
            }, mDataSlotBean);
        }
        // Dismissing a showing sheet also runs onDismiss, resetting mClickCount for the next add;
        // a hidden sheet is reset here instead.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        } else {
            mClickCount = 0;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismiss, whether by cancel, create, item click or the system, makes the sheet
        // ready for the next add before the outer listener is told.
        mClickCount = 0;
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }
}
