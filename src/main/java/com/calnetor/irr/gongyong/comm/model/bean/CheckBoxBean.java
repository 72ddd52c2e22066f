package com.calnetor.irr.gongyong.comm.model.bean;

/**
 * One option of gongyong's check lists and filters: its title, whether it is checked, and the
 * value it stands for (tag). A copy (clone) is a new bean with the same three.
 */
public class CheckBoxBean implements Cloneable {

    private String title;
    private boolean checked;
    private Object tag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public CheckBoxBean clone() throws CloneNotSupportedException {
        return (CheckBoxBean) super.clone();
    }
}
