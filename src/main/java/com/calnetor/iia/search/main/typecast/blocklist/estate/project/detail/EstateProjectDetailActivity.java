/*
 * Detail screen reached by the route used from the project block. ARouter injects the selected
 * EstateProjectBean under "estateInfo", and TabWrapper builds two tabs from it. The first tab
 * receives the whole bean and the second only its entity ID.
 */
package com.calnetor.iia.search.main.typecast.blocklist.estate.project.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.module_common.base.BaseTabWrapper;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.main.typecast.blocklist.estate.project.EstateProjectBean;
import com.calnetor.iia.search.main.typecast.blocklist.estate.project.detail.brief.EstateInfoFragment;
import com.calnetor.iia.search.main.typecast.blocklist.estate.project.detail.compete.EstateCompetingFragment;

import java.util.Arrays;
import java.util.List;

@Route(path = "/searchv2/estate/project/detail")
public class EstateProjectDetailActivity extends BaseTitleActivity {

    @BindView(R2.id.title_estate_project_tab)
    DYTitleBar mTitleBar;

    /**
     * Filled by ARouter.inject in onCreate, and stays null if the extra was not supplied.
     */
    @Autowired(name = "estateInfo")
    EstateProjectBean mProjectBean;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_estate_project_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound and the bean is injected before TabWrapper is built, because getFragment
        // reads mProjectBean.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        mTitleBar.setTitleText(R.string.search_estate_project_detail);
        // The wrapper is not stored, so the activity keeps no reference to it.
        new TabWrapper(this, getSupportFragmentManager(), getRootView());
    }

    class TabWrapper extends BaseTabWrapper {

        TabWrapper(Context context, FragmentManager fm, View parentView) {
            super(context, fm, parentView);
        }

        @Override
        protected List<String> getTitleList() {
            // Titles come from a string array, but getFragment handles only indices 0 and 1 and
            // returns null for any other index.
            return Arrays.asList(mContext.getResources().getStringArray(R.array.search_estate_project_tabs));
        }

        @Override
        protected Fragment getFragment(int i) {
            switch (i) {
                case 0:
                    return EstateInfoFragment.newInstance(mProjectBean);
                case 1:
                    // Unlike tab 0, this line dereferences mProjectBean, so it needs the injected
                    // bean to be present.
                    return EstateCompetingFragment.newInstance(mProjectBean.getEntityID());
                default:
                    break;
            }
            return null;
        }
    }
}
