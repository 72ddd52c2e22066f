/*
 * Builds a full-width dialog anchored to the bottom of the screen, holding a comment field and a
 * send button. It also serves as the field's text watcher, so the button is enabled only while the
 * trimmed text is non-empty. A caller sets a default comment or hint, shows the dialog and
 * supplies a send listener. On send, the trimmed field text is compared with the default comment,
 * and a match shows a toast instead of calling the listener. With a null context no dialog or
 * views are built, and the methods that check for null then do nothing.
 */
package com.calnetor.iia.news.trace.detail;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.news.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class SimpleCommentDialog  implements TextWatcher {
    private Dialog mDialog;
    private EditText mCommentText;
    /**
     * Text placed in the field by setDefaultComment; when it is empty, the unchanged-text check on
     * send is skipped.
     */
    private String mDefaultComment;
    private TextView mBtnSendComment;
    private View.OnClickListener mOnSendBtnClickListener;

    public SimpleCommentDialog(Context context) {
        if (context != null){
            mDialog = new Dialog(context, R.style.BottomDialogStyle);
            View view = View.inflate(context, R.layout.news_simple_comment_dialog, null);
            mCommentText =  view.findViewById(R.id.et_comment);
            mBtnSendComment = view.findViewById(R.id.btn_send);
            if (mCommentText != null) {
                mCommentText.addTextChangedListener(this);
            }
            if (mBtnSendComment != null) {
                mBtnSendComment.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    // an unchanged default comment is not sent again
                    if (!TextUtils.isEmpty(mDefaultComment)
                            && TextUtils.equals(getCommentText(), mDefaultComment)) {
                        ToastUtils.showLongToastSafe(v.getContext(), "评论内容未作修改");
                        return;
                    }
                    // Reached when no default is set or the trimmed text differs, e.g. default
                    // "Nice" with field "Nice!"; a field of "Nice " trims to "Nice" and is stopped
                    // above.
                    if (mOnSendBtnClickListener != null) {
                        mOnSendBtnClickListener.onClick(v);
                    }
                });
            }
            mDialog.setContentView(view);

            // Window settings follow setContentView; a MATCH_PARENT width with bottom gravity
            // makes the dialog span the screen width along the bottom edge.
            Window window = mDialog.getWindow();
            window.setWindowAnimations(R.style.ShareMenuAnimStyle);
            window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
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

    /**
     * Content must be non-null. Empty content clears the field and the default and disables send;
     * otherwise the field is filled, the cursor is put after the last character and send is
     * enabled.
     */
    public void setDefaultComment(String content) {
        if(mCommentText == null) {
            return;
        }
        if (content.isEmpty()) {
            mDefaultComment = "";
            mCommentText.setText("");
            mBtnSendComment.setEnabled(false);
            return;
        }
        mDefaultComment = content;
        mCommentText.setText(content);
        mCommentText.setSelection(content.length());
        // This runs after setText has fired onTextChanged, so a whitespace-only default such as "
        // " ends with send enabled even though typing the same text leaves it disabled.
        mBtnSendComment.setEnabled(true);
    }

    public void setHintText(String content) {
        if(mCommentText == null) {
            return;
        }

        if (!TextUtils.isEmpty(content)) {
            mCommentText.setHint(content);
        } else {
            mCommentText.setHint("写评论");
        }
    }

    /**
     * Returns the field text with surrounding whitespace removed, or "" for an empty field; the
     * field must exist.
     */
    public String getCommentText() {
        Editable text = mCommentText.getText();
        if(text != null && text.length() > 0) {
            return text.toString().trim();
        }
        return "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called on every edit, including setText; "   " trims to empty, so send stays disabled.
        mBtnSendComment.setEnabled(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.toString().trim()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setOnSendClickListener(View.OnClickListener listener) {
        mOnSendBtnClickListener = listener;
    }
}
