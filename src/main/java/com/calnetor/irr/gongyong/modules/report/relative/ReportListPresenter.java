/*
 * Loads research reports page by page and turns each report into a row of seven texts for the list
 * view. start resets to page 1 and calls the subclass's startRequest. The subclass subscribes the
 * request to createNewObserver, whose onNext builds rows with createCell and hands them to
 * BasePagePresenter.onSuccess with the total count. Taps on a row go through onCellClicked, which
 * depends on createCell putting the title first. The read marks are kept in SPCacheManager under
 * RESEARCH_READ and are shared by both methods.
 */
package com.calnetor.irr.gongyong.modules.report.relative;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.comm.model.cache.ESPCache;
import com.calnetor.irr.gongyong.comm.model.cache.SPCacheManager;
import com.calnetor.irr.gongyong.comm.presenter.BasePagePresenter;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.report.common.MultiTextBean;
import com.calnetor.irr.gongyong.modules.report.common.ResReportNetBean;
import com.calnetor.irr.gongyong.modules.report.common.StringClickBean;
import com.calnetor.irr.gongyong.modules.report.main.EItemType;
import com.calnetor.irr.gongyong.modules.report.recommend.ResReportRecommendModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.DisposableObserver;

/**
 * Pages through a list of research reports (the search reply of ResReportRecommendModel) and
 * shows each as a row of title, type, institution, first author, pages, rating and publish time.
 * Subclasses say which reports to ask for in startRequest.
 */
public abstract class ReportListPresenter extends BasePagePresenter<MultiTextBean> {

    /**
     * Created by each subclass in its constructor. This class only relies on the subclass using it
     * inside startRequest.
     */
    protected ResReportRecommendModel mNetModel;

    public ReportListPresenter(Context context, IStringBeanListContract.IStringBeanPageView<MultiTextBean> view, LifecycleTransformer transformer) {
        super(context, view, transformer);
    }

