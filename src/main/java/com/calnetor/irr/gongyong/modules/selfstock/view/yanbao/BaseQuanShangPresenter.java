/*
 * Turns research-report search results into list cells and handles clicks on them for a paged list
 * view. Results arrive through networkFinished or onErrorResponse. handleNetData turns each result
 * into a QuanShangCellBean holding seven colored text pieces, and the merged list from the
 * inherited onSuccess is pushed to the view. Tapping a row saves the report id under
 * ESPCache.RESEARCH_READ, and handleNetData reads that same cache, so read titles show in the H11
 * color on later loads. Subclasses send the requests and override getModuleId and getPageId, and
 * institution and analyst click tracking runs only when both are non-negative.
 */
package com.calnetor.irr.gongyong.modules.selfstock.view.yanbao;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.SearchResultDetailProto;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.cache.ESPCache;
import com.calnetor.irr.gongyong.comm.model.cache.SPCacheManager;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.presenter.BasePagePresenter;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.report.IResearchQuanShangContract;
import com.calnetor.irr.gongyong.modules.report.common.StringClickBean;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailService;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构观点列表 ABS类
 */
abstract class BaseQuanShangPresenter extends BasePagePresenter<QuanShangCellBean> implements NetCallBack, AdapterView.OnItemClickListener {
    /**
     * View contract that takes the loading state, the merged cell list and single-cell refreshes.
     * The constructor also registers it as the target for row clicks.
     */
    protected IResearchQuanShangContract.IBaseView mView;
    /**
     * Response holder shared with subclass request code: their requests fill it and
     * networkFinished reads getSearchResultDetail from it.
     */
    protected DataDetailService mModel;

    //是否是首次（标识是否已读过）
    private int h9Color = ConstantUtils.getColor(R.color.color_H9);
    //非首次
    private int h11Color = ConstantUtils.getColor(R.color.color_H11);
    //常规默认颜色
    private int h5Color = ConstantUtils.getColor(R.color.color_H5);

    /**
     * Color for the report type, institution and analyst pieces. Among the colors above, H9 marks
     * unread titles, H11 read titles, and H5 the page, rating, date and no-data pieces.
     */
    private int b1Color = ConstantUtils.getColor(R.color.color_B1);

    BaseQuanShangPresenter(Context context, IResearchQuanShangContract.IBaseView view, int pageSize) {
        super(context, view, pageSize);
        mView = view;

        // Each presenter creates its own DataDetailService, and subclasses pass it to their
        // requests so the response lands where networkFinished reads it.
        mModel = new DataDetailService();

        // Row taps reach onItemClick below through this registration.
        mView.setOnItemClickListener(this);
    }

    @Override
    public void networkFinished(String requestTag, BaseBusinessProcess process, int status, String errorInfo) {
        mView.hideLoading();

        // A negative status ends here once loading is hidden, without calling onFail or changing
        // the list.
        if (status < 0) {
            return;
        }

        if (mModel.getSearchResultDetail() == null) {
            return ;
        }

        // A present detail with a null result list goes to onFail(null). An empty list still
        // passes through onSuccess together with the reported total count.
        List<SearchResultDetailProto.ExternalReportSearchResult> list = mModel.getSearchResultDetail().getExternalReportSearchResultList();
        if (list != null) {
            List<QuanShangCellBean> cellList = handleNetData(list);
            List<QuanShangCellBean> sumList = new ArrayList<>();
            // onSuccess from the base presenter combines the rows already shown with the new page,
            // using the total count. Its result is copied into a fresh list before setList.
            sumList.addAll(onSuccess(mView.getList(), cellList, mModel.getSearchResultDetail().getExternalReportSearchCount()));

            mView.setList(sumList);
        } else {
            onFail(null);
        }
    }

