package com.calnetor.iia.robotmarket.cards;

/**
 * What a card's head shows in place of the card kind's own: its title and its round icon (a
 * drawable; 0 keeps the card's own).
 */
public class CardBean {

    private String title;
    private int iconRes;

    public CardBean(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
