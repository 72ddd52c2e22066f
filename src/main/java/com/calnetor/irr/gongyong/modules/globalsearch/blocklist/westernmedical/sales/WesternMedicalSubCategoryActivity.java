/*
 * Shows a two-tab sales screen for one entity: tab 0 ranks drug sales through DragFragment and tab
 * 1 ranks company sales through CompanyFragment. onCreate reads the entity id from the launching
 * Intent. getFragment copies it into each new fragment's arguments under "entityId", and each
 * fragment's createPagePresenter reads it back to build its presenter. The titles from
 * getTitleList line up with getFragment's positions by index, so the two must change together.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.sales;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.tab.BaseMagicTabActivity;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.fragment.BaseStringBeanTagListFragment;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.StringTagsListHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 子类别销售量图
 */
public class WesternMedicalSubCategoryActivity extends BaseMagicTabActivity{
    /**
     * Intent extra key that onCreate checks for the entity id.
     */
    public static String INTENT_ENTITIY_ID = "entitiyID";
	/**
	 * Starts as an empty string, so fragments still get an argument when the extra is absent.
	 */
	private String mEntityId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent != null){
            if(intent.hasExtra(INTENT_ENTITIY_ID)){
                mEntityId = intent.getStringExtra(INTENT_ENTITIY_ID);
            }
        }

		setTitle(getString(R.string.sales_detail));
	}
	//Title
	@Override
	protected List<String> getTitleList() {
		// Index 0 is the drug title and index 1 the company title, matching positions 0 and 1 in
		// getFragment.
		List<String> list = new ArrayList<>();
		list.add(this.getString(R.string.top_medicine_sales));
		list.add(this.getString(R.string.top_company_sales));
		return list;
	}

	@Override
	protected int getContentLayoutRes() {
		return R.layout.activity_base_title_tab_layout;
	}
	//内容主体
	@Override
	protected Fragment getFragment(int position) {
        // Any position other than 0 or 1 returns null, and no arguments are set.
        Fragment fragment = null;
		//公司销售排行
		if (position == 1) {
			fragment = new CompanyFragment();
		} else if(position == 0){
            //药品销售排行
            fragment = new DragFragment();
        }
        if (fragment != null){
            Bundle bundle = new Bundle();
            // This key must match the one both fragments read in createPagePresenter.
            bundle.putString("entityId",mEntityId);
            fragment.setArguments(bundle);
        }
		return fragment;
	}

    //内部类 Fragment
    public static class DragFragment extends BaseStringBeanTagListFragment<SalesCellBean, StringTagsListHolder>implements IContract.IImportDrugSalesView {
        /**
         * Turns on load-more after the base setup, so the list can ask the presenter for further
         * pages.
         */
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            //开启加载更多
            setMoreEnable(true);
        }

        @Override
        protected View createHolderView() {
            return View.inflate(mContext, R.layout.item_three_str_arrow, null);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_three_title_list;
        }

        @Override
        protected IPageContract.IPagePresenter<SalesCellBean> createPagePresenter() {
            // Relies on the arguments set in getFragment; a fragment created without them gets a
            // null bundle here.
            Bundle bundle = getArguments();
            // The drug tab uses the important-drug presenter with a tag-list holder and a
            // three-column row layout.
            return new SalesImportantDragPresenter(mContext, this,  bundle.getString("entityId"));
        }

        @Override
        protected StringTagsListHolder createHolder(View view) {
            return new StringTagsListHolder(mContext, view);
        }
    }
    //公司分页
    public static class CompanyFragment extends SalesFragment {
        @Override
        protected StringListHolder createHolder(View view) {
            return new StringListHolder<>(mContext, view);
        }

        @Override
        protected IPageContract.IPagePresenter<SalesCellBean> createPagePresenter() {
            // Passes true as the last flag, while the type-sales screen's CompanyFragment passes
            // false to the same presenter.
            Bundle bundle = getArguments();
            return new SalesCompanyPresenter(mContext, this, bundle.getString("entityId"),true);
        }
    }
}
