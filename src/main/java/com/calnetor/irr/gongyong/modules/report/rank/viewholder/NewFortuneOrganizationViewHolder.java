/*
 * Binds a DataListBean row to a rank badge and the organization name, using the same badge styling
 * as the analyst holder. Tapping ll_container_2 opens the institution detail page for the bound
 * organization name, which onClick reads from mBean.
 */
package com.calnetor.irr.gongyong.modules.report.rank.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.DataListBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class NewFortuneOrganizationViewHolder extends BaseHolder<BaseCellBean> implements View.OnClickListener {
    TextView mTxtContent1;

    TextView mTxtContent2;

    View mLlContainer2;

    /**
     * Set only when a DataListBean is bound, and read by onClick, so a click needs a prior bind.
     */
    private DataListBean mBean;

    public NewFortuneOrganizationViewHolder(Context context, View view) {
        super(context, view);
        mTxtContent1 = view.findViewById(R.id.txt_content_1);
        mTxtContent2 = view.findViewById(R.id.txt_content_2);
        mLlContainer2 = view.findViewById(R.id.ll_container_2);
        // If the layout lacks this container, the row is simply not clickable.
        if (mLlContainer2 != null) {
            RxJavaUtils.viewClick(mLlContainer2, this);
        }
    }

    @Override
    protected void setContent(Context context, BaseCellBean baseCellBean) {
        // Any other bean type leaves the views untouched, keeping a recycled row's old text.
        if (baseCellBean instanceof DataListBean) {
            mBean = (DataListBean) baseCellBean;

            setRank(mBean.getRank());
            mTxtContent2.setText(mBean.getOrgName());
        }
    }

    /**
     * Ranks 1 to 3 get a separate background. The rank must parse as an integer. An empty rank
     * clears the badge.
     */
    private void setRank(String rankStr) {
        if (TextUtils.isEmpty(rankStr)) {
            mTxtContent1.setText("");
            mTxtContent1.setBackground(null);
            return;
        }
        // The comparison is numeric. "3" and "03" both get the top-three background, while "4"
        // gets the other one.
        if (Integer.parseInt(rankStr) <= 3) {
            mTxtContent1.setBackground(ContextCompat.getDrawable(Utils.getContext(), R.drawable.rectangle_solid_r2_corner_3));
        } else {
            mTxtContent1.setBackground(ContextCompat.getDrawable(Utils.getContext(), R.drawable.rectangle_solid_h5_corner_3));
        }
        mTxtContent1.setText(rankStr);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Uses the same route and the insName key as the analyst holder's organization click.
        ARouter.getInstance().build("/research/institution/detail").withString("insName", mBean.getOrgName()).navigation();
    }
}
