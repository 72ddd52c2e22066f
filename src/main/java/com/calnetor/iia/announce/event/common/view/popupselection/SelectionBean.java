package com.calnetor.iia.announce.event.common.view.popupselection;

/**
 * An entry of a drop-down selection: its position or kind, the text shown (toString, which the
 * list adapter shows) and the value it stands for (a year parameter, a factor group).
 */
public class SelectionBean {
    private final int mId;
    private final String mText;
    private final Object mObject;

    public SelectionBean(int id, String text, Object object) {
        mId = id;
        mText = text;
        mObject = object;
    }

    public int getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }

    public Object getObject() {
        return mObject;
    }

    @Override
    public String toString() {
        return mText;
    }
}
