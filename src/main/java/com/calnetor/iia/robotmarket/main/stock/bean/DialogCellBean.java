package com.calnetor.iia.robotmarket.main.stock.bean;

/**
 * One cell of a selection pop-up: its title and whether it is checked. getType picks the cell's
 * view: 0 a plain check button, any other a two-line check view.
 */
public class DialogCellBean {

    protected String title;
    protected boolean isCheck;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getType() {
        return 0;
    }
}
