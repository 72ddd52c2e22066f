package com.calnetor.irr.balance.qa.detail;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.calnetor.common_utils.toast.DyToast;
import com.calnetor.irr.balance.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Bottom-anchored comment input dialog that keeps the send button enabled only while trimmed text
 * is non-empty.
 */
public class SimpleCommentDialog implements TextWatcher {

    private Dialog mDialog;

    private EditText mCommentText;
    private TextView mBtnSendComment;
    private String mDefaultComment;

    private View.OnClickListener mOnSendBtnClickListener;

    public SimpleCommentDialog(Context context) {
        // With a null context nothing is built, so every field stays null; isShowing and
        // getCommentText then throw, while showDialog and dismiss do nothing.
        if (context != null) {
            mDialog = new Dialog(context, R.style.BottomDialogStyle);

            View contentView = View.inflate(
                    context,
                    R.layout.balance_simple_comment_dialog,
                    null);

            mCommentText = contentView.findViewById(R.id.et_comment);
            mBtnSendComment = contentView.findViewById(R.id.btn_send);

            if (mCommentText != null) {
                mCommentText.addTextChangedListener(this);
            }
            if (mBtnSendComment != null) {
                mBtnSendComment.setOnClickListener((v) -> {
                    VdsAgent.lambdaOnClick(v);
                    // refuse to send the default comment unchanged
                    if (TextUtils.isEmpty(mDefaultComment) || !TextUtils.equals(getCommentText(), mDefaultComment)) {
                        if (mOnSendBtnClickListener != null) {
                            mOnSendBtnClickListener.onClick(v);
                        }
                    } else {
                        DyToast.Companion.toast("评论内容未作修改");
                    }
                });
            }

            mDialog.setContentView(contentView);
            Window window = mDialog.getWindow();

            window.setWindowAnimations(R.style.ShareMenuAnimStyle);

            // MATCH_PARENT width plus bottom gravity makes the dialog span the screen along its
            // bottom edge.
            window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void showDialog() {
        if (mDialog != null) {
            mDialog.show();
            VdsAgent.showDialog(mDialog);
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public EditText getEditText() {
        return mCommentText;
    }

    public void setDefaultComment(String defaultComment) {
        if (mCommentText != null) {
            // defaultComment must not be null; an empty value clears both the field and the stored
            // default and disables send.
            if (!defaultComment.isEmpty() && mCommentText != null) {
                mDefaultComment = defaultComment;
                mCommentText.setText(defaultComment);
                // Places the cursor at the end of the prefilled text.
                mCommentText.setSelection(defaultComment.length());
                mBtnSendComment.setEnabled(true);
            } else {
                mDefaultComment = "";
                mCommentText.setText("");
                mBtnSendComment.setEnabled(false);
            }
        }
    }

    public String getCommentText() {
        Editable editable = mCommentText.getText();
        if (editable != null && editable.length() > 0) {
            // Leading and trailing whitespace is dropped, so the default comparison and sending
            // see trimmed text.
            return editable.toString().trim();
        }
        return "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only input leaves the send button disabled.
        mBtnSendComment.setEnabled(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.toString().trim()));
    }

    @Override
    public void afterTextChanged(Editable s) {}

    public void setOnSendClickListener(View.OnClickListener l) {
        mOnSendBtnClickListener = l;
    }
}
