package com.calnetor.iia.search.main.typecast.blocklist.monthoperate.simple;

import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto.OperatingDataMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens the operating data's menu tree into table rows.
 */
public class DataParseUtils {

    /**
     * The deepest depth in the tree, or maxDepth if none is deeper.
     */
    public static int getMaxDepth(int maxDepth, List<OperatingDataMenuItem> dataList) {
        if (dataList == null) {
            return maxDepth;
        }
        for (OperatingDataMenuItem item : dataList) {
            maxDepth = Math.max(maxDepth, item.getDepth());
            maxDepth = getMaxDepth(maxDepth, item.getChildMenusList());
        }
        return maxDepth;
    }

    /**
     * Adds every menu of the tree to cellList, each before its children; rows at maxDepth are
     * flagged as the deepest.
     */
    public static void formatData(int maxDepth, List<MonthOperateItemBean> cellList, List<OperatingDataMenuItem> dataList) {
        if (dataList == null) {
            return;
        }
        for (OperatingDataMenuItem item : dataList) {
            MonthOperateItemBean bean = new MonthOperateItemBean();
            bean.setMenu(item.getMenu());
            bean.setDepth(item.getDepth());
            bean.setMaxDepth(item.getDepth() == maxDepth);
            bean.setDataList(new ArrayList<>(item.getDataListList()));
            cellList.add(bean);
            formatData(maxDepth, cellList, item.getChildMenusList());
        }
    }
}
