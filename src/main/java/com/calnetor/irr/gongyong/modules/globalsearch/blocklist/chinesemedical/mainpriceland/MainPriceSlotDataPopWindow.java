/*
 * Shows the indicator choices as a full-width, single-select list pinned to the top of the screen.
 * setList fills the list and marks the current position. Tapping an item dismisses the window and
 * then hands the tapped position to the CallBackListener. Tapping the background view or the close
 * button only dismisses it.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.mainpriceland;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringListViewBean;
import com.calnetor.irr.gongyong.comm.view.SimpleStringListView_2;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class MainPriceSlotDataPopWindow extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

    private SimpleStringListView_2 mLvListView;
    private CallBackListener mBackListener;

    interface CallBackListener {
        /**
         * The argument is the tapped list position, as onItemClick passes it.
         */
        void callbackMethod(int id);
    }

    MainPriceSlotDataPopWindow(Context context) {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        View layout = View.inflate(context, R.layout.popwindow_medical_main_price, null);
        layout.findViewById(R.id.ll_bgview).setOnClickListener(this);
        layout.findViewById(R.id.btn_close).setOnClickListener(this);

        mLvListView = (SimpleStringListView_2) layout.findViewById(R.id.lv_list_view);
        layout.findViewById(R.id.btn_close).setOnClickListener(this);
        layout.findViewById(R.id.ll_bgview).setOnClickListener(this);
        mLvListView.setOnItemClickListener(this);
        // A non-null background, together with setOutsideTouchable, lets touches outside the
        // window dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        // Focusable, so the window takes key input such as back presses.
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
        setContentView(layout);
        setOnDismissListener(() -> {
        });
    }

    /**
     * curSelectId is a list position: the presenter passes its current indicator index. The
     * adapter is cast to the concrete type in order to replace its list.
     */
    public void setList(List<SimpleStringListViewBean> list, int curSelectId) {
        ((SimpleStringListView_2.SimpleStringListViewAdapter_2) mLvListView.getSingleSelectAdapter()).setList(list);
        // The selection is marked only when the new list has items.
        if (!GlobalUtil.checkListEmpty(list)) {
            mLvListView.getSingleSelectAdapter().setCurSelect(curSelectId);
        }
    }

    public void showPopupWindow(View v) {
        showAtLocation(v, Gravity.TOP, 0, 0);
        VdsAgent.showAtLocation((PopupWindow) this, v, Gravity.TOP, 0, 0);
    }

    void setBackListener(CallBackListener backListener) {
        this.mBackListener = backListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The window is dismissed before the listener runs, so the presenter's reaction happens
        // with the popup already closing.
        dismiss();
        if (mBackListener != null) {
            mBackListener.callbackMethod(position);
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_bgview:
            case R.id.btn_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
