/*
 * Shows one manager row (name, job, start date and shareholding) and opens the leader detail route
 * on tap, passing the name and background text. SeniorManagerBean is the row model. It stores the
 * date as a raw long and formats it only when read, and it stores shares as a plain count that the
 * row scales down for display.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.BaseViewHolder;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;

import java.util.Locale;

/**
 * 公司详情 - 管理层：经理人详情
 */
public class ManagerViewHolder extends BaseViewHolder<ManagerViewHolder.SeniorManagerBean> {

    TextView mTvManagerName;
    TextView mTvManagerJob;
    TextView mTvManagerDate;
    TextView mTvManagerStocks;

    public ManagerViewHolder(View itemView) {
        super(itemView);

        mTvManagerName = itemView.findViewById(R.id.tv_manager_name);
        mTvManagerJob = itemView.findViewById(R.id.tv_manager_job);
        mTvManagerDate = itemView.findViewById(R.id.tv_manager_date);
        mTvManagerStocks = itemView.findViewById(R.id.tv_manager_stocks);

        View mLlContainer = itemView.findViewById(R.id.ll_leader_);
        // Taps on the ll_leader_ container read the bean held at tap time, not at construction.
        mLlContainer.setOnClickListener(this::onClick);
    }

    @Override
    protected void setupData(SeniorManagerBean bean) {
        mTvManagerName.setText(mHolderBean.getName());
        mTvManagerJob.setText(mHolderBean.getJob());
        mTvManagerDate.setText(mHolderBean.getDate());
        // Zero shares shows the no_data text instead of a number. For example, 123456 shares
        // becomes 12.3456 before number2Round formats it.
        if (mHolderBean.getStockNum() != 0) {
            // 持股数以万为单位显示
            mTvManagerStocks.setText(NumberFormatUtils.number2Round(mHolderBean.getStockNum() / 10000.0));
        } else {
            mTvManagerStocks.setText(getString(R.string.no_data));
        }
    }

    public void onClick(View view) {
        // LeaderDetailActivity reads these two extra keys; an empty or null background there shows
        // its no-related-content text.
        ARouter.getInstance().build("/search/company/leader/detail")
                .withString("bundleTitleName", mHolderBean.getName())
                .withString("bundle_leader_background", mHolderBean.getBackground())
                .navigation();
    }


    public static class SeniorManagerBean {
        private String name;
        private String job;
        private long date;
        private double stockNum;
        private String background;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        /**
         * Formats the stored long as year-month-day with the China locale on every call; an unset
         * date is 0 and is formatted too.
         */
        public String getDate() {
            return IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyy-MM-dd", date);
        }

        public void setDate(long date) {
            this.date = date;
        }

        public double getStockNum() {
            return stockNum;
        }

        public void setStockNum(double stockNum) {
            this.stockNum = stockNum;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }
    }


}
