/*
 * Lets the presenter update the card's count label and bottom bar visibility.
 */
package com.calnetor.iia.paper.morning.main.announcementevent.important;

public interface IContract {

    interface IView {

        void setNumberText(String text);

        void setBottomLayoutVisible(int visible);

    }
}
