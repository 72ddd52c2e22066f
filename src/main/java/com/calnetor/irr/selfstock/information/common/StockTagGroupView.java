/*
 * Renders a horizontal row of stock tags, one StockTagView per StockTagBean, each showing a name
 * and either a status word or a signed percentage. setView rebuilds the whole row from a list and
 * picks the text and colour for each bean. Each tag's click goes to mTagClickListener, which is
 * read at click time, so the listener can be set before or after setView.
 */
package com.calnetor.irr.selfstock.information.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.view.stock.StockTagBean;
import com.calnetor.iia.module_common.view.stock.StockTagView;
import com.calnetor.irr.selfstock.R;
import com.calnetor.irr.selfstock.common.bean.SelfStockNewsNetBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class StockTagGroupView extends LinearLayout {

    /**
     * Optional; while it is null, tag clicks do nothing.
     */
    private OnTagClickListener mTagClickListener;

    public StockTagGroupView(Context context) {
        super(context);

        initView();
    }

    public StockTagGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public StockTagGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Replaces every child with one tag per bean, in list order. Because removeAllViews runs
     * first, a recycled row keeps no tags from its previous bind; an empty list leaves the row
     * empty, and the list itself must not be null.
     */
    public void setView(List<StockTagBean> beanList) {
        removeAllViews();

        int index = 0;
        for (final StockTagBean bean : beanList) {
            //keyStr为标签名，valueStr显示“停牌”、“退市”或当日涨跌幅
            String keyStr;
            String valueStr;
            // Status words apply only when the bean carries a StockListBean. Suspension (value 1)
            // is checked first, so a stock that is both suspended and delisted shows 停牌; a list
            // status of "DE" in any letter case shows 退市.
            if (bean.getObject() instanceof SelfStockNewsNetBean.DataBean.ListBean.StockListBean) {
                SelfStockNewsNetBean.DataBean.ListBean.StockListBean stockListBean
                        = (SelfStockNewsNetBean.DataBean.ListBean.StockListBean) bean.getObject();
                if (stockListBean.getSuspension() != null && stockListBean.getSuspension().intValue() == 1) {
                    keyStr = bean.getKey();
                    valueStr = "停牌";
                } else if (stockListBean.getListStatus() != null
                        && "DE".equals(stockListBean.getListStatus().toUpperCase())) {
                    keyStr = bean.getKey();
                    valueStr = "退市";
                } else {
                    keyStr = bean.getKey();
                    // A null, NaN or infinite change shows "--"; any other value goes through the
                    // percent formatter.
                    if (bean.getValue() == null || Double.isNaN(bean.getValue())
                            || Double.isInfinite(bean.getValue())) {
                        valueStr = "--";
                    } else {
                        valueStr = NumberFormatUtils.anyNumber2StringWithPercent(bean.getValue());
                    }

                    // Only strictly positive finite values get a "+" in front of the formatted
                    // text; zero and negative values keep the formatter's output unchanged.
                    if (!(bean.getValue() == null || Double.isNaN(bean.getValue())
                            || Double.isInfinite(bean.getValue()))
                            && bean.getValue() > 0) {
                        valueStr = "+" + valueStr;
                    }
                }
            } else {
                // A bean whose object is any other type, or null, skips the status checks and
                // shows the change or "--".
                keyStr = bean.getKey();
                if (bean.getValue() == null || Double.isNaN(bean.getValue())
                        || Double.isInfinite(bean.getValue())) {
                    valueStr = "--";
                } else {
                    valueStr = NumberFormatUtils.anyNumber2StringWithPercent(bean.getValue());
                }

                if (!(bean.getValue() == null || Double.isNaN(bean.getValue())
                        || Double.isInfinite(bean.getValue()))
                        && bean.getValue() > 0) {
                    valueStr = "+" + valueStr;
                }
            }

            StockTagView tagView = new StockTagView(getContext());
            tagView.setKeyAndValue(keyStr, valueStr);

            // The colour depends only on the value, even when the text is a status word. For
            // example, a suspended stock with value 2.5 still gets color_R7, -1 gets color_G3, and
            // 0, null, NaN or infinite get color_H20.
            if (bean.getValue() == null || Double.isNaN(bean.getValue())
                    || Double.isInfinite(bean.getValue())) {
                tagView.setValueColor(ContextCompat.getColor(getContext(), R.color.color_H20));
            } else if (bean.getValue() > 0) {
                tagView.setValueColor(ContextCompat.getColor(getContext(), R.color.color_R7));
            } else if (bean.getValue() < 0) {
                tagView.setValueColor(ContextCompat.getColor(getContext(), R.color.color_G3));
            } else {
                tagView.setValueColor(ContextCompat.getColor(getContext(), R.color.color_H20));
            }

            // Copies the loop index so that each lambda reports its own position alongside the
            // original bean.
            final int position = index;
            tagView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (mTagClickListener != null) mTagClickListener.onTagClick(position, bean);
            });

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Every tag, including the last, gets an 8dp right margin that spaces it from the next
            // tag.
            params.setMargins(0, 0,
                    ScreenUtils.dp2px(8), 0);
            addView(tagView, params);

            index++;
        }
    }

    public void setTagClickListener(OnTagClickListener tagClickListener) {
        this.mTagClickListener = tagClickListener;
    }

    public interface OnTagClickListener {
        void onTagClick(int position, StockTagBean stockTagBean);
    }
}
