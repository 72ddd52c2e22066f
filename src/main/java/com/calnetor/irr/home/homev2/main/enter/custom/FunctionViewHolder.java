/*
 * Binds one entry bean to a grid cell: the icon and title come straight from the bean, while the
 * tag badge text is looked up by the bean's name through EnterTagsManager. When a tag exists, the
 * badge group is shown and the tag color picks a matching background and anchor drawable.
 * Otherwise the group is hidden and the text cleared, so a reused cell does not keep an earlier
 * entry's tag.
 */
package com.calnetor.irr.home.homev2.main.enter.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.irr.home.R;
import com.calnetor.irr.home.homev2.main.enter.common.EnterTagsManager;
import com.calnetor.irr.rrp_api.home.enter.HomeEnterBean;

public class FunctionViewHolder extends BaseHolder<HomeEnterBean> {
    private ImageView mIvIcon;
    private TextView mTvName;
    private TextView mIvNew;
    private ImageView mIvAnchor;
    /**
     * Package-visible so the click handler in the activity's adapter can hide the badge group
     * right after a tap.
     */
    Group mTagGroup;

    FunctionViewHolder(Context context, View itemView) {
        super(context, itemView);
        mIvIcon = itemView.findViewById(R.id.iv_icon);
        mTvName = itemView.findViewById(R.id.tv_name);
        mIvNew = itemView.findViewById(R.id.iv_new);
        mIvAnchor = itemView.findViewById(R.id.ivAnchor);
        mTagGroup = itemView.findViewById(R.id.tagGroup);
    }
    
    @Override
    protected void setContent(Context context, HomeEnterBean bean) {
        mIvIcon.setImageResource(bean.getDrawRes());
        mTvName.setText(bean.getTitle());
    
        // 处理标签
        String tag = EnterTagsManager.INSTANCE.getTag(bean.getName());
        if(!TextUtils.isEmpty(tag)) {
            mTagGroup.setVisibility(View.VISIBLE);
            mIvNew.setText(tag);
    
            // A null color skips styling, and a value other than WARM or COLD leaves the
            // background and anchor images as they were before.
            if(bean.getTagColor() != null) {
                switch (bean.getTagColor()) {
                    case WARM:
                        mIvNew.setBackgroundResource(R.drawable.common_rect_solid_b13_corner_7);
                        mIvAnchor.setImageResource(R.drawable.home_ic_func_tag_blue);
                        break;
                    case COLD:
                        mIvNew.setBackgroundResource(R.drawable.common_rect_solid_r7_corner_7);
                        mIvAnchor.setImageResource(R.drawable.home_ic_func_tag_red);
                        break;
                }
            }
        } else {
            mTagGroup.setVisibility(View.GONE);
            mIvNew.setText("");
        }
    }
    
}
