/*
 * Keeps the user's self-stock groups and the current group in memory, mirrors both to shared
 * preferences, and posts a bus event after each save. The mutating calls build Observables on
 * Request calls. The cache changes only inside their map or flatMap after a response with code >=
 * 0, so nothing changes until the caller subscribes and the server accepts. When logged out, or
 * when nothing is stored, the list holds one placeholder group with the NO_LOGIN id.
 */
package com.calnetor.irr.selfstock.common.service;

import android.text.TextUtils;

import com.calnetor.common_bus.BusManager;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.parse.GsonUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;
import com.calnetor.irr.rrp_api.selfstock.event.SelfStockCurGroupChangedEvent;
import com.calnetor.irr.rrp_api.selfstock.event.SelfStockGroupChangedEvent;
import com.calnetor.irr.selfstock.SelfStock;
import com.calnetor.irr.selfstock.common.manager.service.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class GroupHelper {
    private Request mRequest;
    /**
     * Ordered group list. setGroups and reset replace it wholesale, and getGroupList hands out
     * copies.
     */
    private List<SelfStockGroupBean> mGroupCache;
    /**
     * Points at an element of mGroupCache whenever one matched, so in-place edits to that bean
     * show here too. It is null only when the list is empty.
     */
    private SelfStockGroupBean mCurStockGroup;
    private static final String CUR_GROUP_SP_KEY = "selfstock_rrp_cur_group_sp_key";
    private static final String GROUP_SP_KEY = "selfstock_rrp_group_sp_key";

    /**
     * The list must be loaded before the current group, because the lookup searches mGroupCache.
     */
    GroupHelper() {
        mRequest = new Request();
        mGroupCache = getGroupsFromLocal();
        getCurGroupFromLocal();
    }

    /**
     * 根据群组id删除群组，有3种情况：
     * 1、分组大于1个一样删除
     * 2、分组只有一个的时候，不能删除
     * 3、删除了分组，如果当前分组就是删除的分组就要切换分组为第一个分组
     * @param groupId 群组id
     * @return 是否删除成功
     */
    public Observable<Boolean> deleteGroup(final long groupId) {
        // When logged out this returns null instead of an Observable, so callers must check before
        // subscribing.
        if (!User.INSTANCE.isLogin()) {
            return null;
        }
        // With one group left, no request is sent: a toast is shown and false is emitted.
        if (mGroupCache.size() <= 1) {
            ToastUtils.showLongToast(Utils.getContext(), "至少保留一个分组");
            return Observable.just(false);
        }
        List<String> list = new ArrayList<>();
        list.add(String.valueOf(groupId));
        return mRequest.removeGroup(list).map(bean -> {
            if (bean != null && bean.getCode() >= 0) {
                // Breaking right after remove keeps the for-each from advancing over the changed
                // list, which would throw ConcurrentModificationException.
                for (SelfStockGroupBean groupBean : mGroupCache) {
                    if (groupBean.getGroupId() == groupId) {
                        mGroupCache.remove(groupBean);
                        saveGroupsToLocal();
                        break;
                    }
                }
                // If the deleted group was current, the first remaining group becomes current and
                // is saved.
                if (mCurStockGroup.getGroupId() == groupId && mGroupCache.size() > 0) {
                    mCurStockGroup = mGroupCache.get(0);
                    saveCurGroupToLocal();
                }
                return true;
            }
            return false;
        });
    }

    /**
     * 批量更新分组的顺序
     * @param groups 新的顺序
     * @return 是否更新成功
     */
    public Observable<Boolean> updateGroups(List<SelfStockGroupBean> groups) {
        // Emits false without a request when the list is empty or the user is logged out.
        if (CollectionUtils.isEmpty(groups) || !User.INSTANCE.isLogin()) {
            return Observable.just(false);
        }

        List<String> groupIds = new ArrayList<>();
        for (SelfStockGroupBean group : groups) {
            groupIds.add(String.valueOf(group.getGroupId()));
        }

        // The super group stays first whatever its place in groups, and the rest follow in the
        // given order. For example, cache [S,A,B] and groups [B,S,A] give [S,B,A]. If the cache
        // has no super group, super entries in groups are dropped.
        return mRequest.moveGroup(groupIds).map(bean -> {
            if (bean != null && bean.getCode() >= 0) {
                SelfStockGroupBean superGroup = null;
                for (SelfStockGroupBean group : mGroupCache) {
                    if (group.isSuper()) {
                        superGroup = group;
                        break;
                    }
                }

                mGroupCache.clear();
                if (superGroup != null) {
                    mGroupCache.add(superGroup);
                }
                for (SelfStockGroupBean group : groups) {
                    if (!group.isSuper()) {
                        mGroupCache.add(group);
                    }
                }
                saveGroupsToLocal();
                return true;
            }
            return false;
        });
    }

    /**
     * 根据分组id和新的分组名称修改分组
     * @param groupId 分组id
     * @param newGroupName 分组名称
     * @return 是否修改成功
     */
    public Observable<Boolean> resetGroup(final long groupId, final String newGroupName) {
        if (TextUtils.isEmpty(newGroupName) || !User.INSTANCE.isLogin()) {
            return Observable.just(false);
        }

        return mRequest.modifyGroup(groupId, newGroupName).map(selfStockGroupNetBean -> {
            if (selfStockGroupNetBean != null && selfStockGroupNetBean.getCode() >= 0) {
                // The cached bean is renamed in place, so mCurStockGroup sees the new name when it
                // is the same object.
                for (SelfStockGroupBean group : mGroupCache) {
                    if (group.getGroupId() == groupId) {
                        group.setGroupName(newGroupName);
                        saveGroupsToLocal();
                        break;
                    }
                }
                return true;
            }
            return false;
        });
    }

    /**
     * 新建分组
     */
    protected Observable<SelfStockGroupBean> createNewGroup(final String groupName) {
        // Returns null instead of an Observable for an empty name or a logged-out user.
        if (TextUtils.isEmpty(groupName) || !User.INSTANCE.isLogin()) {
            return null;
        }

        return mRequest.createGroup(groupName).flatMap(bean -> {
            if (bean != null && bean.getCode() >= 0 && !TextUtils.isEmpty(bean.getInfo())) {
                // The server returns the new id as text in info. A non-numeric value makes
                // parseInt throw inside flatMap, which RxJava delivers as onError.
                int newId = Integer.parseInt(bean.getInfo());
                SelfStockGroupBean groupBean = new SelfStockGroupBean();
                groupBean.setGroupId(newId);
                groupBean.setGroupName(groupName);
                mGroupCache.add(groupBean);
                saveGroupsToLocal();
                return Observable.just(groupBean);
            }
            // Failure is reported through onError, not as an emitted value.
            return Observable.<SelfStockGroupBean>error(new IllegalStateException("create group failed"));
        });
    }

    /**
     * An id not in the cache is ignored, and nothing is saved or posted.
     */
    public void setCurGroup(long groupId) {
        if (!mGroupCache.isEmpty()) {
            for (SelfStockGroupBean bean : mGroupCache) {
                if (bean.getGroupId() == groupId) {
                    mCurStockGroup = bean;
                    saveCurGroupToLocal();
                    break;
                }
            }
        }
    }

    /**
     * Returns the first group flagged super, or null if none is.
     */
    public SelfStockGroupBean getSuperGroup() {
        for (SelfStockGroupBean group : mGroupCache) {
            if (group.isSuper()) {
                return group;
            }
        }
        return null;
    }

    /**
     * Only size or per-index id differences count as a change. For example, ids [1,2] against
     * [2,1] are a change, but renamed groups with the same ids in the same order are ignored.
     */
    public void setGroups(List<SelfStockGroupBean> groups) {
        if (mGroupCache == null || groups == null) {
            return;
        }

        boolean addedGroup = false;
        if (mGroupCache.size() != groups.size()) {
            addedGroup = true;
        } else {
            for (int i = 0, size = mGroupCache.size(); i < size; i++) {
                if (mGroupCache.get(i).getGroupId() != groups.get(i).getGroupId()) {
                    addedGroup = true;
                    break;
                }
            }
        }

        if (!addedGroup) {
            return;
        }

        // The caller's list object itself becomes the cache.
        mGroupCache = groups;
        saveGroupsToLocal();
        SelfStockGroupBean oldCurGroup = mCurStockGroup;
        // Cleared first because getCurGroupFromLocal only fills a null current group.
        mCurStockGroup = null;
        getCurGroupFromLocal();
        // Either the old or the new current group may be null when a list is empty.
        if (oldCurGroup == null || mCurStockGroup == null ? oldCurGroup != mCurStockGroup
                : oldCurGroup.getGroupId() != mCurStockGroup.getGroupId()) {
            // Saved only when the resolved id differs. For example, a stored id of 2 missing from
            // the new list falls back to the first group.
            saveCurGroupToLocal();
        }
    }

    public SelfStockGroupBean getCurGroup() {
        return mCurStockGroup;
    }

    /**
     * Returns a copy so callers cannot change the cache's order or contents.
     */
    public List<SelfStockGroupBean> getGroupList() {
        return new ArrayList<>(mGroupCache);
    }

    /**
     * Treats any current group except the -1 placeholder as logged in.
     */
    public boolean isLoginStatus() {
        return getCurGroup() != null && getCurGroup().getGroupId() != ESelfStockGroupType.NO_LOGIN;
    }

    private void saveCurGroupToLocal() {
        // A null current group is stored as an empty value, which getCurGroupFromLocal skips.
        String groupId = mCurStockGroup == null ? "" : String.valueOf(mCurStockGroup.getGroupId());
        SPUtils.getInstance().put(Utils.getContext(), CUR_GROUP_SP_KEY, groupId, SelfStock.INSTANCE);
        BusManager.getBus().post(new SelfStockCurGroupChangedEvent());
    }

    private void getCurGroupFromLocal() {
        // Stored ids are only read when logged in. Long.valueOf cannot fail on values written by
        // saveCurGroupToLocal, which are numbers or empty.
        if (User.INSTANCE.isLogin()) {
            String groupId = (String) SPUtils.getInstance()
                    .get(Utils.getContext(), CUR_GROUP_SP_KEY, "", SelfStock.INSTANCE);
            if (!TextUtils.isEmpty(groupId)) {
                Long groupIdLong = Long.valueOf(groupId);
                for (SelfStockGroupBean bean : mGroupCache) {
                    if (bean.getGroupId() == groupIdLong) {
                        mCurStockGroup = bean;
                        break;
                    }
                }
            }
        }

        // Falls back to the first group, but never replaces a group that is already set.
        if (mCurStockGroup == null && !mGroupCache.isEmpty()) {
            mCurStockGroup = mGroupCache.get(0);
        }
    }

    private void saveGroupsToLocal() {
        // Written with GsonUtils and read back with Gson in getGroupsFromLocal, so both must agree
        // on the bean's field names.
        String groups = GsonUtils.createGsonString(mGroupCache);
        SPUtils.getInstance().put(Utils.getContext(), GROUP_SP_KEY, groups, SelfStock.INSTANCE);
        BusManager.getBus().post(new SelfStockGroupChangedEvent());
    }

    /**
     * Without a login or stored data, this returns a one-element list holding the placeholder
     * group.
     */
    private List<SelfStockGroupBean> getGroupsFromLocal() {
        if (User.INSTANCE.isLogin()) {
            String groups = (String) SPUtils.getInstance()
                    .get(Utils.getContext(), GROUP_SP_KEY, "", SelfStock.INSTANCE);
            if (!TextUtils.isEmpty(groups)) {
                return new Gson().fromJson(groups, new TypeToken<List<SelfStockGroupBean>>() {
                }.getType());
            }
        }
        List<SelfStockGroupBean> tempGroupList = new ArrayList<>();
        tempGroupList.add(createDefaultGroup());
        return tempGroupList;
    }

    private SelfStockGroupBean createDefaultGroup() {
        SelfStockGroupBean bean = new SelfStockGroupBean();
        bean.setGroupId(ESelfStockGroupType.NO_LOGIN);
        bean.setGroupName("全部自选");
        return bean;
    }

    /**
     * 根据id获取分组
     */
    public SelfStockGroupBean getGroupByGroupId(long id) {
        for (SelfStockGroupBean bean : mGroupCache) {
            if (id == bean.getGroupId()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Reloads from storage, clears the current group before resolving it, then writes both back
     * and posts both change events even if nothing changed.
     */
    public void reset() {
        mGroupCache = getGroupsFromLocal();
        mCurStockGroup = null;
        getCurGroupFromLocal();
        saveGroupsToLocal();
        saveCurGroupToLocal();
    }

}
