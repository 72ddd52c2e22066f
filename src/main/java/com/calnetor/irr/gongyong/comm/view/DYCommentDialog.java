package com.calnetor.irr.gongyong.comm.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnetor.common_cloud.user.User;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.RemindPersonBean;
import com.calnetor.irr.gongyong.utils.KeyBoardUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class DYCommentDialog implements View.OnClickListener, DialogInterface.OnDismissListener, TextWatcher {
    private boolean mCheckedShare = false;
    private CharSequence beforeText = "";
    private int beforeCount = 0;
    private int deleteStart = 0;

    private Context mContext;
    private Dialog mDialog;
    private EditText mCommentText;
    private TextView mRemindText;
    private ImageView mIvShareIcon;
    private TextView mTvShareText;
    private TextView mBtnSendComment;
    private IOnAtRemindCallback mAtRemindCallback;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private View.OnClickListener mOnSendBtnClickListener;
    private List<RemindPersonBean> mAccountList;

    /**
     * A null context leaves mDialog null; showDialog and dismiss tolerate that, but isShowing and
     * the text callbacks do not.
     */
    public DYCommentDialog(Context context) {
        mContext = context;
        if (mContext == null) {
            return;
        }
        mDialog = new Dialog(mContext, R.style.BottomDialogStyle);
        final View dialogView = View.inflate(mContext, R.layout.layout_comment_dialog, null);
        mCommentText = dialogView.findViewById(R.id.et_comment);
        mRemindText = dialogView.findViewById(R.id.tv_remind);
        mIvShareIcon = dialogView.findViewById(R.id.iv_share_to_);
        mTvShareText = dialogView.findViewById(R.id.tv_share_text);
        mBtnSendComment = dialogView.findViewById(R.id.btn_send_comment);

        dialogView.findViewById(R.id.tv_remind).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_share_text).setOnClickListener(this);
        dialogView.findViewById(R.id.iv_share_to_).setOnClickListener(this);
        dialogView.findViewById(R.id.btn_send_comment).setOnClickListener(this);
        mCommentText.addTextChangedListener(this);
        mBtnSendComment.setEnabled(false);
        // The remind and share controls are shown only for isZuHu users; every other user sees the
        // plain comment box.
        if (User.INSTANCE.isZuHu()) {
            mRemindText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mRemindText, View.VISIBLE);
            mIvShareIcon.setVisibility(View.VISIBLE);
            mTvShareText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTvShareText, View.VISIBLE);
        } else {
            mRemindText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRemindText, View.GONE);
            mIvShareIcon.setVisibility(View.GONE);
            mTvShareText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvShareText, View.GONE);
        }

        mDialog.setContentView(dialogView);
        mDialog.setOnDismissListener(this);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.share_menu_animation);
        // Setting MATCH_PARENT width together with bottom gravity makes the dialog span the screen
        // like a bottom sheet.
        dialogWindow.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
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

    public void setOnAtRemindCallback(IOnAtRemindCallback onAtRemindCallback) {
        this.mAtRemindCallback = onAtRemindCallback;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    public void setOnSendBtnClickListener(View.OnClickListener onSendBtnClickListener) {
        this.mOnSendBtnClickListener = onSendBtnClickListener;
    }

    public void setAccount(List<RemindPersonBean> accountList) {
        this.mAccountList = accountList;
    }

    public boolean checkShareMeeting() {
        return mCheckedShare;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.tv_remind) {
            jump2Contact();
        } else if (id == R.id.iv_share_to_ || id == R.id.tv_share_text) {
            // Toggles a flag that callers read through checkShareMeeting; the icon mirrors the
            // flag.
            mCheckedShare = !mCheckedShare;
            mIvShareIcon.setImageResource(mCheckedShare ?
                    R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);
        } else if (id == R.id.btn_send_comment) {
            if (mOnSendBtnClickListener != null) {
                mOnSendBtnClickListener.onClick(v);
            }
        }
    }

    private void jump2Contact() {
        if (mAtRemindCallback == null) {
            return;
        }
        // Typing "@" calls this, so the check keeps other users from reaching the contact picker;
        // the keyboard is closed first so it does not cover the picker.
        if (User.INSTANCE.isZuHu()) {
            KeyBoardUtils.closeKeybord(mCommentText, mContext);
            mAtRemindCallback.onAtRemindCallback();
        }
    }

    public void hideShare2Meeting() {
        if (mTvShareText != null) {
            mTvShareText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvShareText, View.GONE);
        }

        if (mIvShareIcon != null) {
            mIvShareIcon.setVisibility(View.GONE);
        }
    }

    public interface IOnAtRemindCallback {
        void onAtRemindCallback();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Records state only when exactly one character is removed and that character is a
        // trailing space, for example deleting the last char of "hi @Ann ".
        if (!TextUtils.isEmpty(s) && count == 1 && s.length() == start + 1 && s.charAt(start) == ' ') {
            beforeText = s;
            beforeCount = count;
            deleteStart = start;
        } else {
            beforeText = "";
            beforeCount = 0;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text counts as empty, so "   " keeps the send button disabled.
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.toString().trim())) {
            mBtnSendComment.setEnabled(false);
        } else {
            mBtnSendComment.setEnabled(true);
        }

        // Only a single inserted character counts, so pasting text that contains "@" does not open
        // the picker.
        if (s.length() > 0 && count == 1) {
            char input = s.charAt(start);
            if (input == '@') {
                jump2Contact();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs only after a single trailing space was deleted, as recorded in beforeTextChanged.
        if (TextUtils.isEmpty(beforeText) || beforeCount != 1) {
            return;
        }
        int start = s.toString().lastIndexOf('@');
        // An "@" at index 0 is ignored, as is text with no "@", so only a mention that follows
        // other text can be removed.
        if (start <= 0) {
            return;
        }
        String resultTag = s.toString().substring(start);
        // If a space remains after the last "@", the deleted space did not end a mention.
        if (resultTag.indexOf(" ") >= 0) {
            return;
        }
        if (mAccountList == null || mAccountList.isEmpty()) {
            return;
        }
        for (int index = 0; index < mAccountList.size(); index++) {
            RemindPersonBean account = mAccountList.get(index);
            // For "hi @Ann " with the space deleted, start is 3 and deleteStart is 7, so "@Ann" is
            // removed and "hi " remains.
            if (account != null && TextUtils.equals(resultTag, "@".concat(account.getName()))) {
                getEditText().getText().delete(start, deleteStart);
                break;
            }
        }
    }
}
