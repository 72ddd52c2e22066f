package com.calnetor.iia.robotmarket.main.stock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The flow of a notice rule's options: module_common's flow layout whose item views can be
 * checked. A tap turns the tapped view's selected state over before the item listener hears of
 * it; the checked views are the selected ones.
 */
public class AutoFlowLayout<T> extends com.calnetor.iia.module_common.view.AutoFlowLayout<T> {

    private OnItemClickListener mOnItemClickListener;

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public <B> void onItemClick(B bean, View itemView) {
                itemView.setSelected(!itemView.isSelected());
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean, itemView);
                }
            }
        });
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public List<View> getCheckedViews() {
        List<View> checked = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                checked.add(getChildAt(i));
            }
        }
        return checked;
    }

    public void selectAllViews() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(true);
        }
    }

    public void resetCheckedViews() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    public void setChildViewSelected(int position, boolean selected) {
        if (position >= 0 && position < getChildCount()) {
            getChildAt(position).setSelected(selected);
        }
    }
}
