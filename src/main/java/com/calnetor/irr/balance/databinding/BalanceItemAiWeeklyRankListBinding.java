/*
 * Binds the balance_item_ai_weekly_rank_list layout, whose root is a ConstraintLayout holding
 * three Guidelines, a Space, eight label text views, three more text views and one plain View.
 * Both inflate overloads create the tree and pass its root to bind. bind finds all 16 children by
 * id, checking them in field order, and casts the root only when it calls the constructor. The
 * first child not found ends binding with a NullPointerException that carries its resource name,
 * so a returned binding always has every view set. None of the children is the root itself, so
 * getRoot() is the only way to reach the ConstraintLayout.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

public final class BalanceItemAiWeeklyRankListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline from the constraint layout library; bind only finds it, and code outside this
     * class decides whether to move it.
     */
    @NonNull
    public final Guideline glV025;

    @NonNull
    public final Guideline glV05;

    @NonNull
    public final Guideline glV75;

    /**
     * This Space comes from androidx.legacy.widget, so the view with this id must be that class,
     * not android.widget.Space, or the typed lookup throws ClassCastException.
     */
    @NonNull
    public final Space spacer;

    @NonNull
    public final AppCompatTextView tvLabel01;

    @NonNull
    public final AppCompatTextView tvLabel02;

    @NonNull
    public final AppCompatTextView tvLabel03;

    @NonNull
    public final AppCompatTextView tvLabel04;

    /**
     * tvLabelVal01 to tvLabelVal04 are bound in the same numbered order as tvLabel01 to tvLabel04.
     */
    @NonNull
    public final AppCompatTextView tvLabelVal01;

    @NonNull
    public final AppCompatTextView tvLabelVal02;

    @NonNull
    public final AppCompatTextView tvLabelVal03;

    @NonNull
    public final AppCompatTextView tvLabelVal04;

    @NonNull
    public final AppCompatTextView tvTips;

    @NonNull
    public final AppCompatTextView tvTips1;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View vAround;

    /**
     * Private, so bind is the only way to get an instance; bind checks every argument for null
     * before calling it.
     */
    private BalanceItemAiWeeklyRankListBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline glV025, @NonNull Guideline glV05, @NonNull Guideline glV75,
            @NonNull Space spacer, @NonNull AppCompatTextView tvLabel01,
            @NonNull AppCompatTextView tvLabel02, @NonNull AppCompatTextView tvLabel03,
            @NonNull AppCompatTextView tvLabel04, @NonNull AppCompatTextView tvLabelVal01,
            @NonNull AppCompatTextView tvLabelVal02, @NonNull AppCompatTextView tvLabelVal03,
            @NonNull AppCompatTextView tvLabelVal04, @NonNull AppCompatTextView tvTips,
            @NonNull AppCompatTextView tvTips1, @NonNull AppCompatTextView tvTitle,
            @NonNull View vAround) {
        this.rootView = rootView;
        this.glV025 = glV025;
        this.glV05 = glV05;
        this.glV75 = glV75;
        this.spacer = spacer;
        this.tvLabel01 = tvLabel01;
        this.tvLabel02 = tvLabel02;
        this.tvLabel03 = tvLabel03;
        this.tvLabel04 = tvLabel04;
        this.tvLabelVal01 = tvLabelVal01;
        this.tvLabelVal02 = tvLabelVal02;
        this.tvLabelVal03 = tvLabelVal03;
        this.tvLabelVal04 = tvLabelVal04;
        this.tvTips = tvTips;
        this.tvTips1 = tvTips1;
        this.tvTitle = tvTitle;
        this.vAround = vAround;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root cast in bind; unlike the other bindings, no public field points to the
        // same object.
        return rootView;
    }

    @NonNull
    public static BalanceItemAiWeeklyRankListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BalanceItemAiWeeklyRankListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; the addView below handles attaching, so the
        // returned root is the inflated view.
        View root = inflater.inflate(R.layout.balance_item_ai_weekly_rank_list, parent, false);
        // A true flag with a null parent is not allowed, because addView is called on the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout. That is not checked until the cast in the return
     * statement, so a wrong root type fails only after all 16 lookups succeed.
     */
    @NonNull
    public static BalanceItemAiWeeklyRankListBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.gl_v_025;
            // findViewById also searches the root's descendants, and the result is cast to
            // Guideline; a different view class under this id throws ClassCastException.
            Guideline glV025 = rootView.findViewById(id);
            if (glV025 == null) {
                break missingId;
            }

            id = R.id.gl_v_05;
            Guideline glV05 = rootView.findViewById(id);
            if (glV05 == null) {
                break missingId;
            }

            id = R.id.gl_v_75;
            Guideline glV75 = rootView.findViewById(id);
            if (glV75 == null) {
                break missingId;
            }

            id = R.id.spacer;
            Space spacer = rootView.findViewById(id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.tv_label_01;
            AppCompatTextView tvLabel01 = rootView.findViewById(id);
            if (tvLabel01 == null) {
                break missingId;
            }

            id = R.id.tv_label_02;
            AppCompatTextView tvLabel02 = rootView.findViewById(id);
            if (tvLabel02 == null) {
                break missingId;
            }

            id = R.id.tv_label_03;
            AppCompatTextView tvLabel03 = rootView.findViewById(id);
            if (tvLabel03 == null) {
                break missingId;
            }

            id = R.id.tv_label_04;
            AppCompatTextView tvLabel04 = rootView.findViewById(id);
            if (tvLabel04 == null) {
                break missingId;
            }

            id = R.id.tv_label_val_01;
            AppCompatTextView tvLabelVal01 = rootView.findViewById(id);
            if (tvLabelVal01 == null) {
                break missingId;
            }

            id = R.id.tv_label_val_02;
            AppCompatTextView tvLabelVal02 = rootView.findViewById(id);
            if (tvLabelVal02 == null) {
                break missingId;
            }

            id = R.id.tv_label_val_03;
            AppCompatTextView tvLabelVal03 = rootView.findViewById(id);
            if (tvLabelVal03 == null) {
                break missingId;
            }

            id = R.id.tv_label_val_04;
            AppCompatTextView tvLabelVal04 = rootView.findViewById(id);
            if (tvLabelVal04 == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_tips1;
            AppCompatTextView tvTips1 = rootView.findViewById(id);
            if (tvTips1 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_around;
            View vAround = rootView.findViewById(id);
            if (vAround == null) {
                break missingId;
            }

            // Reached only when all 16 lookups returned non-null views.
            return new BalanceItemAiWeeklyRankListBinding((ConstraintLayout) rootView, glV025, glV05,
                    glV75, spacer, tvLabel01, tvLabel02, tvLabel03, tvLabel04, tvLabelVal01,
                    tvLabelVal02, tvLabelVal03, tvLabelVal04, tvTips, tvTips1, tvTitle, vAround);
        }
        // For example, if the three guidelines and spacer are found but tv_label_01 is not, id is
        // R.id.tv_label_01 and that resource name goes into the message; an id unknown to the
        // resources would make getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
