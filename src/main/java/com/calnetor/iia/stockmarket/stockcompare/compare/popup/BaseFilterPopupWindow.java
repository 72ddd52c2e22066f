/*
 * Shared base for the comparison filter drop-downs. Each drop-down shows three filter tabs, a
 * selectable list and bottom and outside areas that close it. Subclasses supply the layout, a
 * popup type (1 type, 2 level, 3 column), whether multiple selection is allowed, and the list
 * data. The constructor calls these abstract methods while building the window. For types 1 and 2
 * a tap on a list item saves the choice to StockComparingManager and closes the window at once.
 * showPopupWindow refreshes the tab labels and shows the window at an offset computed from the
 * anchor view.
 */
package com.calnetor.iia.stockmarket.stockcompare.compare.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.common_view.widget.popup.PositionFixPopupWindow;
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils;
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.stockcompare.common.StockComparingManager;
import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class BaseFilterPopupWindow extends PositionFixPopupWindow implements View.OnClickListener {

    protected Context mContext;
    private View mContentView;
    private View mOutsideView;
    private TextView mTvFilter1;
    private TextView mTvFilter2;
    private TextView mTvFilter3;
    private FrameLayout mFlBottom1;
    private FrameLayout mFlBottom2;
    private FrameLayout mFlBottom3;

    private ComparingFilterRecyclerView mFilterList;

    /**
     * Package-private so that subclasses in this package can notify it from their own onClick.
     */
    OnFilterClickListener mFilterClickListener;

    /**
     * The order matters. The layout comes from getLayoutId, the views must be found before
     * setContentView attaches listeners, and setList runs last because it fills the list created
     * in setContentView. All these hooks run during the superclass constructor, before any
     * subclass field initialisers, so overrides must not depend on the subclass's own instance
     * fields.
     */
    BaseFilterPopupWindow(Context context) {
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mContentView = View.inflate(mContext, getLayoutId(), null);
        setContentView(mContentView);
        config();
        initContentView();
        setContentView();
        setExtraContentView(mContentView);

        setList();
    }

    private void config() {
        // A non-null background together with outside-touchable lets a touch outside the window
        // dismiss it, and focusable lets the window take input and the back key.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void initContentView() {
        mOutsideView = mContentView.findViewById(R.id.view_outside);
        mTvFilter1 = mContentView.findViewById(R.id.tv_filter_1);
        mTvFilter2 = mContentView.findViewById(R.id.tv_filter_2);
        mTvFilter3 = mContentView.findViewById(R.id.tv_filter_3);
        mFlBottom1 = mContentView.findViewById(R.id.fl_bottom_1);
        mFlBottom2 = mContentView.findViewById(R.id.fl_bottom_2);
        mFlBottom3 = mContentView.findViewById(R.id.fl_bottom_3);
    }

    private void setContentView() {
        setFilterView();
        // Whether the list allows multiple selection is fixed when the popup is built, from the
        // subclass's setMultipleSelection.
        mFilterList = new ComparingFilterRecyclerView(mContext, mContentView, setMultipleSelection());
        mFilterList.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mFilterList.getRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(SkinColorUtils.getSkinColor(mContext, "bg_cell_line_1px"))
                .size(2)
                .build());

        // For popup type 1 or 2 a selection saves the item's key and closes the window. Any other
        // type, such as the column popup, ignores selection changes here and relies on its own
        // confirm action.
        mFilterList.setSelectionChangedListener((bean, isSelected) ->
        {
            switch (getPopupType()) {
                default:
                    break;
                case 1:
                    StockComparingManager.INSTANCE.saveTypeSelection(bean.getKey());
                    dismiss();
                    break;
                case 2:
                    StockComparingManager.INSTANCE.saveLevelSelection(bean.getKey());
                    dismiss();
                    break;
            }
        });

        mOutsideView.setOnClickListener(this);
        mFlBottom1.setOnClickListener(this);
        mFlBottom2.setOnClickListener(this);
        mFlBottom3.setOnClickListener(this);
    }

    private void setFilterView() {
        // The tab labels are read again from StockComparingManager on every show, so they reflect
        // selections saved since the window was built.
        mTvFilter1.setText(StockComparingManager.INSTANCE.getNameByCode(StockComparingManager.INSTANCE.getTypeSelection(), 1));
        mTvFilter2.setText(StockComparingManager.INSTANCE.getNameByCode(StockComparingManager.INSTANCE.getLevelSelection(), 2));
        mTvFilter3.setText("对比指标");
        mTvFilter1.setEnabled(false);
        mTvFilter2.setEnabled(false);
        mTvFilter3.setEnabled(false);
        Drawable grayDrawable = ContextCompat.getDrawable(mContext, R.drawable.common_ic_trigon_gray_up);
        Drawable colorDrawable = ContextCompat.getDrawable(mContext, R.drawable.common_ic_trigon_blue_up);
        if (grayDrawable != null) {
            grayDrawable.setBounds(0, 0, grayDrawable.getMinimumWidth(), grayDrawable.getMinimumHeight());
        }
        if (colorDrawable != null) {
            colorDrawable.setBounds(0, 0, colorDrawable.getMinimumWidth(), colorDrawable.getMinimumHeight());
        }
        mTvFilter1.setCompoundDrawables(null, null, grayDrawable, null);
        mTvFilter2.setCompoundDrawables(null, null, grayDrawable, null);
        mTvFilter3.setCompoundDrawables(null, null, grayDrawable, null);

        mTvFilter1.setCompoundDrawables(null, null, grayDrawable, null);
        mTvFilter2.setCompoundDrawables(null, null, grayDrawable, null);
        mTvFilter3.setCompoundDrawables(null, null, grayDrawable, null);
        // All three tabs were just set disabled with the gray arrow; only the tab matching this
        // popup's type is then enabled and given the blue arrow.
        switch (getPopupType()) {
            default:
                break;
            case 1:
                mTvFilter1.setEnabled(true);
                mTvFilter1.setCompoundDrawables(null, null, colorDrawable, null);
                break;
            case 2:
                mTvFilter2.setEnabled(true);
                mTvFilter2.setCompoundDrawables(null, null, colorDrawable, null);
                break;
            case 3:
                mTvFilter3.setEnabled(true);
                mTvFilter3.setCompoundDrawables(null, null, colorDrawable, null);
                break;
        }
    }

    ComparingFilterRecyclerView getFilterList() {
        return mFilterList;
    }

    // view layout id
    protected abstract int getLayoutId();

    // filter popup type
    protected abstract int getPopupType();

    // set list items
    protected abstract void setList();

    // able to select multiple items
    protected abstract boolean setMultipleSelection();

    // each popup window different views set there
    protected void setExtraContentView(View contentView) {
    }

    /**
     * Each of the four registered views closes the window. The filter-click listener is then
     * called with the view id, after the dismiss.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.view_outside) {
            dismiss();
        } else if (v.getId() == R.id.fl_bottom_1) {
            dismiss();
        } else if (v.getId() == R.id.fl_bottom_2) {
            dismiss();
        } else if (v.getId() == R.id.fl_bottom_3) {
            dismiss();
        }
        if (mFilterClickListener != null) {
            mFilterClickListener.filterClick(v.getId());
        }
    }

    /**
     * The tab labels are refreshed before showing. The same anchor, gravity and offset are then
     * passed to VdsAgent.showAtLocation.
     */
    public void showPopupWindow(View anchor) {
        setFilterView();
        int dropOffsetY = initDropOffset(anchor);
        showAtLocation(anchor, Gravity.TOP, 0, dropOffsetY);
        VdsAgent.showAtLocation((PopupWindow) this, anchor, Gravity.TOP, 0, dropOffsetY);
    }

    /**
     * On API 24 and above the offset is the anchor's visible bottom minus the display height plus
     * the status bar height. For example, a bottom of 600px, a height of 2000px and a status bar
     * of 60px give -1340. Older versions use 0.
     */
    private int initDropOffset(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            return visibleFrame.bottom - anchor.getResources().getDisplayMetrics().heightPixels + StatusBarStyleUtils.getStatusBarHeight(mContext);
        }
        return 0;
    }

    public interface OnFilterClickListener {
        void filterClick(int id);
    }

    public void setFilterClickListener(OnFilterClickListener listener) {
        mFilterClickListener = listener;
    }


}
