package com.calnetor.iia.module_common.view.holder.titletwobottom;

/**
 * The texts of a TitleTwoBottomHolder row: a title and, under it, a left and a right line (source
 * and time); setters return the bean so they can be chained.
 */
public class TitleTwoBottomBean {

    private CharSequence title;
    private CharSequence bottomLeft;
    private CharSequence bottomRight;

    public CharSequence getTitle() {
        return title;
    }

    public TitleTwoBottomBean setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public CharSequence getBottomLeft() {
        return bottomLeft;
    }

    public TitleTwoBottomBean setBottomLeft(CharSequence bottomLeft) {
        this.bottomLeft = bottomLeft;
        return this;
    }

    public CharSequence getBottomRight() {
        return bottomRight;
    }

    public TitleTwoBottomBean setBottomRight(CharSequence bottomRight) {
        this.bottomRight = bottomRight;
        return this;
    }
}
