/*
 * Centered, non-cancelable input dialog with a text field capped at 10 characters and cancel and
 * OK buttons. Any button click dismisses it, and OK first calls the confirm listener. The rename
 * flag and group id are plain state that callers set before showing the dialog and read back
 * inside their listener.
 */
package com.calnetor.irr.selfstock.common.view.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import com.calnetor.irr.selfstock.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class RenameDialog extends AppCompatDialog implements View.OnClickListener {
    private final EditText mEditText;
    private boolean mIsRename = false; // 是否为重命名
    private long mGroupId; // 重命名的groupId
    private View.OnClickListener mOnConfirmClickListener;

    public RenameDialog(Context context) {
        super(context);
        setContentView(R.layout.selfstock_rrp_dialog_rename);
        // Back presses and outside touches do not close it, so only the two buttons dismiss it.
        setCancelable(false);

        mEditText = findViewById(R.id.editText);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);

        final Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);

            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                // Asks for full width and content height on the window attributes.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }

        // Input longer than 10 characters, including pasted text, is cut by the length filter.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        mOnConfirmClickListener = listener;
    }

    public String getInputText() {
        // Trimmed, so input made only of spaces comes back as an empty string.
        return mEditText.getText().toString().trim();
    }

    public void setInputText(String input) {
        if (input != null) {
            mEditText.setText(input);
            // Puts the cursor at the end of the restored text.
            mEditText.setSelection(input.length());
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.tv_ok) {
            if (mOnConfirmClickListener != null) {
                // The listener runs before dismiss, so it can still read getInputText.
                mOnConfirmClickListener.onClick(v);
            }
        }
        // Runs even when the listener returns early, so a rejected input still closes the dialog.
        dismiss();
    }

    public void setIsRename(boolean isRename) {
        mIsRename = isRename;
    }

    public boolean isRename() {
        return mIsRename;
    }

    public void setGroupId(long groupId) {
        mGroupId = groupId;
    }

    public long getGroupId() {
        return mGroupId;
    }
}
