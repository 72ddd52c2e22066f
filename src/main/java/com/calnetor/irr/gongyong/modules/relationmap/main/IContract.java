/*
 * Declares the view and presenter contract for the relation map main screen.
 */
package com.calnetor.irr.gongyong.modules.relationmap.main;

public interface IContract {

    interface IView {

        void show();
    }

    interface IPresenter {

        void subscribe();

        void unsubscribe();

        void request();
    }

}
