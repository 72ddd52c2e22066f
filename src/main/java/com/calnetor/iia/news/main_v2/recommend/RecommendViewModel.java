package com.calnetor.iia.news.main_v2.recommend;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calnetor.iia.news.main_v2.common.CellBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the recommended list of the page, so it outlives the page's view; every change is
 * published as a new list.
 */
public class RecommendViewModel extends ViewModel {

    private final MutableLiveData<List<CellBean>> mRecommendData = new MutableLiveData<>();

    public LiveData<List<CellBean>> getRecommendData() {
        return mRecommendData;
    }

    public void setNewsList(List<CellBean> list) {
        mRecommendData.setValue(new ArrayList<>(list));
    }

    /**
     * Puts the items on top of the list (a refresh) or after it (more items).
     */
    public void addNewsList(List<CellBean> list, boolean top) {
        List<CellBean> result = new ArrayList<>();
        if (top) {
            result.addAll(list);
            result.addAll(current());
        } else {
            result.addAll(current());
            result.addAll(list);
        }
        mRecommendData.setValue(result);
    }

    public void removeRefreshBtn(RefreshBtnBean refreshBtn) {
        List<CellBean> result = new ArrayList<>(current());
        if (result.remove(refreshBtn)) {
            mRecommendData.setValue(result);
        }
    }

    public boolean containsRefreshBtn(RefreshBtnBean refreshBtn) {
        return current().contains(refreshBtn);
    }

    private List<CellBean> current() {
        List<CellBean> list = mRecommendData.getValue();
        return list != null ? list : new ArrayList<>();
    }
}
