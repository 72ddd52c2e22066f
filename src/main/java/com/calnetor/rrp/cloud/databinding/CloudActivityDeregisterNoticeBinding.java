package com.calnetor.rrp.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnetor.rrp.cloud.R;

/**
 * Binding for cloud_activity_deregister_notice: its root (ll_content) holds the notice's web view,
 * the tips, the "read and agreed" row and the next button with its countdown.
 */
public final class CloudActivityDeregisterNoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flBtnNext;

    @NonNull
    public final ImageView ivNoticeDescIc;

    @NonNull
    public final LinearLayout llCheckbox;

    @NonNull
    public final LinearLayout llTips;

    @NonNull
    public final RadioButton rbRule;

    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final TextView tvDeregisterNoticeDes;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvNoticeDescDetail;

    private CloudActivityDeregisterNoticeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBtnNext, @NonNull ImageView ivNoticeDescIc, @NonNull LinearLayout llCheckbox, @NonNull LinearLayout llTips, @NonNull RadioButton rbRule, @NonNull TextView tvCountDown, @NonNull TextView tvDeregisterNoticeDes, @NonNull TextView tvNext, @NonNull TextView tvNoticeDescDetail) {
        this.rootView = rootView;
        this.flBtnNext = flBtnNext;
        this.ivNoticeDescIc = ivNoticeDescIc;
        this.llCheckbox = llCheckbox;
        this.llTips = llTips;
        this.rbRule = rbRule;
        this.tvCountDown = tvCountDown;
        this.tvDeregisterNoticeDes = tvDeregisterNoticeDes;
        this.tvNext = tvNext;
        this.tvNoticeDescDetail = tvNoticeDescDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudActivityDeregisterNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudActivityDeregisterNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cloud_activity_deregister_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudActivityDeregisterNoticeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fl_btn_next;
            FrameLayout flBtnNext = rootView.findViewById(id);
            if (flBtnNext == null) {
                break missingId;
            }

            id = R.id.iv_notice_desc_ic;
            ImageView ivNoticeDescIc = rootView.findViewById(id);
            if (ivNoticeDescIc == null) {
                break missingId;
            }

            id = R.id.ll_checkbox;
            LinearLayout llCheckbox = rootView.findViewById(id);
            if (llCheckbox == null) {
                break missingId;
            }

            id = R.id.ll_tips;
            LinearLayout llTips = rootView.findViewById(id);
            if (llTips == null) {
                break missingId;
            }

            id = R.id.rb_rule;
            RadioButton rbRule = rootView.findViewById(id);
            if (rbRule == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            TextView tvCountDown = rootView.findViewById(id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tv_deregister_notice_des;
            TextView tvDeregisterNoticeDes = rootView.findViewById(id);
            if (tvDeregisterNoticeDes == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = rootView.findViewById(id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_notice_desc_detail;
            TextView tvNoticeDescDetail = rootView.findViewById(id);
            if (tvNoticeDescDetail == null) {
                break missingId;
            }

            return new CloudActivityDeregisterNoticeBinding((LinearLayout) rootView, flBtnNext, ivNoticeDescIc, llCheckbox, llTips, rbRule, tvCountDown, tvDeregisterNoticeDes, tvNext, tvNoticeDescDetail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
