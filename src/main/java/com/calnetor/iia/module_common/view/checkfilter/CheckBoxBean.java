package com.calnetor.iia.module_common.view.checkfilter;

/**
 * One option of a check filter: its title, whether it is checked, and the value it stands for
 * (tag).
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
    public CheckBoxBean clone() {
        try {
            return (CheckBoxBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
