/*
 * Shows a popup as wide as the screen that lists plain strings vertically through a
 * LinearLayoutListView and colors the entry equal to the current selection differently. setList
 * fills the single shared Adapter and setSelectString stores the selected text; both hand the
 * adapter to the list view again, so rows built afterwards through Adapter.getView pick up the new
 * data or selection. Each Holder reads mCurSelectStr from the enclosing popup to choose its text
 * color, and item clicks go to the listener registered on the list view.
 */
package com.calnetor.iia.search.main.common.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.common_view.widget.base.BaseLayoutView;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.adapter.LinearLayoutBaseAdapter;
import com.calnetor.iia.search.common.view.LinearLayoutListView;

import java.util.List;

/**
 * 1.只显示简单的文字列表
 * 2.只有一层
 * 3.控件列表放在布局中
 * 4.只接受 List<String> 对象
 */
public class SimpleStringListPopupWindow extends PopupWindow {
    @BindView(R2.id.ll_list)
    LinearLayoutListView mLlList;

    /**
     * Text of the selected entry, compared with equals in Holder.setContent; null means no row
     * gets the selected color.
     */
    private String mCurSelectStr = null;

    private Adapter mAdapter;
    /**
     * Kept as an Activity because init needs getWindowManager to read the display width.
     */
    private Activity mContext;

    public SimpleStringListPopupWindow(Activity context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.global_search_common_linearlayoutlistview, null);
        ButterKnife.bind(this, view);
        mLlList.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_W1));

        setContentView(view);
        // Width comes from the default display metrics in pixels, so the popup spans the full
        // screen width while its height wraps the list.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = mContext.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);
        setWidth(dm.widthPixels);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background together with focusable and outside-touchable lets a touch outside
        // the popup close it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);

        // Created once here so setList and setSelectString work on the same adapter; rows appear
        // only after setList has given it data.
        mAdapter = new Adapter(mContext);
    }

    public void setList(List<String> list) {
        mAdapter.setList(list);
        mLlList.setAdapter(mAdapter);
    }

    /**
     * Does not change the data; calling this before setList hands over an adapter holding whatever
     * list it already has.
     */
    public void setSelectString(String text) {
        mCurSelectStr = text;
        mLlList.setAdapter(mAdapter);
    }

    public void setOnItemClicked(LinearLayoutListView.OnItemClickListener itemClick) {
        mLlList.setOnItemClicked(itemClick);
    }

    class Adapter extends LinearLayoutBaseAdapter<String> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, String obj) {
            // A new Holder is built for every row, with no view reuse, so each rebuild takes the
            // current selection color.
            Holder holder = new Holder(getContext());
            holder.setContent(obj);
            return holder.getLayoutView();
        }
    }

    /**
     * Declared as an inner class so it can read mCurSelectStr and mContext from the enclosing
     * popup.
     */
    class Holder extends BaseLayoutView {
        @BindView(R2.id.tv_content)
        TextView mTvContent;

        Holder(Context context) {
            super(context);
            init();
        }

        private void init() {
            setContentView(R.layout.global_search_item_simple_string_listview_2);
            ButterKnife.bind(this, getLayoutView());
            getLayoutView().getLayoutParams();
            mTvContent.setGravity(Gravity.CENTER);
        }

        /**
         * Empty text keeps the layout's default text. With mCurSelectStr "Month", the row "Month"
         * gets color_B1 and "Week" gets color_H9; with a null selection every row gets color_H9.
         */
        void setContent(String text) {
            if (!TextUtils.isEmpty(text)) {
                mTvContent.setText(text);
            }
            if (mCurSelectStr != null && mCurSelectStr.equals(text)) {
                mTvContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_B1));
            } else {
                mTvContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_H9));
            }
        }
    }
}
