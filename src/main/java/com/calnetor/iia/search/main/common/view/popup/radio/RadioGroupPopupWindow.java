/*
 * Shows a popup of grouped radio options in a RecyclerView and reports which values are checked.
 * In landscape it is half the screen wide and anchored right; in portrait it fills the parent and
 * is anchored top. The constructor sizes the window and inflates the content, setDataMap creates
 * the adapter on first use and gives it data, show places the window, and getCheckedMap reads the
 * selection back from the adapter. The close button dismisses; the bottom button calls the
 * listener from setBottomButtonClickListener, or dismisses when none is set.
 */
package com.calnetor.iia.search.main.common.view.popup.radio;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.common.view.popup.radio.bean.CheckBoxBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 单选框（单选按钮）分组排列，排列方式纵向
 */
public class RadioGroupPopupWindow extends PopupWindow {
    protected Context mContext;
    private RecyclerView mRecyclerView;
    private RadioGroupButtonAdapter mAdapter;
    private View.OnClickListener mBottomClickListener;
    private boolean mIsLand;

    public RadioGroupPopupWindow(Context context, boolean isLandscape) {
        super();
        mContext = context;
        mIsLand = isLandscape;
        if (isLandscape) {
            // Landscape width is half the screen, e.g. a 1080 px wide screen gives a 540 px popup;
            // height fills the parent in both orientations.
            setWidth((int) (ScreenUtils.getScreenWidth(context) / 2f));
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }

        View contentView = initContentView();
        setContentView(contentView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.search_popupAnimation);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private View initContentView() {
        // Both buttons share one listener that branches on the clicked view's id.
        View contentView = View.inflate(mContext, R.layout.global_search_popup_radio_group_container, null);
        contentView.findViewById(R.id.close_btn).setOnClickListener(mOnClickListener);
        contentView.findViewById(R.id.bottom_btn).setOnClickListener(mOnClickListener);
        mRecyclerView = contentView.findViewById(R.id.recycler_view);
        return contentView;
    }

    public void setBottomButtonClickListener(View.OnClickListener clickListener) {
        mBottomClickListener = clickListener;
    }

    /**
     * This field initializer runs after super() and before the rest of the constructor body, so
     * the listener already exists when initContentView attaches it.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            int i = v.getId();
            if (i == R.id.close_btn) {
                dismiss();
            } else if (i == R.id.bottom_btn) {
                // With no listener set, the bottom button behaves like the close button.
                if (mBottomClickListener != null) {
                    mBottomClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        }
    };

    public void show(View parent) {
        int gravity;
        if (mIsLand) {
            gravity = Gravity.RIGHT;
        } else {
            gravity = Gravity.TOP;
        }
        showAtLocation(parent, gravity, 0, 0);
        // Reports the same show call to VdsAgent after the window is shown.
        VdsAgent.showAtLocation((PopupWindow) this, parent, gravity, 0, 0);
    }

    public void setDataMap(LinkedHashMap<String, List<CheckBoxBean>> dataMap) {
        if (mAdapter == null) {
            // The adapter is created once and reused on later calls; its second argument is 3 in
            // landscape and 4 in portrait.
            mAdapter = new RadioGroupButtonAdapter(mContext, mIsLand ? 3 : 4);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
        // A null or empty map leaves the adapter's previous data in place.
        if (dataMap != null && !dataMap.isEmpty()) {
            mAdapter.setDataMap(dataMap);
        }
    }

    public Map<String, String> getCheckedMap() {
        // Requires setDataMap to have run first, because that is the only place mAdapter is
        // created.
        return mAdapter.getCheckedMap();
    }

}
