package com.calnetor.common_view.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment built from a layout: the subclass gives the layout, makes its view holder and
 * fills it (convertView). The dialog is centred, as wide as the screen less setMargin dp on each
 * side, with no frame of its own.
 */
public abstract class BaseNiceDialog<VH extends BaseNiceViewHolder> extends DialogFragment {

    private static final String KEY_MARGIN = "nice_dialog_margin";

    private int mMargin = 0;

    public abstract int intLayoutId();

    public abstract VH createViewHolder(View view);

    public abstract void convertView(VH holder, BaseNiceDialog<?> dialog);

    /**
     * The space left on each side of the dialog, in dp.
     */
    public BaseNiceDialog<VH> setMargin(int margin) {
        mMargin = margin;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mMargin = savedInstanceState.getInt(KEY_MARGIN, mMargin);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // In the host activity's context, not the dialog's: the layout's views take the activity's view models from it.
        View view = LayoutInflater.from(requireActivity()).inflate(intLayoutId(), container, false);
        convertView(createViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mMargin,
                getResources().getDisplayMetrics());
        params.width = getResources().getDisplayMetrics().widthPixels - 2 * marginPx;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_MARGIN, mMargin);
    }
}
