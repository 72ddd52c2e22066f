/*
 * Builds a bottom-anchored dialog that lists strings and has a cancel button. The constructor
 * inflates the content, wires the list to a SingleStrDialogAdapter and styles the window. setList
 * fills the adapter, marks the initial selection and caps the list height before show is called.
 * Tapping a row dismisses the dialog and reports the row index to the CallBackListener. Cancel
 * only dismisses.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.subcategorysale.popup;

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

import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.iia.search.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class SingleStrWithCancelDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView mCancelBtn;
    private ListView mListView;
    private SingleStrDialogAdapter mAdapter;
    private Dialog mDialog;
    private CallBackListener mBackListener;
    private Context mContext;

    public SingleStrWithCancelDialog(Context context) {
        mContext = context;
        // A new instance has no dialog yet, so this block runs on every construction.
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.BottomDialogStyle);
            View view = View.inflate(mContext, R.layout.search_dialog_simple_string_with_cancle, null);
            mListView = (ListView) view.findViewById(R.id.singel_listview);
            mCancelBtn = (TextView)view.findViewById(R.id.tv_cancel);
            // This object handles clicks on cancel and on list rows; onClick checks the view id.
            view.findViewById(R.id.tv_cancel).setOnClickListener(this);
            mAdapter = new SingleStrDialogAdapter(mContext);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);

            mDialog.setContentView(view);
            Window dialogWindow = mDialog.getWindow();
            dialogWindow.setWindowAnimations(R.style.search_share_menu_animation);
            // The width is widened to MATCH_PARENT through the window's layout attributes, and
            // gravity pins the dialog to the bottom of the screen.
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setGravity(Gravity.BOTTOM);

        }
    }

    /**
     * Toggles the cancel button between GONE and VISIBLE and reports the change to VdsAgent. GONE
     * removes the button's space instead of leaving a blank area.
     */
    public void hideCancelButton(boolean hide){
        if(mCancelBtn != null){
            int visibility = hide ? View.GONE : View.VISIBLE;
            mCancelBtn.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(mCancelBtn, visibility);
        }
    }

    /**
     * For a non-empty list, this stores the first string as the current selection string.
     * mCurSelect itself is not changed.
     */
    public void setList(List<String> list) {
        mAdapter.setList(list);
        if(!CollectionUtils.isEmpty(list)){
            mAdapter.setCurSelectStr(list.get(0));
        }
        // The height must be set before the adapter is reset, so the ListView lays out with the
        // capped height.
        measureHeight();
        mListView.setAdapter(mAdapter);
    }

    /**
     * Highlights row curSelect. The index is not range-checked; for an empty list only the list is
     * stored.
     */
    public void setList(List<String> list, int curSelect) {
        mAdapter.setList(list);
        if(!CollectionUtils.isEmpty(list)){
            mAdapter.setmCurSelect(curSelect);
        }
        measureHeight();
        mListView.setAdapter(mAdapter);
    }

    public void show() {
        mDialog.show();
        VdsAgent.showDialog(mDialog);
    }

    public void setBackListener(CallBackListener listener){
        mBackListener = listener;
    }


    /**
     * Uses the first row's height to cap the list at six visible rows. On API 19 and later the row
     * is measured with unspecified size specs; older versions assume 48dp. Example: a 100px row
     * with 10 items gives (100-1)*6 = 594px, and with 3 items gives 297px. An empty adapter leaves
     * the height unchanged.
     */
    private void measureHeight() {
        if (mAdapter.getCount() > 0) {
            View listItem = mAdapter.getView(0, null, mListView);
            if(listItem != null){
                int itemHeight;
                if (Build.VERSION.SDK_INT >= 19) {
                    listItem.measure(0, 0);
                    itemHeight = listItem.getMeasuredHeight();
                } else {
                    itemHeight = UIUtil.dip2px(mContext, 48);
                }
                List list = mAdapter.getList();
                if (list.size() >= 6) {
                    mListView.getLayoutParams().height = (itemHeight - 1) * 6;
                } else {
                    if (list.size() > 0) {
                        mListView.getLayoutParams().height = (itemHeight - 1) * list.size();
                    }
                }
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
        // The dialog is dismissed before the listener runs, so the callback sees a closed dialog.
        mDialog.dismiss();
        mAdapter.setCurSelectStr(mAdapter.getList().get(position));
        if(mBackListener != null){
            mBackListener.callbackMethod(position);
        }
    }

}
