/*
 * Inflates its layout into itself and keeps the label and the tag container it finds there.
 * setTarget changes the label text, the label background and the tags' background colour together,
 * so the label and its tags switch as one. setTags and setOnTagClickListener pass their arguments
 * straight to the container.
 */
package com.calnetor.iia.module_common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common_view.widget.tag.TagContainerLayout;
import com.calnetor.common_view.widget.tag.TagView;
import com.calnetor.iia.module_common.R;

import java.util.List;

/**
 * A positive or negative label ("正面" red, "负面" green) followed by the tags of the targets it
 * concerns; a tap on a tag goes to the listener the owner sets.
 */
public class TargetView extends RelativeLayout {

    private TextView mTvTarget;
    private TagContainerLayout mTagContainer;

    /**
     * Delegates to the two-argument constructor with no attributes, so both paths inflate the same
     * layout.
     */
    public TargetView(Context context) {
        this(context, null);
    }

    public TargetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root attaches the layout's views as children, so the two
        // findViewById lookups below only work after this call.
        LayoutInflater.from(context).inflate(R.layout.common_view_target, this);
        mTvTarget = findViewById(R.id.tv_target);
        mTagContainer = findViewById(R.id.tag_container);
    }

    public void setTarget(boolean positive) {
        if (positive) {
            mTvTarget.setText("正面");
            mTvTarget.setBackgroundResource(R.drawable.common_rect_solid_r2_corners_15);
            mTagContainer.setTagBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_10R2));
        } else {
            mTvTarget.setText("负面");
            mTvTarget.setBackgroundResource(R.drawable.common_rect_solid_g2_corners_15);
            mTagContainer.setTagBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_10G2));
        }
    }

    public void setTags(List<TagView.TagItem> tags) {
        mTagContainer.setTags(tags);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        mTagContainer.setOnTagClickListener(listener);
    }
}
