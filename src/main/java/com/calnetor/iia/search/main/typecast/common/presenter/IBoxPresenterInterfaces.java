package com.calnetor.iia.search.main.typecast.common.presenter;

import com.calnetor.iia.search.main.typecast.IParent;
import com.calnetor.iia.search.main.typecast.common.model.IBoxModelInterfaces;
import com.calnetor.iia.search.main.typecast.common.view.base.IBoxViewInterfaces;

public interface IBoxPresenterInterfaces {

    /**
     * A box presenter: holds its view and model, is started with the page that holds the box and
     * keeps its destroyed and completed state.
     */
    interface IBoxPresenter<V extends IBoxViewInterfaces.IBoxView, M extends IBoxModelInterfaces.IBoxModel> {

        void setView(V view);

        void setModel(M model);

        void start(IParent parent);

        void destroy();

        boolean isDestroyed();

        boolean isVisible();

        boolean isCompleted();

        void complete();
    }
}
