/*
 * Links the relationship search view to a remote hint search through RelationMapModel and to local
 * history through SearchHistoryManager. subscribe creates the model and stores the view, and
 * unSubscribe drops the view. Search results are converted from the protobuf hint list into
 * RelationMapHintEntry objects tagged with the search type, collected, and handed to the view once
 * the stream completes. Only the search callbacks check for a missing view; the history methods
 * call mView directly.
 */
package com.calnetor.irr.gongyong.modules.relationmap.search.relationship;

import com.calnetor.bdb.rrp.common.pb.bean.RelationMapProto;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.comm.mvp.BasePresenter;
import com.calnetor.irr.gongyong.modules.relationmap.search.IContract;
import com.calnetor.irr.gongyong.modules.relationmap.search.RelationMapModel;
import com.calnetor.irr.gongyong.modules.relationmap.search.RelationMapService;
import com.calnetor.irr.gongyong.modules.relationmap.sqlite.RelationMapHintEntry;
import com.calnetor.irr.gongyong.modules.relationmap.sqlite.SearchHistoryManager;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class RelationshipSearchPresenter extends BasePresenter<IContract.ISearchView> implements IContract.ISearchPresenter {
    /**
     * mModel and mView are both set in subscribe, and mView becomes null again in unSubscribe.
     */
    protected RelationMapModel mModel;
    protected IContract.ISearchView mView;

    RelationshipSearchPresenter(IContract.ISearchView view, LifecycleTransformer lifecycleTransformer) {
        super(view, lifecycleTransformer);
    }

    @Override
    public void subscribe(IContract.ISearchView iView) {
        mModel = new RelationMapModel(RelationMapService.class);
        mView = iView;
    }

    @Override
    public void unSubscribe() {
        mView = null;
    }

    @Override
    public void searchRelationMap(String keyword, final String searchType) {
        // Each onNext appends to this list, and onComplete shows it in one step, so the view
        // updates once per request.
        final List<RelationMapHintEntry> resultEntries = new ArrayList<>();
        mModel.requestRelationMapSearchHints(keyword, searchType, 20)
                .compose(getLifecycleTransformer())
                .compose(RxJavaUtils.observableIoToMain())
                .map(result -> {
                    RelationMapProto.RelationMapHintList entityList = mModel.getRelationMapHintList(result);
                    // When no hint list can be read from the result, an empty list is emitted, and
                    // onComplete turns that into the empty view.
                    if (entityList != null) {
                        return getEntries(entityList, searchType);
                    }
                    return new ArrayList<RelationMapHintEntry>();
                })
                .subscribe(new DisposableObserver<List<RelationMapHintEntry>>() {
                    @Override
                    public void onNext(List<RelationMapHintEntry> relationMapHintEntries) {
                        resultEntries.addAll(relationMapHintEntries);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // A failed request shows the fail toast and the empty view, and the
                            // previous result list is hidden.
                            mView.showErrorToast();
                            mView.showEmptyView();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.hideInitView();
                            // Zero collected entries show the empty view rather than an empty
                            // result list.
                            if (resultEntries.size() > 0) {
                                mView.showResultListView(resultEntries);
                            } else {
                                mView.showEmptyView();
                            }
                        }
                    }
                });
    }

    /**
     * Every field is copied whatever the search type. Numeric ids and capital become strings, for
     * example companyId 123 becomes "123". The type is set from searchType, not from the item.
     */
    private List<RelationMapHintEntry> getEntries(RelationMapProto.RelationMapHintList entityList, final String searchType) {
        List<RelationMapHintEntry> entries = new ArrayList<>();
        if (entityList != null && entityList.getHintItemList() != null) {
            for (RelationMapProto.RelationMapHintItem item : entityList.getHintItemList()) {
                RelationMapHintEntry entry = new RelationMapHintEntry();
                entry.setCompanyId(String.valueOf(item.getCompanyId()));
                entry.setCompanyFullName(item.getCompanyFullName());
                entry.setCompanyShortName(item.getCompanyShortName());
                entry.setCompanyType(item.getCompanyType());
                entry.setTicker(item.getTicker());
                entry.setRegistrationCapital(String.valueOf(item.getRegistrationCapital()));
                entry.setPersonId(String.valueOf(item.getPersonId()));
                entry.setPersonName(item.getPersonName());
                entry.setRelationType(item.getRelationType());
                entry.setPosition(item.getPosition());
                entry.setType(searchType);
                entries.add(entry);
            }
        }
        return entries;
    }

    @Override
    public void addToHistory(List<RelationMapHintEntry> entries) {
        // Each selected entry is added one by one; an empty list adds nothing.
        for (RelationMapHintEntry entry : entries) {
            SearchHistoryManager.getInstance().addItemHistory(entry);
        }
    }

    @Override
    public void clearItemHistory(RelationMapHintEntry entry, int position) {
        SearchHistoryManager.getInstance().deleteItem(entry);
        // After the delete, the full history is read again and shown, which also switches the view
        // back to history mode.
        mView.showHistoryListView(SearchHistoryManager.getInstance().getHistoryList(false));
    }

    @Override
    public void clearAllHistory() {
        SearchHistoryManager.getInstance().clearAllHistory(false);
        // This uses refresh instead of show, so the history list updates without changing which
        // container is visible.
        mView.refreshHistoryListView(SearchHistoryManager.getInstance().getHistoryList(false));
    }

    @Override
    public void getAllHistory() {
        List<RelationMapHintEntry> entries =  SearchHistoryManager.getInstance().getHistoryList(false);
        mView.showHistoryListView(entries);
    }

    @Override
    public void handleEmptyInputText() {
        // Empty input swaps the results back out for the stored history list.
        mView.showHistoryListView(SearchHistoryManager.getInstance().getHistoryList(false));
    }
}
