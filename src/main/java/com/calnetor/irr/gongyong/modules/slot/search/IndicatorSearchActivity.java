/*
 * Runs an indicator search screen with three page states: recommendations, search history and
 * search results. updatePage redraws the visible containers whenever the state changes. onCreate
 * binds the views, then init reads an optional slot bean from the intent and builds the
 * recommendation presenter, initEvent wires the history, keyboard, text-change and tag listeners,
 * and initData requests hot tags and the history list. The history callback sets the first state,
 * and hot tags arrive later through networkFinished, using the service built in initService. When
 * a slot bean was passed in, finish returns the bean as edited by the recommendation presenter or
 * the result fragment, and onActivityResult copies returned indicators into it.
 */
package com.calnetor.irr.gongyong.modules.slot.search;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calnetor.bdb.rrp.common.pb.bean.KeyWordListProto;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_view.widget.listview.HeightLimitListView;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseStringBeanListActivity;
import com.calnetor.irr.gongyong.comm.activity.searchhistroy.GlobalSearchHistoryAdapter;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.CEditText;
import com.calnetor.irr.gongyong.comm.view.TagGroup;
import com.calnetor.irr.gongyong.modules.globalsearch.model.SearchHistoryDataManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailService;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;

import java.util.ArrayList;
import java.util.List;

public class IndicatorSearchActivity extends BaseStringBeanListActivity<IndicatorBean, IndicCellHolder> {
    CEditText mInputText;
    TagGroup mTagGroup;
    LinearLayout mHotSearchContainer;

    TextView mSubListTitle;
    TextView mClearHistoryBtn;
    LinearLayout mSubListContainer;

    FrameLayout mSearchResultLayout;
    HeightLimitListView mHistoryList;
    TextView mTvCloseBtn;
    LinearLayout mRecommendListContainer;

    /**
     * Null when the intent has no "bundle_slot_bean" extra. Its presence selects page type 103
     * instead of 101 for recommendations and 103 instead of 102 for the result fragment, and it
     * decides whether finish sets a result at all.
     */
    private DataSlotBean mSlotBean;

    private DataDetailManager mRequestManager;
    /**
     * Created lazily by initService. networkFinished ignores responses while it is null, and
     * handleHotTagData reads the hot tags from it.
     */
    private DataDetailService mService;
    private SearchHistoryDataManager mHistoryManager;
    private GlobalSearchHistoryAdapter mHistoryAdapter;

    /**
     * Stays null until the history request completes in initData. The text watcher skips all work
     * while it is null.
     */
    private ESearchPageState mPageState;
    /**
     * Holds the query last submitted. The result branch of updatePage records it in history and
     * launches the result fragment with it.
     */
    private String mSearchText = null;

