/*
 * Shows a list of strings in a popup as wide as the screen, with the row equal to the current
 * selection drawn in a highlight color. The inner Adapter builds a new Holder for each row. Each
 * Holder reads the outer popup's mCurSelectStr when it is built. For that reason, setList and
 * setSelectString both set the adapter on the list view again, which rebuilds every row with the
 * current data and selection. Row clicks are passed straight to the caller's listener on the list
 * view.
 */
package com.calnetor.irr.gongyong.comm.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.LinearLayoutBaseAdapter;
import com.calnetor.irr.gongyong.comm.view.BaseLayoutView;
import com.calnetor.irr.gongyong.comm.view.LinearLayoutListView;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;

import java.util.List;

public class SimpleStringListPopupWindow extends PopupWindow
{
    private Adapter     mAdapter;
    private Activity    mContext;
    /**
     * Null means no row is highlighted. The value is read only while rows are being built, so a
     * change shows only after the adapter is set again.
     */
    private String      mCurSelectStr   = null;
    LinearLayoutListView mLlList;

    public SimpleStringListPopupWindow(Activity context)
    {
        super(context);
        mContext = context;
        init();
    }

    private void init()
    {
        View view = View.inflate(mContext, R.layout.dialog_simple_string_list, null);
        mLlList = (LinearLayoutListView) view.findViewById(R.id.ll_list);

        setContentView(view);

        // The width comes from the activity's default display in pixels. This is why the
        // constructor takes an Activity rather than a plain Context.
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        setWidth(dm.widthPixels);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty background drawable, together with the focusable and outside-touchable flags,
        // lets touches outside the popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        mAdapter = new Adapter(mContext);
    }

    public void setList(List<String> list)
    {
        mAdapter.setList(list);
        // Setting the adapter again is what makes the list view rebuild its rows from the new
        // list.
        mLlList.setAdapter(mAdapter);
    }

    public void setSelectString(String selectString)
    {
        mCurSelectStr = selectString;
        // The same adapter is set again only to rebuild the rows, so the new highlight shows
        // without changing the list.
        mLlList.setAdapter(mAdapter);
    }

    public void setOnItemClicked(OnItemClickListener onItemClicked)
    {
        mLlList.setOnItemClicked(onItemClicked);
    }

    class Adapter extends LinearLayoutBaseAdapter<String>
    {
        public Adapter(Context context)
        {
            super(context);
        }

        @Override
        public View getView(int position, String object)
        {
            // No view reuse happens here: every call inflates a fresh row layout.
            Holder holder = new Holder(getContext());
            holder.setContent(object);
            return holder.getLayoutView();
        }
    }
    
    class Holder extends BaseLayoutView
    {
        TextView mTvContent;
        
        Holder(Context context)
        {
            super(context);
            init();
        }
        
        private void init()
        {
            setContentView(R.layout.item_simple_string_listview_2);
            mTvContent = (TextView) getLayoutView().findViewById(R.id.tv_content);
            mTvContent.setGravity(Gravity.CENTER);
        }
        
        void setContent(String str)
        {
            // A null or empty string leaves whatever text the row layout was inflated with.
            if (!TextUtils.isEmpty(str))
            {
                mTvContent.setText(str);
            }
            
            // The match uses equals and is case-sensitive. If the list has duplicates, every row
            // equal to the selection is highlighted.
            if (mCurSelectStr != null && mCurSelectStr.equals(str))
            {
                mTvContent.setTextColor(mContext.getResources().getColor(R.color.color_B13));
            }
            else
            {
                mTvContent.setTextColor(mContext.getResources().getColor(R.color.color_H9));
            }
        }
    }
}
