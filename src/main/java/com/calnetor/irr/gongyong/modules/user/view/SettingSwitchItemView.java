/*
 * A settings row with an icon, a title and a switch, inflated from a layout and set up from XML
 * attributes. The constructor sets the initial checked state before any listener exists, so that
 * first state fires no callback. Callers attach a listener with setSwitchChange and change the
 * state with setSwitchChecked.
 */
package com.calnetor.irr.gongyong.modules.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.calnetor.irr.gongyong.R;

public class SettingSwitchItemView extends RelativeLayout {

    private ImageView mItemIcon;
    private TextView mItemText;
    private SwitchCompat mSwitch;


    public SettingSwitchItemView(Context context) {
        this(context, null);
    }

    public SettingSwitchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingSwitchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Assigns the view fields, so it must come before the attributes are applied.
        initView();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingSwitchItemView);
        Drawable itemIcon = typedArray.getDrawable(R.styleable.SettingSwitchItemView_itemIconRemind);
        String itemText = typedArray.getString(R.styleable.SettingSwitchItemView_itemTextRemind);
        String switchTag = typedArray.getString(R.styleable.SettingSwitchItemView_switchTag);
        // defaultSwitch falls back to false when the attribute is absent; the icon and title keep
        // the layout's values when theirs are absent.
        boolean defaultSwitch = typedArray.getBoolean(R.styleable.SettingSwitchItemView_defaultSwitch, false);
        typedArray.recycle();
        if (itemIcon != null) {
            mItemIcon.setImageDrawable(itemIcon);
        }

        if (itemText != null) {
            mItemText.setText(itemText);
        }

        mSwitch.setChecked(defaultSwitch);

        if (switchTag != null) {
            // A listener shared by several rows can tell which switch fired by reading this tag
            // from the CompoundButton it receives.
            mSwitch.setTag(switchTag);
        }

    }


    private void initView() {
        View.inflate(getContext(), R.layout.item_setting_switch_layout, this);
        mItemIcon = findViewById(R.id.iv_item_icon);
        mItemText = findViewById(R.id.tv_item_text);
        mSwitch = findViewById(R.id.switch_changePac);
    }

    public void setSwitchChange(CompoundButton.OnCheckedChangeListener listener) {
        mSwitch.setOnCheckedChangeListener(listener);
    }

    /**
     * Once a listener is set, changing the state here also calls it, as CompoundButton does for
     * any change of checked state. Setting the same state again does not call it.
     */
    public void setSwitchChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }


}
