package com.calnetor.iia.search.main.typecast.common.view.base;

import android.view.View;

/**
 * What a search box offers its presenter: the box's own view, and for a box with a title bar the
 * title, the "more" entry and folding its body.
 */
public interface IBoxViewInterfaces {

    interface IBoxView {
        View getBoxView();
    }

    interface IBoxTitleView {

        void doBodyFoldDownOrUp();

        void setTitle(String title);

        void setMoreClickListener(View.OnClickListener click);

        void setMoreEnable(boolean enabled);

        void setTitleClickListener(View.OnClickListener click);
    }
}
