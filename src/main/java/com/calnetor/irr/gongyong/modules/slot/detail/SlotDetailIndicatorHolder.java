/*
 * Binds one indicator bean to a row with a checkbox, text, an optional delete icon and a clickable
 * container. Check state is written back to the bean only when its index is above 1, so a row with
 * index 1 never changes its stored checked state. Each click source is throttled to the first
 * click within 500 ms. Clicks go to listeners set on the holder, or for delete to the listener
 * stored on the bean, and each handler reads the currently bound bean through getBean.
 */
package com.calnetor.irr.gongyong.modules.slot.detail;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 指标项目 ViewHolder
 */

public class SlotDetailIndicatorHolder extends BaseHolder<SlotDetailIndicatorBean> {

    TextView mTvContent;
    ImageView mIvDeleteBtn;
    CheckBox mCheckBox;
    RelativeLayout mItemContainer;
    FrameLayout mCheckBoxLayout;
    /**
     * In SlotDetailIndicatorRecyclerView this is set only on view type 2 holders. When it is null,
     * taps on the row are not forwarded.
     */
    private OnItemClickListener<BaseCellBean> mOnItemClickListener;
    private OnItemClickListener<BaseCellBean> mOnCheckBoxClickListener;

    public SlotDetailIndicatorHolder(Context context, View itemView) {
        super(context, itemView);
        mCheckBox = itemView.findViewById(R.id.cb_checkBox);
        mTvContent = itemView.findViewById(R.id.txt_content0);
        mIvDeleteBtn = itemView.findViewById(R.id.iv_deleteItem);
        mItemContainer = itemView.findViewById(R.id.rl_item_container);
        mCheckBoxLayout = itemView.findViewById(R.id.fl_checkBoxLayout);
        // Registered once, so it fires both for user taps and for setChecked calls from
        // setContent. In the second case, with index above 1, it just writes the bean's own value
        // back.
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked);
            SlotDetailIndicatorBean mBean = getBean();
            if (mBean != null && mBean.getIndex() > 1) {
                mBean.setChecked(isChecked);
            }
        });
    }

    @Override
    protected void setContent(Context context, SlotDetailIndicatorBean bean) {
        // Runs before the text is set, and fires the listener above when the state changes.
        mCheckBox.setChecked(bean.isChecked());
        if (mIvDeleteBtn != null) {
            mIvDeleteBtn.setVisibility(bean.isShowDeleteBtn() ? View.VISIBLE : View.GONE);
            // Delete reports the bean's index minus one; for example, index 3 reports 2. The
            // listener comes from the bean, not from this holder.
            RxView.clicks(mIvDeleteBtn)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (getBean() != null && getBean().getOnDeleteClickListener() != null) {
                                getBean().getOnDeleteClickListener()
                                        .onItemClicked(mIvDeleteBtn,
                                                getBean(),
                                                getBean().getIndex()- 1);
                            }
                        }
                    });
        }

        if (mCheckBoxLayout != null) {
            RxView.clicks(mCheckBoxLayout)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Tapping the checkbox area toggles the bean and mirrors the result
                            // into the box, but only for index above 1. The checkbox listener is
                            // told for every index, and gets the bean's unchanged index.
                            SlotDetailIndicatorBean mBean = getBean();
                            if (mBean != null && mBean.getIndex() > 1) {
                                mBean.setChecked(!mBean.isChecked());
                                mCheckBox.setChecked(mBean.isChecked());
                            }
                            if (mOnCheckBoxClickListener != null) {
                                mOnCheckBoxClickListener
                                        .onItemClicked(mItemContainer, getBean(), getBean().getIndex());
                            }
                        }
                    });
        }

        // Whole-row taps pass the bean's index unchanged, unlike delete, which subtracts one.
        RxView.clicks(mItemContainer)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener
                                    .onItemClicked(mItemContainer, getBean(), getBean().getIndex());
                        }
                    }
                });

        mTvContent.setText(bean.getItemText());
    }

    public void setOnItemClickListener(OnItemClickListener<BaseCellBean> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnCheckBoxClickListener(OnItemClickListener<BaseCellBean> listener) {
        mOnCheckBoxClickListener = listener;
    }
}
