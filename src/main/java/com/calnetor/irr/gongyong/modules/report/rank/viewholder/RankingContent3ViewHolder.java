/*
 * Binds one institution ranking row that shows a rank and the organisation names of the first two
 * detail entries, and opens an institution detail page when either name is tapped. setContent
 * keeps the bean in mBean for onClick to read. Only NewFortuneIndexBean is handled; any other bean
 * leaves the texts untouched and makes taps do nothing.
 */
package com.calnetor.irr.gongyong.modules.report.rank.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.NewFortuneIndexBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.DataListBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class RankingContent3ViewHolder extends BaseHolder<BaseCellBean> implements View.OnClickListener {
    TextView mTvContent1;
    TextView mTvContent2;
    TextView mTvContent3;
    private BaseCellBean mBean;

    public RankingContent3ViewHolder(Context context, View itemView) {
        super(context, itemView);
        mTvContent1 = itemView.findViewById(R.id.tv_content_1);
        mTvContent2 = itemView.findViewById(R.id.tv_content_2);
        mTvContent3 = itemView.findViewById(R.id.tv_content_3);
        // The name texts themselves are the tap targets, and each is wired only if the layout has
        // it.
        if (mTvContent2 != null) {
            RxJavaUtils.viewClick(mTvContent2, this);
        }
        if (mTvContent3 != null) {
            RxJavaUtils.viewClick(mTvContent3, this);
        }
    }

    @Override
    protected void setContent(Context context, BaseCellBean bean) {
        mBean = bean;
        if (bean instanceof NewFortuneIndexBean) {
            NewFortuneIndexBean fortuneIndexBean = (NewFortuneIndexBean) bean;
            mTvContent1.setText(fortuneIndexBean.getRank());
            // A missing detail (fewer than two, or an empty place in the grid) leaves its name empty.
            mTvContent2.setText(hasDetail(fortuneIndexBean.getDetails(), 0) ? fortuneIndexBean.getDetails().get(0).getOrgName() : "");
            mTvContent3.setText(hasDetail(fortuneIndexBean.getDetails(), 1) ? fortuneIndexBean.getDetails().get(1).getOrgName() : "");

        }
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (mBean instanceof NewFortuneIndexBean) {
            NewFortuneIndexBean fortuneIndexBean = (NewFortuneIndexBean) mBean;
            int id = view.getId();
            // tv_content_2 maps to entry 0 and tv_content_3 to entry 1; a name left empty because
            // its entry is missing opens nothing.
            if (id == R.id.tv_content_2 && hasDetail(fortuneIndexBean.getDetails(), 0)) {
                // The institution page gets only the organisation name, under the key "insName".
                ARouter.getInstance().build("/research/institution/detail")
                        .withString("insName", fortuneIndexBean.getDetails().get(0).getOrgName())
                        .navigation();
            } else if (id == R.id.tv_content_3 && hasDetail(fortuneIndexBean.getDetails(), 1)) {
                ARouter.getInstance().build("/research/institution/detail")
                        .withString("insName", fortuneIndexBean.getDetails().get(1).getOrgName())
                        .navigation();
            }
        }
    }

    /**
     * Needs only an in-range, non-null entry, with no author check, because this row uses the
     * organisation name alone; for example, a list of two with a null second entry gives false for
     * index 1.
     */
    private static boolean hasDetail(List<DataListBean> details, int index) {
        return details.size() > index && details.get(index) != null;
    }
}
