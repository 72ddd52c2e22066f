/*
 * Shows the user's report-data favorites in a recycler list with load-more, each row giving title,
 * source and date. init wires the pieces: RvWrapper serves as the page view, and the Presenter
 * takes it along with bindToLifecycle so its requests follow the activity's lifecycle. The wrapper
 * is then given the presenter back. Every onResume refreshes the list. Tapping a row copies its
 * fields into a ResearchDataBean and opens the research data picture screen.
 */
package com.calnetor.irr.gongyong.modules.user.collection.reportdata;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.beans.response.ReportDataFavoriteListBean;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.ResearchDataBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ReportDataCollectionActivity extends BaseTitleActivity {

    /**
     * Null until init runs in onCreate, which is why onResume checks it.
     */
    private Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_report_data_collection;
    }

    private void init() {
        RvWrapper wrapper = new RvWrapper(this, getRootView());
        // The wrapper must exist first because the presenter takes it as its view. setPresenter
        // then links it back, so each side holds the other.
        mPresenter = new Presenter(this, wrapper, bindToLifecycle());
        wrapper.setPresenter(mPresenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this refresh is both the first load and the
        // reload on returning from the picture screen.
        if (mPresenter != null) {
            mPresenter.onRefresh();
        }
    }

    /**
     * Supplies the item layout and one ViewHolder per row to BaseMoreRecyclerWrapper, which also
     * acts as the presenter's page view.
     */
    static class RvWrapper extends BaseMoreRecyclerWrapper<ReportDataFavoriteListBean.DataBean.ListBean> {

        RvWrapper(Context context, View rootView) {
            super(context, rootView, EThemeColor.LIGHT);
        }

        @Override
        protected BaseHolder<ReportDataFavoriteListBean.DataBean.ListBean> createItemHolder(Context context, View view, int viewType,
                                                                                            RecyclerView.ViewHolder parentHolder){
            return new ViewHolder(context, view);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached, so the row gets RecyclerView layout
            // params from its XML.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_research_report_data_view,parent,false);
        }

    }

    /**
     * Binds one ListBean to three text views and handles taps on the whole row.
     */
    static class ViewHolder extends BaseHolder<ReportDataFavoriteListBean.DataBean.ListBean> {

        private TextView mTvContent;
        private TextView mTvSource;
        private TextView mTvDate;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mTvSource = itemView.findViewById(R.id.tv_source);
            mTvDate = itemView.findViewById(R.id.tv_date);

            // The click is registered once per holder and reads getBean() at tap time, so it acts
            // on whichever bean is bound when the row is tapped.
            RxJavaUtils.viewClick(itemView, v -> {
                // VdsAgent is told about the click before the tap is handled.
                VdsAgent.lambdaOnClick(v);
                ReportDataFavoriteListBean.DataBean.ListBean bean = getBean();
                // A holder with no bean bound ignores the tap.
                if (bean != null) {
                    // The table image address, report address, page number and table id are copied
                    // across, and status true goes along as a boolean extra.
                    ResearchDataBean editTableBasicInfo = new ResearchDataBean();
                    editTableBasicInfo.setTitle(bean.getTitle());
                    editTableBasicInfo.setImgUrlStr(bean.getTableAddress());
                    editTableBasicInfo.setPdfUrlStr(bean.getRrAddress());
                    editTableBasicInfo.setPageNum(bean.getPageNum());
                    editTableBasicInfo.setTableID(bean.getTableID());
                    ARouter.getInstance().build("/search/research/data/picture")
                            .withObject("pictureInfo", editTableBasicInfo)
                            .withBoolean("status", true)
                            .navigation();
                }
            });
        }

        @Override
        protected void setContent(Context context, ReportDataFavoriteListBean.DataBean.ListBean bean) {
            // A null bean leaves the texts from the previously bound row in place.
            if (bean != null) {
                mTvContent.setText(bean.getTitle());
                mTvSource.setText(bean.getTitleSource());
                mTvDate.setText(TimeUtils.getNewsCellDate(bean.getPublishTimeStm()));
            }
        }
    }
}
