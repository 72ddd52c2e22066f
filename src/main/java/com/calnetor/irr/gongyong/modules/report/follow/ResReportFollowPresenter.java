/*
 * Builds the followed tab's cell list from three sections: followed analysts read from the contact
 * manager, followed institutions read from the institution manager, and a report feed fetched by
 * institution names. subscribe must run before start, because it creates mInstitutionManager and
 * mNetModel and registers the two bus listeners. start builds the analyst section directly and
 * asks the institution manager to fetch. Each listener rebuilds its own section on a change event
 * and then re-sends the report request, which concatenates analysts, institutions and reports into
 * mAllDataList. computeSpanSize indexes that same list, so view positions line up with it.
 */
package com.calnetor.irr.gongyong.modules.report.follow;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.Config;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.cache.ESPCache;
import com.calnetor.irr.gongyong.comm.model.cache.SPCacheManager;
import com.calnetor.irr.gongyong.comm.mvp.BasePresenter;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.common.MultiTextBean;
import com.calnetor.irr.gongyong.modules.report.common.ResReportNetBean;
import com.calnetor.irr.gongyong.modules.report.common.StringClickBean;
import com.calnetor.irr.gongyong.modules.report.institution.FollowInstitutionNetBean;
import com.calnetor.irr.gongyong.modules.report.institution.InstitutionItemBean;
import com.calnetor.irr.gongyong.modules.report.institution.InstitutionManager;
import com.calnetor.irr.gongyong.modules.report.main.EHeaderType;
import com.calnetor.irr.gongyong.modules.report.main.EItemType;
import com.calnetor.irr.gongyong.modules.report.main.ResReportApiService;
import com.calnetor.irr.gongyong.modules.report.rank.bean.HeaderCellBean;
import com.calnetor.irr.gongyong.modules.report.rank.fragment.IContract;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class ResReportFollowPresenter extends BasePresenter<IContract.IFollowingView>
        implements IContract.IFollowingPresenter {

    /**
     * Colors are resolved once here and reused for every cell built in handleReportNetData.
     */
    private int mH9Color;
    private int mH5Color;
    private int mH11Color ;
    private int mB1Color;

    /**
     * Each section list is either empty or a header cell followed by its cells;
     * sendGetReportListRequest treats both being empty as nothing followed.
     */
    private List<BaseCellBean> mAnalystList = new ArrayList<>();
    private List<BaseCellBean> mOrgDataList = new ArrayList<>();
    /**
     * The list handed to the view; computeSpanSize reads positions from it, so it is rebuilt
     * before each showList call.
     */
    private List<BaseCellBean> mAllDataList = new ArrayList<>();
    private InstitutionManager mInstitutionManager;
    private ResReportFollowModel mNetModel;
    private DisposableObserver<Object> mDisposableObserver;

    public ResReportFollowPresenter(IContract.IFollowingView view, LifecycleTransformer lifecycleTransformer) {
        super(view, lifecycleTransformer);
        mH9Color = ConstantUtils.getColor(R.color.color_H9);
        mH5Color = ConstantUtils.getColor(R.color.color_H5);
        mH11Color = ConstantUtils.getColor(R.color.color_H11);
        mB1Color = ConstantUtils.getColor(R.color.color_B1);
    }

    @Override
    public void start() {
        // Logged-out users get the empty view and no fetch is started.
        if (User.INSTANCE.isLogin()) {
            mView.showLoadingView();
            fetchListData();
        }else{
            mView.showEmptyView();
        }
    }

    private void fetchListData() {
        // The analyst section is built synchronously; the institution section is built only when
        // the institution bus delivers its change event.
        getAnalystList();
        mInstitutionManager.fetchFollowedInfo();
    }

    private void getAnalystList(){
        // Contacts come from group "4" of the contact manager; null or empty leaves the analyst
        // section empty, with no header.
        List<ContactBean> contactList = ContactManager.INSTANCE.getGroupData("4");
        mAnalystList.clear();
        if (contactList == null || contactList.isEmpty()){
            return;
        }
        HeaderCellBean analystHeader = new HeaderCellBean(EItemType.MAIN_HEADER,EHeaderType.FOLLOW_ANALYST_HEADER,"分析师","");
        // The header's more link is enabled only above six contacts, matching the six-cell cap
        // below.
        analystHeader.setMoreEnable(contactList.size() > 6);
        mAnalystList.add(analystHeader);
        for (int i = 0; i < contactList.size(); i++) {
            final ContactBean contactBean = contactList.get(i);
            MultiTextBean analystCellBean = new MultiTextBean(EItemType.FOLLOW_ANALYST_CELL);
            analystCellBean.setOriginalBean(contactBean);
            List<StringBean> beanList = new ArrayList<>();
            analystCellBean.setContentList(beanList);
            // Each analyst cell holds one clickable name that opens the analyst detail route with
            // the contact's name and id.
            beanList.add(new StringClickBean(contactBean.getName(), ConstantUtils.getColor(R.color.color_B1), new OnItemClickListener<StringBean>() {
                @Override
                public void onItemClicked(View view, StringBean bean, int index) {
                    ARouter.getInstance().build("/contact/analyst/detail")
                            .withString("authorName",contactBean.getName())
                            .withString("authorId",contactBean.getCid())
                            .navigation();
                }
            }));
            mAnalystList.add(analystCellBean);
            // The break follows the add, so indices 0 to 5 are kept. With 8 contacts, 6 cells are
            // added and more is on; with exactly 6, all fit and more stays off.
            if (i >= 5){
                break;
            }
        }
    }

    @Override
    public void subscribe(IContract.IFollowingView view) {
        // Must run before start: it supplies the institution manager and network model that
        // fetchListData and sendGetReportListRequest use, and registers the change listeners.
        mView = view;
        mInstitutionManager = InstitutionManager.getInstance();
        mNetModel = new ResReportFollowModel(ResReportApiService.class);
        //监听机构列表变化
        registerOrgListListener();
        //监听分析师变化
        registerAnalystListener();
    }

    private DisposableObserver<Object> mContactDisposer;
    private void registerAnalystListener() {
        // Kept so unSubscribe can dispose it.
        mContactDisposer = ContactManager.INSTANCE.getBus().compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // A contact change rebuilds the analyst section, then re-sends the report
                        // request so the empty check and the combined list reflect it.
                        if ("contactDataChanged".equals(o)){
                            getAnalystList();
                            //重新查询报告列表
                            sendGetReportListRequest();
                        }else{
                            // Any other event is passed to this observer's own empty onError, so
                            // it is ignored and the subscription stays active.
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    private void registerOrgListListener(){
        // Kept so unSubscribe can dispose it.
        mDisposableObserver = mInstitutionManager.getBus().compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The institution section is rebuilt before the report request, because
                        // that request reads both sections.
                        if ("institution_data_changed".equals(o)) {
                            getOrgList();
                            //重新查询报告列表
                            sendGetReportListRequest();
                        } else if (o instanceof Throwable) {
                            // A Throwable delivered as an ordinary event switches to the empty
                            // view; other events are ignored.
                            mView.showEmptyView();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void getOrgList() {
        // Rebuilt from the manager's current data each time; null or empty clears the section and
        // adds no header.
        List<FollowInstitutionNetBean.CommonResultInfoBean.DataListBean> dataList = mInstitutionManager.getDataList();
        mOrgDataList.clear();
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        HeaderCellBean orgHeader = new HeaderCellBean(EItemType.MAIN_HEADER, EHeaderType.FOLLOW_INSTITUTION_HEADER, "机构", "");
        // More is enabled above four institutions, matching the four-cell cap.
        orgHeader.setMoreEnable(dataList.size() > 4);
        mOrgDataList.add(orgHeader);
        for (int i = 0; i < dataList.size(); i++) {
            FollowInstitutionNetBean.CommonResultInfoBean.DataListBean bean = dataList.get(i);
            // Here the break comes before the add, so only indices 0 to 3 are kept: with 6
            // institutions, 4 cells are added and more is on.
            if (i > 3) {
                break;
            }
            InstitutionItemBean institutionItemBean = new InstitutionItemBean(EItemType.FOLLOW_INSTITUTION_CELL);
            institutionItemBean.setOrgName(bean.getText());
            // The logo URL is the login base URL plus a path built from the institution text. For
            // example, text X gives base + rrp/companylogos/X.jpg.
            institutionItemBean.setOrgPictureUrl(Config.INSTANCE.getUserloginUrl()
                    + String.format("rrp/companylogos/%s.jpg",bean.getText()));
            mOrgDataList.add(institutionItemBean);
        }
    }

    private void sendGetReportListRequest(){
        // Both sections being empty means nothing is followed, so the empty view is shown without
        // a request.
        if (mAnalystList.isEmpty() && mOrgDataList.isEmpty()){
            mView.showEmptyView();
            return;
        }
        List<FollowInstitutionNetBean.CommonResultInfoBean.DataListBean> orgList = mInstitutionManager.getDataList();
        // Joins the text of every followed institution with commas, not just the four shown: A, B
        // and C give "A,B,C".
        StringBuilder searchOddKey = new StringBuilder();
        if (!orgList.isEmpty()){
            for (int i = 0; i < orgList.size(); i++) {
                FollowInstitutionNetBean.CommonResultInfoBean.DataListBean dataListBean = orgList.get(i);
                if (i == 0){
                    searchOddKey.append(dataListBean.getText());
                }else{
                    searchOddKey.append(",");
                    searchOddKey.append(dataListBean.getText());
                }
            }
        }
        // When only analysts are followed, the key is empty and no request is made. The loading
        // view is hidden and the followed sections are shown without the report feed.
        if (TextUtils.isEmpty(searchOddKey)){
            mView.hideLoadingView();
            mAllDataList.clear();
            mAllDataList.addAll(mAnalystList);
            mAllDataList.addAll(mOrgDataList);
            mView.showList(mAllDataList);
            return;
        }
        mView.showLoadingView();
        // The request uses fixed arguments 1 and 20 and is composed with the presenter's lifecycle
        // transformer.
        mNetModel.getFollowReportList(searchOddKey.toString(),1,20)
                .compose(getLifecycleTransformer())
                .compose(RxJavaUtils.<ResReportNetBean>observableIoToMain())
                .subscribeWith(new DisposableObserver<ResReportNetBean>() {
                    @Override
                    public void onNext(ResReportNetBean bean) {
                        // Loading is hidden before any check. On a null detail, the list becomes
                        // visible again with whatever it held before.
                        mView.hideLoadingView();
                        // A null body or a negative code is routed to onError below, which shows
                        // the empty view.
                        if (bean==null || bean.getCode()<0){
                            onError(null);
                            return;
                        }
                        ResReportNetBean.SearchResultDetailBean detailBean = bean.getSearchResultDetail();
                        if (detailBean==null){
                            return;
                        }
                        List<BaseCellBean> list = handleReportNetData(detailBean);
                        if (list.isEmpty()){
                            return;
                        }
                        // Rebuilt in section order: analysts, institutions, then the report header
                        // and report cells.
                        mAllDataList.clear();
                        if (!mAnalystList.isEmpty()) {
                            mAllDataList.addAll(mAnalystList);
                        }
                        if (!mOrgDataList.isEmpty()) {
                            mAllDataList.addAll(mOrgDataList);
                        }
                        mAllDataList.addAll(list);
                        mView.showList(mAllDataList);

                    }
                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including the negative-code case above, replaces the
                        // content with the empty view.
                        mView.hideLoadingView();
                        mView.showEmptyView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * The report header always comes first; with no reports the result is just that header. Each
     * report becomes one cell with seven strings in a fixed order: title, type, institution,
     * author, pages, rating and publish time.
     */
    private List<BaseCellBean> handleReportNetData(ResReportNetBean.SearchResultDetailBean detailBean) {
        List<BaseCellBean> list = new ArrayList<>();
        HeaderCellBean titleHeader = new HeaderCellBean(EItemType.MAIN_HEADER, EHeaderType.FOLLOW_REPORT_DYNAMIC, "研报动态", "");
        titleHeader.setMoreEnable(false);
        list.add(titleHeader);
        List<ResReportNetBean.SearchResultDetailBean.ExternalReportBean> reportBeanList = detailBean.getExternalReportSearchResult();
        if (reportBeanList == null || reportBeanList.isEmpty()){
            return list;
        }
        for (ResReportNetBean.SearchResultDetailBean.ExternalReportBean netBean : reportBeanList) {
            // A report counts as read when its id is a key in the read-report cache; read titles
            // use H11, unread titles use H9.
            boolean isRead = SPCacheManager.INSTANCE.getContainer()
                    .containsKey(ESPCache.RESEARCH_READ,String.valueOf(netBean.getErId()));

            MultiTextBean reportCellBean = new MultiTextBean(EItemType.RECOMMEND_RESEARCH_REPORT);
            reportCellBean.setOriginalBean(netBean);
            List<StringBean> beanList = new ArrayList<>();
            reportCellBean.setContentList(beanList);
            //标题
            beanList.add(new StringBean(netBean.getTitle(), isRead ? mH11Color : mH9Color));
            //报告类型
            beanList.add(new StringBean(formatReportType(netBean.getReportType()),mB1Color));
            //机构
            final String orgName = netBean.getOrgName().replaceAll("<em>","").replaceAll("</em>","");
            beanList.add(new StringClickBean(orgName, mB1Color, new OnItemClickListener<StringBean>() {
                @Override
                public void onItemClicked(View view, StringBean bean, int index) {
                    ARouter.getInstance().build("/research/institution/detail")
                            .withString("insName",orgName).navigation();
                }
            }));
            //作者
            List<ResReportNetBean.SearchResultDetailBean.ExternalReportBean.AuthorListBean> authorListBeans = netBean.getAuthorList();
            if (authorListBeans==null || authorListBeans.isEmpty()){
                beanList.add(new StringBean(ConstantUtils.getString(R.string.no_data), mH5Color));
            }else{
                // Only the first author is shown and linked, by id.
                final ResReportNetBean.SearchResultDetailBean.ExternalReportBean.AuthorListBean authorListBean = authorListBeans.get(0);
                String authorName = authorListBean.getAuthorName().replaceAll("<em>","").replaceAll("</em>","");
                final long authorId = authorListBean.getAid();
                OnItemClickListener<StringBean> listener = new OnItemClickListener<StringBean>() {
                    @Override
                    public void onItemClicked(View view, StringBean bean, int index) {
                        ARouter.getInstance().build("/contact/analyst/detail")
                                .withString("authorId",String.valueOf(authorId)).navigation();
                    }
                };
                // The 等 suffix marks further authors. It is added only when there are several
                // authors and the name is at most four characters: two authors with the first
                // named 王五 gives 王五等, while a five-character name is shown alone.
                if (authorName.length() > 4 || authorListBeans.size() == 1){
                    beanList.add(new StringClickBean(authorName, mB1Color,listener));
                }else{
                    beanList.add(new StringClickBean(String.format("%s等",authorName), mB1Color,listener));
                }
            }
            //页数
            beanList.add(new StringBean(String.format("%s页",netBean.getPageCount()), mH5Color));
            //评级
            if (!TextUtils.isEmpty(netBean.getRatingContent())){
                beanList.add(new StringBean(netBean.getRatingContent(), mH5Color));
            }else{
                beanList.add(new StringBean(ConstantUtils.getString(R.string.no_data), mH5Color));
            }
            //发布时间
            beanList.add(new StringBean(GlobalUtil.getDayFromTodayString(netBean.getPublishTimeStm(),false), mH5Color));

            list.add(reportCellBean);
        }
        return list;
    }


    @Override
    public void unSubscribe() {
        // Drops the view and disposes both bus subscriptions; the report request is left to the
        // lifecycle transformer.
        mView = null;
        if (mDisposableObserver != null) {
            mDisposableObserver.dispose();
        }
        if (mContactDisposer != null){
            mContactDisposer.dispose();
        }
    }

    /**
     * Spans are out of 12 columns: analyst cells take 2 (six per row), institution cells 3 (four
     * per row), headers and reports the full 12. An empty list also answers 12.
     */
    public int computeSpanSize(int position) {
        if (!mAllDataList.isEmpty()){
            EItemType itemType = mAllDataList.get(position).getItemType();
            switch (itemType){
                case FOLLOW_ANALYST_CELL:
                    return 2;
                case FOLLOW_INSTITUTION_CELL:
                    return 3;
                default:
                    return 12;
            }
        }
        return 12;
    }

    /**
     * Maps the network's report type codes to string resources; any other code shows 其他.
     */
    private String formatReportType(String reportType) {
        switch (reportType) {
            case "INDUSTRY": return ConstantUtils.getString(R.string.hangye);
            case "BOND": return ConstantUtils.getString(R.string.bond);
            case "MACRO": return ConstantUtils.getString(R.string.tab_title_marco);
            case "COMPANY": return ConstantUtils.getString(R.string.tab_title_company);
            case "MORNING": return ConstantUtils.getString(R.string.share_conference);
            case "OTHER": return ConstantUtils.getString(R.string.share_others);
            default:  return "其他";
        }
    }

    /**
     * Left empty; the clickable strings inside a cell carry their own listeners.
     */
    @Override
    public void onCellClick(int position) {
    }
}
