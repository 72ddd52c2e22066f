package com.calnetor.iia.announce.financialreport.common;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.calnetor.iia.announce.R;

/**
 * The comment box of a financial report: the user writes a comment and sends it; the listener
 * gets the box's text (it clears the text once the comment went through).
 */
public class CommentDialog extends DialogFragment {

    private OnSendCommentListener mOnSendCommentListener;

    public void setOnSendCommentListener(OnSendCommentListener listener) {
        mOnSendCommentListener = listener;
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, "CommentDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.announce_dialog_report_comment, container, false);
        EditText etComment = view.findViewById(R.id.et_comment);
        view.findViewById(R.id.tv_send).setOnClickListener(v -> {
            if (mOnSendCommentListener != null) {
                mOnSendCommentListener.onSendComment(etComment.getText());
            }
        });
        return view;
    }

    public interface OnSendCommentListener {
        void onSendComment(Editable content);
    }
}
