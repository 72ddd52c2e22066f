/*
 * Shows a list of strings as centered text rows, drawing the row whose text equals the stored
 * selection in one color and every other row in another. getConvertView inflates a row,
 * holderChildView keeps its text view in a ViewHolder, and getView fills that view from mList
 * using the current selection.
 */
package com.calnetor.irr.gongyong.comm.view.stringcanceldialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.ArrayListAdapter;

public class SingleStrDialogAdapter extends ArrayListAdapter<String, SingleStrDialogAdapter.ViewHolder> {
    /**
     * Each row's text is compared to this with equals. Null means no row is highlighted, and
     * duplicate strings all highlight together.
     */
    private String mCurSelectStr;

    static class ViewHolder {
        TextView mTvContent;

        ViewHolder(View viewMain) {
            mTvContent = viewMain.findViewById(R.id.tv_content);
        }
    }

    public SingleStrDialogAdapter(Context context) {
        super(context);
    }

    public void setCurSelectStr(String str) {
        mCurSelectStr = str;
    }

    @Override
    protected void getView(int position, View convertView, ViewHolder viewHolder, ViewGroup parent) {
        // A position past the end of the list leaves the reused row as it was.
        if (mList.size() > position) {
            String str = mList.get(position);
            if (mCurSelectStr != null && mCurSelectStr.equals(str)) {
                viewHolder.mTvContent.setTextColor(mContext.getResources().getColor(R.color.color_B13));
            } else {
                viewHolder.mTvContent.setTextColor(mContext.getResources().getColor(R.color.color_H9));
            }
            viewHolder.mTvContent.setGravity(Gravity.CENTER);
            viewHolder.mTvContent.setText(str);
        }
    }

    @Override
    protected View getConvertView(ViewGroup parent) {
        return View.inflate(mContext, R.layout.item_simple_string_listview_2, null);
    }

    @Override
    protected ViewHolder holderChildView(View viewMain) {
        return new ViewHolder(viewMain);
    }
}
