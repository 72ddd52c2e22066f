/*
 * Process-wide cache of the institutions the user follows, with a relay that tells screens when
 * the cache changes. fetchFollowedInfo replaces the cached list from the server and posts
 * DATA_SET_CHANGED; on a null response or a negative code it posts a Throwable instead. addFollow
 * and deleteFollow call the server and, on a non-negative code, refetch, so listeners learn of the
 * change only through that second round trip. checkFollowed answers from the cache alone.
 */
package com.calnetor.irr.gongyong.modules.report.institution;

import android.text.TextUtils;

import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;
import com.calnetor.irr.gongyong.modules.report.institution.FollowInstitutionNetBean.CommonResultInfoBean;
import com.calnetor.irr.gongyong.modules.report.institution.FollowInstitutionNetBean.CommonResultInfoBean.DataListBean;
import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class InstitutionManager {
    /**
     * Posted on the bus after each successful refresh. Listeners can also receive Throwables, and
     * the item type tells the two apart.
     */
    public static final String DATA_SET_CHANGED = "institution_data_changed";

    /**
     * Created on the first getInstance call and then reused.
     */
    private static InstitutionManager sInstance;
    private InstitutionNetModel mNetModel;
    /**
     * Returned directly by getDataList, so callers see the live list, not a copy.
     */
    private List<DataListBean> mDataList;
    private Relay<Object> mRxBus;

    private InstitutionManager(){
        mNetModel= new InstitutionNetModel(InstitutionApiService.class);
        mDataList = new ArrayList<>();
        // toSerialized lets accept be called from more than one thread. A PublishRelay replays
        // nothing, so a subscriber only sees changes posted after it subscribes.
        mRxBus = PublishRelay.create().toSerialized();
    }

    public static InstitutionManager getInstance(){
        if (sInstance == null){
            sInstance = new InstitutionManager();
        }
        return sInstance;
    }

    public Relay<Object> getBus() {
        return mRxBus;
    }

    public List<DataListBean> getDataList() {
        return mDataList;
    }

    public void fetchFollowedInfo(){
        mNetModel
                .fetchFollowedList()
                .compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new DisposableObserver<FollowInstitutionNetBean>() {
                    @Override
                    public void onNext(FollowInstitutionNetBean am) {
                        // A null response or a code below zero goes to onError, which posts a
                        // Throwable and keeps the old cache.
                        if (am != null && am.getCode() >= 0) {
                            CommonResultInfoBean commonResultInfo = am.getCommonResultInfo();
                            // A null result info leaves the old list in place and posts nothing.
                            if (commonResultInfo != null){
                                List<DataListBean> dataList = commonResultInfo.getDataList();
                                // Cleared before the refill, so a null data list empties the cache
                                // and still posts the change.
                                mDataList.clear();
                                if (dataList != null){
                                    mDataList.addAll(dataList);
                                }
                                mRxBus.accept(DATA_SET_CHANGED);
                            }
                        }else {
                            onError(new Throwable("error"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are posted as ordinary items rather than ending the relay, so
                        // subscribers stay attached.
                        mRxBus.accept(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Linear scan that compares each entry's trimmed text with orgName exactly and skips entries
     * with empty text. Example: a cached " ABC " matches orgName "ABC", but a cached "ABC" does
     * not match orgName " ABC ", because orgName itself is not trimmed.
     */
    public boolean checkFollowed(String orgName){
        boolean isFollowed = false;
        for (DataListBean item : mDataList) {
            if (TextUtils.isEmpty(item.getText())) {
                continue;
            }
            if (TextUtils.equals(item.getText().trim(), orgName)) {
                isFollowed =true;
                break;
            }
        }
        return isFollowed;
    }

    public void addFollow(String orgName){
        // Null or empty names are ignored, and no request is sent.
        if (TextUtils.isEmpty(orgName)){
            return;
        }
        mNetModel.addFollowInsititution(orgName)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new DisposableObserver<BaseNetBean>() {
                    @Override
                    public void onNext(BaseNetBean am) {
                        if (am != null && am.getCode() >= 0) {
                            // Refetches so the cache and bus reflect the new follow; a failed
                            // request leaves both untouched.
                            fetchFollowedInfo();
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

    public void deleteFollow(String orgName){
        // Null or empty names are ignored, and no request is sent.
        if(TextUtils.isEmpty(orgName)){
            return;
        }
        mNetModel.deleteFollowInstitution(orgName)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new DisposableObserver<BaseNetBean>() {
                    @Override
                    public void onNext(BaseNetBean am) {
                        if (am != null && am.getCode() >= 0) {
                            // Same refetch after a successful delete.
                            fetchFollowedInfo();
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
}
