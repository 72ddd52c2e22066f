/*
 * Tracks which home entries the user opened most recently and builds the ordered list of home
 * entries. Recent accesses live in an insertion-ordered set. That set is loaded from shared
 * preferences on demand, reordered on each access, and written back along with a bus event. The
 * entry list comes from a server list that is cached in preferences and sent back with its
 * version. It is mapped onto EHomeEnter values, ACTIVITY items are split into a side list, and
 * user position changes are replayed on top. A failure in fetching or mapping falls back to every
 * EHomeEnter value.
 */
package com.calnetor.irr.home.common.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.parse.GsonUtils;
import com.calnetor.iia.module_common.ModuleCommon;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.irr.home.Home;
import com.calnetor.irr.home.R;
import com.calnetor.irr.home.common.RequestKt;
import com.calnetor.irr.home.common.bean.Functions;
import com.calnetor.irr.home.common.bean.HomeEnterListBean;
import com.calnetor.irr.home.homev2.main.enter.common.EHomeEnter;
import com.calnetor.irr.rrp_api.conformance.IConformanceService;
import com.calnetor.irr.rrp_api.gray.IGrayFuncService;
import com.calnetor.irr.rrp_api.home.enter.ETagColor;
import com.calnetor.irr.rrp_api.home.enter.GiftEnterBean;
import com.calnetor.irr.rrp_api.home.enter.HomeEnterBean;
import com.calnetor.irr.rrp_api.home.enter.HomeEnterHistoryChangeEvent;
import com.calnetor.irr.rrp_api.home.enter.HomePosChangeBean;
import com.calnetor.irr.rrp_api.home.enter.HomeRecordEnum;
import com.calnetor.irr.rrp_api.home.enter.IHomeRecordService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeRecordServiceImpl implements IHomeRecordService {

    /**
     * Preference key for the recent-access set, saved as a JSON list of HomeRecordEnum names; it
     * lives in the ModuleCommon store, while the other two keys use Home.
     */
    private static final String LATEST_ACCESS_HOME_ENTER = "latestAccessHomeEnter";
    //功能位置的变更使用的字段
    private static final String FUNCTION_CHANGE_HANDLER_SP_KEY = "FUNCTION_CHANGE_HANDLER_SP_KEY";
    /**
     * Preference key for the last server entry list, whose version is sent with the next request;
     * reads default to an empty JSON object.
     */
    private static final String FUNCTION_NET_ENTER_LIST_SP_KEY = "FUNCTION_NET_ENTER_LIST_SP_KEY";
    /**
     * Position changes keyed by entry, so a newer change for the same entry replaces the older
     * one; null until getHomeEnterList first loads it from preferences.
     */
    private Map<EHomeEnter, HomePosChangeBean> mHomeEnterPosHistroys;
    /**
     * Entries mapped from the latest server list, or every EHomeEnter after a failure; reused as
     * is when the server list has no functions.
     */
    private List<EHomeEnter> mHomeEnterList;
    private HomeEnterListBean mHomeNetEnterList;
    private IGrayFuncService grayFuncService;
    private IConformanceService conformanceService;
    /**
     * Insertion order is access order: the oldest access is first and the latest is last, because
     * insertNewRecord moves an entry to the end.
     */
    private Set<HomeRecordEnum> accessSet = new LinkedHashSet<>();
    /**
     * ACTIVITY items from the server list, each paired with its index among all server functions;
     * rebuilt only when a non-empty list is mapped.
     */
    private final List<Pair<Integer, HomeEnterBean>> mHomeActivityEnter = new ArrayList<>();
    private final RequestKt mRequest = new RequestKt();

    /**
     * Resolved lazily through ARouter and cached; a null lookup is retried on the next call.
     */
    public IGrayFuncService getGrayFuncService() {
        if (grayFuncService == null) {
            grayFuncService = ARouter.getInstance().navigation(IGrayFuncService.class);
        }
        return grayFuncService;
    }

    public IConformanceService getConformanceService() {
        if (conformanceService == null) {
            conformanceService = ARouter.getInstance().navigation(IConformanceService.class);
        }
        return conformanceService;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void insertNewRecord(HomeRecordEnum newEnter) {
        // Loads the saved history when the in-memory set is empty, so the write below keeps the
        // older records.
        readCache();
        // Removing before adding moves an existing record to the end: with {A,B,C}, inserting A
        // gives {B,C,A}.
        accessSet.remove(newEnter);
        accessSet.add(newEnter);
        restore();
    }

    @Override
    public List<Pair<Integer, HomeEnterBean>> getHomeActivityEnter() {
        return mHomeActivityEnter;
    }

    @Override
    public Observable<List<HomeRecordEnum>> getLatestUsed(int number) {
        readCache();
        final List<HomeRecordEnum> result = new ArrayList<>(number);
        // Enough local history: with accesses {A,B,C,D} and number 2, the reversed list is
        // [D,C,B,A] and [D,C] is returned, newest first, without a network call.
        if (accessSet.size() >= number) {
            final List<HomeRecordEnum> enters = new ArrayList<>(accessSet);
            Collections.reverse(enters);
            List<HomeRecordEnum> subList = enters.subList(0, number);
            result.addAll(subList);
            return Observable.just(result);
        } else {
            // Too little history: recent records go first, newest first, then the gap is filled
            // from the entry list in its order, skipping entries with no record or already
            // present.
            return getHomeEnterFormNet()
                    .map(list -> {
                        result.addAll(accessSet);
                        Collections.reverse(result);
                        // For example, number 4 with history {A,B} gives [B,A]; with three listed
                        // entries mapping to C, A and D, A is skipped and the result is [B,A,C,D].
                        if (number - accessSet.size() < list.size()) {
                            Iterator<EHomeEnter> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                EHomeEnter next = iterator.next();
                                HomeRecordEnum homeRecord = next.getHomeRecord();
                                if (homeRecord == null || accessSet.contains(homeRecord)) {
                                    continue;
                                }
                                result.add(homeRecord);
                                if (result.size() == number) {
                                    return result;
                                }
                            }
                        }
                        return result;
                    });
        }
    }

    @Override
    public void recordEnterChange(List<HomePosChangeBean> homePosChanges) {
        // Each change is keyed by its entry name, and the whole map is saved as a JSON list so
        // getHomeEnterList can replay it later.
        if (!CollectionUtils.isEmpty(homePosChanges)) {
            for (HomePosChangeBean bean : homePosChanges) {
                mHomeEnterPosHistroys.put(EHomeEnter.valueOf(bean.getEnter()), bean);
            }
            SPUtils.getInstance().put(Utils.getContext(), FUNCTION_CHANGE_HANDLER_SP_KEY,
                    GsonUtils.createGsonString(mHomeEnterPosHistroys.values()),
                    Home.INSTANCE);
        }
    }

    private Observable<List<EHomeEnter>> getHomeEnterFormNet() {
        // Starting from just(this) defers the preference read to subscription time.
        return Observable.just(this)
                .map(iHomeRecordService -> {
                    // The cached list supplies the version for the request; a response without a
                    // functions list keeps this cached copy.
                    String homeEnterNetList = (String) SPUtils.getInstance().get(Utils.getContext(), FUNCTION_NET_ENTER_LIST_SP_KEY, "{}", Home.INSTANCE);
                    mHomeNetEnterList = GsonUtils.changeGsonToBean(homeEnterNetList, HomeEnterListBean.class);
                    return mHomeNetEnterList;
                })
                .flatMap(bean -> mRequest.getHomeEnterList(bean.getVersion()))
                .map(bean -> {
                    // A non-negative code counts as success; only then is a fresh functions list
                    // saved over the cache.
                    if (bean.getCode() >= 0) {
                        if (bean.getData() != null && bean.getData().getFunctionsList() != null) {
                            mHomeNetEnterList = bean.getData();
                            SPUtils.getInstance().put(Utils.getContext(), FUNCTION_NET_ENTER_LIST_SP_KEY, GsonUtils.createGsonString(mHomeNetEnterList), Home.INSTANCE);
                        }
                        List<Functions> functions = null;
                        if (mHomeNetEnterList.getFunctionsList() != null) {
                            functions = mHomeNetEnterList.getFunctionsList();
                            functions = new ArrayList<>(functions);
                        }
                        if (CollectionUtils.isEmpty(functions)) {
                            // With no functions, fresh or cached, the previous mapped list is
                            // returned and the ACTIVITY side list is left as it was.
                            return mHomeEnterList;
                        }
                        mHomeEnterList = new ArrayList<>();
                        mHomeActivityEnter.clear();
                        // Index counts every function, ACTIVITY or not, so it is the item's
                        // position in the server order.
                        int index = 0;
                        for (Functions function : functions) {
                            if ("ACTIVITY".equals(function.getRemoteTag())) {
                                // ACTIVITY items are kept only as HomeEnterBean built from the
                                // server's title, colour, image and route; colour 1 means COLD and
                                // anything else WARM, and a null image becomes an empty string.
                                mHomeActivityEnter.add(new Pair<>(index, new HomeEnterBean("ACTIVITY",
                                        function.getTitle(),
                                        "ACTIVITY",
                                        null,
                                        function.getColor() == 1 ? ETagColor.COLD : ETagColor.WARM,
                                        R.drawable.home_ic_function_intelli_report,
                                        function.getImg() != null ? function.getImg() : "",
                                        function.getRoutePath(),
                                        -1,
                                        function.getDefaultTag())));
                            } else {
                                // Other items map to the first EHomeEnter whose title equals the
                                // function id; ids matching no title are dropped.
                                for (EHomeEnter value : EHomeEnter.values()) {
                                    if (value.getTitle().equals(function.getFuncId())) {
                                        mHomeEnterList.add(value);
                                        break;
                                    }
                                }
                            }
                            index++;
                        }
                        return mHomeEnterList;
                    }
                    // a null result fails the stream, which falls back to all entries below
                    return null;
                })
                .map(list -> {
                    IConformanceService conformanceService = getConformanceService();
                    if (conformanceService != null) {
                        // Defaults to enabled, so the question square entry is removed only when
                        // the config turns it off.
                        boolean qaEnterEnabled = conformanceService.getConformanceConfigByKey("qaenter_enable", true);
                        if (!qaEnterEnabled) {
                            list.remove(EHomeEnter.QUESTION_SQUARE);
                        }
                    }
                    return list;
                })
                .onErrorResumeNext(e -> {
                    // Any error upstream, including a failed request or a null mapping, resets the
                    // list to every EHomeEnter in declaration order.
                    mHomeEnterList = new ArrayList<>(Arrays.asList(EHomeEnter.values()));
                    return Observable.just(mHomeEnterList);
                });
    }

    @Override
    public Observable<List<HomeEnterBean>> getHomeEnterList() {
        return getHomeEnterFormNet()
                .map(homeEnters -> {
                    List<EHomeEnter> enters = new ArrayList<>(homeEnters);
                    // Position history is loaded from preferences once, on the first call; later
                    // calls use the map that recordEnterChange keeps up to date.
                    if (mHomeEnterPosHistroys == null) {
                        mHomeEnterPosHistroys = new HashMap<>(10);
                        String homePosChanges = (String) SPUtils.getInstance().get(Utils.getContext(), FUNCTION_CHANGE_HANDLER_SP_KEY, "", Home.INSTANCE);
                        if (!TextUtils.isEmpty(homePosChanges)) {
                            List<HomePosChangeBean> bean = new Gson().fromJson(homePosChanges, new TypeToken<List<HomePosChangeBean>>() {
                            }.getType());
                            if (!CollectionUtils.isEmpty(bean)) {
                                for (HomePosChangeBean changeBean : bean) {
                                    mHomeEnterPosHistroys.put(EHomeEnter.valueOf(changeBean.getEnter()), changeBean);
                                }
                            }
                        }
                    }
                    if (!mHomeEnterPosHistroys.isEmpty()) {
                        List<HomePosChangeBean> homePosChanges = new ArrayList<>(mHomeEnterPosHistroys.values());
                        if (!CollectionUtils.isEmpty(homePosChanges)) {
                            // Applying changes oldest first lets the latest move win when two
                            // changes touch near positions; changes of the same time go in by
                            // position, lowest first, so each lands where it was recorded.
                            Collections.sort(homePosChanges, (o1, o2) -> o1.getTimeStamp() != o2.getTimeStamp()
                                    ? Long.compare(o1.getTimeStamp(), o2.getTimeStamp()) : Integer.compare(o1.getPos(), o2.getPos()));
                            for (HomePosChangeBean homePosChange : homePosChanges) {
                                try {
                                    EHomeEnter eHomeEnter = EHomeEnter.valueOf(homePosChange.getEnter());
                                    if (enters.contains(eHomeEnter)) {
                                        int size = enters.size();
                                        enters.remove(eHomeEnter);
                                        // Size is taken before the removal, so pos must be below
                                        // the original size to insert there. For example,
                                        // [A,B,C,D] with D at pos 1 gives [A,D,B,C], while pos 4
                                        // or more appends D at the end.
                                        if (size > homePosChange.getPos()) {
                                            enters.add(homePosChange.getPos(), eHomeEnter);
                                        } else {
                                            enters.add(eHomeEnter);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    List<HomeEnterBean> result = new ArrayList<>();
                    for (EHomeEnter enter : enters) {
                        // Local entries get an empty image and an empty default tag, unlike the
                        // ACTIVITY beans built from server data.
                        result.add(new HomeEnterBean(enter.name(),
                                enter.getTitle(),
                                enter.getType(),
                                enter.getHomeRecord(),
                                enter.getTagColor(),
                                enter.getDrawRes(),
                                "",
                                enter.getRouterPath(),
                                enter.getClickId(),
                                ""));
                    }
                    return result;
                });


    }

    @Override
    public Observable<List<GiftEnterBean>> fetchGiftEnterConfig() {
        // Unwraps the response to its data list; the response code is not checked.
        return mRequest.fetchGiftEnterConfig()
                .flatMap(listBaseRrpBean -> Observable.just(listBaseRrpBean.getData()));
    }

    @Override
    public void clearCache() {
        // Memory is cleared at once, while the three preference keys are removed on an io thread,
        // each from the store it was written to.
        accessSet.clear();
        if (mHomeEnterPosHistroys != null) {
            mHomeEnterPosHistroys.clear();
        }
        Observable.just(LATEST_ACCESS_HOME_ENTER, FUNCTION_CHANGE_HANDLER_SP_KEY, FUNCTION_NET_ENTER_LIST_SP_KEY).subscribeOn(Schedulers.io())
                .subscribe(new NextErrorObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        SPUtils.getInstance().remove(Utils.getContext(), s,
                                LATEST_ACCESS_HOME_ENTER.equals(s) ? ModuleCommon.INSTANCE : Home.INSTANCE);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void readCache() {
        // Reads preferences only while the set is empty, so once it is filled the in-memory set is
        // what later calls use until clearCache.
        if (accessSet == null || accessSet.isEmpty()) {
            if (accessSet == null) {
                accessSet = new LinkedHashSet<>();
            }
            String json = (String) SPUtils.getInstance().get(Utils.getContext(), LATEST_ACCESS_HOME_ENTER, "", ModuleCommon.INSTANCE);
            if (!TextUtils.isEmpty(json)) {
                List<String> changeGsonToList = GsonUtils.changeGsonToList(json, String.class);
                if (changeGsonToList != null && !changeGsonToList.isEmpty()) {
                    for (String string : changeGsonToList) {
                        try {
                            // Names that match no HomeRecordEnum are skipped one by one, so the
                            // rest of the list still loads.
                            accessSet.add(HomeRecordEnum.valueOf(string));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private void restore() {
        if (accessSet != null) {
            // Saves the set in access order, then posts HomeEnterHistoryChangeEvent so listeners
            // can reload the history.
            final String accessJson = GsonUtils.gson().toJson(accessSet);
            SPUtils.getInstance().put(Utils.getContext(), LATEST_ACCESS_HOME_ENTER, accessJson, ModuleCommon.INSTANCE);
            BusManager.getBus().post(new HomeEnterHistoryChangeEvent());
        }
    }
}
