/*
 * Binds the balance_item_ai_clue_column layout: inflate builds the tree, and bind finds the image
 * and name views and uses the root LinearLayoutCompat itself as llContainer. If a required child
 * is missing, binding stops with a NullPointerException naming its id.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

public final class BalanceItemAiClueColumnBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivImage;

    /**
     * Same instance as the root returned by getRoot(); bind does not look it up by id.
     */
    @NonNull
    public final LinearLayoutCompat llContainer;

    @NonNull
    public final AppCompatTextView tvName;

    private BalanceItemAiClueColumnBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView ivImage, @NonNull LinearLayoutCompat llContainer,
            @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.llContainer = llContainer;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static BalanceItemAiClueColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BalanceItemAiClueColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below so that the
        // inflated root, not the parent, is what reaches bind.
        View root = inflater.inflate(R.layout.balance_item_ai_clue_column, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BalanceItemAiClueColumnBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.iv_image;
            AppCompatImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a LinearLayoutCompat.
            LinearLayoutCompat llContainer = (LinearLayoutCompat) rootView;

            id = R.id.tv_name;
            AppCompatTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The root is passed both as rootView and as llContainer.
            return new BalanceItemAiClueColumnBinding((LinearLayoutCompat) rootView, ivImage,
                    llContainer, tvName);
        }
        // For example, if iv_image is missing, id is still R.id.iv_image and its resource name
        // ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
