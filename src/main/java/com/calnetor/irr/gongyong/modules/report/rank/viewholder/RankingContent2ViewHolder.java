/*
 * Binds one ranking row that shows a rank and the first author and organisation of the first two
 * detail entries, and opens an analyst detail page when either entry is tapped. setContent stores
 * the bound bean in mBean, and onClick reads it later, so a tap before any binding does nothing.
 * Both methods act only on NewFortuneIndexBean; any other bean leaves the texts as they were and
 * makes taps do nothing. The two containers hold entries 0 and 1, and each route carries that
 * entry's first author name and first author id.
 */
package com.calnetor.irr.gongyong.modules.report.rank.viewholder;

import android.content.Context;
import android.util.Log;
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

public class RankingContent2ViewHolder extends BaseHolder<BaseCellBean> implements View.OnClickListener {
    TextView mTvContent1;
    TextView mTvContent2;
    TextView mTvSubtitle2;
    TextView mTvContent3;
    TextView mTvSubtitle3;
    View mLlContainer2;
    View mLlContainer3;
    /**
     * Last bound cell, kept so a later tap opens the same entry the row is showing.
     */
    private BaseCellBean mBean;

    public RankingContent2ViewHolder(Context context, View itemView) {
        super(context, itemView);
        mTvContent1 = itemView.findViewById(R.id.tv_content_1);
        mTvContent2 = itemView.findViewById(R.id.tv_content_2);
        mTvSubtitle2 = itemView.findViewById(R.id.tv_subtitle_2);
        mTvContent3 = itemView.findViewById(R.id.tv_content_3);
        mTvSubtitle3 = itemView.findViewById(R.id.tv_subtitle_3);
        mLlContainer2 = itemView.findViewById(R.id.ll_container_2);
        mLlContainer3 = itemView.findViewById(R.id.ll_container_3);
        // Each container sends its clicks to this holder's onClick only if the inflated layout has
        // it; a layout without that container has no tap target there.
        if (mLlContainer2 != null) {
            RxJavaUtils.viewClick(mLlContainer2, this);
        }
        if (mLlContainer3 != null) {
            RxJavaUtils.viewClick(mLlContainer3, this);
        }
    }

    @Override
    protected void setContent(Context context, BaseCellBean bean) {
        mBean = bean;
        if (bean instanceof NewFortuneIndexBean) {
            NewFortuneIndexBean fortuneIndexBean = (NewFortuneIndexBean) bean;
            mTvContent1.setText(fortuneIndexBean.getRank());
            List<DataListBean> mDetails = fortuneIndexBean.getDetails();
            // The four texts are cleared before the checks so a recycled holder never keeps the
            // previous row's names when one of the early returns below fires.
            mTvContent2.setText("");
            mTvContent3.setText("");
            mTvSubtitle2.setText("");
            mTvSubtitle3.setText("");
            // Fewer than two details leaves the author and org views empty.
            if (mDetails.size() < 2) {
                Log.e("11", "11");
                return;
            }
            DataListBean detailsBean1 = mDetails.get(0);
            DataListBean detailsBean2 = mDetails.get(1);
            // Both author name lists must hold at least one name.
            if (detailsBean1 == null || detailsBean2 == null ||
                    detailsBean1.getAuthorName() == null || detailsBean2.getAuthorName() == null ||
                    detailsBean1.getAuthorName().isEmpty() || detailsBean2.getAuthorName().isEmpty()) {
                Log.e("11", "11");
                return;
            }
            // Only the first name of each author list is shown; for example, names [A, B] show A.
            mTvContent2.setText(detailsBean1.getAuthorName().get(0));
            mTvContent3.setText(detailsBean2.getAuthorName().get(0));
            mTvSubtitle2.setText(detailsBean1.getOrgName());
            mTvSubtitle3.setText(detailsBean2.getOrgName());
        }
    }

    /**
     * Indexes 0 and 1 are opened only when that detail exists and has an author name.
     */
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (mBean instanceof NewFortuneIndexBean) {
            NewFortuneIndexBean fortuneIndexBean = (NewFortuneIndexBean) mBean;
            int id = view.getId();
            // Each container is checked on its own here, so entry 0 can open even when entry 1 has
            // no author, although setContent then shows neither name.
            if (id == R.id.ll_container_2 && hasAuthor(fortuneIndexBean.getDetails(), 0)) {
                ARouter.getInstance()
                        .build("/contact/analyst/detail")
                        .withString("authorName", fortuneIndexBean.getDetails().get(0).getAuthorName().get(0))
                        .withString("authorId", String.valueOf(fortuneIndexBean.getDetails().get(0).getAuthorId().get(0)))
                        .navigation();
            } else if (id == R.id.ll_container_3 && hasAuthor(fortuneIndexBean.getDetails(), 1)) {
                ARouter.getInstance()
                        .build("/contact/analyst/detail")
                        .withString("authorName", fortuneIndexBean.getDetails().get(1).getAuthorName().get(0))
                        .withString("authorId", String.valueOf(fortuneIndexBean.getDetails().get(1).getAuthorId().get(0)))
                        .navigation();
            }
        }
    }

    /**
     * True only when index is inside the list, the entry is non-null and its author name list has
     * at least one name; for example, a list of size 1 with index 1 gives false because 1 > 1
     * fails.
     */
    private static boolean hasAuthor(List<DataListBean> details, int index) {
        return details.size() > index && details.get(index) != null
                && details.get(index).getAuthorName() != null && !details.get(index).getAuthorName().isEmpty();
    }
}
