/*
 * Hosts a two-tab pager for price reminders: tab 0 creates a reminder and tab 1 shows the user's
 * settings. mTicker and mMarket come from router injection and are passed only to the creation
 * fragment. The fragments call back in two ways: passing a rule bean switches to tab 0 and loads
 * that rule into the creation fragment, while the parameterless callback switches to tab 1. Each
 * page selection is reported as a click event carrying that tab's title.
 */
package com.calnetor.iia.robotmarket.setting.priceremind;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.iia.module_common.base.BaseTabWrapper;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.iia.robotmarket.setting.priceremind.mysettings.MySettingsFragment;
import com.calnetor.iia.robotmarket.setting.priceremind.remindcreation.RemindCreationFragment;
import com.calnetor.irr.rrp_api.robotmarket.bean.PriceRuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The module id 6 and page id 4 here match the ones sent with the tab-switch click below.
 */
@PageTracking(pageId = 4, pageName = "到价提醒root页", moduleId = 6, hasSubPage = true)
public class PriceRemindActivity extends BaseTitleActivity implements MySettingsFragment.OnFragmentInteractionListener, RemindCreationFragment.OnFragmentInteractionListener {
    /**
     * ARouter fills these fields from the navigation extras, using the field name as the key when
     * none is given. They stay null if the caller did not pass them.
     */
    @Autowired()
    String mTicker;
    @Autowired()
    String mMarket;

    private TabWrapper mTabWrapper;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.robotmarket_activity_setting_priceremind;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before TabWrapper is built, so mTicker and mMarket are set by the time
        // getFragment reads them.
        ARouter.getInstance().inject(this);
        mTabWrapper = new TabWrapper(this, getSupportFragmentManager(), getRootView());
        mTabWrapper.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                List<String> list = mTabWrapper.getTitleList();
                // getTitleList builds a fresh two-entry list on each call, so positions 0 and 1
                // are tracked and any larger position is skipped.
                if (list != null) {
                    if (position < list.size()) {
                        String info = list.get(position);
                        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                                .setModuleId(6)
                                .setPageId(4)
                                .setName("切换tab")
                                .setClickId(0)
                                .setInfo(info)
                                .build());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onFragmentInteraction(PriceRuleBean.DataBean dataBean) {
        // The pager switches first, and then the fragment at position 0 is cast to
        // RemindCreationFragment. The cast relies on getFragment putting the creation fragment at
        // index 0.
        mTabWrapper.getViewPager().setCurrentItem(0);
        RemindCreationFragment fragment = (RemindCreationFragment) mTabWrapper.getFragmentByPosition(0);
        fragment.setSettingParams(dataBean);
    }

    @Override
    public void onFragmentInteraction() {
        mTabWrapper.getViewPager().setCurrentItem(1);
    }


    class TabWrapper extends BaseTabWrapper {
        TabWrapper(Context context, FragmentManager fragmentManager, View root) {
            super(context, fragmentManager, root);
        }

        @Override
        protected List<String> getTitleList() {
            List<String> list = new ArrayList<>();
            list.add("到价提醒");
            list.add("我的设置");
            return list;
        }

        @Override
        protected Fragment getFragment(int position) {
            // Positions other than 0 and 1 return null, matching the two titles in getTitleList.
            if (position == 0) {
                return RemindCreationFragment.newInstance(mTicker, mMarket);
            } else if (position == 1) {
                return MySettingsFragment.newInstance();
            }

            return null;
        }
    }

}
