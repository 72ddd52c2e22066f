/*
 * Shows the full paged list of companies related to one party, whose ID arrives in the intent.
 * Page 1 is requested on creation. When the list view asks for more, onMore bumps the page number
 * and sends the next request with the same party ID and PAGE_SIZE. Each reply is converted to
 * RelativeCompanyBean rows and appended to mDataList, and the whole list is handed to the adapter
 * again. isAllItemsLoaded tells the list view when to stop asking. An empty result with no earlier
 * rows, or any request error, hides the list and shows the no-data state.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.iia.search.common.beans.CompanyRelatedOperationNetBean;
import com.calnetor.iia.search.common.beans.CompanyRelatedOperationNetBean.KMapCompanyOperationRelatedCompaniesInfo;
import com.calnetor.irr.gongyong.comm.network.CommonApiService;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关公司详情
 */
public class RelatedCompanyActivity extends BaseActivity implements CListView.OnMoreListener, CListView.IsCListViewAllItemsLoadedCallBack {

    /**
     * Rows requested per page; also the threshold checked after each reply.
     */
    private static final int PAGE_SIZE = 20;

    DYTitleBar mTitleBar;
    LinearLayout mLlMainCarHeader;
    CListView mLvListView;
    LinearLayout mLlContainer;
    NetworkAbnormalStateView mViewNoData;

    private RelatedCompanyListAdapter mAdapter;
    /**
     * Grows across pages; the adapter is only ever given this whole list.
     */
    private List<RelativeCompanyBean> mDataList;
    private String mPartyID;
    private CommonApiService mApiService;
    /**
     * 1-based page number, incremented before each request after the first.
     */
    private int mPageNow = 1;
    /**
     * Only ever set to true, never cleared; the list view reads it through isAllItemsLoaded.
     */
    private boolean mAllLoaded = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_related_company);

        mTitleBar = findViewById(R.id.titleBar);
        mLlMainCarHeader = findViewById(R.id.ll_main_car_header);
        mLvListView = findViewById(R.id.lv_listView);
        mLlContainer = findViewById(R.id.ll_container);
        mViewNoData = findViewById(R.id.view_no_data);

        if (getIntent() != null) {
            // Read before the first request, which sends it as the party filter; a missing extra
            // leaves mPartyID null for that request.
            mPartyID = getIntent().getStringExtra("bundle_party_id");
        }
        initView();
        showWaitDialog("");
        sendRequest();
    }

    private CommonApiService getApiService() {
        if (mApiService == null) {
            mApiService = ApiServiceGenerator.INSTANCE.createService(CommonApiService.class);
        }
        return mApiService;
    }

    private void initView() {
        mLlMainCarHeader.setVisibility(View.GONE);
        mTitleBar.setTitleText(getString(R.string.related_company));
        mTitleBar.setLeftButtonClickListener(view -> finish());

        // The adapter, the data list and the list view's adapter binding are created only on the
        // first call.
        if (mAdapter == null) {
            mAdapter = new RelatedCompanyListAdapter(this);
            mDataList = new ArrayList<>();
            mLvListView.setAdapter(mAdapter);
        }
        //网络请求默认分页为第一页，每页20条
        mLvListView.setRefreshEnable(false);
        mLvListView.setMoreEnable(true);
        mLvListView.setMoreListener(RelatedCompanyActivity.this);
        mLvListView.setCListViewAllItemsLoadedCallBack(this);
    }

    private void sendRequest() {
        getApiService().getTypeCastRelativeCompany(CommonConfig.INSTANCE.getAdventureSubUrl(), mPageNow, PAGE_SIZE, mPartyID)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new NextObserver<CompanyRelatedOperationNetBean>() {
                    @Override
                    public void onNext(CompanyRelatedOperationNetBean bean) {
                        hideWaitDialog();
                        final KMapCompanyOperationRelatedCompaniesInfo dataBean = bean.getKMapCompanyOperationRelatedCompaniesInfo();
                        if (dataBean != null) {
                            List<KMapCompanyOperationRelatedCompaniesInfo.OperationRelatedCompanies> dataList = dataBean.getOperationRelatedCompaniesList();
                            // A null or empty page adds nothing and leaves mAllLoaded as it was.
                            if (dataList != null && !dataList.isEmpty()) {
                                List<RelativeCompanyBean> relativeCompanyList = parseData(dataList);
                                mLvListView.onMoreComplete();

                                if (!GlobalUtil.checkListEmpty(relativeCompanyList)) {
                                    mLlContainer.setVisibility(View.VISIBLE);

                                    // Rows are appended, never replaced, so pages of 20, 20 and 7
                                    // rows yield 47 rows, and the third page sets mAllLoaded.
                                    mDataList.addAll(relativeCompanyList);
                                    // The list counts as fully loaded once a page arrives with
                                    // fewer rows than the page size.
                                    if (dataList.size() < PAGE_SIZE) {
                                        mAllLoaded = true;
                                    }
                                    mAdapter.setList(mDataList);
                                }
                            }
                        }
                        // Checked after every reply, so the no-data state appears only when no
                        // page so far has produced rows.
                        if (mDataList == null || mDataList.isEmpty()) {
                            mLlContainer.setVisibility(View.GONE);
                            mViewNoData.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NO_SEARCH_DATA);
                        }
                    }

                    // Any failed request, whether for the first page or a later one, hides the
                    // list container and shows the no-data state.
                    @Override
                    public void onError(Throwable e) {
                        hideWaitDialog();
                        mLlContainer.setVisibility(View.GONE);
                        mViewNoData.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NO_SEARCH_DATA);
                    }
                });
    }

    /**
     * Always copies short name and ticker, and copies market value and PE only when the server
     * sent them, leaving the bean's own value otherwise. Null or empty input gives an empty list.
     */
    private List<RelativeCompanyBean> parseData(List<KMapCompanyOperationRelatedCompaniesInfo.OperationRelatedCompanies> dataList) {
        List<RelativeCompanyBean> relativeCompanyBeans = new ArrayList<>();

        if (!GlobalUtil.checkListEmpty(dataList)) {
            for (KMapCompanyOperationRelatedCompaniesInfo.OperationRelatedCompanies relatedCompanies : dataList) {
                RelativeCompanyBean bean = new RelativeCompanyBean();
                bean.setName(relatedCompanies.getShortName());
                bean.setTicker(relatedCompanies.getTicker());
                if (relatedCompanies.getMarketValue() != null) {
                    bean.setMarketValue(relatedCompanies.getMarketValue());
                }
                if (relatedCompanies.getPe() != null) {
                    bean.setPe(relatedCompanies.getPe());
                }
                relativeCompanyBeans.add(bean);
            }
        }
        return relativeCompanyBeans;
    }

    @Override
    public void onMore() {
        // Advances the page before sending, since sendRequest reads mPageNow for the page to
        // fetch.
        mPageNow++;
        sendRequest();
    }

    /**
     * Reported to the list view registered in initView; it becomes true after a page shorter than
     * PAGE_SIZE.
     */
    @Override
    public boolean isAllItemsLoaded() {
        return mAllLoaded;
    }
}
