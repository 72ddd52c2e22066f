/*
 * Adapts a list of strings for a pop-up list. Each row is inflated from a simple layout and its
 * TextView is bound with ButterKnife. The text is centered, and the color marks the row whose
 * index equals mCurSelect.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.subcategorysale.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.iia.module_common.view.draglistview.ArrayListAdapter;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;

public class SingleStrDialogAdapter extends ArrayListAdapter<String, SingleStrDialogAdapter.ViewHolder> {

    public int getmCurSelect() {
        return mCurSelect;
    }

    public void setmCurSelect(int mCurSelect) {
        this.mCurSelect = mCurSelect;
    }

    /**
     * Index of the highlighted row. It defaults to 0, so the first row shows as selected until
     * setmCurSelect is called.
     */
    private int mCurSelect;
    /**
     * Holds the string passed to setCurSelectStr. The dialog sets it to the first list item or to
     * the tapped item; getView does not read it.
     */
    private String mCurSelectStr;


    public SingleStrDialogAdapter(Context context) {
        super(context);
    }


    public void setCurSelectStr(String str){
        mCurSelectStr = str;
    }

    @Override
    protected void getView(int position, View convertView, ViewHolder holderView, ViewGroup parent) {
        // Positions at or past the list size leave the recycled row as it was instead of throwing.
        if (mList.size() > position) {
            String str = mList.get(position);

            // Example: with mCurSelect 2, row 2 is drawn in B1 and every other row in H9. Each
            // branch sets the color, so a recycled row does not keep an old highlight.
            if(mCurSelect == position){
                holderView.mTvContent.setTextColor(mContext.getResources().getColor(R.color.color_B1));
            }else{
                holderView.mTvContent.setTextColor(mContext.getResources().getColor(R.color.color_H9));
            }
            holderView.mTvContent.setGravity(Gravity.CENTER);
            holderView.mTvContent.setText(str);
        }
    }

    @Override
    protected View getConvertView(ViewGroup parent) {
        // The row is inflated without a parent, so its root layout params come from the ListView
        // when the row is attached.
        return View.inflate(mContext, R.layout.global_search_item_simple_string_pop,null);
    }

    @Override
    protected ViewHolder holderChildView(View convertview) {
        return new ViewHolder(convertview);
    }

    static class ViewHolder {
        @BindView(R2.id.tv_content)
        TextView mTvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
