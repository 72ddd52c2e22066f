/*
 * Popup that lists data groups with create and edit entries, shown below an anchor view or at the
 * top of the activity's root view. setGroupList copies the groups into the popup's own list,
 * passes that list to the adapter, and sizes the list view to show at most five rows. Clicks on
 * the create entry, the edit entry and list rows go to listeners set by the caller, while a click
 * on the outside area closes the popup.
 */
package com.calnetor.irr.gongyong.modules.slot.main;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.widget.popup.PositionFixPopupWindow;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.slot.group.DataSlotGroupPopAdapter;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataGroupBean;

import java.util.ArrayList;
import java.util.List;

public class SwitchGroupPopupWindow extends PositionFixPopupWindow implements View.OnClickListener,
    PopupWindow.OnDismissListener, AdapterView.OnItemClickListener {

    /**
     * Used only as a non-null check before showing.
     */
    private final Window mWindow;
    private final ListView mListView;
    /**
     * The popup's own copy, so later changes to the caller's list show only after setGroupList is
     * called again.
     */
    private final List<DataGroupBean> mGroupList = new ArrayList<>();
    private final DataSlotGroupPopAdapter mGroupAdapter;
    private View.OnClickListener mOnCreateClickListener;
    private View.OnClickListener mOnEditClickListener;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public SwitchGroupPopupWindow(Context context, Window window) {
        mWindow = window;

        int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(WRAP_CONTENT);

        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_data_moniring_group, null);
        mListView = inflate.findViewById(R.id.lv_pop_add_listview);

        inflate.findViewById(R.id.ll_stockgroup_edit).setOnClickListener(this);
        inflate.findViewById(R.id.ll_stockgroup_new).setOnClickListener(this);

        setContentView(inflate);
        // Focusable and outside-touchable with a background set lets a touch outside the popup
        // dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());

        setAnimationStyle(R.style.popupAnimation);
        setOnDismissListener(this);

        mGroupAdapter = new DataSlotGroupPopAdapter(context, 1);
        mListView.setAdapter(mGroupAdapter);
        mListView.setOnItemClickListener(this);
        inflate.findViewById(R.id.view_outside).setOnClickListener(this);
    }

    /**
     * A null list keeps the previous groups, but the height is still recomputed from them.
     */
    public void setGroupList(List<DataGroupBean> list){
        if(list != null){
            mGroupList.clear();
            mGroupList.addAll(list);
            mGroupAdapter.setList(mGroupList);
        }
        int size = mGroupList.size();
        if(size > 0){
            // Each row counts as 48dp minus one pixel. Example: eight groups cap the height at
            // five rows, and three groups give three rows. With no groups, the height is left as
            // it was.
            int itemHeight = ScreenUtils.dp2px(48) - 1;
            if(size > 5){
                ViewGroup.LayoutParams layoutParams = mListView.getLayoutParams();
                layoutParams.height = itemHeight * 5;
            }else{
                ViewGroup.LayoutParams layoutParams = mListView.getLayoutParams();
                layoutParams.height = itemHeight * size;
            }
        }
    }

    @Override
    public void showBottom(View parent) {
        // Does nothing if the popup is already showing or no window was given.
        if (!isShowing() && mWindow != null) {
            showAsDropDown(parent, 0, 0);
        }
    }

    public void showTop(View parent) {
        // Top placement needs a BaseActivity context for its root view. With any other context,
        // nothing is shown.
        if (!isShowing() && mWindow != null && parent.getContext() instanceof BaseActivity) {
            ViewGroup rootView = ((BaseActivity) parent.getContext()).getRootView();
            showAtLocation(rootView, Gravity.TOP, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_stockgroup_new) {
            if (mOnCreateClickListener != null) {
                mOnCreateClickListener.onClick(v);
            }
        } else if (id == R.id.ll_stockgroup_edit) {
            if (mOnEditClickListener != null) {
                mOnEditClickListener.onClick(v);
            }
        } else if (id == R.id.view_outside) {
            // The outside area only closes the popup and forwards nothing.
            dismiss();
        }
    }

    public void setOnCreateClickListener(View.OnClickListener mOnCreateClickListener) {
        this.mOnCreateClickListener = mOnCreateClickListener;
    }

    public void setOnEditClickListener(View.OnClickListener mOnEditClickListener) {
        this.mOnEditClickListener = mOnEditClickListener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l){
        mOnItemClickListener = l;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Forwards the row click and then closes the popup. Without a listener, a row click leaves
        // the popup open.
        if(mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(parent, view, position, id);
            dismiss();
        }
    }
}
