package com.calnetor.common_view.inter.view;

/**
 * A view that can show and hide its loading state.
 */
public interface ILoadingView {

    /**
     * Varargs, so it may be called with no messages at all.
     */
    void showLoading(String... messages);

    void hideLoading();
}
