/*
 * Binds DataGroupBean groups into draggable, selectable list rows for a CDragListView, and sends
 * reorder requests to DataGroupManager. Each row shows a name, a checkbox icon, a top button, a
 * drag handle and an edit icon, and the edit icon routes to the group create screen with the
 * group's name and id. A press on the drag handle marks the row's Mode holder, so the row's own
 * touch listener lets the list take the gesture. A finished drag and a top tap both call
 * movePersonalDataCenterNode with the shared mRequestCallBack. The context must be a BaseActivity,
 * because wait dialogs are shown and hidden through it.
 */
package com.calnetor.irr.gongyong.modules.slot.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.adapter.ArrayDragListAdapter;
import com.calnetor.irr.gongyong.comm.view.CDragListView;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataGroupBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class DataMonitorGroupAdapter extends ArrayDragListAdapter<DataGroupBean, DataMonitorGroupAdapter.Mode> {

    /**
     * Set by the constructor only when the context is non-null; the touch listeners call it, so a
     * null context leaves it null.
     */
    private CDragListView listView_;
    /**
     * True while a move-to-top request is pending; taps on any row's top button are ignored until
     * mRequestCallBack clears it.
     */
    private boolean isToping;
    /**
     * Shared by the top button and the drag end; whatever the result, it clears the pending flag,
     * hides the wait dialog and redraws the rows.
     */
    private CallBackListener mRequestCallBack = new CallBackListener() {
        @Override
        public void callbackMethod(Object result) {
            isToping = false;
            ((BaseActivity)mContext).hideWaitDialog();
            notifyDataSetChanged();
        }
    };

    private View.OnTouchListener OnTouchListener_ = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // On a press the handle flags its holder and tells the list a drag has begun, then
            // returns false so the touch is not consumed here and reaches the row underneath. All
            // other actions are consumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                final Mode holder = (Mode) view.getTag();
                holder.canDrag = true;
                listView_.setOnDragging(true);
                return false;
            }
            return true;
        }
    };
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // The edit icon's tag is the row's bean, set in getView.
            DataGroupBean tag = (DataGroupBean) v.getTag();
            if (v.getId() == R.id.iv_name_edit) {
               ARouter.getInstance().build("/rrphome/data/group/create")
                       .withString("bundle_group_name", tag.getName())
                       .withString("bundle_group_id", String.valueOf(tag.getId()))
                       .navigation();
            }
        }
    };

    public DataMonitorGroupAdapter(Context context, CDragListView listView) {
        super(context);
        if (context != null) {
            listView_ = listView;
        }
    }

    @Override
    protected void getView(final int position, View view, final DataMonitorGroupAdapter.Mode holder, ViewGroup parent) {
        // A position past the end of the list leaves the recycled view unbound.
        if (mList.size() <= position) {
            return;
        }
        final DataGroupBean resultData = getList().get(position);
        holder.itemTitleTxt.setText(resultData.getName());

        // The value text is always hidden in this list.
        holder.itemValueTxt.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) holder.itemValueTxt, View.GONE);
        // The checkbox icon reflects whether the bean is in the inherited selectedInfos at bind
        // time.
        holder.itemIconSelect.setImageResource(selectedInfos.contains(resultData) ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);

        holder.mIvEdit.setTag(resultData);
        holder.mIvEdit.setOnClickListener(mOnClickListener);

        holder.btnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(isToping) {
                    return;
                }
                isToping = true;
                List<DataGroupBean> list = getList();
                if(list != null) {
                    // A null previous id is sent for a move to the top, the same value a drag to
                    // the first slot sends.
                    int index = list.indexOf(resultData);
                    if(index != 0) {
                        ((BaseActivity)mContext).showWaitDialog("");
                        DataGroupManager.INSTANCE.movePersonalDataCenterNode(mRequestCallBack, String.valueOf(resultData.getId()), null);
                    } else {
                        // already on top, no request will reset the flag
                        isToping = false;
                    }
                }
            }
        });

        // Reset on each bind so a recycled row does not keep a drag flag from an earlier press.
        holder.canDrag = false;
        // The handle and the row both carry the holder as their tag, so both touch listeners reach
        // the same canDrag flag.
        holder.btnDrag.setTag(holder);
        holder.btnDrag.setOnTouchListener(OnTouchListener_);
        view.setTag(holder);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                        listView_.setOnDragging(false);
                        break;
                    // A lift ends any drag. In checkbox mode it also toggles this row, changing
                    // the icon and selectedInfos together, then tells selectChange_ so the screen
                    // can update its buttons.
                    case MotionEvent.ACTION_UP:
                        listView_.setOnDragging(false);
                        if (isCheckBoxMode_) {
                            if (selectedInfos.contains(resultData)) {
                                holder.itemIconSelect.setImageResource(R.drawable.ic_checkbox);
                                selectedInfos.remove(resultData);
                            } else {
                                holder.itemIconSelect.setImageResource(R.drawable.ic_checkbox_selected);
                                selectedInfos.add(resultData);
                            }

                            if (selectChange_ != null) {
                                selectChange_.onClicked();
                            }
                        }
                        break;
                    // canDrag is true only if the press began on the drag handle; then the row
                    // returns false so the list handles the drag, otherwise the row consumes the
                    // press. The flag is cleared either way.
                    case MotionEvent.ACTION_DOWN:
                        Mode checkHolder = (Mode) v.getTag();
                        boolean draging = checkHolder.canDrag;
                        checkHolder.canDrag = false;
                        return !draging;
                }
                return true;
            }
        });
        setDragEndListener(onDragEndListener_);
        super.getView(position, view, holder, parent);
    }

    @Override
    public void setCheckBoxMode(boolean isCheckMode) {
        // Switching checkbox mode on or off drops any current selection.
        isCheckBoxMode_ = isCheckMode;
        selectedInfos.clear();
    }

    @Override
    protected DataMonitorGroupAdapter.Mode holderChildView(View view) {
        DataMonitorGroupAdapter.Mode mode = new DataMonitorGroupAdapter.Mode();
        mode.itemIconSelect = (ImageView) view.findViewById(R.id.itemIconSelect);
        mode.itemTitleTxt = (TextView) view.findViewById(R.id.itemTitleTxt);
        mode.itemValueTxt = (TextView) view.findViewById(R.id.itemValueTxt);
        mode.btnTop = (ImageView) view.findViewById(R.id.btnTop);
        mode.btnDrag = (ImageView) view.findViewById(R.id.btnDrag);
        mode.mIvEdit = (ImageView) view.findViewById(R.id.iv_name_edit);
        return mode;
    }

    /**
     * Per-row view holder; canDrag carries one press from the handle's touch listener to the
     * row's.
     */
    static class Mode {
        public ImageView itemIconSelect;
        public TextView itemTitleTxt;
        public TextView itemValueTxt;
        public ImageView btnTop;
        public ImageView btnDrag;
        public ImageView mIvEdit;
        public boolean canDrag;
    }

    @Override
    protected View getConvertView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.item_monitor_group_edit, null);
    }

    @Override
    public int getDragItemWidth() {
        return 20000;
    }

    private onDragEndListener onDragEndListener_ = new onDragEndListener<DataGroupBean>() {

        @Override
        public void onDragEnd(int orignInx, int dropInx) {
        }

        @Override
        public void onDragEnd(DataGroupBean orignItem, DataGroupBean dropItem) {
            // The previous id is the item just before orignItem in mList. If orignItem sits at
            // index 3, the id at index 2 is sent; at index 0 the index becomes -1 and null is
            // sent, as the top button does.
            int index = mList.indexOf(orignItem) -1;
            String prevId;
            if(index<0) {
                prevId = null;
            }else {
                prevId = String.valueOf(mList.get(index).getId());
            }
            DataGroupManager.INSTANCE.movePersonalDataCenterNode(mRequestCallBack, String.valueOf(orignItem.getId()), prevId);
        }
    };
}
