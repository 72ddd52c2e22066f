/*
 * Shows a full-width popup at the top of a parent's window with two radio groups, and reports the
 * user's pick from each as an index from 1 to 3 through a callback when the confirm button is
 * pressed. The confirmed indices are kept in fields, so each showPopupWindow call restores the
 * radio selection from the last confirmed choice. Closing without confirming leaves the stored
 * indices unchanged. Choosing the third option of the first group hides the container of the
 * second group. The callback must be set before confirm is pressed, or the choice is stored but
 * not reported.
 */
package com.calnetor.iia.search.main.typecast.blocklist.express.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.calnetor.iia.search.R;

public class ExpressIndustryPopupWindow extends PopupWindow {

    private View mContentView;
    private View mLlLayout02;
    private Context mContext;
    private RadioGroup mRg01;
    private RadioGroup mRg02;
    private IFilterCallback mFilterCallback;
    /**
     * Both indices start at 1, so the first show checks rb_01 and rb_04.
     */
    private int mFilterType01Index = 1;
    private int mFilterType02Index = 1;

    public interface IFilterCallback {
        void onFilter(int index1, int index2);
    }

    public ExpressIndustryPopupWindow(Context context) {
        mContext = context;
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mContentView = View.inflate(mContext, R.layout.global_search_pop_express_industry, null);
        setContentView(mContentView);
        setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.search_popupAnimation);
        // A non-null background, together with focusable and outside-touchable, lets a tap outside
        // the window dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        initContentView();
    }


    private void initContentView() {
        mLlLayout02 = mContentView.findViewById(R.id.ll_layout_02);
        mRg01 = mContentView.findViewById(R.id.rg_01);
        mRg02 = mContentView.findViewById(R.id.rg_02);
        mContentView.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            int checkId01 = mRg01.getCheckedRadioButtonId();
            int checkId02 = mRg02.getCheckedRadioButtonId();
            // Any other id maps to 3, including -1 when nothing is checked.
            if (checkId01 == R.id.rb_01) {
                mFilterType01Index = 1;
            } else if (checkId01 == R.id.rb_02) {
                mFilterType01Index = 2;
            } else {
                mFilterType01Index = 3;
            }

            if (checkId02 == R.id.rb_04) {
                mFilterType02Index = 1;
            } else if (checkId02 == R.id.rb_05) {
                mFilterType02Index = 2;
            } else {
                mFilterType02Index = 3;
            }
            dismiss();
            if (mFilterCallback != null) {
                mFilterCallback.onFilter(mFilterType01Index, mFilterType02Index);
            }
        });
        mContentView.findViewById(R.id.btn_close).setOnClickListener(v -> {
            dismiss();
        });
        // Only the container's visibility changes. The second group's checked button is still read
        // and reported on confirm even while it is hidden.
        mRg01.setOnCheckedChangeListener((group, checkedId) ->
                mLlLayout02.setVisibility(checkedId == R.id.rb_03 ? View.GONE : View.VISIBLE));
    }

    public void showPopupWindow(View parent) {
        // check() fires the change listener when the selection differs. So restoring rb_01 or
        // rb_02 after an unconfirmed rb_03 also makes the second group visible again.
        if (mFilterType01Index == 1) {
            mRg01.check(R.id.rb_01);
        } else if (mFilterType01Index == 2) {
            mRg01.check(R.id.rb_02);
        } else{
            mRg01.check(R.id.rb_03);
        }

        if (mFilterType02Index == 1) {
            mRg02.check(R.id.rb_04);
        } else if (mFilterType02Index == 2) {
            mRg02.check(R.id.rb_05);
        } else{
            mRg02.check(R.id.rb_06);
        }
        // The popup is anchored to the top of the parent's window with no offset.
        showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    public void setFilterCallback(IFilterCallback filterCallback) {
        mFilterCallback = filterCallback;
    }
}
