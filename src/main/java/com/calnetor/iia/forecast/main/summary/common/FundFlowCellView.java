/*
 * A compound cell that inflates a fixed layout into itself and shows a title with an optional
 * colored dot, a type label, a description and a number. Building it from XML runs init, which
 * binds the child views first and then replays any declared styleable attributes through the same
 * public setters a caller would use. Every text setter ignores null or empty input, so the
 * layout's existing text stays until a non-empty value arrives. setStyle switches between a
 * borderless variant that shows the type and a bordered variant that shows the description.
 */
package com.calnetor.iia.forecast.main.summary.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.module_common.utils.ShapeUtils;

public class FundFlowCellView extends RelativeLayout {
    /**
     * Background layer that setStyle shows for BORDER and hides for NONE.
     */
    private View  mBackground;
    private TextView mTvTitle;
    private TextView mTvType;
    private TextView mTvDesc;
    /**
     * Number text; callers can style it further through getNumberView.
     */
    private TextView mTvNumber;

    /**
     * Layout variants applied by setStyle; BORDER shares its branch with the switch's default
     * case.
     */
    public enum Style {
        NONE,
        BORDER,
    }

    /**
     * Each shorter constructor delegates down the chain, so init runs exactly once, with null
     * attrs and a zero default style when the view is built in code.
     */
    public FundFlowCellView(Context context) {
        this(context, null);
    }

    public FundFlowCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FundFlowCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Views must be inflated and bound before the attribute loop below, because every setter
        // it calls writes to those fields.
        inflate(context, R.layout.forecast_view_summary_fund_flow_cell, this);
        initView();

        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FundFlowCellView);
            // Only attributes actually present in the XML are iterated, so unset ones leave the
            // layout's defaults untouched.
            if (typedArray != null && typedArray.getIndexCount() > 0) {
                for (int i = 0; i < typedArray.getIndexCount(); i++) {
                    final int attr = typedArray.getIndex(i);
                    if (attr == R.styleable.FundFlowCellView_fund_color) {
                        // getResourceId falls back to color_R1 when the attribute holds no
                        // resource reference.
                        setColorRes(typedArray.getResourceId(attr, R.color.color_R1));
                    } else if (attr == R.styleable.FundFlowCellView_fund_title) {
                        setTitle(typedArray.getString(attr));
                    } else if (attr == R.styleable.FundFlowCellView_fund_type) {
                        setType(typedArray.getString(attr));
                    } else if (attr == R.styleable.FundFlowCellView_fund_desc) {
                        setDesc(typedArray.getString(attr));
                    }
                }
            }

            // Recycled whether or not any index was set.
            if (typedArray != null) {
                typedArray.recycle();
            }
        }

    }

    private void initView() {
        mBackground = findViewById(R.id.view_background);
        mTvTitle = findViewById(R.id.title);
        mTvType = findViewById(R.id.type);
        mTvDesc = findViewById(R.id.desc);
        mTvNumber = findViewById(R.id.number);
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
    }

    public void setType(String type) {
        if (!TextUtils.isEmpty(type)) {
            mTvType.setText(type);
        }
    }

    /**
     * A zero id means no color, and the title keeps whatever left drawable it already had.
     */
    public void setColorRes(int res) {
        if (res != 0) {
            // The dot is a 6dp square oval, and the same 6dp value is the gap between the dot and
            // the title text.
            int size = ScreenUtils.dp2px(6);
            mTvTitle.setCompoundDrawablePadding(size);
            // Only the left drawable is set; the null arguments clear top, right and bottom, and a
            // second call replaces the earlier dot.
            mTvTitle.setCompoundDrawables(ShapeUtils.createOvalShape(ContextCompat.getColor(getContext(), res), size, size), null, null, null);
        }
    }

    public void setDesc(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            mTvDesc.setText(desc);
        }
    }

    public void setNumber(String numText) {
        if (!TextUtils.isEmpty(numText)) {
            mTvNumber.setText(numText);
        }
    }

    public TextView getNumberView() {
        return mTvNumber;
    }

    /**
     * Sizes are in sp, the unit setTextSize uses by default. NONE hides background and
     * description, shows the type and uses a 16sp number; any other value shows background and
     * description, hides the type and uses a 14sp number. A null style throws NullPointerException
     * from the enum switch.
     */
    public void setStyle(Style style) {
        switch (style) {
            case NONE:
                mBackground.setVisibility(GONE);
                mTvTitle.setTextSize(14f);
                mTvDesc.setTextSize(14f);
                mTvNumber.setTextSize(16f);
                mTvType.setVisibility(VISIBLE);
                mTvDesc.setVisibility(GONE);
                break;
            case BORDER:
            default:
                mBackground.setVisibility(VISIBLE);
                mTvTitle.setTextSize(14f);
                mTvDesc.setTextSize(14f);
                mTvNumber.setTextSize(14f);
                mTvType.setVisibility(GONE);
                mTvDesc.setVisibility(VISIBLE);
                break;
        }
    }
}
