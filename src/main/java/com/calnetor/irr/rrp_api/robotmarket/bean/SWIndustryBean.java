/*
 * A selectable industry entry with id1 and name1 plus a select flag, all settable.
 * IRobotMarketSetService stores lists of these and filters by id1.
 */
package com.calnetor.irr.rrp_api.robotmarket.bean;

public class SWIndustryBean {
    /**
     * select defaults to false until set.
     */
    private boolean select;
    private String id1;
    private String name1;

    public String getId1() {
        return id1;
    }

    public boolean isSelect() {
        return select;
    }

    public String getName1() {
        return name1;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }
}
