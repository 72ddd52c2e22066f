/*
 * Wraps the speed-switch layout, whose root is a FrameLayout, and gives typed references to its
 * five AppCompatCheckedTextView buttons and its content LinearLayout. Either inflate overload
 * builds the view tree and passes it to bind. bind looks up each child by id in field order and
 * builds the holder only when all six are found. The holder keeps no other state, and its
 * references never change after construction, so a rebuilt tree needs a new bind call.
 */
package com.calnetor.iia.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.video.R;

public final class VideoDialogVerticalSpeedSwitchLayoutBinding implements ViewBinding {

    /**
     * Root of the tree that bind received; getRoot returns it, and every public field was found by
     * searching from it.
     */
    private final FrameLayout rootView;

    public final AppCompatCheckedTextView btnSpeed05;

    public final AppCompatCheckedTextView btnSpeed10;

    public final AppCompatCheckedTextView btnSpeed125;

    public final AppCompatCheckedTextView btnSpeed15;

    public final AppCompatCheckedTextView btnSpeed20;

    public final LinearLayout llContent;

    /**
     * Private, so instances come only from bind, which has already checked that none of these
     * arguments is null.
     */
    private VideoDialogVerticalSpeedSwitchLayoutBinding(FrameLayout rootView,
            AppCompatCheckedTextView btnSpeed05, AppCompatCheckedTextView btnSpeed10,
            AppCompatCheckedTextView btnSpeed125, AppCompatCheckedTextView btnSpeed15,
            AppCompatCheckedTextView btnSpeed20, LinearLayout llContent) {
        this.rootView = rootView;
        this.btnSpeed05 = btnSpeed05;
        this.btnSpeed10 = btnSpeed10;
        this.btnSpeed125 = btnSpeed125;
        this.btnSpeed15 = btnSpeed15;
        this.btnSpeed20 = btnSpeed20;
        this.llContent = llContent;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static VideoDialogVerticalSpeedSwitchLayoutBinding inflate(LayoutInflater inflater) {
        // With no parent the root gets no parent-derived layout params and is attached nowhere, so
        // the caller must add getRoot itself.
        return inflate(inflater, null, false);
    }

    public static VideoDialogVerticalSpeedSwitchLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build layout params
        // from it without adding the view; the add happens below, and only on request. If
        // attachToParent is true and parent is null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.video_dialog_vertical_speed_switch_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoDialogVerticalSpeedSwitchLayoutBinding bind(View rootView) {
        // On the first missing view, leave the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.btn_speed_0_5;
            AppCompatCheckedTextView btnSpeed05 = rootView.findViewById(id);
            if (btnSpeed05 == null) {
                break missingId;
            }

            id = R.id.btn_speed_1_0;
            AppCompatCheckedTextView btnSpeed10 = rootView.findViewById(id);
            if (btnSpeed10 == null) {
                break missingId;
            }

            id = R.id.btn_speed_1_25;
            AppCompatCheckedTextView btnSpeed125 = rootView.findViewById(id);
            if (btnSpeed125 == null) {
                break missingId;
            }

            id = R.id.btn_speed_1_5;
            AppCompatCheckedTextView btnSpeed15 = rootView.findViewById(id);
            if (btnSpeed15 == null) {
                break missingId;
            }

            id = R.id.btn_speed_2_0;
            AppCompatCheckedTextView btnSpeed20 = rootView.findViewById(id);
            if (btnSpeed20 == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            // The cast runs only after all six lookups succeed and throws ClassCastException if
            // the view given to bind is not a FrameLayout.
            return new VideoDialogVerticalSpeedSwitchLayoutBinding((FrameLayout) rootView,
                    btnSpeed05, btnSpeed10, btnSpeed125, btnSpeed15, btnSpeed20, llContent);
        }
        // If, for example, the third lookup fails, id still holds R.id.btn_speed_1_25, and its
        // resource name goes into the message so the exception says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
