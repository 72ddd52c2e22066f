/*
 * Adapter for the slot edit list. Each DataSlotBean row has a title, a checkbox image, a top
 * button, a drag handle and an edit button. Touch state is shared through each row's view holder,
 * which is stored as the tag of the row and of its top and drag buttons. A press on the drag
 * handle sets canDrag and puts the list into dragging mode, and the row's own listener then
 * declines that press. A touch that ends on a row without dragging toggles the row in
 * selectedInfos in checkbox mode and fires the select-change callback. Top clicks and finished
 * drags ask DataGroupManager.locationMoveMonitorSlot to reposition the slot, and the list is
 * redrawn when the manager calls back.
 */
package com.calnetor.irr.gongyong.modules.slot.edit;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.adapter.ArrayDragListAdapter;
import com.calnetor.irr.gongyong.comm.view.CDragListView;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

//编辑页删除模式下的数据编辑监控仓适配器
public class DataMonitoringEditAdapter extends ArrayDragListAdapter<DataSlotBean, DataMonitoringEditAdapter.SlotEditItemViewHolder> {
    /**
     * Set before the top request and cleared only in its callback, so further top clicks are
     * ignored until the manager answers.
     */
    private boolean mIsOnTop; //置顶的菜单是否有在网络请求中
    /**
     * Stored only when a non-null context is passed. The touch listeners call setOnDragging on it.
     */
    private CDragListView mListView;

    public DataMonitoringEditAdapter(Context context, CDragListView listview) {
        super(context);
        if (context != null) {
            mListView = listview;
        }
    }

    @Override
    protected View getConvertView(ViewGroup parent) {

        return View.inflate(mContext, R.layout.item_slot_monitor_panel, null);
    }

    @Override
    protected SlotEditItemViewHolder holderChildView(View convertView) {
        SlotEditItemViewHolder holder = new SlotEditItemViewHolder();
        holder.mTvItemText = convertView.findViewById(R.id.tv_itemText);
        holder.mIvCheckBox = convertView.findViewById(R.id.iv_checkBox);
        holder.mTopBtn = convertView.findViewById(R.id.btnTop);
        holder.mDragBtn = convertView.findViewById(R.id.btnDrag);
        holder.mEditBtn = convertView.findViewById(R.id.btnEdit);

        return holder;
    }

