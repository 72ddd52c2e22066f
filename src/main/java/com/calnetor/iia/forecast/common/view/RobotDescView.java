/*
 * A compound view that inflates a robot header layout into itself and keeps five child views:
 * icon, name, time and two descriptions. Optional XML attributes are read at construction and
 * routed through the same public setters, which skip empty strings and a zero icon, so unset
 * values keep the layout's defaults.
 */
package com.calnetor.iia.forecast.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.iia.forecast.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class RobotDescView extends RelativeLayout {
    private ImageView mIconView;
    private TextView mNameTextView;
    private TextView mTimeTextView;
    private TextView mDescTextView1;
    private TextView mDescTextView2;

    public RobotDescView(Context context) {
        super(context);
        init(context, null);
    }

    public RobotDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RobotDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflating and binding the child views must come before the attributes are read, because
     * every setter writes into those child views.
     */
    private void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.forecast_view_robot_desc, this);
        initView(view);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RobotDescView);
            if (typedArray != null && typedArray.getIndexCount() > 0) {
                // getIndexCount and getIndex walk only the attributes actually present in XML, so
                // an absent attribute never reaches a setter.
                for (int i = 0; i < typedArray.getIndexCount(); i++) {
                    int index = typedArray.getIndex(i);
                    if (index == R.styleable.RobotDescView_robot_icon) {
                        // Defaults to 0 when unresolved, which setIconRes ignores.
                        int resId = typedArray.getResourceId(index, 0);
                        setIconRes(resId);
                    } else if (index == R.styleable.RobotDescView_robot_name) {
                        setName(typedArray.getString(index));
                    } else if (index == R.styleable.RobotDescView_robot_time) {
                        setTime(typedArray.getString(index));
                    } else if (index == R.styleable.RobotDescView_robot_desc1) {
                        setDesc1(typedArray.getString(index));
                    } else if (index == R.styleable.RobotDescView_robot_desc2) {
                        setDesc2(typedArray.getString(index));
                    }
                }
            }
            typedArray.recycle();
        }
    }

    private void initView(View view) {
        mIconView = view.findViewById(R.id.robot_icon);
        mNameTextView = view.findViewById(R.id.robot_name);
        mTimeTextView = view.findViewById(R.id.time);
        mDescTextView1 = view.findViewById(R.id.desc_1);
        mDescTextView2 = view.findViewById(R.id.desc_2);
    }

    public void setDesc2(String desc) {
        // A non-empty text also makes the second line visible; an empty one never hides it, so its
        // visibility stays as the layout or a previous call left it.
        if (!TextUtils.isEmpty(desc)) {
            mDescTextView2.setVisibility(VISIBLE);
            // VdsAgent is told about the visibility change right after it is applied.
            VdsAgent.onSetViewVisibility(mDescTextView2, VISIBLE);
            mDescTextView2.setText(desc);
        }
    }

    public void setDesc1(String desc) {
        // Unlike setDesc2, this does not touch visibility; setDesc1Visible controls that
        // separately.
        if (!TextUtils.isEmpty(desc)) {
            mDescTextView1.setText(desc);
        }
    }

    public void setDesc1Visible(int visible) {
        mDescTextView1.setVisibility(visible);
        VdsAgent.onSetViewVisibility(mDescTextView1, visible);
    }

    public void setTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            mTimeTextView.setText(time);
        }
    }

    /**
     * Exposes the time view so callers can style it beyond plain text.
     */
    public TextView getTimeTextView() {
        return mTimeTextView;
    }

    public void setName(String name) {
        if (!TextUtils.isEmpty(name)) {
            mNameTextView.setText(name);
        }
    }

    public void setIconRes(int icon) {
        // 0 means no resource; the current image is kept.
        if (icon != 0) {
            mIconView.setImageResource(icon);
        }

    }
}