    private IndicTuiJianPresenter mIndicTuiJianPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInputText = (CEditText) findViewById(R.id.inputText);
        mTagGroup = (TagGroup) findViewById(R.id.tag_group);
        mHotSearchContainer = (LinearLayout) findViewById(R.id.hotSearchContainer);
        mSubListTitle = (TextView) findViewById(R.id.subListTitle);
        mClearHistoryBtn = (TextView) findViewById(R.id.clearHistoryBtn);
        mSubListContainer = (LinearLayout) findViewById(R.id.subListContainer);
        mSearchResultLayout = (FrameLayout) findViewById(R.id.searchResultLayout);
        mHistoryList = (HeightLimitListView) findViewById(R.id.historyList);
        mRecommendListContainer = (LinearLayout) findViewById(R.id.list_contianer);
        mTvCloseBtn = (TextView) findViewById(R.id.tv_close);
        // Both buttons share onViewClicked, which branches on the view id.
        mTvCloseBtn.setOnClickListener(this::onViewClicked);
        mClearHistoryBtn.setOnClickListener(this::onViewClicked);
        // init must run before initEvent because the listeners attach to mHistoryAdapter, which
        // init creates. initData also relies on mRequestManager and mHistoryManager being set in
        // init.
        init();
        initEvent();
        initData();
    }

    @Override
    protected IPageContract.IPagePresenter<IndicatorBean> createPagePresenter() {
        return null;
    }

    @Override
    protected View createHolderView() {
        return View.inflate(this, R.layout.item_indicator_search, null);
    }

    @Override
    protected IndicCellHolder createHolder(View itemView) {
        // Holders are built by the recommendation presenter with the current slot bean, so this
        // relies on init having created mIndicTuiJianPresenter.
        return mIndicTuiJianPresenter.createHolder(itemView,mSlotBean);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_indicator_search;
    }

    private void init() {
        // The extra is optional. Without it mSlotBean stays null, which selects pageType 101
        // below.
        if (getIntent().hasExtra("bundle_slot_bean")) {
            mSlotBean = (DataSlotBean)getIntent().getSerializableExtra("bundle_slot_bean");
        }

        mRequestManager = new DataDetailManager();
        mHistoryManager = SearchHistoryDataManager.INSTANCE;

        mHistoryAdapter = new GlobalSearchHistoryAdapter(this);
        // Caps the history list at a third of the device screen height; for example, a 2400 px
        // tall display allows at most 800 px.
        mHistoryList.setMaxHeight(Resources.getSystem().getDisplayMetrics().heightPixels / 3);
        mHistoryList.setAdapter(mHistoryAdapter);

        mInputText.setIme(EditorInfo.IME_ACTION_SEARCH, getString(R.string.search_text));
        mTvCloseBtn.setText(R.string.cancel);

        //初始化推荐指标presenter
        int pageType;
        // The type is 103 when a slot bean was passed in and 101 otherwise. The number is handed
        // unchanged to the presenter.
        if (null != mSlotBean) {
            pageType = 103;
        }else {
            pageType = 101;
        }
        mIndicTuiJianPresenter = new IndicTuiJianPresenter(this, this, bindToLifecycle(),mSlotBean,pageType);
    }

    private void initEvent() {
        // Tapping a history entry puts it in the input and shows results for it. Empty entries are
        // ignored.
        mHistoryAdapter.setSearchItemClickListener(name -> {
            mSearchText = name.toString();
            if (TextUtils.isEmpty(mSearchText)) {
                return;
            }
            mInputText.setText(mSearchText);
            mInputText.setSelection();

            // The state is assigned after setText, so any state change made by the text watcher
            // during setText is overridden.
            mPageState = ESearchPageState.SEARCH_RESULT_STATE;
            updatePage();
        });

        // After history is cleared, the page falls back to recommendations only if the cached list
        // ended up null or empty; otherwise it is left as is.
        mHistoryAdapter.setSearchClearListener(data -> {
            List<String> historyList = mHistoryManager.getListCache();
            if (historyList == null || historyList.isEmpty()) {
                mPageState = ESearchPageState.RECOMMEND_STATE;
                updatePage();
            }
        });

        // After one entry is deleted, the page shows history or recommendations depending on
        // whether entries remain. A null cache leaves the page unchanged.
        mHistoryAdapter.setSearchDeleteListener(data -> {
            List<String> historyList = mHistoryManager.getListCache();
            if (historyList != null) {
                if (historyList.isEmpty()) {
                    mPageState = ESearchPageState.RECOMMEND_STATE;
                } else {
                    mPageState = ESearchPageState.HISTORY_STATE;
                }
                updatePage();
            }
        });

        //监听键盘回车
        mInputText.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            // Always returns true, consuming the keyboard action whether a search ran or the
            // empty-query toast was shown.
            mSearchText = v.getText().toString();
            if (!TextUtils.isEmpty(mSearchText)) {
                mPageState = ESearchPageState.SEARCH_RESULT_STATE;
                updatePage();
            }
            else{
                ToastUtils.showShortToastSafe(IndicatorSearchActivity.this,"搜索关键词不能为空");
            }
            return true;
        });
        //监听输入框内容变换
        mInputText.addWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Does nothing until initData's history callback sets the first state, so typing
                // before history loads does not redraw the page.
                if(mPageState !=null ){
                    boolean needUpdate = false;
                    // The close button reads cancel for blank or whitespace-only input and
                    // search_text otherwise. onViewClicked reads this label to choose between
                    // finishing and searching.
                    if (TextUtils.isEmpty(mInputText.getText().trim())) {
                        mTvCloseBtn.setText(R.string.cancel);
                    } else {
                        mTvCloseBtn.setText(R.string.search_text);
                    }
                    List<String> historyList = mHistoryManager.getListCache();
                    // Any edit leaves the result page: it goes to history if the cache has entries
                    // and to recommendations if not. Recommendation and history states swap only
                    // when the cache's emptiness no longer matches them. For example, in
                    // RECOMMEND_STATE with three cached entries, a keystroke switches to
                    // HISTORY_STATE and redraws.
                    switch (mPageState) {
                        case RECOMMEND_STATE:
                            if (historyList != null && !historyList.isEmpty()) {
                                mPageState = ESearchPageState.HISTORY_STATE;
                                needUpdate = true;
                            }
                            break;
                        case HISTORY_STATE:
                            if (historyList == null || historyList.isEmpty()) {
                                mPageState = ESearchPageState.RECOMMEND_STATE;
                                needUpdate = true;
                            }
                            break;
                        case SEARCH_RESULT_STATE:
                            if (historyList != null && !historyList.isEmpty()) {
                                mPageState = ESearchPageState.HISTORY_STATE;
                                needUpdate = true;
                            } else {
                                mPageState = ESearchPageState.RECOMMEND_STATE;
                                needUpdate = true;
                            }
                            break;
                    }
                    if (needUpdate) {
                        updatePage();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //设置标签点击事件
        mTagGroup.setOnTagClickListener((tag, object) -> {
            // A hot tag tap searches for the tag's display text. The attached proto object is not
            // used here.
            mSearchText = tag;
            mInputText.setText(mSearchText);
            mInputText.setSelection();
            // Assigned after setText so that any state change made by the text watcher during
            // setText is overridden.
            mPageState = ESearchPageState.SEARCH_RESULT_STATE;
            updatePage();
        });
    }

    private void initData() {
        //请求热门标签
        mRequestManager.getRecommendDataTag(this, this,this);
        // Chooses the first page state: history when the cache has entries, recommendations
        // otherwise.
        mHistoryManager.sendGetSearchHistoryList(result -> {
            List<String> historyList = mHistoryManager.getListCache();
            if (historyList != null && !historyList.isEmpty()) {
                mPageState = ESearchPageState.HISTORY_STATE;
            }else{
                mPageState = ESearchPageState.RECOMMEND_STATE;
            }
            updatePage();
        });
    }

    /**
     * 更新页面
     */
    private void updatePage() {
        switch (mPageState) {
            case RECOMMEND_STATE:
                //展示热门、推荐列表
                mHotSearchContainer.setVisibility(View.VISIBLE);
                mSubListContainer.setVisibility(View.VISIBLE);
                mRecommendListContainer.setVisibility(View.VISIBLE);
                mHistoryList.setVisibility(View.GONE);
                mSearchResultLayout.setVisibility(View.GONE);
                mClearHistoryBtn.setVisibility(View.GONE);
                mSubListTitle.setText(R.string.hot_recommend);
                // In this state the close button reads completed, so tapping it finishes the
                // activity.
                mTvCloseBtn.setText(R.string.completed);
                if (mIndicTuiJianPresenter != null) {
                    // Recommendations are refreshed each time this state is entered.
                    mIndicTuiJianPresenter.onRefresh();
                }
                break;
            case HISTORY_STATE:
                //展示热门、历史记录列表
                mHotSearchContainer.setVisibility(View.VISIBLE);
                mSubListContainer.setVisibility(View.VISIBLE);
                mRecommendListContainer.setVisibility(View.GONE);
                mHistoryList.setVisibility(View.VISIBLE);
                mSearchResultLayout.setVisibility(View.GONE);
                mClearHistoryBtn.setVisibility(View.VISIBLE);
                mSubListTitle.setText(R.string.search_history);
                // Reloads the adapter so it reflects adds and deletes made since the last time
                // history was shown.
                mHistoryAdapter.refreshList();
                break;
            case SEARCH_RESULT_STATE:
                // Hides the keyboard before results are shown.
                hideInputMethod();
                //展示搜索列表
                mHotSearchContainer.setVisibility(View.GONE);
                mSubListContainer.setVisibility(View.GONE);
                mSearchResultLayout.setVisibility(View.VISIBLE);
                // The fragment is tagged with the activity's class name, so this branch, finish
                // and onActivityResult all find the same instance. It is added once and reused for
                // every later query.
                String listTag = getClass().getName();
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(listTag);
                if (fragment == null) {
                    // Uses list type 102 without a slot bean and 103 with one.
                    if (null == mSlotBean) {
                        fragment = IndicatorListFragment.newInstance(102,null);
                    }
                    else{
                        fragment = IndicatorListFragment.newInstance(103,mSlotBean);
                    }
                    // commitAllowingStateLoss lets the add proceed even if the activity's state
                    // has already been saved.
                    getSupportFragmentManager().beginTransaction().add(R.id.searchResultLayout, fragment, listTag).commitAllowingStateLoss();
                }
                if (fragment instanceof IndicatorListFragment) {
                    // Each submitted query is added to history before the fragment is launched
                    // with it. The button then reads completed, so the next tap finishes.
                    mHistoryManager.add(mSearchText);
                    ((IndicatorListFragment) fragment).launchPage(mSearchText);
                    mTvCloseBtn.setText(R.string.completed);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFinished(String tag, BaseBusinessProcess service, int ret, String msg) {
        // Only positive return codes are handled, and only when both the service and the tag are
        // present. Every other response is ignored.
        if (ret > 0 && mService != null && tag != null) {
            switch (tag) {
                case "/whitelist/recommend/tag":
                    //热门标签结果
                    handleHotTagData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 处理热门标签
     */
    private void handleHotTagData() {
        // Each recommended item becomes a tag, with its name as the text and the item itself as
        // the attached object.
        if (mService.getRecommendData() != null) {
            List<KeyWordListProto.RecommendDataItem> recommendDataItemsList = mService.getRecommendData().getRecommendDataItemsList();
            if (recommendDataItemsList != null) {
                List<TagGroup.TagItem> list = new ArrayList<>();
                for (KeyWordListProto.RecommendDataItem item : recommendDataItemsList) {
                    TagGroup.TagItem tagItem = new TagGroup.TagItem();
                    tagItem.setTag(item.getName());
                    tagItem.setObject(item);
                    list.add(tagItem);
                }
                mTagGroup.setTagsWithObject(list);
            }
        }
    }

    @Override
    public BaseBusinessProcess initService() {
        // Creates the service once and returns the same instance on later calls. networkFinished
        // and handleHotTagData read that instance.
        if (mService == null) {
            mService = new DataDetailService();
        }
        return mService;
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_close) {
            String text = mTvCloseBtn.getText().toString();
            // Finishing depends on the label exactly matching one of these two literals. Any other
            // label is treated as a search action.
            if (TextUtils.equals("完成", text) || TextUtils.equals("取消", text)) {
                finish();
                return;
            }
            // Whitespace-only input is cleared instead of searched.
            if (TextUtils.isEmpty(mInputText.getText().trim())) {
                //清空输入框
                mInputText.clearText();
            } else {
                mSearchText = mInputText.getText();
                mPageState = ESearchPageState.SEARCH_RESULT_STATE;
                updatePage();
            }
        } else if (id == R.id.clearHistoryBtn) {
            // Opens the clear-all dialog only when the history adapter has entries.
            if(mHistoryAdapter.getCount() > 0){
                mHistoryAdapter.showClearAllDialog();
            }
        }
    }

    @Override
    public void finish() {
        // A result is returned only when a slot bean was passed in. In RECOMMEND_STATE it comes
        // from the presenter; in any other state it comes from the result fragment. If that
        // fragment was never added, for example when closing from history, no result is set.
        if (null != mSlotBean) {
            if (mPageState == ESearchPageState.RECOMMEND_STATE) {
                mSlotBean = mIndicTuiJianPresenter.getSlotBean();
                //修改了主页面下的选中指标
                Intent intent = new Intent();
                intent.putExtra("bundle_slot_bean", mSlotBean);
                setResult(RESULT_OK,intent);
            }
            else{
                //修改了搜索结果页面的指标
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(getClass().getName());
                if (fragment != null && fragment instanceof IndicatorListFragment) {
                    mSlotBean = ((IndicatorListFragment) fragment).getSlotBean();
                    Intent intent = new Intent();
                    intent.putExtra("bundle_slot_bean", mSlotBean);
                    setResult(RESULT_OK,intent);
                }
            }
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs the returned intent to carry "bundle_slot_bean". Only its indicators are copied
        // into mSlotBean, and then whichever list is showing is refreshed.
        if (null != mSlotBean && null != data) {
            DataSlotBean slotBeanFormSearch = (DataSlotBean)data.getSerializableExtra("bundle_slot_bean");
            mSlotBean.setIndics(slotBeanFormSearch.getIndics());
            if (mPageState == ESearchPageState.RECOMMEND_STATE) {
                //修改了主页面下的选中指标
                mIndicTuiJianPresenter.setSlotBean(slotBeanFormSearch);
                notifyDataSetChanged();
            }
            else {
                //修改了搜索结果页面的指标
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(getClass().getName());
                if (fragment != null && fragment instanceof IndicatorListFragment) {
                    ((IndicatorListFragment) fragment).notifyDataSetChanged();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
