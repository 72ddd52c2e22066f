/*
 * Wraps an Android Dialog that sits at the bottom of the screen and holds a list of strings and a
 * cancel button, and reports the tapped row's position to a callback. The constructor builds the
 * dialog, list and adapter once. setList then loads the strings, picks the highlighted entry and
 * sizes the list to at most six rows, and show opens it. Tapping a row dismisses the dialog, moves
 * the highlight to that row and passes its index to the listener; cancel only dismisses. Shows,
 * clicks and visibility changes are also reported to the VdsAgent SDK.
 */
package com.calnetor.irr.gongyong.comm.view.stringcanceldialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class SingleStrWithCancelDialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Dialog mDialog;
    private Context mContext;
    private ListView mListView;
    private TextView mCancelBtn;
    private SingleStrDialogAdapter mAdapter;
    private CallBackListener mBackListener;


    public SingleStrWithCancelDialog(Context context) {
        mContext = context;
        // Inside the constructor mDialog is still null, so this setup runs exactly once per
        // instance.
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.BottomDialogStyle);
            View mainView = View.inflate(mContext, R.layout.dialog_simple_string_with_cancle, null);
            mListView = mainView.findViewById(R.id.singel_listview);
            mCancelBtn = mainView.findViewById(R.id.tv_cancel);
            mainView.findViewById(R.id.tv_cancel).setOnClickListener(this);
            mAdapter =  new SingleStrDialogAdapter(mContext);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
            mDialog.setContentView(mainView);
            // The window is read after setContentView and anchored to the bottom with the given
            // animation style.
            Window dialogWindow = mDialog.getWindow();
            dialogWindow.setWindowAnimations(R.style.share_menu_animation);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * True removes the cancel button from the layout with GONE, and false shows it again. If the
     * view was not found, nothing happens.
     */
    public void hideCancelButton(boolean isHide) {
        if (mCancelBtn != null) {
            int visibility = isHide ? View.GONE : View.VISIBLE;
            mCancelBtn.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(mCancelBtn, visibility);
        }
    }

    /**
     * Highlights the first string by default. When checkListEmpty reports the list empty, the
     * previous highlight is kept. The height is measured before the adapter is set again so the
     * list is laid out with the new size.
     */
    public void setList(List<String> list){
        mAdapter.setList(list);
        if(!GlobalUtil.checkListEmpty(list)){
            mAdapter.setCurSelectStr(list.get(0));
        }
        measureHeight();
        mListView.setAdapter(mAdapter);
    }

    /**
     * Like setList(list), but highlights str. If str is not in the list, no row gets the selected
     * color.
     */
    public void setList(List<String> list, String str) {
        mAdapter.setList(list);
        if(!GlobalUtil.checkListEmpty(list)){
            mAdapter.setCurSelectStr(str);
        }
        measureHeight();
        mListView.setAdapter(mAdapter);
    }

    public void show() {
        mDialog.show();
        VdsAgent.showDialog(mDialog);
    }

    /**
     * The listener receives the tapped row's position, not its text.
     */
    public void setBackListener(CallBackListener backListener) {
        mBackListener = backListener;
    }

    /**
     * Sizes the ListView from one sample row. It builds row 0 through the adapter, measures its
     * natural height (or uses 48dp before KitKat), and multiplies by the row count capped at six,
     * taking one pixel off each row. For example, an 80px row with 10 entries gives 6 * 79 =
     * 474px, and with 3 entries it gives 3 * 79 = 237px.
     */
    private void measureHeight() {
        // With no rows the current list height is left unchanged.
        if (mAdapter.getCount() <= 0) return;
        View view = mAdapter.getView(0, null, mListView);
        if (view != null) {
            int itemHeight = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Zero for both specs is MeasureSpec UNSPECIFIED, so the row reports the height it
                // wants.
                view.measure(0, 0);
                itemHeight = view.getMeasuredHeight();
            } else {
                itemHeight = ScreenUtils.dp2px(48);
            }
            // show at most six rows
            List<String> list = mAdapter.getList();
            if (list.size() >= 6) {
                ViewGroup.LayoutParams layoutParams = mListView.getLayoutParams();
                layoutParams.height = 6 * (itemHeight - 1);
            } else if (list.size() > 0) {
                ViewGroup.LayoutParams layoutParams = mListView.getLayoutParams();
                layoutParams.height = (list.size()) * (itemHeight - 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.tv_cancel) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Dismisses first, then records the tapped string as the selection so the next show
        // highlights it, then reports the position.
        mDialog.dismiss();
        mAdapter.setCurSelectStr(mAdapter.getList().get(position));
        if (mBackListener != null) {
            mBackListener.callbackMethod(position);
        }
    }
}
