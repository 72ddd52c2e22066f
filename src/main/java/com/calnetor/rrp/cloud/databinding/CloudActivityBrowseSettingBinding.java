/*
 * View binding for the browse-setting screen layout, holding a typed reference to each required
 * child view. The inflate methods create the layout and pass its root to bind. bind looks each
 * view up by ID and either returns a full binding or throws, naming the first ID it could not
 * find.
 */
package com.calnetor.rrp.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.module_common.view.button.SwitchButton;
import com.calnetor.rrp.cloud.R;

/**
 * Instances come only from bind, so every public field is non-null once a binding exists.
 */
public final class CloudActivityBrowseSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout browseModeSetting;

    @NonNull
    public final DYTitleBar commonTitleBar;

    /**
     * A ConstraintLayout Group, which sets visibility for all the views it references at once.
     */
    @NonNull
    public final Group groupBottomBar;

    @NonNull
    public final SwitchButton switchBtn;

    @NonNull
    public final AppCompatTextView tvBrowseMode;

    @NonNull
    public final AppCompatTextView tvBrowseTips;

    @NonNull
    public final AppCompatTextView tvBrowseTitle;

    @NonNull
    public final AppCompatTextView tvConfirm;

    @NonNull
    public final AppCompatTextView tvPromptDesc;

    @NonNull
    public final AppCompatTextView tvPromptTitle;

    private CloudActivityBrowseSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout browseModeSetting, @NonNull DYTitleBar commonTitleBar,
            @NonNull Group groupBottomBar, @NonNull SwitchButton switchBtn,
            @NonNull AppCompatTextView tvBrowseMode, @NonNull AppCompatTextView tvBrowseTips,
            @NonNull AppCompatTextView tvBrowseTitle, @NonNull AppCompatTextView tvConfirm,
            @NonNull AppCompatTextView tvPromptDesc, @NonNull AppCompatTextView tvPromptTitle) {
        this.rootView = rootView;
        this.browseModeSetting = browseModeSetting;
        this.commonTitleBar = commonTitleBar;
        this.groupBottomBar = groupBottomBar;
        this.switchBtn = switchBtn;
        this.tvBrowseMode = tvBrowseMode;
        this.tvBrowseTips = tvBrowseTips;
        this.tvBrowseTitle = tvBrowseTitle;
        this.tvConfirm = tvConfirm;
        this.tvPromptDesc = tvPromptDesc;
        this.tvPromptTitle = tvPromptTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudActivityBrowseSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, so the root gets no LayoutParams from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudActivityBrowseSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to give the root fitting LayoutParams, and attaching is done
        // separately below. Passing attachToParent true with a null parent throws on addView.
        View root = inflater.inflate(R.layout.cloud_activity_browse_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudActivityBrowseSettingBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. id is set
        // before each lookup, so after a break it names the view that was missing.
        missingId: {
            id = R.id.browse_mode_setting;
            // findViewById searches the root and its descendants. Assigning the result to a typed
            // local casts it, so a view of the wrong class throws ClassCastException instead of
            // breaking out.
            ConstraintLayout browseModeSetting = rootView.findViewById(id);
            if (browseModeSetting == null) {
                break missingId;
            }

            id = R.id.common_title_bar;
            DYTitleBar commonTitleBar = rootView.findViewById(id);
            if (commonTitleBar == null) {
                break missingId;
            }

            id = R.id.group_bottom_bar;
            Group groupBottomBar = rootView.findViewById(id);
            if (groupBottomBar == null) {
                break missingId;
            }

            id = R.id.switchBtn;
            SwitchButton switchBtn = rootView.findViewById(id);
            if (switchBtn == null) {
                break missingId;
            }

            id = R.id.tv_browse_mode;
            AppCompatTextView tvBrowseMode = rootView.findViewById(id);
            if (tvBrowseMode == null) {
                break missingId;
            }

            id = R.id.tv_browse_tips;
            AppCompatTextView tvBrowseTips = rootView.findViewById(id);
            if (tvBrowseTips == null) {
                break missingId;
            }

            id = R.id.tv_browse_title;
            AppCompatTextView tvBrowseTitle = rootView.findViewById(id);
            if (tvBrowseTitle == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            AppCompatTextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_prompt_desc;
            AppCompatTextView tvPromptDesc = rootView.findViewById(id);
            if (tvPromptDesc == null) {
                break missingId;
            }

            id = R.id.tv_prompt_title;
            AppCompatTextView tvPromptTitle = rootView.findViewById(id);
            if (tvPromptTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded. The root passed in must itself be a
            // ConstraintLayout or this cast fails.
            return new CloudActivityBrowseSettingBinding((ConstraintLayout) rootView,
                    browseModeSetting, commonTitleBar, groupBottomBar, switchBtn, tvBrowseMode,
                    tvBrowseTips, tvBrowseTitle, tvConfirm, tvPromptDesc, tvPromptTitle);
        }
        // Turns the numeric ID into its full resource name, in package:id/name form, so the
        // message shows which view the layout lacks. Only the first missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
