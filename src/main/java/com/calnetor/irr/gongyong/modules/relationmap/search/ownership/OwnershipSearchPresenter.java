/*
 * Drives the ownership search screen. It shows saved search history from the SearchHistoryManager
 * singleton and sends keyword searches through a lazily built RelationMapRequestManager, with
 * itself as the callback. It then turns the hint list read back from the model into entries for
 * the view. Each history action changes the store first and then reloads the history list from it,
 * so the view matches what is stored. Both network callbacks hide the initial view before choosing
 * what to show next.
 */
package com.calnetor.irr.gongyong.modules.relationmap.search.ownership;

import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.RelationMapProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.relationmap.RelationMapRequestManager;
import com.calnetor.irr.gongyong.modules.relationmap.sqlite.RelationMapHintEntry;
import com.calnetor.irr.gongyong.modules.relationmap.sqlite.SearchHistoryManager;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

class OwnershipSearchPresenter implements IContract.IOwnershipSearchPresenter, NetCallBack {

    private IContract.IOwnershipSearchView mView;
    private IContract.IOwnershipSearchModel mModel;

    /**
     * Created on first use by getRequestManager and null until then, so read it only through that
     * method.
     */
    private RelationMapRequestManager mRequestManager;

    private LifecycleProvider lifecycleProvider;

    OwnershipSearchPresenter(IContract.IOwnershipSearchView view, LifecycleProvider lifecycleProvider) {
        mView = view;
        mModel = new OwnershipModel();
        this.lifecycleProvider = lifecycleProvider;
    }

    private RelationMapRequestManager getRequestManager() {
        if (mRequestManager == null) {
            mRequestManager = new RelationMapRequestManager();
        }
        return mRequestManager;
    }

    @Override
    public void searchRelationMap(String keyword) {
        // mModel goes along with the request, and networkFinished later reads the parsed hints
        // from that same model rather than from the raw response string.
        getRequestManager().sendSearchRequest(this, mModel, keyword, lifecycleProvider);
    }

    @Override
    public void doJump(int position, RelationMapHintEntry entry) {
        // The entry is stored before the jump and the list is reloaded afterwards, so on return
        // the history already holds the chosen company.
        SearchHistoryManager.getInstance().addItemHistory(entry);
        mView.jumpRelationMapDetail(entry);
        mView.refreshHistoryListView(SearchHistoryManager.getInstance().getHistoryList(true));
    }

    @Override
    public void clearItemHistory(RelationMapHintEntry entry, int position) {
        SearchHistoryManager.getInstance().deleteItem(entry);
        mView.showHistoryListView(SearchHistoryManager.getInstance().getHistoryList(true));
    }

    @Override
    public void clearAllHistory() {
        SearchHistoryManager.getInstance().clearAllHistory(true);
        mView.refreshHistoryListView(SearchHistoryManager.getInstance().getHistoryList(true));
    }

    @Override
    public void start() {
        List<RelationMapHintEntry> list = SearchHistoryManager.getInstance().getHistoryList(true);
        mView.showHistoryListView(list);
    }

    @Override
    public void handleEmptyInputText() {
        mView.showHistoryListView(SearchHistoryManager.getInstance().getHistoryList(true));
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess process, int resultCode, String response) {
        mView.hideInitView();
        // Any other outcome ends in the error toast: a result code of zero or less, a null
        // process, or a different URL.
        if (resultCode > 0 && process != null && TextUtils.equals(url, "/whitelist/relationMap/searchHints")) {
            RelationMapProto.RelationMapHintList data = mModel.getRelationMapListInfo();
            // A successful reply with no hint items shows the empty view rather than an error.
            if (data != null && data.getHintItemList() != null && data.getHintItemList().size() > 0) {
                handleNetData(data.getHintItemList());
            } else {
                mView.showEmptyView();
            }
        } else {
            mView.showErrorToast();
        }
    }

    private void handleNetData(List<RelationMapProto.RelationMapHintItem> list) {
        List<RelationMapHintEntry> resultList = new ArrayList<>();
        RelationMapHintEntry entry;
        for (RelationMapProto.RelationMapHintItem item : list) {
            entry = new RelationMapHintEntry();
            // The numeric company id and registration capital are kept as strings, and the type
            // field is left null for these search results.
            entry.setCompanyId(String.valueOf(item.getCompanyId()));
            entry.setCompanyFullName(item.getCompanyFullName());
            entry.setCompanyShortName(item.getCompanyShortName());
            entry.setCompanyType(item.getCompanyType());
            entry.setTicker(item.getTicker());
            entry.setType(null);
            entry.setRegistrationCapital(String.valueOf(item.getRegistrationCapital()));
            resultList.add(entry);
        }
        // networkFinished calls this only with at least one item, so each item becomes one entry
        // and the result view is shown.
        if (!resultList.isEmpty()) {
            mView.showResultListView(resultList);
        }
    }

    @Override
    public void onErrorResponse(String url, String errorCode, String message, Throwable t) {
        mView.hideInitView();
        // Failures of other requests only hide the initial view, while a failed hint search shows
        // both the toast and the empty view.
        if (TextUtils.equals(url, "/whitelist/relationMap/searchHints")) {
            mView.showErrorToast();
            mView.showEmptyView();
        }
    }
}
