/*
 * Declares the callback a view implements to show header text for a stock count.
 */
package com.calnetor.irr.selfstock.search;

interface IContract {

    interface IView {

        void showHeaderText(int stockNum);
    }
}
