/*
 * Announcement search screen built on the search-history base activity. It creates the search
 * Presenter with the initial input, forwards each input change to it, and renders rows with a
 * StringListHolder on the news item layout.
 */
package com.calnetor.irr.gongyong.modules.news.announcement.search;

import android.os.Bundle;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.searchhistroy.BaseSearchHistroyActivity;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;

public class SearchAnnounceActivity extends BaseSearchHistroyActivity<AnnounceCellBean, StringListHolder<StringBean, AnnounceCellBean>> {

    private IContact.IPresenter mInputPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables load-more so later result pages can be requested. The hint inserts the
        // announcement word into the shared search-hint format.
        setMoreEnable(true);
        mCEditText.getEditText().setHint(String.format(getString(R.string.input_search_key_hint),"公告"));
    }

    @Override
    protected void onInputChanged(String input) {
        // Input events that arrive before createPagePresenter has run are ignored.
        if (mInputPresenter != null) {
            mInputPresenter.onInputChanged(input);
        }
    }

    @Override
    protected IPageContract.IPagePresenter<AnnounceCellBean> createPagePresenter() {
        // The same object is kept as mInputPresenter and returned as the page presenter, so paging
        // and input changes both reach one instance.
        mInputPresenter = new Presenter(this, this, getInitInput());
        return mInputPresenter;
    }

    @Override
    protected View createHolderView() {
        return View.inflate(this, R.layout.item_infomation_news_1, null);
    }

    @Override
    protected StringListHolder<StringBean, AnnounceCellBean> createHolder(View rootView) {
        return new StringListHolder<>(this, rootView);
    }
}
