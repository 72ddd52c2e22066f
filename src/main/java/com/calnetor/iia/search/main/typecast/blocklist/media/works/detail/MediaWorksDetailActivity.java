package com.calnetor.iia.search.main.typecast.blocklist.media.works.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.base.BaseTabWrapper;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;

import java.util.Arrays;
import java.util.List;

/**
 * The works of a media person or company, one tab per kind (movies, series, programs, in the order
 * of the works box's index), each a MediaWorksDetailFragment that reads the searched entity
 * (basicInfo) from this screen. Opened from the works box with the tab to show and the title.
 */
@Route(path = "/searchv2/media/works/detail")
public class MediaWorksDetailActivity extends BaseTitleActivity {

    private static final String[] MEDIA_TYPES = {"movie", "series", "program"};

    @Autowired(name = "index")
    int mIndex;

    @Autowired(name = "title")
    String mTitle;

    @Autowired(name = "basicInfo")
    ComplexSearchBean.KMapBasicInfo mKMapBasicInfo;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_media_works_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setTitleStr(mTitle == null ? "" : mTitle);
        TabWrapper tabWrapper = new TabWrapper(this, getSupportFragmentManager(), getRootView());
        if (mIndex >= 0 && mIndex < MEDIA_TYPES.length) {
            tabWrapper.getViewPager().setCurrentItem(mIndex, false);
        }
    }

    class TabWrapper extends BaseTabWrapper {

        TabWrapper(Context context, FragmentManager fm, View parentView) {
            super(context, fm, parentView);
        }

        @Override
        protected List<String> getTitleList() {
            return Arrays.asList(mContext.getResources().getStringArray(R.array.search_media_works_tabs));
        }

        @Override
        protected Fragment getFragment(int position) {
            return MediaWorksDetailFragment.newInstance(MEDIA_TYPES[position]);
        }
    }
}
