/*
 * A dropdown selector built on a frame layout: it inflates a layout chosen by the subclass, which
 * must contain a tv_selection text view, and a tap on that view opens a modal list popup anchored
 * under it. The popup is created on the first tap and reused after that. Picking a row stores that
 * bean as the selection, shows its toString text and then notifies the listener. While the popup
 * is open the label shows the up arrow and one text colour, and its dismiss listener puts back the
 * down arrow and the other colour.
 */
package com.calnetor.iia.announce.event.common.view.popupselection;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import com.calnetor.iia.announce.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择控件
 */
public abstract class BasePopupSelectionView extends FrameLayout implements View.OnClickListener {
    /**
     * Clickable label from the subclass layout; it shows the selected bean's text and the arrow
     * that marks whether the popup is open.
     */
    private TextView mTvSelection;
    private Drawable mUpArrowDraw;
    private Drawable mDownArrowDraw;
    private ListPopupWindow mPopupWindow;
    /**
     * Starts as an empty list, so opening the popup before setBeans shows no rows; setBeans stores
     * the caller's list reference rather than a copy.
     */
    private List<SelectionBean> mBeans = new ArrayList<>();
    private SelectionBean mSelectionBean = null;
    private OnItemSelectedListener mListener;

    public BasePopupSelectionView(Context context) {
        this(context, null);
    }

    public BasePopupSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePopupSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        mUpArrowDraw = ContextCompat.getDrawable(getContext(), R.drawable.common_ic_arrow_up_blue_2);
        mDownArrowDraw = ContextCompat.getDrawable(getContext(), R.drawable.common_ic_arrow_down_gray_2);

        // setCompoundDrawables uses the drawable's own bounds, so without these setBounds calls
        // the arrows would be drawn with empty bounds and not appear.
        mUpArrowDraw.setBounds(0, 0, mUpArrowDraw.getMinimumWidth(), mUpArrowDraw.getMinimumHeight());
        mDownArrowDraw.setBounds(0, 0, mDownArrowDraw.getMinimumWidth(), mDownArrowDraw.getMinimumHeight());

        // getLayout runs from the constructor, before subclass fields are initialised, so it must
        // return a constant resource; if that layout has no R.id.tv_selection, findViewById
        // returns null and the next line throws.
        View view = LayoutInflater.from(getContext()).inflate(getLayout(), this, true);
        mTvSelection = view.findViewById(R.id.tv_selection);
        mTvSelection.setCompoundDrawables(null, null, mDownArrowDraw, null);

        mTvSelection.setOnClickListener(this);
    }

    /**布局资源文件*/
    public abstract int getLayout();

    @Override
    public void onClick(View v) {
        // Passes the click to the VdsAgent tracking call first, then opens the popup only for the
        // label.
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.tv_selection) {
            showPopupWindow();
        }
    }

    private void showPopupWindow() {
        if (mPopupWindow == null) {
            mPopupWindow = new ListPopupWindow(getContext());
            // A width spec of 0 is MeasureSpec.UNSPECIFIED, so the label reports its natural
            // content width and the popup is made exactly that wide.
            mTvSelection.measure(0,mTvSelection.getMeasuredHeight());
            mPopupWindow.setWidth(mTvSelection.getMeasuredWidth());
            mPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            // The adapter is built from the list held when the popup is first opened; a list passed
            // to setBeans later gets an adapter of its own there.
            mPopupWindow.setAdapter(new ArrayAdapter<>(getContext(), R.layout.announce_item_popup_simple_text, getBeans()));
            mPopupWindow.setAnchorView(mTvSelection);
            mPopupWindow.setModal(true);
            // The list is read again at click time and the position is bounds-checked, because
            // setBeans may have swapped the list. The selection is stored before the listener
            // runs, so getSelection inside onSelected already returns the new item.
            mPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
                VdsAgent.lambdaOnItemClick(parent, view, position, id);
                List<SelectionBean> beans = getBeans();
                if (beans != null && position < beans.size()) {
                    setSelection(beans.get(position));
                    if (mListener != null) {
                        mListener.onSelected(beans.get(position));
                    }
                }
                mPopupWindow.dismiss();
            });
            // Runs after an item pick and also after a tap outside the modal popup, so the
            // collapsed style comes back either way.
            mPopupWindow.setOnDismissListener(() -> {
                mTvSelection.setTextColor(ContextCompat.getColor(getContext(), R.color.color_H9));
                mTvSelection.setCompoundDrawables(null, null, mDownArrowDraw, null);
            });
        }

        // The expanded style is set on every tap, even when the popup is already showing.
        mTvSelection.setTextColor(ContextCompat.getColor(getContext(), R.color.color_B13));
        mTvSelection.setCompoundDrawables(null, null, mUpArrowDraw, null);

        if (!mPopupWindow.isShowing()) {
            mPopupWindow.show();
        }
    }

    public SelectionBean getSelection() {
        return mSelectionBean;
    }

    /**
     * A null item clears getSelection but leaves the previous text on screen.
     */
    public void setSelection(SelectionBean item) {
        mSelectionBean = item;
        if (mSelectionBean != null) {
            mTvSelection.setText(mSelectionBean.toString());
        }
    }

    public List<SelectionBean> getBeans() {
        return mBeans;
    }

    /**
     * When the popup does not exist yet, only the field changes, and the first showPopupWindow
     * builds its adapter from this list.
     */
    public void setBeans(List<SelectionBean> beans) {
        mBeans = beans;
        if (mPopupWindow != null) {
            mPopupWindow.setAdapter(new ArrayAdapter<>(getContext(), R.layout.announce_item_popup_simple_text, beans));
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Called after setSelection, and only for a row picked in the popup, never for programmatic
     * setSelection calls.
     */
    public interface OnItemSelectedListener {
        /**选中时调用*/
        void onSelected(SelectionBean item);
    }
}
