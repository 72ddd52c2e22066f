/*
 * Binds one Chinese medicine record to a row view that holds two alternative layouts, a normal one
 * and a "show all" one. Both layouts are filled with the same date, name, spec and dose text, and
 * the bean's isShowAll flag picks which one is visible. The root view is either inflated here or
 * passed in, and initView must run before anything else so the view fields exist. setContent also
 * stores the bean for onClick. The name's colour and whether tapping it opens the global search
 * route both depend on entityID being greater than zero, so the two stay in step.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ChineseMedicineViewHolder implements IBaseViewHold<ChineseMedicineBean> {
    TextView mTvDateAll;
    TextView mViewImportAll;
    TextView mTvDoseAll;
    TextView mTvNameAll;
    TextView mTvRankAll;
    TextView mTvDate;
    TextView mTvName;
    TextView mTvRank;
    TextView mTvDose;
    View mViewDivider;
    LinearLayout mLlNormal;
    LinearLayout mLlShowAll;
    TextView mViewImport;
    private View mRootView;

    private Context mContext;

    /**
     * Inflates item_chinese_medicine with no parent. With a null context nothing is set up, so the
     * root view and all view fields stay null.
     */
    public ChineseMedicineViewHolder(Context context) {
        if (null == context) {
            return;
        }
        mContext = context;
        mRootView = View.inflate(mContext, R.layout.item_chinese_medicine, null);
        initView();
    }

    /**
     * Wraps an existing view instead of inflating one. The view must contain every id looked up in
     * initView, or the later casts and setters fail.
     */
    public ChineseMedicineViewHolder(Context context, View rootView) {
        if (null == context) {
            return;
        }
        mContext = context;
        mRootView = rootView;
        initView();
    }

    private void initView() {
        mLlNormal = (LinearLayout) mRootView.findViewById(R.id.ll_normal);
        mTvDate = (TextView) mRootView.findViewById(R.id.tv_date);
        mTvName = (TextView) mRootView.findViewById(R.id.tv_name);
        mTvRank = (TextView) mRootView.findViewById(R.id.tv_rank);
        mTvDose = (TextView) mRootView.findViewById(R.id.tv_dose);
        mViewDivider = mRootView.findViewById(R.id.view_divider);
        mViewImport = (TextView) mRootView.findViewById(R.id.view_import);
        mLlShowAll = (LinearLayout) mRootView.findViewById(R.id.ll_show_all);
        mTvDateAll = (TextView) mRootView.findViewById(R.id.tv_date_all);
        mViewImportAll = (TextView) mRootView.findViewById(R.id.view_import_all);
        mTvDoseAll = (TextView) mRootView.findViewById(R.id.tv_dose_all);
        mTvNameAll = (TextView) mRootView.findViewById(R.id.tv_name_all);
        mTvRankAll = (TextView) mRootView.findViewById(R.id.tv_rank_all);

        // Both name views share one handler, so tapping the name behaves the same in either
        // layout.
        mTvName.setOnClickListener(this::onClick);
        mTvNameAll.setOnClickListener(this::onClick);
    }

    /**
     * Holds the last bean bound by setContent. onClick reads it, so a click only makes sense after
     * a bind.
     */
    private ChineseMedicineBean mMedicineBean;

    @Override
    public void setContent(int position, ChineseMedicineBean bean) {
        // A null bean leaves the row showing whatever it was last bound to.
        if (null == bean) {
            return;
        }
        mMedicineBean = bean;

        // Exactly one of the two containers is visible after this block. Each visibility change is
        // mirrored to VdsAgent with the same value.
        if (bean.isShowAll()) {
            mLlShowAll.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) mLlShowAll, View.VISIBLE);
            mLlNormal.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) mLlNormal, View.GONE);
        } else {
            mLlShowAll.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) mLlShowAll, View.GONE);
            mLlNormal.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) mLlNormal, View.VISIBLE);
        }

        mTvDate.setText(bean.getApprDate());
        mTvName.setText(bean.getDrugName());
        mTvRank.setText(bean.getDrugSpec());
        mTvDose.setText(bean.getAgentType());

        // The hidden layout is filled too, so both layouts always carry the current bean's text.
        mTvDateAll.setText(bean.getApprDate());
        mTvDoseAll.setText(bean.getAgentType());
        mTvNameAll.setText(bean.getDrugName());
        mTvRankAll.setText(bean.getDrugSpec());

        // A positive entityID marks the name as linkable. The colour chosen here matches the case
        // in which onClick navigates.
        if (bean.getEntityID() > 0) {
            mTvName.setTextColor(mContext.getResources().getColor(R.color.color_B1));
            mTvNameAll.setTextColor(mContext.getResources().getColor(R.color.color_B1));
        } else {
            mTvName.setTextColor(mContext.getResources().getColor(R.color.color_H9));
            mTvNameAll.setTextColor(mContext.getResources().getColor(R.color.color_H9));
        }
        if (bean.isImportant()) {
            mViewImport.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) mViewImport, View.VISIBLE);
            mViewImportAll.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) mViewImportAll, View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space in the layout when the record is
            // not important.
            mViewImport.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility((View) mViewImport, View.INVISIBLE);
            mViewImportAll.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility((View) mViewImportAll, View.INVISIBLE);
        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setBottomLineVisible(int visibility) {
        // Takes a View visibility constant as given and reports the same value to VdsAgent.
        mViewDivider.setVisibility(visibility);
        VdsAgent.onSetViewVisibility((View) mViewDivider, visibility);
    }

    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        VdsAgent.lambdaOnClick(v);
        // Only linkable records navigate. The global search route is opened with searchByLink set
        // to true and the drug name as the search key. Other clicks do nothing beyond the VdsAgent
        // calls.
        if (mMedicineBean.getEntityID() > 0) {
            ARouter.getInstance().build("/rrphome/search/global_search")
                    .withBoolean("searchByLink", true)
                    .withString("searchkey", mMedicineBean.getDrugName())
                    .navigation();
        }
    }
}
