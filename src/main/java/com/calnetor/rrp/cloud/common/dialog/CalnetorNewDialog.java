/*
 * Builds a modal prompt from an image, title, message and two buttons, each hidden until a caller
 * sets it. The base constructor inflates the layout, and builder then looks up the views, hides
 * them and wraps the view in a Dialog. Each setter fills one part and raises a flag; show turns
 * the flags into visibility in one pass before opening the dialog. The close control and both
 * buttons end in dismiss, which keeps the base class's shown flag in step.
 */
package com.calnetor.rrp.cloud.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.rrp.cloud.CalneTorCloud;
import com.calnetor.rrp.cloud.R;
import com.calnetor.rrp.cloud.common.drawable.RoundColorDrawable;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CalnetorNewDialog extends CustomDialog {
    private ImageView ivImage;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView btnNegative;
    private TextView btnPositive;

    /**
     * Only the setters write these flags and only setLayout reads them, so content set after show
     * does not change visibility until the next show. None is ever reset to false.
     */
    private boolean showImage = false;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showNegBtn = false;
    private boolean showPosBtn = false;

    public CalnetorNewDialog(Context context) {
        super(context);
        builder();
    }

    public CalnetorNewDialog builder() {
        ivImage = view.findViewById(R.id.dialog_img_above);
        ivImage.setVisibility(View.GONE);
        tvTitle = view.findViewById(R.id.dialog_title);
        tvTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvTitle, View.GONE);
        tvMessage = view.findViewById(R.id.dialog_message);
        tvMessage.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvMessage, View.GONE);
        btnNegative = view.findViewById(R.id.dialog_btn_negative);
        btnNegative.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(btnNegative, View.GONE);
        btnPositive = view.findViewById(R.id.dialog_btn_positive);
        btnPositive.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(btnPositive, View.GONE);

        dialog = new Dialog(context, R.style.CloudAlertDialogStyle);
        // Width is 80% of the screen width, truncated to whole pixels: a 1080 px screen gives 864
        // px. Height wraps the content.
        dialog.setContentView(view, new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(context) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT));
        view.findViewById(R.id.dialog_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The close button goes through dismiss, so the isShow flag of the base class is
                // cleared.
                CalnetorNewDialog.this.dismiss();
            }
        });
        return this;
    }

    public CalnetorNewDialog setImage(int resId) {
        showImage = true;
        ivImage.setImageResource(resId);
        return this;
    }

    public CalnetorNewDialog setImage(String url) {
        showImage = true;
        Glide.with(context).load(url).into(ivImage);
        return this;
    }

    public CalnetorNewDialog setTitle(String title) {
        showTitle = true;
        tvTitle.setText(title);
        return this;
    }

    public CalnetorNewDialog setMsg(String msg) {
        showMsg = true;
        tvMessage.setText(msg);
        return this;
    }

    public CalnetorNewDialog setMsg(SpannableStringBuilder builder) {
        showMsg = true;
        tvMessage.setText(builder);
        return this;
    }

    public CalnetorNewDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        btnNegative.setText(text);
        btnNegative.setTextColor(CalneTorCloud.INSTANCE.getCloudThemeColor());
        // Reuses the button's existing background and assumes the layout gave it a
        // GradientDrawable, since any other drawable type fails this cast. Only its 1 px outline
        // is recolored to the theme color.
        GradientDrawable drawable = (GradientDrawable) btnNegative.getBackground();
        drawable.setStroke(1, CalneTorCloud.INSTANCE.getCloudThemeColor());
        btnNegative.setBackground(drawable);
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    listener.onClick(v);
                }
                // The listener runs first, then the dialog closes whatever the listener did.
                CalnetorNewDialog.this.dismiss();
            }
        });
        return this;
    }

    public CalnetorNewDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        btnPositive.setText(text);
        // Unlike the negative button, the positive one gets a new filled background in the theme
        // color rather than a recolored outline.
        RoundColorDrawable drawable = new RoundColorDrawable();
        drawable.setColor(CalneTorCloud.INSTANCE.getCloudThemeColor());
        btnPositive.setBackground(drawable);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    listener.onClick(v);
                }
                CalnetorNewDialog.this.dismiss();
            }
        });
        return this;
    }

    /**
     * Only makes views visible or adjusts a margin, so anything builder hid and no flag covers
     * stays hidden.
     */
    private void setLayout() {
        if (showImage) {
            ivImage.setVisibility(View.VISIBLE);
        } else {
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            // With no image above it, the title gets a 30 px top margin; setMargins takes raw
            // pixels, not dp.
            titleParams.setMargins(0, 30, 0, 0);
        }

        // With neither a title nor a message set, the title view shows a fixed default text, so
        // the dialog always has some text.
        if (!showTitle && !showMsg) {
            tvTitle.setText("提示");
            tvTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvTitle, View.VISIBLE);
        }
        if (showTitle) {
            tvTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvTitle, View.VISIBLE);
        }
        if (showMsg) {
            tvMessage.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvMessage, View.VISIBLE);
            // Lets a long message scroll inside its own text view.
            tvMessage.setMovementMethod(new ScrollingMovementMethod());
        }
        if (showPosBtn && showNegBtn) {
            btnPositive.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(btnPositive, View.VISIBLE);
            btnNegative.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(btnNegative, View.VISIBLE);
        }
        // The negative button becomes visible only alongside a positive one; with only a positive
        // button set, the negative one stays hidden.
        if (showPosBtn && !showNegBtn) {
            btnPositive.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(btnPositive, View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // Visibility must be settled before the dialog appears, so setLayout runs before the base
        // show.
        setLayout();
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getLayoutId() {
        // The base constructor calls this before this class's fields are initialized, so it must
        // return a constant and touch no instance state.
        return R.layout.cloud_calnetor_new_dialog;
    }
}