    @Override
    protected void getView(int position, View convertView, SlotEditItemViewHolder holder, ViewGroup parent) {
        DataSlotBean slotBean = getList().get(position);
        if (slotBean != null) {
            // The holder keeps the row's bound position because the touch and click listeners
            // later look up the bean through it.
            holder.position = position;
            holder.mTvItemText.setText(slotBean.getTitle());

            /**
             * 多选框
             */
            holder.mIvCheckBox.setImageResource(selectedInfos.contains(slotBean) ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);

            /**
             * 置顶
             */
            holder.mTopBtn.setTag(holder);
            holder.mTopBtn.setOnClickListener(onTopClickListener);

            /**
             * 拖拽
             */
            holder.canDrag = false;
            holder.mDragBtn.setTag(holder);
            holder.mDragBtn.setOnTouchListener(OnTouchListener_);

            /**
             * 编辑
             */
            holder.mEditBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The edit button opens the compare page with the row's bean passed as a
                    // serializable extra.
                    ARouter.getInstance().build("/rrphome/data/slot/indicator/compare")
                            .withSerializable("slotBean", slotBean)
                            .navigation();
                }

            });


            convertView.setTag(holder);
            convertView.setOnTouchListener(convertViewTouchListener);
            // The same drag-end listener is set on every bind because it does not depend on the
            // row.
            setDragEndListener(onDragEndListener_);
        }
        // The base implementation runs even when the bean is null.
        super.getView(position, convertView, holder, parent);
    }


    /**
     * Switching the mode in either direction empties the selection.
     */
    public void setCheckBoxMode(boolean flag) {
        isCheckBoxMode_ = flag;
        selectedInfos.clear();
    }

    @Override
    public int getDragItemWidth() {
        return 20000;
    }


    private View.OnTouchListener convertViewTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            SlotEditItemViewHolder holder = (SlotEditItemViewHolder) v.getTag();
            // On ACTION_DOWN the drag flag is read and cleared at once. If the drag handle set it,
            // false is returned so this listener does not take the press. Otherwise true claims
            // the gesture so that the later UP or CANCEL reaches this listener.
            if (action == MotionEvent.ACTION_DOWN) {
                boolean canDrag = holder.canDrag;
                holder.canDrag = false;
                return canDrag ? false : true;
            } else if (action == MotionEvent.ACTION_CANCEL) {
                // A cancelled gesture also ends the list's dragging mode.
                mListView.setOnDragging(false);
            } else if (action == MotionEvent.ACTION_UP) {
                mListView.setOnDragging(false);
                // Example: tapping an unselected row adds its bean and shows the selected image,
                // and a second tap removes it again. The activity is then notified so it can
                // update its buttons.
                if (isCheckBoxMode_) {
                    DataSlotBean info = mList.get(holder.position);
                    if (selectedInfos.contains(info)) {
                        holder.mIvCheckBox.setImageResource(R.drawable.ic_checkbox);
                        selectedInfos.remove(info);
                    } else {
                        holder.mIvCheckBox.setImageResource(R.drawable.ic_checkbox_selected);
                        selectedInfos.add(info);
                    }
                    if (selectChange_ != null) {
                        selectChange_.onClicked();
                    }
                }
                return true;
            }
            return true;
        }
    };

    private View.OnClickListener onTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (mIsOnTop) {
                return;
            }
            mIsOnTop = true;
            SlotEditItemViewHolder holder = (SlotEditItemViewHolder) v.getTag();
            if (holder != null) {
                // The stored position comes from the last bind, so it is checked against the
                // current list size before use.
                if (mList.size() > holder.position) {
                    final DataSlotBean cItemModel = mList.get(holder.position);
                    ((BaseActivity) mContext).showWaitDialog("");
                    DataGroupManager.INSTANCE.locationMoveMonitorSlot(new CallBackListener() {
                        @Override
                        public void callbackMethod(Object result) {
                            mIsOnTop = false;
                            ((BaseActivity) mContext).hideWaitDialog();
                            notifyDataSetChanged();
                        }
                    }, String.valueOf(cItemModel.getSlotId()), null);
                }
            }
        }
    };


    private View.OnTouchListener OnTouchListener_ = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Marks the row as draggable before the row listener sees the same ACTION_DOWN, and
            // switches the list into dragging mode.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                SlotEditItemViewHolder holder = (SlotEditItemViewHolder) v.getTag();
                holder.canDrag = true;
                mListView.setOnDragging(true);
                return false;
            } else {
                return true;
            }
        }
    };

    private onDragEndListener<DataSlotBean> onDragEndListener_ = new onDragEndListener<DataSlotBean>() {
        @Override
        public void onDragEnd(DataSlotBean startInfo, DataSlotBean endInfo) {
            // Example: if startInfo is at index 3, before_id is the slot id at index 2. At index
            // 0, or when startInfo is missing and indexOf gives -1, position is below zero and
            // before_id is null.
            int position = mList.indexOf(startInfo) - 1;
            String before_id = position < 0 ? null : String.valueOf(mList.get(position).getSlotId());

            DataGroupManager.INSTANCE.locationMoveMonitorSlot(new CallBackListener() {
                @Override
                public void callbackMethod(Object result) {
                    notifyDataSetChanged();
                }
            }, String.valueOf(startInfo.getSlotId()), before_id);
        }

        @Override
        public void onDragEnd(int start, int end) {

        }
    };

    /**
     * Per-row state, stored as the tag of the row and of its top and drag buttons so that all
     * their listeners reach the same object.
     */
    static class SlotEditItemViewHolder {
        public TextView mTvItemText;
        public ImageView mIvCheckBox;
        public FrameLayout mTopBtn;
        public FrameLayout mDragBtn;
        public FrameLayout mEditBtn;
        public int position = 0; //该项的位置
        /**
         * Set by a press on the drag handle, and cleared by the row's next ACTION_DOWN check or by
         * the next bind.
         */
        public boolean canDrag;
    }


}