    /**
     * Also serves as a fresh reload: the loading state shows first, then page 1 is requested.
     */
    @Override
    public void start() {
        if (mPageView instanceof IStringBeanListContract.IStringBeanPageView) {
            ((IStringBeanListContract.IStringBeanPageView) mPageView).showLoading();
        }
        mCurPage = 1;
        startRequest(mCurPage, getPageSize());
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Marks the report read (its title turns H11) and opens its detail.
     */
    @Override
    public void onCellClicked(MultiTextBean multiTextBean) {
        // Only rows built by createCell carry an ExternalReportBean. Any other row, or a null one,
        // is ignored.
        if (multiTextBean == null || !(multiTextBean.getOriginalBean() instanceof ResReportNetBean.SearchResultDetailBean.ExternalReportBean)) {
            return;
        }
        long erId = ((ResReportNetBean.SearchResultDetailBean.ExternalReportBean) multiTextBean.getOriginalBean()).getErId();
        // A report without a positive id can be neither marked read nor opened, so the tap does
        // nothing.
        if (erId > 0) {
            // createCell checks this key when it builds a row, so the report still shows as read
            // on later pages and reloads.
            SPCacheManager.INSTANCE.getContainer().add(ESPCache.RESEARCH_READ, String.valueOf(erId), "");
            List<StringBean> contentList = multiTextBean.getContentList();
            if (contentList != null && !contentList.isEmpty()) {
                // Index 0 is the title because createCell adds the title first. The color changes
                // in place so the row updates without a new request.
                contentList.get(0).setColor(ContextCompat.getColor(mContext, R.color.color_H11));
                mPageView.notifyDataSetChanged();
            }
            ARouter.getInstance().build("/outreport/detail").withLong("id", erId).navigation();
        }
    }

    /**
     * The observer of one page of reports: it turns the reply into rows and hands them to the view.
     */
    protected DisposableObserver<ResReportNetBean> createNewObserver() {
        return new DisposableObserver<ResReportNetBean>() {
            @Override
            public void onNext(ResReportNetBean bean) {
                // Loading is hidden first, so it ends on success and on every failure path.
                hideLoading();
                // A negative code counts as a failed reply and goes down the same path as a
                // network error.
                if (bean == null || bean.getCode() < 0) {
                    onError(null);
                    return;
                }
                ResReportNetBean.SearchResultDetailBean detailBean = bean.getSearchResultDetail();
                List<MultiTextBean> list = new ArrayList<>();
                int count = 0;
                if (detailBean != null) {
                    // The total number of matches, not the size of this page. onSuccess gets both
                    // values, for example a page of 20 rows out of 135.
                    count = detailBean.getExternalReportSearchCount();
                    List<ResReportNetBean.SearchResultDetailBean.ExternalReportBean> reports = detailBean.getExternalReportSearchResult();
                    if (reports != null) {
                        for (ResReportNetBean.SearchResultDetailBean.ExternalReportBean report : reports) {
                            list.add(createCell(report));
                        }
                    }
                }
                // The current list is passed in so onSuccess can combine it with the new rows for
                // the page; the list it returns replaces the view's list.
                mPageView.setList(onSuccess(mPageView.getList(), list, count));
            }

            @Override
            public void onError(Throwable e) {
                // A failure also hides the loading state, reports the error to the base presenter,
                // and lets the view show its network error state.
                hideLoading();
                onFail(e);
                mPageView.onNetFail(e);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    private void hideLoading() {
        if (mPageView instanceof IStringBeanListContract.IStringBeanPageView) {
            ((IStringBeanListContract.IStringBeanPageView) mPageView).hideLoading();
        }
    }

    /**
     * Builds the row's texts in a fixed order: title, report type, institution, first author,
     * pages, rating, publish time. onCellClicked depends on the title being at index 0.
     */
    private MultiTextBean createCell(ResReportNetBean.SearchResultDetailBean.ExternalReportBean report) {
        int h5Color = ContextCompat.getColor(mContext, R.color.color_H5);
        int b1Color = ContextCompat.getColor(mContext, R.color.color_B13);
        // The key is the report id as text, the same form onCellClicked writes, so a report opened
        // earlier gets the read color.
        boolean isRead = SPCacheManager.INSTANCE.getContainer()
                .containsKey(ESPCache.RESEARCH_READ, String.valueOf(report.getErId()));

        MultiTextBean cell = new MultiTextBean(EItemType.RECOMMEND_RESEARCH_REPORT);
        cell.setOriginalBean(report);
        List<StringBean> beanList = new ArrayList<>();
        cell.setContentList(beanList);
        beanList.add(new StringBean(report.getTitle(), ContextCompat.getColor(mContext, isRead ? R.color.color_H11 : R.color.color_H9)));
        beanList.add(new StringBean(formatReportType(report.getReportType()), b1Color));
        // Search results mark matched words with <em> tags. These are stripped so that both the
        // shown name and the institution looked up on tap are plain text.
        final String orgName = report.getOrgName() == null ? "" : report.getOrgName().replaceAll("<em>", "").replaceAll("</em>", "");
        beanList.add(new StringClickBean(orgName, b1Color, new OnItemClickListener<StringBean>() {
            @Override
            public void onItemClicked(View view, StringBean bean, int index) {
                ARouter.getInstance().build("/research/institution/detail")
                        .withString("insName", orgName).navigation();
            }
        }));
        List<ResReportNetBean.SearchResultDetailBean.ExternalReportBean.AuthorListBean> authors = report.getAuthorList();
        // With no author list, the author slot shows the no-data text and has no tap action.
        if (authors == null || authors.isEmpty()) {
            beanList.add(new StringBean(getString(R.string.no_data), h5Color));
        } else {
            // Only the first author is shown, and tapping it opens that author's page by aid.
            String authorName = authors.get(0).getAuthorName().replaceAll("<em>", "").replaceAll("</em>", "");
            final long authorId = authors.get(0).getAid();
            // When there are several authors, "等" is added only to a name of 4 characters or
            // fewer. Example: a 2-character name with 3 authors shows as that name plus "等", while
            // a 5-character name with 3 authors shows unchanged.
            beanList.add(new StringClickBean(authorName.length() > 4 || authors.size() == 1 ? authorName : String.format("%s等", authorName),
                    b1Color, new OnItemClickListener<StringBean>() {
                @Override
                public void onItemClicked(View view, StringBean bean, int index) {
                    ARouter.getInstance().build("/contact/analyst/detail")
                            .withString("authorId", String.valueOf(authorId)).navigation();
                }
            }));
        }
        // The page count is formatted with the "页" suffix, so a report with 12 pages shows "12页".
        beanList.add(new StringBean(String.format("%s页", report.getPageCount()), h5Color));
        beanList.add(new StringBean(TextUtils.isEmpty(report.getRatingContent()) ? getString(R.string.no_data) : report.getRatingContent(), h5Color));
        // GlobalUtil turns the publish timestamp into a text relative to today.
        beanList.add(new StringBean(GlobalUtil.getDayFromTodayString(report.getPublishTimeStm(), false), h5Color));
        return cell;
    }

    /**
     * Maps the reply's report type codes to display labels. A null type or any code not listed
     * here falls back to the "others" label.
     */
    private String formatReportType(String reportType) {
        if (reportType == null) {
            return getString(R.string.share_others);
        }
        switch (reportType) {
            case "INDUSTRY": return getString(R.string.hangye);
            case "BOND": return getString(R.string.bond);
            case "MACRO": return getString(R.string.tab_title_marco);
            case "COMPANY": return getString(R.string.tab_title_company);
            case "MORNING": return getString(R.string.share_conference);
            default: return getString(R.string.share_others);
        }
    }
}