    /**
     * 处理网络返回数据,转化为可展示的数据
     *
     * @return 转化后的list
     */
    protected List<QuanShangCellBean> handleNetData(List<SearchResultDetailProto.ExternalReportSearchResult> list) {
        // Null or empty input gives an empty list rather than null.
        List<QuanShangCellBean> cellList = new ArrayList<>();

        if (list == null || list.isEmpty()) {
            return cellList;
        }

        for (SearchResultDetailProto.ExternalReportSearchResult searchResult : list) {
            // Read state is a key lookup of the report id in the RESEARCH_READ cache, the same key
            // onItemClick writes.
            boolean readFlag = SPCacheManager.INSTANCE.getContainer().containsKey(ESPCache.RESEARCH_READ,
                    String.valueOf(searchResult.getErId()));
            QuanShangCellBean cellBean = new QuanShangCellBean(searchResult);
            List<StringBean> listBean = new ArrayList<>();

            // The pieces are added in a fixed order: title, report type, institution, analyst,
            // page count, rating, publish time. onItemClick relies on the title being at index 0.
            cellBean.setList(listBean);

            listBean.add(new StringBean(searchResult.getTitle(), readFlag ? h11Color : h9Color));

            //报告标签
            String reportType = formatReportType(searchResult.getReportType());
            listBean.add(new StringBean(reportType, b1Color));

            //券商名称
            String orgName = searchResult.getOrgName().replaceAll("<em>", "").replaceAll("</em>", "");
            // The name has its <em> and </em> tags stripped first, so "<em>AB</em>C" becomes
            // "ABC". The cleaned name is shown and is also passed to the institution page and to
            // tracking.
            listBean.add(new StringClickBean(orgName, b1Color, new OnItemClickListener<StringBean>() {

                @Override
                public void onItemClicked(View view, StringBean data, int position) {
                    // 跳转券商机构详情页
                    ARouter.getInstance().build("/research/institution/detail")
                            .withString("insName", orgName)
                            .navigation();

                    // The base getModuleId and getPageId return -1, so this tracking runs only in
                    // subclasses that override both with non-negative ids.
                    if (getModuleId() >= 0 && getPageId() >= 0) {
                        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                                .setModuleId(getModuleId())
                                .setPageId(getPageId())
                                .setName("证券机构点击")
                                .setClickId(3L)
                                .setInfo(orgName)
                                .build());
                    }
                }
            }));

            //分析师
            List<SearchResultDetailProto.AuthorInfoItem> authorInfoItem = searchResult.getAuthorListList();
            if (authorInfoItem != null && !authorInfoItem.isEmpty()) {

                // Only the first author is shown and linked, and the others appear only through
                // the suffix chosen below.
                SearchResultDetailProto.AuthorInfoItem item = authorInfoItem.get(0);
                String authorName = item.getAuthorName().replaceAll("<em>", "").replaceAll("</em>", "");
                final long authorId = item.getAid();

                //点击分析师名字
                OnItemClickListener<StringBean> authorNameOnClickListener = new OnItemClickListener<StringBean>() {

                    @Override
                    public void onItemClicked(View view, StringBean data, int position) {
                        //跳转分析师详情
                        ARouter
                                .getInstance()
                                .build("/contact/analyst/detail")
                                .withString("authorName", authorName)
                                .withString("authorId", String.valueOf(authorId))
                                .navigation();

                        if (getModuleId() >= 0 && getPageId() >= 0) {
                            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                                    .setModuleId(getModuleId())
                                    .setPageId(getPageId())
                                    .setName("分析师点击")
                                    .setClickId(2L)
                                    .setInfo(authorName)
                                    .build());
                        }
                    }
                };

                // With several authors and a first name of at most four characters, 等 is appended:
                // "AB" with three authors shows "AB等". A five-character name, or a single author,
                // is shown unchanged.
                if (authorName.length() <= 4 && authorInfoItem.size() != 1) {
                    listBean.add(new StringClickBean(String.format("%s等", authorName), b1Color, authorNameOnClickListener));
                } else {
                    listBean.add(new StringClickBean(authorName, b1Color, authorNameOnClickListener));
                }

            } else {
                // With no authors, the analyst slot holds a non-clickable no-data text, which
                // keeps the seven-piece order.
                listBean.add(new StringBean(mContext.getString(R.string.no_data), h5Color));
            }

            //页数,评级,日期
            listBean.add(new StringBean(String.format("%s页", searchResult.getPageCount()), h5Color));

            // A null or empty rating is replaced with the no-data text, so the rating slot is
            // filled either way.
            String ratingContent = searchResult.getRatingContent();
            if (!TextUtils.isEmpty(ratingContent)) {
                listBean.add(new StringBean(ratingContent, h5Color));
            } else {
                listBean.add(new StringBean(mContext.getString(R.string.no_data), h5Color));
            }

            // GlobalUtil formats the publish timestamp relative to today.
            String publishTime = GlobalUtil.getDayFromTodayString(searchResult.getPublishTimeStm(), false);
            listBean.add(new StringBean(publishTime, h5Color));

            cellList.add(cellBean);
        }
        return cellList;
    }

    /**
     * A row tap marks the report as read, repaints only that row and opens the report detail. Rows
     * whose report id is not positive stop after the lookup.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        //列表位置减1对应数据下标
        int cell = position - 1;
        if (mView.getList() != null) {
            QuanShangCellBean cellBean = mView.getList().get(cell);

            long erId = cellBean.getResult().getErId();
            if (erId > 0) {
                // An empty value is enough here, since handleNetData only checks that the key
                // exists.
                SPCacheManager.INSTANCE.getContainer().add(ESPCache.RESEARCH_READ, String.valueOf(erId), "");

                StringBean stringBean = cellBean.getList().get(0);
                // The title is recolored in place, so the row takes the read color without the
                // list being reloaded.
                stringBean.setColor(ContextCompat.getColor(mContext, R.color.color_H11));
                mView.refreshCell(cell);

                // Navigation comes after the read mark is saved and the row is refreshed.
                ARouter.getInstance().build("/outreport/detail").withLong("id", erId).navigation();
            }
        }
    }

    /**
     * Errors here hide loading and pass the exception to the inherited onFail, unlike the
     * negative-status case in networkFinished.
     */
    @Override
    public void onErrorResponse(String requestTag, String path, String errorInfo, Throwable exception) {
        mView.hideLoading();
        onFail(exception);
    }

    /**
     * Maps the server report type code to a localized label. Any code other than the six listed
     * falls back to the literal 其他.
     */
    private String formatReportType(String reportType) {
        String reportName;
        switch (reportType) {
            case "BOND":
                reportName = mContext.getString(R.string.bond);
                break;
            case "COMPANY":
                reportName = mContext.getString(R.string.tab_title_company);
                break;
            case "INDUSTRY":
                reportName = mContext.getString(R.string.hangye);
                break;
            case "MACRO":
                reportName = mContext.getString(R.string.tab_title_marco);
                break;
            case "MORNING":
                reportName = mContext.getString(R.string.share_conference);
                break;
            case "OTHER":
                reportName = mContext.getString(R.string.share_others);
                break;
            default:
                reportName = "其他";
                break;
        }
        return reportName;
    }

    /**
     * The defaults of -1 turn off institution and analyst click tracking; Presenter returns 1 and
     * 5.
     */
    protected int getModuleId() {
        return -1;
    }

    protected int getPageId() {
        return -1;
    }
}
