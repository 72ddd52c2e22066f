/*
 * Callbacks the presenter uses to push hint visibility, title text and per-page data to the card.
 */
package com.calnetor.iia.paper.morning.main.positivestrength;

public interface IContract {

    interface IView {
        void showHintView(boolean visible);
        void setCardTitle(String label01);
        void setPagerData(int position, PositiveStrengthBean positiveStrengthBean);
    }

}
