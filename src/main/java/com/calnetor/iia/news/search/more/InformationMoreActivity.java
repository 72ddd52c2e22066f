package com.calnetor.iia.news.search.more;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.news.R;
import com.calnetor.iia.news.search.RvWrapper;

/**
 * The full list of one section of a news search (route /news/more/information): "input" is the
 * searched text, "type" the section ("资讯" or "大V说"), which is also the title.
 */
@Route(path = "/news/more/information")
public class InformationMoreActivity extends BaseTitleActivity {
    @Autowired(name = "input")
    String mInput;

    @Autowired(name = "type")
    String mType;

    private Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        setTitleStr(TextUtils.isEmpty(mType) ? "" : mType);

        RvWrapper wrapper = new RvWrapper(this, getRootView(), null);
        // One page of up to 30 hits (the presenter asks page 1 whatever it is given): no load-more row.
        wrapper.setMoreEnable(false);
        mPresenter = new Presenter(this, wrapper, bindToLifecycle());
        mPresenter.setInfo(mInput, mType);
        wrapper.setPresenter(mPresenter);
        mPresenter.start();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.news_information_more_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
