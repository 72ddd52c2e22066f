/*
 * Bottom-anchored dialog that shows a list of strings, a create row and a cancel button, and
 * passes their events on to listeners set by the caller. The constructor builds the Dialog, binds
 * CommonListAdapter to the ListView and registers this object as both the click and the item-click
 * handler, so every event goes through onClick or onItemClick before reaching the caller.
 * setContentList copies the strings into the adapter and then sizes the ListView to at most four
 * rows. Whether a tap closes the dialog depends on whether the matching listener is set when the
 * event arrives.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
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
import com.calnetor.irr.gongyong.comm.adapter.BaseListAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class CommonListDialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Dialog mDialog;
    private final ListView mListView;
    private final CommonListAdapter mContentAdapter;
    private View.OnClickListener mOnClickListener;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * The dialog's own copy of the caller's strings: it is created once and cleared on later
     * calls, so changes made to the caller's list afterwards do not reach it.
     */
    private List<String> mContentList;

    public CommonListDialog(Context context) {
        mDialog = new Dialog(context, R.style.BottomDialogStyle);
        mDialog.setContentView(R.layout.layout_common_list_dialog);
        mListView = mDialog.findViewById(R.id.content_listView);
        mContentAdapter = new CommonListAdapter(context);
        mListView.setAdapter(mContentAdapter);
        mListView.setOnItemClickListener(this);
        mDialog.findViewById(R.id.ll_create_container).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // getWindow may return null; in that case the animation, the full width and the bottom
        // gravity are all skipped.
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.share_menu_animation);
            window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Sets the ListView height from a fixed 48dp row, capped at four rows. With 48dp at 144px, 2
     * items give 2*(144-1)=286px and 6 items give 4*143=572px. Nothing changes when the adapter
     * reports no rows or the first row view is null. The row view is built only for that check and
     * is not kept.
     */
    private void measureHeight() {
        if (mContentAdapter.getCount() > 0) {
            View itemView = mContentAdapter.getView(0, null, mListView);
            if (itemView != null) {
                int expectItemHeight = ScreenUtils.dp2px(48);
                List<String> list = mContentAdapter.getList();
                if (list.size() >= 4) {
                    mListView.getLayoutParams().height = 4 * (expectItemHeight - 1);
                } else if (list.size() > 0) {
                    mListView.getLayoutParams().height = list.size() * (expectItemHeight - 1);
                }
            }
        }
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * A null list is ignored and keeps the current rows. Any other list replaces the rows, and the
     * height is only recomputed when the adapter then reports at least one row.
     */
    public void setContentList(List<String> list) {
        if (list != null) {
            if (mContentList == null) {
                mContentList = new ArrayList<>();
            } else {
                mContentList.clear();
            }
            mContentList.addAll(list);
            mContentAdapter.setList(mContentList);
            measureHeight();
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Guarded, so calling it while the dialog is already showing does nothing.
     */
    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            VdsAgent.showDialog(mDialog);
        }
    }

    /**
     * The create row runs the button listener and then closes the dialog; with no listener set,
     * the tap neither calls anything nor closes. Cancel always closes.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.ll_create_container) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
                mDialog.dismiss();
            }
        } else if (id == R.id.tv_cancel) {
            mDialog.dismiss();
        }
    }

    /**
     * The dialog closes only after a set item listener has run; with none set, tapping a row
     * leaves the dialog open.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(parent, view, position, id);
            mDialog.dismiss();
        }
    }

    /**
     * Row adapter over the dialog's strings. It overrides BaseListAdapter's hooks: getConvertView
     * inflates a row, holderChildView wraps it, and getView fills it from mList.
     */
    static class CommonListAdapter extends BaseListAdapter<String, CommonListAdapter.CommonItemViewHolder> {
        CommonListAdapter(Context context) {
            super(context);
        }

        @Override
        protected void getView(int position, View convertView, CommonItemViewHolder holder, ViewGroup parent) {
            // Empty strings clear the row, so a reused row does not keep the text it showed before.
            String itemContent = mList.get(position);
            if (!TextUtils.isEmpty(itemContent)) {
                holder.mItemContent.setText(itemContent);
            } else {
                holder.mItemContent.setText("");
            }
        }

        @Override
        protected View getConvertView() {
            // Inflated with the application context and no parent, so layout attributes on the
            // item's root view are not applied at inflation.
            return View.inflate(mContext.getApplicationContext(), R.layout.item_common_list_dialog, null);
        }

        @Override
        protected CommonItemViewHolder holderChildView(View view) {
            return new CommonItemViewHolder(view);
        }

        static class CommonItemViewHolder {
            TextView mItemContent;

            CommonItemViewHolder(View convertView) {
                mItemContent = convertView.findViewById(R.id.item_content);
            }
        }

    }
}
