/*
 * Groups the view, model and presenter interfaces of the MVP base classes; presenters are released
 * through clear().
 */
package com.calnetor.irr.gongyong.comm.mvp;

@Deprecated
public interface IBaseContract {
    interface IBaseView {
        void showLoadingView();
        void hideLoadingView();
        void showEmptyView();
        void showErrorToast();
    }

    interface IBaseModel {}

    interface IBasePresenter {
        void clear();
    }
}
