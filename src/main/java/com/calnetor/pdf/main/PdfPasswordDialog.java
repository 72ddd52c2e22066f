package com.calnetor.pdf.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.calnetor.pdf.R;

/**
 * Asks for the password of a protected PDF: confirm hands the typed text on, cancel leaves.
 */
public class PdfPasswordDialog extends DialogFragment {

    private EditText mEtPassword;
    private View.OnClickListener mOnConfirmListener;
    private View.OnClickListener mOnCancelListener;

    public PdfPasswordDialog() {
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pdf_password_dialog, container, false);
        mEtPassword = view.findViewById(R.id.et_password);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (mOnConfirmListener != null) {
                mOnConfirmListener.onClick(v);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (mOnCancelListener != null) {
                mOnCancelListener.onClick(v);
            }
        });
        return view;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        mOnConfirmListener = listener;
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        mOnCancelListener = listener;
    }

    /** The password typed so far; empty before the dialog shows. */
    public String getInputText() {
        return mEtPassword == null ? "" : mEtPassword.getText().toString();
    }

    public void show(FragmentManager manager) {
        if (!isAdded()) {
            show(manager, "PdfPasswordDialog");
        }
    }
}
