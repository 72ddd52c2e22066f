/*
 * As an ARouter IProvider, the implementation is obtained by navigating to this interface rather
 * than being constructed directly. Results come back either directly or through RxJava
 * Observables.
 */
package com.calnetor.irr.rrp_api.home.enter;

import android.util.Pair;
import com.alibaba.android.arouter.facade.template.IProvider;
import io.reactivex.Observable;
import java.util.List;

/**
 * 首页功能入口的使用记录与排序，由 home 模块的 HomeRecordServiceImpl 实现。
 */
public interface IHomeRecordService extends IProvider {

    void insertNewRecord(HomeRecordEnum newEnter);

    /**
     * Each android.util.Pair holds an Integer next to an entry bean, and its fields are final once
     * built.
     */
    List<Pair<Integer, HomeEnterBean>> getHomeActivityEnter();

    Observable<List<HomeRecordEnum>> getLatestUsed(int number);

    void recordEnterChange(List<HomePosChangeBean> homePosChanges);

    Observable<List<HomeEnterBean>> getHomeEnterList();

    Observable<List<GiftEnterBean>> fetchGiftEnterConfig();

    void clearCache();
}
