/*
 * Keeps, for each main indicator ID, a list of comparison indicators, with separate maps for
 * logged-in and logged-out use. The map is picked by the login state at each call. Both maps are
 * restored from one JSON string in preferences when the enum instance is first used. Each mutation
 * rewrites that whole string, with a "login" and an "unlogin" array of {mainIndicId, indicList}
 * objects, and removes the key once both maps are empty.
 */
package com.calnetor.irr.gongyong.modules.slot.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.my.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public enum LocalRelativeIndicManager {

    INSTANCE;

    private static final String SP_LOCAL_RELATIVE_INDIC_DATA = "localRelativeIndicData";
    /**
     * 方法描述：没有登录的本地对比数据
     */
    private Map<String, ArrayList<DataDetailBean>> mLocalRelativeIndicMap = new HashMap<>();

    /**
     * 方法描述：已登录时存储本地对比数据
     */
    private Map<String, ArrayList<DataDetailBean>> mLoginLocalIndicMap = new HashMap<>();

    LocalRelativeIndicManager() {
        String localData = (String) SPUtils.get(Utils.getContext(), SP_LOCAL_RELATIVE_INDIC_DATA, "");
        if (!TextUtils.isEmpty(localData)) {
            JSONObject jsonObject = JSON.parseObject(localData);
            if (jsonObject != null) {
                JSONArray login = jsonObject.getJSONArray("login");
                JSONArray unLogin = jsonObject.getJSONArray("unlogin");
                // A missing or empty array clears the matching map, so each login state is
                // restored independently.
                parseCacheData(login, mLoginLocalIndicMap);
                parseCacheData(unLogin, mLocalRelativeIndicMap);
            }
        }
    }

    /**
     * 方法描述：解析本地缓存的数据
     */
    private void parseCacheData(JSONArray jsonArray, Map<String, ArrayList<DataDetailBean>> cacheMap) {
        // Each array element becomes one map entry. A main ID whose indicList is empty still gets
        // an entry with an empty list, so contains reports it.
        if (jsonArray == null || jsonArray.isEmpty()) {
            cacheMap.clear();
            return;
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String indicId = jsonObject.getString("mainIndicId");
            JSONArray jsonArrayItem = jsonObject.getJSONArray("indicList");
            ArrayList<DataDetailBean> dataDetailBeanArrayList = new ArrayList<>();
            if (jsonArrayItem != null && !jsonArrayItem.isEmpty()) {
                for (int j = 0; j < jsonArrayItem.size(); j++) {
                    JSONObject indicObj = jsonArrayItem.getJSONObject(j);
                    if (indicObj == null) continue;
                    DataDetailBean dataDetailBean = new DataDetailBean();
                    dataDetailBean.setIndicID(indicObj.getString("indicId"));
                    dataDetailBean.setIndicName(indicObj.getString("indicName"));
                    dataDetailBean.setIndicUnit(indicObj.getString("unit"));
                    dataDetailBean.setFrequency(indicObj.getString("frequency"));
                    dataDetailBean.setDataSource(indicObj.getString("source"));
                    dataDetailBean.setPeriodDate(indicObj.getString("periodDate"));
                    dataDetailBean.setHasPrivilege(indicObj.getBoolean("hasPrivilege"));
                    // The curve flag is not part of the stored JSON, so every restored bean starts
                    // hidden.
                    dataDetailBean.setShowCurve(false);
                    dataDetailBeanArrayList.add(dataDetailBean);
                }
            }
            cacheMap.put(indicId, dataDetailBeanArrayList);
        }
    }

    /**
     * 方法描述：将一个指标下的对比指标都保存到本地
     *
     * @param mainIndicId  ：主指标ID
     * @param dataDetailBeans ：对比指标列表
     */
    public void addRelativeIndicList(String mainIndicId, List<DataDetailBean> dataDetailBeans) {
        // Empty input is ignored, so it cannot clear an entry; that is done with
        // deleteCompareIndic. Otherwise the list for this ID is replaced, not merged.
        if (TextUtils.isEmpty(mainIndicId) || dataDetailBeans == null || dataDetailBeans.isEmpty())
            return;
        if (User.INSTANCE.isLogin()) {
            // The list is copied, but the beans are shared with the caller, so later edits to a
            // bean are only saved at the next write.
            mLoginLocalIndicMap.put(mainIndicId, new ArrayList<>(dataDetailBeans));
        } else {
            mLocalRelativeIndicMap.put(mainIndicId, new ArrayList<>(dataDetailBeans));
        }
        onLocalDataChanged();
    }

    /**
     * 方法描述：删除本地某个对比指标
     *
     * @param mainId   ：主指标ID
     * @param indicID : 单条对比指标ID
     */
    public void deleteRelativeIndic(String mainId, String indicID) {
        // Only the first matching bean is removed, and the data is saved only when something was
        // removed. A list emptied this way stays as an entry, so contains still returns true.
        if (TextUtils.isEmpty(mainId)) return;
        ArrayList<DataDetailBean> dataDetailBeans;
        if (User.INSTANCE.isLogin()) {
            dataDetailBeans = mLoginLocalIndicMap.get(mainId);
        } else {
            dataDetailBeans = mLocalRelativeIndicMap.get(mainId);
        }
        if (dataDetailBeans != null && !dataDetailBeans.isEmpty()) {
            Iterator<DataDetailBean> iterator = dataDetailBeans.iterator();
            while (iterator.hasNext()) {
                DataDetailBean item = iterator.next();
                if (item == null) continue;
                // TextUtils.equals treats two nulls as equal, so a null indicID removes a bean
                // whose ID is null.
                if (TextUtils.equals(indicID, item.getIndicID())) {
                    iterator.remove();
                    onLocalDataChanged();
                    return;
                }
            }
        }
    }

    /**
     * 方法描述：删除一个主指标下所有的对比指标信息
     */
    public void deleteCompareIndic(String paramId) {
        // Removes the entry and rewrites the stored data, so it stays removed after a restart.
        if (TextUtils.isEmpty(paramId)) return;
        if (User.INSTANCE.isLogin()) {
            mLoginLocalIndicMap.remove(paramId);
        } else {
            mLocalRelativeIndicMap.remove(paramId);
        }
        onLocalDataChanged();
    }

    /**
     * 方法描述：通过一个指标ID,获取本地缓存的绑定在此指标上的对比指标列表
     *
     * @param paramId : 主指标ID
     */
    public ArrayList<DataDetailBean> getRelativeIndicList(String paramId) {
        // Returns the stored list itself, not a copy, or null when the ID has no entry under the
        // current login state.
        ArrayList<DataDetailBean> dataDetailBeans;
        if (User.INSTANCE.isLogin()) {
            dataDetailBeans = mLoginLocalIndicMap.get(paramId);
        } else {
            dataDetailBeans = mLocalRelativeIndicMap.get(paramId);
        }
        if (dataDetailBeans != null && !dataDetailBeans.isEmpty()) {
            for (DataDetailBean item : dataDetailBeans) {
                // Each read hides every curve again; this changes the stored beans too.
                item.setShowCurve(false);
            }
        }
        return dataDetailBeans;
    }


    public boolean contains(String paramId) {
        if (TextUtils.isEmpty(paramId)) return false;
        // Checks only the map for the current login state, so an entry saved while logged out is
        // not seen after login.
        if (User.INSTANCE.isLogin()) {
            return mLoginLocalIndicMap.containsKey(paramId);
        }
        return mLocalRelativeIndicMap.containsKey(paramId);
    }

    /**
     * 方法描述：本地对比数据发生了变化后需要更新本地缓存
     */
    private void onLocalDataChanged() {
        // Both maps are written on every change, whichever one changed, so the stored data always
        // holds both states.
        if (mLocalRelativeIndicMap.isEmpty() && mLoginLocalIndicMap.isEmpty()) {
            SPUtils.remove(Utils.getContext(), SP_LOCAL_RELATIVE_INDIC_DATA);
        } else {
            JSONObject dataObj = new JSONObject();
            JSONArray loginArray = new JSONArray();
            JSONArray unLoginArray = new JSONArray();
            formatCacheArray(loginArray, mLoginLocalIndicMap);
            formatCacheArray(unLoginArray, mLocalRelativeIndicMap);
            dataObj.put("login", loginArray);
            dataObj.put("unlogin", unLoginArray);
            SPUtils.put(Utils.getContext(), SP_LOCAL_RELATIVE_INDIC_DATA, dataObj.toString());
        }
    }

    private void formatCacheArray(JSONArray jsonArray, Map<String, ArrayList<DataDetailBean>> localMap) {
        if (localMap == null || localMap.isEmpty()) {
            return;
        }
        Set<Map.Entry<String, ArrayList<DataDetailBean>>> entries = localMap.entrySet();
        for (Map.Entry<String, ArrayList<DataDetailBean>> item : entries) {
            String mainId = item.getKey();
            ArrayList<DataDetailBean> dataDetailBeans = item.getValue();
            JSONArray array = new JSONArray();
            // An entry with a null or empty list is still written, with an empty indicList. The
            // curve flag is not written.
            if (dataDetailBeans != null && !dataDetailBeans.isEmpty()) {
                for (DataDetailBean bean : dataDetailBeans) {
                    JSONObject detailObj = new JSONObject();
                    detailObj.put("indicId", bean.getIndicID());
                    detailObj.put("indicName", bean.getIndicName());
                    detailObj.put("unit", bean.getIndicUnit());
                    detailObj.put("frequency", bean.getFrequency());
                    detailObj.put("source", bean.getDataSource());
                    detailObj.put("periodDate", bean.getPeriodDate());
                    detailObj.put("hasPrivilege", bean.hasPrivilege());
                    array.add(detailObj);
                }
            }
            JSONObject obj = new JSONObject();
            obj.put("mainIndicId", mainId);
            obj.put("indicList", array);
            jsonArray.add(obj);
        }
    }

}
