/*
 * Builds a fixed-layout alert with an optional image, title and message and up to two buttons, set
 * up by chained setters before show(). The constructor runs builder(), which hides every part,
 * creates the Dialog at 80% of the screen width and wires the close icon. Each setter fills its
 * view and raises a show flag. show() then calls setLayout(), which makes the flagged parts
 * visible, before the base class displays the dialog. Button and close-icon clicks run the
 * caller's listener, if there is one, and then dismiss.
 */
package com.calnetor.modulehighpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.modulehighpoint.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class HighPointNewDialog extends HighPointCustomDialog {
    /**
     * These flags record which setters were called. setLayout() reads them on each show(), and
     * they are never cleared.
     */
    private boolean showImage = false;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showNegBtn = false;
    private boolean showPosBtn = false;
    /**
     * Only show() and dismiss() in this class change it; the Dialog's own listeners do not.
     */
    private boolean isShow = false;
    private ImageView ivImage;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView btnPositive;
    private TextView btnNegative;

    public HighPointNewDialog(final Context context) {
        super(context);
        builder();
    }

    /**
     * Every part starts GONE so that only what the caller sets appears, because setLayout() only
     * ever switches parts to VISIBLE.
     */
    public HighPointNewDialog builder() {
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

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // Width is 80% of the screen, so a 1080-pixel-wide screen gives an 864-pixel-wide dialog.
        // Height wraps the content.
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                (int) (ScreenUtils.getScreenWidth(context) * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.findViewById(R.id.dialog_close_btn).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            dismiss();
        });
        return this;
    }

    public HighPointNewDialog setImage(final int resId) {
        showImage = true;
        ivImage.setImageResource(resId);
        return this;
    }

    public HighPointNewDialog setImage(final String url) {
        showImage = true;
        // Glide loads the image asynchronously, so the image may appear after the dialog is
        // already on screen.
        Glide.with(context).load(url).into(ivImage);
        return this;
    }

    public HighPointNewDialog setTitle(final String title) {
        showTitle = true;
        tvTitle.setText(title);
        return this;
    }

    public HighPointNewDialog setMsg(final String msg) {
        showMsg = true;
        tvMessage.setText(msg);
        return this;
    }

    public HighPointNewDialog setMsg(final SpannableStringBuilder msg) {
        showMsg = true;
        tvMessage.setText(msg);
        return this;
    }

    public HighPointNewDialog setNegativeButton(final String text, final android.view.View.OnClickListener listener) {
        showNegBtn = true;
        btnNegative.setText(text);
        // The click runs the caller's listener, which may be null, and then always dismisses, so
        // the listener cannot keep the dialog open.
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (listener != null) {
                    listener.onClick(view);
                }
                dismiss();
            }
        });
        return this;
    }

    public HighPointNewDialog setPositiveButton(final String text, final android.view.View.OnClickListener listener) {
        showPosBtn = true;
        btnPositive.setText(text);
        // Behaves like the negative button: the listener runs first, then the dialog is dismissed.
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (listener != null) {
                    listener.onClick(view);
                }
                dismiss();
            }
        });
        return this;
    }

    /**
     * This overrides the close handler set in builder(). It goes through the overridden dismiss(),
     * so isShow is reset, as with the default close handler.
     */
    public HighPointNewDialog setCloseIconClickListener(final android.view.View.OnClickListener listener) {
        view.findViewById(R.id.dialog_close_btn).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            if (listener != null) {
                listener.onClick(view);
            }
            dismiss();
        });
        return this;
    }

    //自适应
    private void setLayout() {

        // Without an image, the title gets a 30-pixel top margin, set on its existing layout
        // params before the dialog is shown.
        if (showImage) {
            ivImage.setVisibility(View.VISIBLE);
        } else {
            //没有图片时给title加上边距
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            layoutParams.setMargins(0, 30, 0, 0);
        }
        // When neither a title nor a message was set, a default title is shown so the dialog is
        // not empty.
        if (!showTitle && !showMsg) {
            //标题和内容都不显示时显示默认标题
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
            //默认支持滚动
            tvMessage.setMovementMethod(new ScrollingMovementMethod());
        }
        // The negative button appears only together with a positive one. The positive button
        // appears whenever it was set.
        if (showPosBtn && showNegBtn) {
            btnPositive.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(btnPositive, View.VISIBLE);
            btnNegative.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(btnNegative, View.VISIBLE);
        }
        if (showPosBtn && !showNegBtn) {
            btnPositive.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(btnPositive, View.VISIBLE);
        }

    }

    @Override
    public void show() {
        // Layout is applied before super.show() so that the dialog first appears with its final
        // visibilities.
        setLayout();
        isShow = true;
        super.show();
    }

    @Override
    public void dismiss() {
        // The button and close-icon handlers also call this override, so each of those paths
        // resets isShow.
        isShow = false;
        super.dismiss();
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.high_point_calnetor_new_dialog;
    }
}
