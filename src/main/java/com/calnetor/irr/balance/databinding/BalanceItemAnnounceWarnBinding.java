/*
 * Binds the balance_item_announce_warn layout: inflate creates the tree, and bind finds two plain
 * Views, a RoundCornerImageView and a text view, then casts the root to ConstraintLayout. The
 * first child not found stops binding with a NullPointerException naming its id.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.image.RoundCornerImageView;
import com.calnetor.irr.balance.R;

public final class BalanceItemAnnounceWarnBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dotLineDown;

    @NonNull
    public final View dotLineUp;

    /**
     * Its type is the module's own RoundCornerImageView, so the view with this id must be that
     * class, or the typed lookup throws ClassCastException.
     */
    @NonNull
    public final RoundCornerImageView ivCircle;

    @NonNull
    public final AppCompatTextView tvContent;

    /**
     * Called only from bind once all four children are confirmed non-null.
     */
    private BalanceItemAnnounceWarnBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dotLineDown, @NonNull View dotLineUp,
            @NonNull RoundCornerImageView ivCircle, @NonNull AppCompatTextView tvContent) {
        this.rootView = rootView;
        this.dotLineDown = dotLineDown;
        this.dotLineUp = dotLineUp;
        this.ivCircle = ivCircle;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BalanceItemAnnounceWarnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BalanceItemAnnounceWarnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach off gives the root its layout params while still returning
        // the root itself.
        View root = inflater.inflate(R.layout.balance_item_announce_warn, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout; the cast happens only at the constructor call, after
     * all four lookups.
     */
    @NonNull
    public static BalanceItemAnnounceWarnBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.dot_line_down;
            View dotLineDown = rootView.findViewById(id);
            if (dotLineDown == null) {
                break missingId;
            }

            id = R.id.dot_line_up;
            View dotLineUp = rootView.findViewById(id);
            if (dotLineUp == null) {
                break missingId;
            }

            id = R.id.iv_circle;
            RoundCornerImageView ivCircle = rootView.findViewById(id);
            if (ivCircle == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // Reached only when dot_line_down, dot_line_up, iv_circle and tv_content were all
            // found.
            return new BalanceItemAnnounceWarnBinding((ConstraintLayout) rootView, dotLineDown,
                    dotLineUp, ivCircle, tvContent);
        }
        // For example, if dot_line_down is found but dot_line_up is not, id is R.id.dot_line_up
        // and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
