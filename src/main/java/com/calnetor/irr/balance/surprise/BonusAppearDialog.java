/*
 * Full-screen dialog that shows an activity period date and has two buttons. One opens the stock
 * search screen in the dark theme with AI scan enabled and then dismisses the dialog; the other
 * only dismisses it. The date can be set before or after the view exists. setActivityPeriod always
 * stores it, and also writes it straight to the text view once onViewCreated has found that view.
 */
package com.calnetor.irr.balance.surprise;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.irr.balance.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class BonusAppearDialog extends BaseFullScreenDialogFragment {
    public static final String TAG = "BonusAppearDialog";
    private String mPeriodDate;
    private TextView mTvBonusDate;

    @Override
    protected int getLayoutResId() {
        return R.layout.balance_bonus_appear_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvBonusDate = view.findViewById(R.id.tv_date);
        // Applies a date stored by setActivityPeriod before the view was created; if none was set,
        // the text is null.
        mTvBonusDate.setText(mPeriodDate);
        RxJavaUtils.viewClick(view.findViewById(R.id.iv_add_stock), v -> {
            VdsAgent.lambdaOnClick(v);
            ARouter.getInstance()
                    .build("/selfstock/search")
                    .withString("themeColor", EThemeColor.DARK.name())
                    .withBoolean("hasAiScan", true)
                    .navigation();
            // Dismisses only after navigation has been requested, so the dialog closes as the
            // search screen opens.
            dismiss();
        });
        RxJavaUtils.viewClick(view.findViewById(R.id.iv_close), v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    public void setActivityPeriod(String mPeriodDate) {
        this.mPeriodDate = mPeriodDate;
        if (mTvBonusDate != null) {
            mTvBonusDate.setText(mPeriodDate);
        }
    }
}
