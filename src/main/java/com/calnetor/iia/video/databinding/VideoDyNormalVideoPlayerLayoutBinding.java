/*
 * Holds typed references to the thirteen views of a layout rooted in a RelativeLayout: five
 * ImageViews, two ProgressBars, a SeekBar, two TextViews, a ConstraintLayout and two inner
 * RelativeLayouts. The inflate overloads create the tree from
 * R.layout.video_dy_normal_video_player_layout and pass it to bind. bind resolves each id in a
 * fixed order and stops at the first one it cannot find. A holder exists only when every lookup
 * succeeded, so none of its public fields is null. It never refreshes them, so views replaced
 * later are not reflected.
 */
package com.calnetor.iia.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.video.R;

public final class VideoDyNormalVideoPlayerLayoutBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to RelativeLayout; the thirteen public fields were found by
     * findViewById starting from it.
     */
    private final RelativeLayout rootView;

    public final ImageView backTiny;

    public final ProgressBar bottomProgressbar;

    public final TextView current;

    public final ImageView fullscreen;

    public final ConstraintLayout layoutBottom;

    public final ProgressBar loading;

    public final ImageView lockScreen;

    public final SeekBar progress;

    public final ImageView smallClose;

    public final ImageView start;

    public final RelativeLayout surfaceContainer;

    public final RelativeLayout thumb;

    public final TextView total;

    /**
     * Private, so a holder can only come from bind, which passes the thirteen views after checking
     * each against null.
     */
    private VideoDyNormalVideoPlayerLayoutBinding(RelativeLayout rootView, ImageView backTiny,
            ProgressBar bottomProgressbar, TextView current, ImageView fullscreen,
            ConstraintLayout layoutBottom, ProgressBar loading, ImageView lockScreen,
            SeekBar progress, ImageView smallClose, ImageView start,
            RelativeLayout surfaceContainer, RelativeLayout thumb, TextView total) {
        this.rootView = rootView;
        this.backTiny = backTiny;
        this.bottomProgressbar = bottomProgressbar;
        this.current = current;
        this.fullscreen = fullscreen;
        this.layoutBottom = layoutBottom;
        this.loading = loading;
        this.lockScreen = lockScreen;
        this.progress = progress;
        this.smallClose = smallClose;
        this.start = start;
        this.surfaceContainer = surfaceContainer;
        this.thumb = thumb;
        this.total = total;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static VideoDyNormalVideoPlayerLayoutBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root has no parent-derived
        // layout params; the caller adds getRoot where it belongs.
        return inflate(inflater, null, false);
    }

    public static VideoDyNormalVideoPlayerLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given, so params come from the parent
        // while adding stays under this method's control. attachToParent true with a null parent
        // fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.video_dy_normal_video_player_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoDyNormalVideoPlayerLayoutBinding bind(View rootView) {
        // On the first missing view, leave the block with its id for the error message.
        int id;
        // Each step sets id before its lookup, so after a break the variable holds exactly the id
        // that failed. Lookups run in field order, and those after the first failure are skipped.
        missingId: {
            id = R.id.back_tiny;
            ImageView backTiny = rootView.findViewById(id);
            if (backTiny == null) {
                break missingId;
            }

            id = R.id.bottom_progressbar;
            ProgressBar bottomProgressbar = rootView.findViewById(id);
            if (bottomProgressbar == null) {
                break missingId;
            }

            id = R.id.current;
            TextView current = rootView.findViewById(id);
            if (current == null) {
                break missingId;
            }

            id = R.id.fullscreen;
            ImageView fullscreen = rootView.findViewById(id);
            if (fullscreen == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            ConstraintLayout layoutBottom = rootView.findViewById(id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.lock_screen;
            ImageView lockScreen = rootView.findViewById(id);
            if (lockScreen == null) {
                break missingId;
            }

            id = R.id.progress;
            SeekBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.small_close;
            ImageView smallClose = rootView.findViewById(id);
            if (smallClose == null) {
                break missingId;
            }

            id = R.id.start;
            ImageView start = rootView.findViewById(id);
            if (start == null) {
                break missingId;
            }

            id = R.id.surface_container;
            RelativeLayout surfaceContainer = rootView.findViewById(id);
            if (surfaceContainer == null) {
                break missingId;
            }

            id = R.id.thumb;
            RelativeLayout thumb = rootView.findViewById(id);
            if (thumb == null) {
                break missingId;
            }

            id = R.id.total;
            TextView total = rootView.findViewById(id);
            if (total == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null; the cast still throws
            // ClassCastException if the root is not a RelativeLayout.
            return new VideoDyNormalVideoPlayerLayoutBinding((RelativeLayout) rootView, backTiny,
                    bottomProgressbar, current, fullscreen, layoutBottom, loading, lockScreen,
                    progress, smallClose, start, surfaceContainer, thumb, total);
        }
        // For example, if the eighth lookup returns null, id is still R.id.progress, and the
        // message names that entry rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
