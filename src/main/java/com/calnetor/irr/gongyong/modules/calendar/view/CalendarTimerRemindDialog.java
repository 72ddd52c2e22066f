/*
 * A dialog lets the user pick a reminder value in steps of OFFSET. The plus and minus buttons move
 * a step counter, and the field shows the counter times OFFSET. showDialog resets both to zero
 * before showing, so each opening starts from zero. OK calls the registered
 * OnDialogConfirmListener, which can read getReminderTime() and the image view and cell it
 * carries, and then dismisses the dialog; Cancel only dismisses it.
 */
package com.calnetor.irr.gongyong.modules.calendar.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarCellBean;

public class CalendarTimerRemindDialog extends AppCompatDialog implements View.OnClickListener {
    private EditText mEtTimeValue;
    /**
     * After any add or remove click, or after showDialog, this always equals mCurrentTimeCount *
     * OFFSET. getReminderTime returns this value, not the text in the field.
     */
    private int mCurrentTimeValue = 0;
    /**
     * This is the number of OFFSET steps. It is clamped to zero or more on each add or remove
     * click.
     */
    private int mCurrentTimeCount = 0;
    private static final int OFFSET = 5;
    private OnDialogConfirmListener mOnOkClickListener;

    public CalendarTimerRemindDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_calendar_timer_remind);
        // The dialog is not cancelable, so the back key and outside taps do not close it; only
        // tv_cancel and tv_ok dismiss it.
        setCancelable(false);
        findViewById(R.id.btn_add).setOnClickListener(this);
        findViewById(R.id.btn_remove).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        mEtTimeValue = findViewById(R.id.et_value);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
        }
        initView();
    }

    private void initView() {
        mEtTimeValue.setText(String.valueOf(mCurrentTimeValue));
    }

    public int getReminderTime() {return mCurrentTimeValue;}

    public void setOnOkClickListener(OnDialogConfirmListener onOkClickListener) {
        this.mOnOkClickListener = onOkClickListener;
    }

    public OnDialogConfirmListener getOnOkClickListener() {
        return mOnOkClickListener;
    }

    /**
     * Both fields are reset before show() so a value from an earlier opening is not carried over.
     */
    public void showDialog(){
        mCurrentTimeCount = 0;
        mCurrentTimeValue = 0;
        mCurrentTimeValue = mCurrentTimeCount * OFFSET;
        mEtTimeValue.setText(String.valueOf(mCurrentTimeValue));
        show();
    }

    /**
     * The class is abstract, so the caller supplies onClick. Before confirming, the setters let
     * the caller attach the image view and calendar cell that the chosen reminder applies to.
     */
    public static abstract class OnDialogConfirmListener implements View.OnClickListener {
        private ImageView mImageView;
        private CalendarCellBean mCalendarBean;

        public ImageView getImageView() {
            return mImageView;
        }

        public void setImageView(ImageView imageView) {
            this.mImageView = imageView;
        }

        public CalendarCellBean getCalendarBean() {
            return mCalendarBean;
        }

        public void setCalendarBean(CalendarCellBean calendarBean) {
            this.mCalendarBean = calendarBean;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_add) {
            mCurrentTimeCount++;
        } else if (id == R.id.btn_remove) {
            mCurrentTimeCount--;
        } else if (id == R.id.tv_cancel) {
            this.dismiss();
            return;
        } else if (id == R.id.tv_ok) {
            if (mOnOkClickListener != null) {
                // The listener runs before dismiss, and v is the OK view. getReminderTime() still
                // returns the chosen value at this point.
                mOnOkClickListener.onClick(v);
            }
            this.dismiss();
            return;
        }
        // Only add and remove clicks reach this point. For example, at count 0 a remove makes -1,
        // which is clamped to 0, showing 0; two adds from there give 2, showing 10.
        if (mCurrentTimeCount < 0) {
            mCurrentTimeCount = 0;
        }
        mCurrentTimeValue = mCurrentTimeCount * OFFSET;
        mEtTimeValue.setText(String.valueOf(mCurrentTimeValue));
    }
}
