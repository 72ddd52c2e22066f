/*
 * Shows a popup list of period options, as wide as the caller asks and as tall as its content,
 * that reports which entry was tapped and when the popup closes. The constructor builds the list
 * view and bridges the base PopupWindow dismiss event to a ChartTypePopupWindow.OnDismissListener.
 * notifyDataChanged fills the list, and a tap on an item dismisses the popup before passing the
 * position to the item listener.
 */
package com.calnetor.irr.gongyong.modules.slot.detail;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.widget.popup.PositionFixPopupWindow;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringListViewBean;
import com.calnetor.irr.gongyong.comm.view.SimpleStringListView_0;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class PeriodPopupWindow extends PositionFixPopupWindow implements AdapterView.OnItemClickListener {
    private final SimpleStringListView_0 mPeriodListView;
    private ChartTypePopupWindow.OnDismissListener mOnDismissListener;

    public PeriodPopupWindow(Context context, int width, boolean isLandscape) {
        super(context);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View root = View.inflate(context, R.layout.pop_data_detail_time_type_land, null);
        mPeriodListView = root.findViewById(R.id.lv_news_all_class);
        mPeriodListView.setTextContentLeftPadding(ScreenUtils.dp2px(15));
        // The list gets the same width as the popup, so its rows span the whole popup.
        mPeriodListView.getLayoutParams().width = width;
        mPeriodListView.setOnItemClickListener(this);

        setContentView(root);
        // A background set together with outside-touchable and focusable lets a touch outside the
        // popup, or the back key, dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        if (isLandscape) {
            setAnimationStyle(R.style.popupAnimation);
        } else {
            setAnimationStyle(R.style.share_menu_animation);
        }
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    // Each dismissal passes 102 to the stored listener, if one is set.
                    mOnDismissListener.onDismiss(102);
                }
            }
        });
    }

    public void notifyDataChanged(List<SimpleStringListViewBean> dataList, int currentIndex) {
        // The cast expects the list view's single-select adapter to be a
        // SimpleStringListViewAdapter_0; currentIndex is handed to it along with the data.
        SimpleStringListView_0.SimpleStringListViewAdapter_0 adapter = (SimpleStringListView_0.SimpleStringListViewAdapter_0)mPeriodListView.getSingleSelectAdapter();
        adapter.setList(dataList, currentIndex);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Dismissed first, so the popup closes even when no item listener is set; the index passed
        // on is the AdapterView position.
        dismiss();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    public interface OnItemClickListener {
        /**
         *
         * @param index 点击选项的index
         */
        void onItemClick(int index);
    }

    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * This overload takes the ChartTypePopupWindow listener type and only stores it. The
     * PopupWindow listener set in the constructor is what calls it, so replacing that base
     * listener would stop these calls.
     */
    public void setOnDismissListener(ChartTypePopupWindow.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }
}
