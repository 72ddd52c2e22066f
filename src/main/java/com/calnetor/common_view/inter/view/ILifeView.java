package com.calnetor.common_view.inter.view;

/**
 * A card that knows when it is on screen: told when it comes into view, leaves it and is
 * destroyed, so it can start and stop its work.
 */
public interface ILifeView {

    boolean isVisible();

    void visible();

    void inVisible();

    void destroy();
}
