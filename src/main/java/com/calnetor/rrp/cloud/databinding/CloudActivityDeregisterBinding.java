/*
 * View binding for the deregister screen layout, holding typed references to its thirteen required
 * child views. Both inflate overloads pass the inflated root to bind. bind checks the views one by
 * one in a fixed order and throws on the first one absent, so a returned binding never has a null
 * field.
 */
package com.calnetor.rrp.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.rrp.cloud.R;

/**
 * Final, with a private constructor, so bind is the only way to build one.
 */
public final class CloudActivityDeregisterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DYTitleBar commonTitleBar;

    @NonNull
    public final AppCompatEditText etCode;

    /**
     * Declared as a plain ImageView, so this ID only has to resolve to an ImageView or a subclass,
     * unlike the AppCompatImageView fields.
     */
    @NonNull
    public final ImageView ivClearCode;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final AppCompatImageView ivTopTitleBg;

    /**
     * The view with this ID must be a ConstraintLayout in the layout, because bind casts it to
     * that type.
     */
    @NonNull
    public final ConstraintLayout llCodeContainer;

    @NonNull
    public final AppCompatTextView tvBtnGet;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvConfirm;

    @NonNull
    public final AppCompatTextView tvNickname;

    @NonNull
    public final AppCompatTextView tvPhone;

    @NonNull
    public final AppCompatTextView tvPhoneLabel;

    @NonNull
    public final AppCompatTextView tvTips;

    private CloudActivityDeregisterBinding(@NonNull ConstraintLayout rootView,
            @NonNull DYTitleBar commonTitleBar, @NonNull AppCompatEditText etCode,
            @NonNull ImageView ivClearCode, @NonNull AppCompatImageView ivImage,
            @NonNull AppCompatImageView ivTopTitleBg, @NonNull ConstraintLayout llCodeContainer,
            @NonNull AppCompatTextView tvBtnGet, @NonNull AppCompatTextView tvCancel,
            @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvNickname,
            @NonNull AppCompatTextView tvPhone, @NonNull AppCompatTextView tvPhoneLabel,
            @NonNull AppCompatTextView tvTips) {
        this.rootView = rootView;
        this.commonTitleBar = commonTitleBar;
        this.etCode = etCode;
        this.ivClearCode = ivClearCode;
        this.ivImage = ivImage;
        this.ivTopTitleBg = ivTopTitleBg;
        this.llCodeContainer = llCodeContainer;
        this.tvBtnGet = tvBtnGet;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvNickname = tvNickname;
        this.tvPhone = tvPhone;
        this.tvPhoneLabel = tvPhoneLabel;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that was passed to bind; when inflate was used, that is the root of the
        // inflated layout.
        return rootView;
    }

    @NonNull
    public static CloudActivityDeregisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the caller must place getRoot into a view
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudActivityDeregisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only to get LayoutParams. Attaching happens below and needs a
        // non-null parent, otherwise addView throws NullPointerException.
        View root = inflater.inflate(R.layout.cloud_activity_deregister, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudActivityDeregisterBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns id first, so breaking out leaves id at the first view not found.
        // For example, if the title bar is present but the code field is not, id is R.id.et_code.
        missingId: {
            id = R.id.common_title_bar;
            DYTitleBar commonTitleBar = rootView.findViewById(id);
            if (commonTitleBar == null) {
                break missingId;
            }

            id = R.id.et_code;
            // The typed local casts the found view, so a view with this ID but an unrelated class
            // throws ClassCastException rather than the missing-view error.
            AppCompatEditText etCode = rootView.findViewById(id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.iv_clear_code;
            ImageView ivClearCode = rootView.findViewById(id);
            if (ivClearCode == null) {
                break missingId;
            }

            id = R.id.iv_image;
            AppCompatImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_top_title_bg;
            AppCompatImageView ivTopTitleBg = rootView.findViewById(id);
            if (ivTopTitleBg == null) {
                break missingId;
            }

            id = R.id.ll_code_container;
            ConstraintLayout llCodeContainer = rootView.findViewById(id);
            if (llCodeContainer == null) {
                break missingId;
            }

            id = R.id.tv_btn_get;
            AppCompatTextView tvBtnGet = rootView.findViewById(id);
            if (tvBtnGet == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            AppCompatTextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            AppCompatTextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            AppCompatTextView tvNickname = rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            AppCompatTextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_phone_label;
            AppCompatTextView tvPhoneLabel = rootView.findViewById(id);
            if (tvPhoneLabel == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            // All thirteen children are known non-null here, and the root passed in must itself be
            // a ConstraintLayout.
            return new CloudActivityDeregisterBinding((ConstraintLayout) rootView, commonTitleBar,
                    etCode, ivClearCode, ivImage, ivTopTitleBg, llCodeContainer, tvBtnGet, tvCancel,
                    tvConfirm, tvNickname, tvPhone, tvPhoneLabel, tvTips);
        }
        // Builds the error text from the full resource name, so the exception shows which of the
        // thirteen IDs the bound view lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
