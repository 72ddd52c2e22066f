/*
 * ARouter provider contract for the user's own stocks and their groups. Most reads come in pairs:
 * a plain call that returns a List directly and a Safe variant that returns an RxJava Observable
 * of the same data, each with and without a groupId. Changes return Observables: add, remove,
 * change group, reorder, and group create, delete, rename and update. Every add, remove,
 * change-group and reorder call takes a Context.
 */
package com.calnetor.irr.rrp_api.selfstock;

import android.content.Context;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockBean;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import io.reactivex.Observable;
import java.util.List;

/**
 * 自选股服务：分组、自选股的增删与同步，由 selfstock 模块的 SelfStockServiceImpl 实现。
 */
public interface ISelfStockService extends IProvider {

    Observable<Boolean> syncFromNet(boolean isIncreaseSyn);

    /**
     * This overload checks by one string without a group, unlike the two-argument form below that
     * narrows the check to one group.
     */
    boolean isContainsSelfStock(String s);

    Observable<List<SelfStockBean>> getSelfStocksSafe();

    List<SelfStockBean> getSelfStocks();

    Observable<List<StockBean>> getSelfStockBeansSafe();

    List<StockBean> getSelfStockBeans();

    Observable<List<SelfStockBean>> getSelfStockListSafe(long groupId);

    List<StockBean> getSelfStockBeans(long groupId);

    Observable<List<StockBean>> getSelfStockBeansSafe(long groupId);

    List<SelfStockBean> getSelfStockList(long groupId);

    boolean isContainsSelfStock(String secId, long groupId);

    Observable<Boolean> addSelfStockStock(Context context, String secId);

    Observable<Boolean> addSelfStockStock(Context context, String secId, long groupId);

    /**
     * Batch form that adds several secids into the groups given in a long array.
     */
    Observable<Boolean> addSelfStockStock(Context context, List<String> secIdList, long[] groupIds);

    Observable<Boolean> addSelfStockStock(Context context, List<String> secIdList);

    Observable<Boolean> removeSelfStock(Context context, String secId);

    Observable<Boolean> removeSelfStock(Context context, List<String> secIdList, long groupId);

    Observable<Boolean> removeSelfStock(Context context, String secId, long groupId);

    Observable<Boolean> changeGroup(Context context, List<String> selectedIdList);

    List<SelfStockGroupBean> getGroupsBySecId(String secId);

    /**
     * fromPosition and toPosition are positions of the stock within the given group.
     */
    Observable<Boolean> changeSelfStockPosition(Context context, long groupId, String secId, int fromPosition, int toPosition);

    SelfStockGroupBean getCurGroup();

    /**
     * This takes a group id, while getCurGroup returns the whole group bean.
     */
    void setCurGroup(long groupId);

    List<SelfStockGroupBean> getGroupList();

    Observable<SelfStockGroupBean> createGroup(String groupName);

    Observable<Boolean> deleteGroup(long groupId);

    Observable<Boolean> resetGroup(long groupId, String groupName);

    Observable<Boolean> updateGroups(List<SelfStockGroupBean> list);
}
