/*
 * Shows a paged, server-sorted list of productions (movies, series or programs) for either a media
 * company or a media person, picked from the basic info that the host ProductDetailActivity
 * provides. The first request is lazy: onVisible calls sendRequest only while no rows are loaded.
 * sendRequest works out the source, stores it in mFromType and asks GlobalSearchRequestManager for
 * a page, using the current page, sort order, sort field and media subtypes. networkFinished then
 * hands off to handleCompanyProd or handlePersonProd, which read the parsed proto from mService,
 * convert it to cell beans and append them to mBeanList, the list the adapter shows. Header clicks
 * change the pending sort (mSortOrder/mSortField) and reload page 1, while
 * mShownSortOrder/mShownSortField keep the sort the rows were loaded with so that a failed re-sort
 * can roll back to it.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapMediaCompanyInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapMediaPersonInfoProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.fragment.BaseFragment;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Acts as its own load-more listener, end-of-list callback and cell-click listener, so CListView
 * and the adapter call back into this fragment directly.
 */
public class ProductDetailItemFragment extends BaseFragment implements CListView.OnMoreListener, CListView.IsCListViewAllItemsLoadedCallBack
        , ProductDetailListAdapter.OnCellClickListener {

    TextView mTvDate;
    TextView mTvTicket;
    CListView mListView;
    LinearLayout mLlContent;
    NetworkAbnormalStateView mNetworkAbnormalStateView;

    public static final String DESC_SORT_ORDER = "desc";     //降序
    public static final String ASC_SORT_ORDER = "asc";       //升序

    public static final String RELEASE_TIME = "releaseTime"; //发布时间
    public static final String BOX_OFFICE = "boxOffice"; //票房
    public static final String AUDIENCE_RATINGS = "audienceRatings"; //收视率
    private ProductDetailListAdapter mAdapter;
    /**
     * Total row count reported by the server, or -1 before any count has arrived; because a list
     * size is never -1, isAllItemsLoaded stays false until the first count comes in.
     */
    private int mDataCount = -1;
    private GlobalSearchService mService;
    private GlobalSearchRequestManager mRequestManager;
    private ComplexSearchBean.KMapBasicInfo mKMapBasicInfo;
    private List<ProductDetailViewHolder.ProductCellBean> mBeanList;
    /**
     * Only cleared here, on a successful response; while it is true, onMore and sendRequest send
     * nothing.
     */
    private boolean mIsOnRefreshing = false;
    /**
     * Set by a header click so the next successful response replaces the rows instead of
     * appending, scrolls to the top and updates the arrows.
     */
    private boolean mBeSorted = false;
    /**
     * 1-based page number sent with each request.
     */
    private int mPageNow = 1;
    private int mPageSize = 20;
    /**
     * Set by sendRequest and read by networkFinished to choose which proto to parse.
     */
    private EFromType mFromType; //数据来源
    private ECellType mFragmentType; //查询的类型
    /**
     * Taken from the cell type's extra in onActivityCreated and sent as the subtype filter.
     */
    private String mMediaTypes; //查询影视剧的子类型

    private String mSortOrder = DESC_SORT_ORDER; // desc 降序, asc 升序
    private String mSortField = RELEASE_TIME; // //releaseTime发布时间, boxOffice票房, audienceRatings收视率
    // The order of the rows shown (and of the arrows); a failed re-sort goes back to it.
    private String mShownSortOrder = DESC_SORT_ORDER;
    private String mShownSortField = RELEASE_TIME;

    Drawable mNormalSortBtn, mAscSortBtn, mDescSortBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a ProductDetailActivity; any other host throws
        // ClassCastException here.
        mKMapBasicInfo = ((ProductDetailActivity)mContext).getKMapBasicInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mTvDate = view.findViewById(R.id.tv_date_);
        mTvTicket = view.findViewById(R.id.tv_ticket);
        mListView = view.findViewById(R.id.lv_listView);
        mLlContent = view.findViewById(R.id.ll_content);
        mNetworkAbnormalStateView = view.findViewById(R.id.noInquiryContainer);
        mNetworkAbnormalStateView = view.findViewById(R.id.noInquiryContainer);

        mTvDate.setOnClickListener(this::onClick);
        mTvTicket.setOnClickListener(this::onClick);

        // Loaded once per view; refreshSortBtn later sets their bounds and puts them on the two
        // header TextViews.
        mNormalSortBtn = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_arrow_btn);
        mAscSortBtn = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_arrow_btn_top);
        mDescSortBtn = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_arrow_btn_below);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter and mBeanList outlive a recreated view, so rows loaded earlier survive; the
        // adapter holds the same list instance that the handlers append to.
        if (mAdapter == null) {
            mAdapter = new ProductDetailListAdapter(mContext);
            mAdapter.setOnCellClickListener(this);
            mBeanList = new ArrayList<>();
            mAdapter.setList(mBeanList);
        }
        mListView.setMoreEnable(true);
        mListView.setRefreshEnable(false);
        mListView.setMoreListener(this);
        mListView.setCListViewAllItemsLoadedCallBack(this);
        mListView.setAdapter(mAdapter);

        // mMediaTypes comes from mFragmentType here, so setType must be called before this point,
        // or requests go out without a subtype.
        if (mFragmentType != null) {
            mMediaTypes = mFragmentType.getExtra();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_detail_media;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Movie headers read release date / box office; TV and variety headers read first air time
        // / ratings; the header ids stay the same, so the click handling does not change.
        if (mFragmentType != null) {
            switch (mFragmentType) {
                case MOVIE_CELL:
                    mTvDate.setText(getString(R.string.release_date));
                    mTvTicket.setText(getString(R.string.ticket_office));
                    break;
                case TV_CELL:
                case VARIETY_CELL:
                    mTvDate.setText(getString(R.string.first_time));
                    mTvTicket.setText(getString(R.string.ratings));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
        //懒加载，在Tag用户可见时，再执行请求
        //第一次进来时
        if (isVisible) {
            // Requests only when nothing is loaded, so becoming visible again does not reload rows
            // that are already there.
            if (GlobalUtil.checkListEmpty(mBeanList)) {
                showWaitDialog();
                //执行请求
                sendRequest();
            }
        }
    }

    @Override
    public void networkFinished(String requestName, BaseBusinessProcess process, int result, String message) {
        hideWaitDialog();
        // Success needs a positive result and a non-null process; any other outcome goes to the
        // failure branch.
        if (result > 0 && process != null) {
            mIsOnRefreshing = false;
            //数据要重新更改
            if (mBeSorted) {
                // Cleared only now, after a successful re-sort, so the old rows stay visible while
                // the sorted page 1 is loading and remain in place if that request fails.
                mBeanList.clear();
            }
            // No known source means no parser can run, so the error page is shown.
            if(mFromType == null){
                showErrorPage();
            }

            if (mFromType != null) {
                switch (mFromType) {
                    case MEDIA_COMPANY:
                        handleCompanyProd();
                        break;
                    case MEDIA_PERSON:
                        handlePersonProd();
                        break;
                    default:
                        break;
                }
            }
        } else {
            ToastUtils.showShortToastSafe(Utils.getContext(), getString(R.string.operate_failed));
            if (mBeSorted) {
                // Puts the pending sort back to the one the rows were loaded with, so the next
                // toggle starts from what the arrows show.
                mSortOrder = mShownSortOrder;
                mSortField = mShownSortField;
            }
            mBeSorted = false;
            // Rebuilds the page from the rows already loaded: 45 rows at page size 20 gives
            // (45+19)/20 = 3, and 0 rows gives max(1, 0) = 1, which undoes the increment made by
            // onMore.
            mPageNow = Math.max(1, (mBeanList.size() + mPageSize - 1) / mPageSize);
            if (GlobalUtil.checkListEmpty(mBeanList)) {
                showErrorPage();
            }
            // Ends both loading indicators so the list can trigger load-more again.
            mListView.onMoreComplete();
            mListView.onRefreshComplete();
        }
    }

    private void handleCompanyProd() {
        KMapMediaCompanyInfoProto.KMapMediaCompanyInfo data =
                mService.getProductionInfo();
        // A missing proto or cell type cannot be mapped to rows.
        if (data == null || mFragmentType == null) {
            showErrorPage();
            return;
        }
        switch (mFragmentType) {
            case MOVIE_CELL:
                // The count and rows are taken only when the proto carries the matching count
                // field; without it nothing is appended for this page.
                if (data.hasMovieCount()) {
                    mDataCount = data.getMovieCount();
                    mBeanList.addAll(parseData(data.getMovieItemsList()));
                }
                break;
            case TV_CELL:
                if (data.hasSeriesCount()) {
                    mDataCount = data.getSeriesCount();
                    mBeanList.addAll(parseData(data.getSeriesItemsList()));
                }
                break;
            case VARIETY_CELL:
                if (data.hasProgramCount()) {
                    mDataCount = data.getProgramCount();
                    mBeanList.addAll(parseData(data.getProgramItemsList()));
                }
                break;
            default:
                break;
        }
        // Content is shown whenever any rows exist, including rows from earlier pages when this
        // page added none.
        if (!GlobalUtil.checkListEmpty(mBeanList)) {
            mLlContent.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLlContent, View.VISIBLE);

            mAdapter.setList(mBeanList);
            // Only a re-sort scrolls to the top and commits the arrows; plain paging leaves the
            // scroll position alone.
            if (mBeSorted) { //数据有更新了，摇到顶部
                mListView.setSelection(0);
                refreshSortBtn();
                mBeSorted = false;
            }
        } else {
            showErrorPage();
        }
        mListView.onMoreComplete();
        mListView.onRefreshComplete();
    }

    private void handlePersonProd() {
        KMapMediaPersonInfoProto.KMapMediaPersonProductionsInfo data =
                mService.getMediaPersonProductionsInfo();
        // Same flow as handleCompanyProd, but it reads the person productions proto and parses
        // with parsePersonData.
        if (data == null) {
            showErrorPage();
            return;
        }
        if (mFragmentType != null) {
            switch (mFragmentType) {
                case MOVIE_CELL:
                    if (data.hasMovieCount()) {
                        mDataCount = data.getMovieCount();
                        mBeanList.addAll(parsePersonData(data.getMovieItemsList()));
                    }
                    break;
                case TV_CELL:
                    if (data.hasSeriesCount()) {
                        mDataCount = data.getSeriesCount();
                        mBeanList.addAll(parsePersonData(data.getSeriesItemsList()));
                    }
                    break;
                case VARIETY_CELL:
                    if (data.hasProgramCount()) {
                        mDataCount = data.getProgramCount();
                        mBeanList.addAll(parsePersonData(data.getProgramItemsList()));
                    }
                    break;
                default:
                    break;
            }
        }

        if (!GlobalUtil.checkListEmpty(mBeanList)) {
            mLlContent.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLlContent, View.VISIBLE);

            mAdapter.setList(mBeanList);
            if (mBeSorted) { //数据有更新了，摇到顶部
                mListView.setSelection(0);
                refreshSortBtn();
                mBeSorted = false;
            }
        } else {
            showErrorPage();
        }
        mListView.onMoreComplete();
        mListView.onRefreshComplete();
    }

    /**
     * Converts person production items into cell beans; an empty input gives an empty list.
     */
    private Collection<? extends ProductDetailViewHolder.ProductCellBean> parsePersonData(List<KMapMediaPersonInfoProto.KMapMediaPersonProductionsInfo.KMapMediaPersonProductionItem> dataList) {
        List<ProductDetailViewHolder.ProductCellBean> beanList = new ArrayList<>();

        if (GlobalUtil.checkListEmpty(dataList)) {
            return beanList;
        }

        for (KMapMediaPersonInfoProto.KMapMediaPersonProductionsInfo.KMapMediaPersonProductionItem mediaItemInfo : dataList) {
            ProductDetailViewHolder.ProductCellBean cellData = new ProductDetailViewHolder.ProductCellBean();
            //姓名
            cellData.setName(mediaItemInfo.getName());
            //判断发布日期
            long timeNow = IiaTimeManager.INSTANCE.getServerTimeStamp();
            cellData.setReleaseDate(mediaItemInfo.getReleaseTime());
            if (mediaItemInfo.getReleaseTime() >= timeNow) { //发布时间不早于当前时间，就没有发布
                cellData.setHasRelease(false);
            } else {
                cellData.setHasRelease(true);
            }
            // Movies carry box office; series and programs from this source always get a rating of
            // 0.
            if (mFragmentType != null) {
                switch (mFragmentType) {
                    case MOVIE_CELL:
                        cellData.setTicket(mediaItemInfo.getBoxOffice());
                        cellData.setType(ProductDetailViewHolder.EProductType.MOVIE);
                        break;
                    case TV_CELL:
                    case VARIETY_CELL:
                        cellData.setAudienceRatings(0);
                        cellData.setType(ProductDetailViewHolder.EProductType.SERIES);
                        break;
                    default:
                        break;
                }
            }
            beanList.add(cellData);
        }

        return beanList;
    }

    /**
     * Hides the list area and sets the abnormal-state view to its no-search-data state.
     */
    private void showErrorPage() {
        mLlContent.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mLlContent, View.GONE);
        mNetworkAbnormalStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NO_SEARCH_DATA);
    }

    /**
     * Converts company media items into cell beans in the same way as parsePersonData, but series
     * and programs take the item's audience ratings.
     */
    private List<ProductDetailViewHolder.ProductCellBean> parseData(List<KMapMediaCompanyInfoProto.KMapMediaCompanyInfo.KMapMediaItemInfo> dataList) {
        List<ProductDetailViewHolder.ProductCellBean> beanList = new ArrayList<>();
        if (GlobalUtil.checkListEmpty(dataList)) {
            return beanList;
        }

        for (KMapMediaCompanyInfoProto.KMapMediaCompanyInfo.KMapMediaItemInfo mediaItemInfo : dataList) {
            ProductDetailViewHolder.ProductCellBean cellData = new ProductDetailViewHolder.ProductCellBean();
            //姓名
            cellData.setName(mediaItemInfo.getName());
            //判断发布日期
            long timeNow = IiaTimeManager.INSTANCE.getServerTimeStamp();
            cellData.setReleaseDate(mediaItemInfo.getReleaseTime());
            if (mediaItemInfo.getReleaseTime() >= timeNow) { //发布时间不早于当前时间，就没有发布
                cellData.setHasRelease(false);
            } else {
                cellData.setHasRelease(true);
            }
            if (mFragmentType != null) {
                switch (mFragmentType) {
                    case MOVIE_CELL:
                        cellData.setTicket(mediaItemInfo.getBoxOffice());
                        cellData.setType(ProductDetailViewHolder.EProductType.MOVIE);
                        break;
                    case TV_CELL:
                    case VARIETY_CELL:
                        cellData.setAudienceRatings(mediaItemInfo.getAudienceRatings());
                        cellData.setType(ProductDetailViewHolder.EProductType.SERIES);
                        break;
                    default:
                        break;
                }
            }
            beanList.add(cellData);
        }

        return beanList;
    }

    /**
     * Creates the GlobalSearchService once and reuses it; the handlers read their parsed protos
     * from this same instance.
     */
    @Override
    public BaseBusinessProcess initService() {
        //初始化网络管理类
        if (mService == null) {
            mService = new GlobalSearchService();
        }
        return mService;
    }

    /**
     * Created on first use and reused for every request.
     */
    private GlobalSearchRequestManager getRequestManager() {
        if (mRequestManager == null) {
            mRequestManager = new GlobalSearchRequestManager();
        }
        return mRequestManager;
    }

    /**
     * Does nothing when there is no basic info, and it does not hide the wait dialog shown by
     * onVisible.
     */
    private void sendRequest() {
        if (mKMapBasicInfo == null) {
            return;
        }

        // Basic info of type "media" is treated as a company, keyed by its party ID.
        if (TextUtils.equals("media", mKMapBasicInfo.getType())) {
            mFromType = EFromType.MEDIA_COMPANY;
            String mediaID = mKMapBasicInfo.getPartyID();
            if (!mIsOnRefreshing) {
                getRequestManager().getProductionInfo(this, this, mediaID, 0, mPageNow, mPageSize, mSortOrder, mSortField, mMediaTypes, this);
            }
            return;
        }

        // Any other info is treated as a person only when its first keyword has type
        // "mediaPerson", keyed by that keyword's entity ID; any other case sends no request and
        // leaves mFromType unchanged.
        List<ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean> keywordsInfoBeans = mKMapBasicInfo.getKeywordsInfo();
        if (GlobalUtil.checkListEmpty(keywordsInfoBeans)) {
            return;
        }
        ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean linkInfoBean = keywordsInfoBeans.get(0);
        if (linkInfoBean == null) {
            return;
        }

        if ("mediaPerson".equals(linkInfoBean.getType())) {
            mFromType = EFromType.MEDIA_PERSON;
            String personID = linkInfoBean.getEntityID();
            if (!mIsOnRefreshing) {
                getRequestManager().getMediaPersonWorks(this, this, personID, mPageNow, mPageSize, mSortOrder, mSortField, mMediaTypes, this);
            }
            return;
        }


    }


    /**
     * Must be called before onActivityCreated so that mMediaTypes and the header labels can be
     * derived.
     */
    public void setType(ECellType type) {
        this.mFragmentType = type;
    }

    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        VdsAgent.lambdaOnClick(v);
        // Dispatches on the view id because the same handler serves both header TextViews.
        int id = v.getId();
        if (id == R.id.tv_date_) {
            sortByDate();
        } else if (id == R.id.tv_ticket) {
            sortByRating();
        }
    }

    private void sortByDate() {
        // Clicking the active date column flips the direction (desc to asc, asc to desc); coming
        // from another field starts at desc.
        if (RELEASE_TIME.equals(mSortField)) {
            mSortOrder = DESC_SORT_ORDER.equals(mSortOrder) ? ASC_SORT_ORDER : DESC_SORT_ORDER;
        } else {
            mSortField = RELEASE_TIME;
            mSortOrder = DESC_SORT_ORDER;
        }
        // Restarts at page 1 with the re-sort flag set; the rows are replaced only once the
        // response succeeds.
        mBeSorted = true;
        mPageNow = 1;
        sendRequest();
    }

    private void sortByRating() {
        // Without a cell type nothing happens; movies sort by box office, series and programs by
        // audience ratings, each toggling the same way as sortByDate.
        if (mFragmentType != null) {
            switch (mFragmentType) {
                case MOVIE_CELL:
                    if (BOX_OFFICE.equals(mSortField)) {
                        mSortOrder = DESC_SORT_ORDER.equals(mSortOrder) ? ASC_SORT_ORDER : DESC_SORT_ORDER;
                    } else {
                        mSortField = BOX_OFFICE;
                        mSortOrder = DESC_SORT_ORDER;
                    }
                    break;
                case TV_CELL:
                case VARIETY_CELL:
                    if (AUDIENCE_RATINGS.equals(mSortField)) {
                        mSortOrder = DESC_SORT_ORDER.equals(mSortOrder) ? ASC_SORT_ORDER : DESC_SORT_ORDER;
                    } else {
                        mSortField = AUDIENCE_RATINGS;
                        mSortOrder = DESC_SORT_ORDER;
                    }
                    break;
                default:
                    break;
            }
            mBeSorted = true;
            mPageNow = 1;
            sendRequest();
        }
    }

    //发布时间/票房/收视率
    private void refreshSortBtn() {
        // Records the sort the rows now follow; it is called only after a successful re-sort,
        // which makes it the rollback target.
        mShownSortOrder = mSortOrder;
        mShownSortField = mSortField;
        // The active column gets an up or down arrow and the other column gets the neutral arrow;
        // setBounds is needed because setCompoundDrawables draws each drawable at its own bounds.
        if (RELEASE_TIME.equals(mSortField)) { //发布时间
            if (ASC_SORT_ORDER.equals(mSortOrder)) { //升序
                mAscSortBtn.setBounds(0, 0, mAscSortBtn.getMinimumWidth(), mAscSortBtn.getMinimumHeight());
                mTvDate.setCompoundDrawables(null, null, mAscSortBtn, null);
            } else { //降序
                mDescSortBtn.setBounds(0, 0, mDescSortBtn.getMinimumWidth(), mDescSortBtn.getMinimumHeight());
                mTvDate.setCompoundDrawables(null, null, mDescSortBtn, null);
            }
            mNormalSortBtn.setBounds(0, 0, mNormalSortBtn.getMinimumWidth(), mNormalSortBtn.getMinimumHeight());
            mTvTicket.setCompoundDrawables(null, null, mNormalSortBtn, null);
        } else { //票房/收视率
            mNormalSortBtn.setBounds(0, 0, mNormalSortBtn.getMinimumWidth(), mNormalSortBtn.getMinimumHeight());
            mTvDate.setCompoundDrawables(null, null, mNormalSortBtn, null);

            if (ASC_SORT_ORDER.equals(mSortOrder)) { //升序
                mAscSortBtn.setBounds(0, 0, mAscSortBtn.getMinimumWidth(), mAscSortBtn.getMinimumHeight());
                mTvTicket.setCompoundDrawables(null, null, mAscSortBtn, null);
            } else { //降序
                mDescSortBtn.setBounds(0, 0, mDescSortBtn.getMinimumWidth(), mDescSortBtn.getMinimumHeight());
                mTvTicket.setCompoundDrawables(null, null, mDescSortBtn, null);
            }
        }
    }

    @Override
    public void onMore() {
        if (mIsOnRefreshing) {
            return;
        }
        // The page is advanced before the request is made and is recomputed from the loaded rows
        // if the request fails.
        mPageNow++;
        sendRequest();
    }

    @Override
    public boolean isAllItemsLoaded() {
        // True only when the loaded rows exactly equal the server count, e.g. a count of 45 after
        // pages of 20, 20 and 5.
        return mBeanList.size() == mDataCount;
    }

    @Override
    public void onCellClick(View v, ProductDetailViewHolder.ProductCellBean cellBean) {
        // Opens global search keyed by the tapped row's name and passes the basic info along.
        if (mKMapBasicInfo == null) {
            return;
        }
        ARouter.getInstance().build("/rrphome/search/global_search")
                .withBoolean("searchByLink", true)
                .withString("searchkey", cellBean.getName())
                .withObject("kMapInfo", mKMapBasicInfo)
                .navigation();
    }


    /**
     * The two sources sendRequest can detect; each selects a different request and parser.
     */
    enum EFromType {
        MEDIA_COMPANY,
        MEDIA_PERSON,
    }


}
