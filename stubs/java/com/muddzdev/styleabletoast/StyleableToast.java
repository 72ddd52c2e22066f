// Stand-in for StyleableToast (com.muddzdev.styleabletoast), written for this build from the app's
// calls; the library is not served by Maven Central.
package com.muddzdev.styleabletoast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/** A toast with its own background colour, text colour and size, and an icon before the text. */
public class StyleableToast {

    private StyleableToast() {
    }

    public static class Builder {
        private final Context context;
        private String text = "";
        private int iconStart;
        private int backgroundColor = 0xFF555555;
        private int textColor = 0xFFFFFFFF;
        private float textSize = 14f;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder iconStart(int iconStart) {
            this.iconStart = iconStart;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** Text size in sp. */
        public Builder textSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public void show() {
            float density = context.getResources().getDisplayMetrics().density;
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(textColor);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            view.setGravity(Gravity.CENTER_VERTICAL);
            int padH = (int) (16 * density);
            int padV = (int) (10 * density);
            view.setPadding(padH, padV, padH, padV);
            if (iconStart != 0) {
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(iconStart, 0, 0, 0);
                view.setCompoundDrawablePadding((int) (8 * density));
            }
            GradientDrawable background = new GradientDrawable();
            background.setColor(backgroundColor);
            background.setCornerRadius(24 * density);
            view.setBackground(background);
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        }
    }
}
