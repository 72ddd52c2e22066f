package com.calnetor.common_view.widget.notice;

import android.view.View;

/**
 * The notices of an AutoScrollNoticeView: how many, each one, and the view that shows one.
 */
public interface AutoScrollNoticeAdapter {

    int getCount();

    NoticeEntity getItem(int position);

    /**
     * A new view for one notice.
     */
    View getView(AutoScrollNoticeView parent);

    /**
     * Shows notice in view.
     */
    void bindData(View view, NoticeEntity notice);
}
