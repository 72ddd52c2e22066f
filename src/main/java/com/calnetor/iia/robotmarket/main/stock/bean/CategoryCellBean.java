/*
 * Converts industry entries of type SWIndustryBean into selectable dialog cells and back, copying
 * id1, name1 and the selected flag in each direction; a cell's title is its name1.
 */
package com.calnetor.iia.robotmarket.main.stock.bean;

import com.calnetor.irr.rrp_api.robotmarket.bean.SWIndustryBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryCellBean extends DialogCellBean {

    private String id1;
    private String name1;

    public String getId1() {
        return id1;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    /**
     * Returns name1 rather than the inherited title, so the label follows later setName1 calls.
     */
    @Override
    public String getTitle() {
        return name1;
    }

    public static List<CategoryCellBean> getList(List<SWIndustryBean> list) {

        final List<CategoryCellBean> data = new ArrayList<>();
        // A null or empty input gives a new empty list, never null, and the output keeps the input
        // order.
        if (list != null && list.size() > 0) {
            for (SWIndustryBean item : list) {
                final CategoryCellBean bean = new CategoryCellBean();
                bean.title = item.getName1();
                bean.id1 = item.getId1();
                bean.name1 = item.getName1();
                bean.isCheck = item.isSelect();
                data.add(bean);
            }
        }
        return data;
    }

    public static List<SWIndustryBean> getIndustryList(List<CategoryCellBean> list) {
        final List<SWIndustryBean> data = new ArrayList<>();
        // Same null and empty rule as getList; the cell's check state is carried back as the
        // selected flag.
        if (list != null && list.size() > 0) {
            for (CategoryCellBean item : list) {
                final SWIndustryBean barItem = new SWIndustryBean();
                barItem.setId1(item.getId1());
                barItem.setName1(item.getName1());
                barItem.setSelect(item.isCheck());
                data.add(barItem);
            }
        }
        return data;
    }
}
