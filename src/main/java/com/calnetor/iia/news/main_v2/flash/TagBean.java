package com.calnetor.iia.news.main_v2.flash;

/**
 * A tag under a flash item: a name, a change in percent (0.01 = 1%), its kind and the bean it
 * stands for.
 */
public class TagBean {

    private final String name;
    private final double chgPct;
    private final int type;
    private final Object object;

    public TagBean(String name, double chgPct, int type, Object object) {
        this.name = name;
        this.chgPct = chgPct;
        this.type = type;
        this.object = object;
    }

    public String getName() {
        return name;
    }

    public double getChgPct() {
        return chgPct;
    }

    public int getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
