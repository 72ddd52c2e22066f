/*
 * Decides which label each home entry shows, and remembers which server labels the user has
 * dismissed by tapping. launch loads the stored dismissals once, together with
 * LocalNewFuncTagManager's cache, and then fetches server tags into mTagMap. Alongside that it
 * asks for the report update count, and every result is posted through TagsViewModel's LiveData.
 * getTag combines fixed labels, local new-function labels and server tags, and hides a server tag
 * whose window matches a stored dismissal. clickHomeEnter records a dismissal and persists
 * mLocalTagMap, whose state lives in this singleton across calls.
 */
package com.calnetor.irr.home.homev2.main.enter.common;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.iia.module_common.ModuleCommon;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.home.common.Request;
import com.calnetor.irr.rrp_api.report.IReportService;
import com.calnetor.irr.rrp_api.report.bean.AiPaperUpdateBean;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public enum EnterTagsManager {

    INSTANCE;

    /**
     * Server tags keyed by EHomeEnter name. requestCurrentTags and requestReportTag fill it, and
     * getTag and clickHomeEnter read it.
     */
    private Map<String, EnterTagBean> mTagMap = new HashMap<>();
    /**
     * Set once the stored dismissals finish loading, whether parsing succeeded or failed, so later
     * launch calls skip the disk read.
     */
    private boolean mCacheReaded = false;
    /**
     * Dismissed tags keyed by EHomeEnter name. A value can be null when a stored item had no tags
     * array.
     */
    private Map<String, List<EnterLocalTagBean.ItemTagBean>> mLocalTagMap = new HashMap<>();
    private Request mRequest = new Request();
    private IReportService mReportService;

    /**
     * Preference key for the JSON form of mLocalTagMap.
     */
    private static final String SP_LOCAL_TAGS_KEY = "homeLocalTagsKey_V3";

    /**
     * Resolves the report service through the router. It may be null, and requestReportTag checks
     * for that.
     */
    EnterTagsManager() {
        mReportService = ARouter.getInstance().navigation(IReportService.class);
    }

    /**
     * Carries the LiveData that receives mTagMap after each fetch. The LiveData is created on the
     * first getCacheData call.
     */
    public static class TagsViewModel extends ViewModel {
        private MutableLiveData<Map<String, EnterTagBean>> mCacheData;

        public MutableLiveData<Map<String, EnterTagBean>> getCacheData() {
            if (mCacheData == null) {
                mCacheData = new MutableLiveData<>();
            }
            return mCacheData;
        }
    }

    /**
     * The server fetch is chained after the cache read, because readLocalCache calls
     * requestCurrentTags on both success and error. As a result, getTag already has the dismissals
     * when observers get new tags. The report request runs independently and may post first.
     */
    public void launch(final TagsViewModel model) {
        //如果缓存没有读过，重新获取一次
        if (!mCacheReaded) {
            readLocalCache(model);
        } else {
            requestCurrentTags(model);
        }
        //获取抢先读报告数量
        requestReportTag(model);

    }

    /**
     * Returns the label for an entry, or null for none. Three entries always get fixed text. Next,
     * a local new-function label wins while LocalNewFuncTagManager still shows it. Otherwise the
     * server bean decides: the report entry's label is returned without a time check. Other labels
     * show only while server time is within beginTime..endTime inclusive, and only if no dismissal
     * has the same name and identical times. With no bean, the result is null.
     */
    public String getTag(String func) {
        if (EHomeEnter.PICTURE_TECHNOLOGY.name().equals(func)) {
            return "HOT";
        }
        if (EHomeEnter.ANNOUNCE_FIND.name().equals(func)) {
            return "改版啦";
        }
        if (EHomeEnter.BLIND_BOX.name().equals(func)) {
            return "有妖股";
        }
        if (LocalNewFuncTagManager.isShowNewTag(func)) {
            if (EHomeEnter.INDUSTRY_ROTATION.name().equals(func)) {
                return "上新";
            }
            return "NEW";
        }
        EnterTagBean tagBean = mTagMap.get(func);
        String tag = null;
        if (null != tagBean) {
            tag = tagBean.getTag();
            if (EHomeEnter.LITTER_I_READ_REPORT_NEW.getType().equals(tagBean.getFuncType())) {
                return tag;
            }
            long beginTime = tagBean.getBeginTime();
            long endTime = tagBean.getEndTime();
            long curTime = IiaTimeManager.INSTANCE.getServerTimeStamp();
            // Example: for tag A with window 100..200 and a stored record A 100..200, the result
            // at time 150 is null. If the server reissues A as 300..400, then at time 350 the
            // record no longer matches and A shows again. At time 250 the first window gives null.
            if (curTime >= beginTime && curTime <= endTime) {
                List<EnterLocalTagBean.ItemTagBean> localTags = mLocalTagMap.get(func);
                if (!CollectionUtils.isEmpty(localTags)) {
                    for (EnterLocalTagBean.ItemTagBean itemTagBean : localTags) {
                        if (TextUtils.equals(itemTagBean.getTagName(), tag)) {
                            long localBeginTime = itemTagBean.getBeginTime();
                            long localEndTime = itemTagBean.getEndTime();
                            // A bean whose beginTime is 0 or less is never hidden by a stored
                            // record.
                            if (beginTime > 0 && beginTime == localBeginTime && endTime == localEndTime) {
                                return null;
                            }
                        }
                    }
                }
            } else {
                return null;
            }
        }
        return tag;
    }

    /**
     * Called when an entry is tapped. Entries with fixed labels store nothing. A current-version
     * new function is marked as tapped in LocalNewFuncTagManager and nothing more. Otherwise, if a
     * server bean exists, its name and window are saved as a dismissal: a record with the same
     * name has its times replaced, or else one is appended, so each name appears once per entry.
     */
    public void clickHomeEnter(String func) {
        if (TextUtils.isEmpty(func)) {
            return;
        }
        //没有活动标签的 直接返回
        if (EHomeEnter.ANNOUNCE_FIND.name().equals(func) || EHomeEnter.PICTURE_TECHNOLOGY.name().equals(func)) {
            return;
        }
        if (LocalNewFuncTagManager.isNewFunc(func)) {
            LocalNewFuncTagManager.addNewTag(func);
            return;
        }
        EnterTagBean tagBean = mTagMap.get(func);
        if (null != tagBean) {
            String tag = tagBean.getTag();
            long currentBeginTime = tagBean.getBeginTime();
            long currentEndTime = tagBean.getEndTime();
            // Guarantees a non-null list for func, since a key can map to null when the stored
            // item had no tags array.
            if (!mLocalTagMap.containsKey(func)) {
                mLocalTagMap.put(func, new ArrayList<>(1));
            } else {
                List<EnterLocalTagBean.ItemTagBean> temp = mLocalTagMap.get(func);
                if (null == temp) {
                    mLocalTagMap.put(func, new ArrayList<>(1));
                }
            }
            List<EnterLocalTagBean.ItemTagBean> tags = mLocalTagMap.get(func);
            if (null != tags) {
                if (!tags.isEmpty()) {
                    boolean exist = false;
                    for (EnterLocalTagBean.ItemTagBean itemTagBean : tags) {
                        if (TextUtils.equals(itemTagBean.getTagName(), tag)) {
                            itemTagBean.setBeginTime(currentBeginTime);
                            itemTagBean.setEndTime(currentEndTime);
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        EnterLocalTagBean.ItemTagBean itemTagBean = new EnterLocalTagBean.ItemTagBean();
                        itemTagBean.setTagName(tag);
                        itemTagBean.setBeginTime(currentBeginTime);
                        itemTagBean.setEndTime(currentEndTime);
                        tags.add(itemTagBean);
                    }
                } else {
                    EnterLocalTagBean.ItemTagBean itemTagBean = new EnterLocalTagBean.ItemTagBean();
                    itemTagBean.setTagName(tag);
                    itemTagBean.setBeginTime(currentBeginTime);
                    itemTagBean.setEndTime(currentEndTime);
                    tags.add(itemTagBean);
                }
            }
            // Persists on every tap, even when the stored times did not change.
            saveToLocal();

        }
    }


    /**
     * Keeps the data only when the code is 1. In RxJava 2, returning null from map ends the stream
     * with an error, which doError ignores, so mTagMap keeps its previous contents.
     */
    private void requestCurrentTags(final TagsViewModel model) {
        mRequest.getHomeTagList()
                .map(baseRrpBean -> {
                    if (baseRrpBean.getCode() == 1) {
                        return baseRrpBean.getData();
                    }
                    return null;
                })
                .subscribe(new BaseNetObserver<List<EnterTagBean>>() {
                    @Override
                    public void doNext(List<EnterTagBean> beans) {
                        // Beans whose funcType maps to no EHomeEnter are skipped. Entries are only
                        // added or replaced, so a func missing from a later response keeps its
                        // earlier bean.
                        for (EnterTagBean bean : beans) {
                            EHomeEnter enter = EHomeEnter.typeOf(bean.getFuncType());
                            if (enter != null) {
                                mTagMap.put(enter.name(), bean);
                            }
                        }
                        if (model != null) {
                            // Posts the same map instance, so observers also see any later changes
                            // made to it.
                            model.getCacheData().postValue(mTagMap);
                        }
                    }

                    @Override
                    public void doError(Throwable e) {

                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }


    private void requestReportTag(TagsViewModel model) {
        if (mReportService != null) {
            mReportService.fetchAiPaperUpdateInfo()
                    .subscribe(new NextObserver<AiPaperUpdateBean>() {
                        @Override
                        public void onNext(AiPaperUpdateBean paperUpdateBean) {
                            // A positive count adds a bean that carries only a label and the
                            // report funcType. A count of zero or less removes it.
                            if (paperUpdateBean.getCount() > 0) {
                                EnterTagBean count = new EnterTagBean();
                                count.setTag("新发现");
                                count.setFuncType(EHomeEnter.LITTER_I_READ_REPORT_NEW.getType());
                                mTagMap.put(EHomeEnter.LITTER_I_READ_REPORT_NEW.name(), count);
                            } else {
                                mTagMap.remove(EHomeEnter.LITTER_I_READ_REPORT_NEW.name());
                            }
                            model.getCacheData().postValue(mTagMap);
                        }
                    });
        }

    }


    private void readLocalCache(TagsViewModel model) {
        // The stored string defaults to an empty JSON array, which gives an empty list.
        // Single.just receives an already-read value, so the preference read happens on the
        // calling thread.
        Single.just((String) SPUtils.getInstance().get(Utils.getContext(), SP_LOCAL_TAGS_KEY, "[]", ModuleCommon.INSTANCE))
                .compose(RxJavaUtils.singleIo())
                .map(s -> {
                    // Loads LocalNewFuncTagManager's tapped set in the same step, so both caches
                    // are ready before requestCurrentTags runs.
                    LocalNewFuncTagManager.readCache();

                    List<EnterLocalTagBean> list = new ArrayList<>();
                    // Parses the format written by saveToLocal. Missing keys leave defaults in
                    // place: null func or tags, a null name, and zero times. Malformed JSON
                    // throws, and the error reaches onError.
                    JSONArray jsonArray = new JSONArray(s);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            EnterLocalTagBean localTagBean = new EnterLocalTagBean();
                            JSONObject jsonItem = jsonArray.getJSONObject(i);
                            if (null != jsonItem) {
                                if (jsonItem.has("func")) {
                                    localTagBean.setFunc(jsonItem.getString("func"));
                                }
                                if (jsonItem.has("tags")) {
                                    JSONArray subTagJSONArray = jsonItem.getJSONArray("tags");
                                    List<EnterLocalTagBean.ItemTagBean> tags = new ArrayList<>();
                                    if (subTagJSONArray.length() > 0) {
                                        for (int j = 0; j < subTagJSONArray.length(); j++) {
                                            EnterLocalTagBean.ItemTagBean itemTagBean = new EnterLocalTagBean.ItemTagBean();
                                            JSONObject jsonObject = subTagJSONArray.getJSONObject(j);
                                            if (jsonObject.has("tag")) {
                                                itemTagBean.setTagName(jsonObject.getString("tag"));
                                            }
                                            if (jsonObject.has("beginTime")) {
                                                itemTagBean.setBeginTime(jsonObject.getLong("beginTime"));
                                            }
                                            if (jsonObject.has("endTime")) {
                                                itemTagBean.setEndTime(jsonObject.getLong("endTime"));
                                            }
                                            tags.add(itemTagBean);
                                        }
                                    }
                                    localTagBean.setTags(tags);
                                }
                            }
                            list.add(localTagBean);
                        }
                    }
                    return list;
                })
                .subscribe(new SingleObserver<List<EnterLocalTagBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<EnterLocalTagBean> localTagBeans) {
                        mCacheReaded = true;
                        if (!CollectionUtils.isEmpty(localTagBeans)) {
                            for (EnterLocalTagBean localTagBean : localTagBeans) {
                                // The stored func is the EHomeEnter type string, and typeOf maps
                                // it back so keys stay enum names. Unknown types are dropped.
                                EHomeEnter enter = EHomeEnter.typeOf(localTagBean.getFunc());
                                if (enter != null) {
                                    mLocalTagMap.put(enter.name(), localTagBean.getTags());
                                }
                            }
                        }
                        requestCurrentTags(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed read still marks the cache as read and still fetches server
                        // tags, with mLocalTagMap left unchanged.
                        mCacheReaded = true;
                        requestCurrentTags(model);
                    }
                });
    }

    /**
     * Writes each key's EHomeEnter type, not its name. valueOf(key) can rely on keys being enum
     * names, because entries come only from names already in mTagMap or from typeOf results. The
     * JSON is built on the calling thread, and the preference write runs on RxJava's single
     * scheduler.
     */
    private void saveToLocal() {
        Single.just(mLocalTagMap)
                .map(tmpMap -> {
                    JSONArray localTagsJSONArray = new JSONArray();
                    Set<Map.Entry<String, List<EnterLocalTagBean.ItemTagBean>>> entrys = tmpMap.entrySet();
                    for (Map.Entry<String, List<EnterLocalTagBean.ItemTagBean>> entry : entrys) {
                        String key = entry.getKey();
                        List<EnterLocalTagBean.ItemTagBean> value = entry.getValue();
                        JSONObject jsonItem = new JSONObject();
                        jsonItem.put("func", EHomeEnter.valueOf(key).getType());
                        JSONArray subTagJSONArray = new JSONArray();
                        // An empty or null list is still written, as an empty tags array.
                        if (!CollectionUtils.isEmpty(value)) {
                            for (int j = 0; j < value.size(); j++) {
                                EnterLocalTagBean.ItemTagBean itemTagBean = (EnterLocalTagBean.ItemTagBean) value.get(j);
                                JSONObject subJson = new JSONObject();
                                subJson.put("tag", itemTagBean.getTagName());
                                subJson.put("beginTime", itemTagBean.getBeginTime());
                                subJson.put("endTime", itemTagBean.getEndTime());
                                subTagJSONArray.put(subJson);
                            }
                        }
                        jsonItem.put("tags", subTagJSONArray);
                        localTagsJSONArray.put(jsonItem);
                    }
                    return localTagsJSONArray.toString();
                })
                .observeOn(Schedulers.single())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        SPUtils.getInstance().put(Utils.getContext(), SP_LOCAL_TAGS_KEY, s, ModuleCommon.INSTANCE);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
