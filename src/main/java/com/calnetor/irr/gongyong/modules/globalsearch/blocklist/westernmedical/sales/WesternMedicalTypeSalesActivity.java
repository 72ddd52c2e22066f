/*
 * Shows a two-tab sales screen for one entity: tab 0 holds company sales and tab 1 holds drug
 * sales, both SalesFragment subclasses with a plain StringListHolder. The entity id goes from the
 * Intent extra into mEntityId in onCreate. getFragment then puts it into each fragment's arguments
 * under "entityId", and createPagePresenter reads it back to build the presenter.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.sales;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.tab.BaseMagicTabActivity;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;

import java.util.ArrayList;
import java.util.List;

public class WesternMedicalTypeSalesActivity extends BaseMagicTabActivity{
    public static String INTENT_ENTITIY_ID = "entitiyID";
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

	@Override
	protected List<String> getTitleList() {
		// Company comes first and drug second, matching positions 0 and 1 in getFragment; the
		// sub-category screen uses the opposite order.
		List<String> list = new ArrayList<>();
		list.add(this.getString(R.string.company_sales_wan));
		list.add(this.getString(R.string.drug_sales_wan));
		return list;
	}

	@Override
	protected int getContentLayoutRes() {
		return R.layout.activity_base_title_tab_layout;
	}

	@Override
	protected Fragment getFragment(int position) {
        // Positions other than 0 and 1 give null, with no arguments set.
        Fragment fragment = null;
		//公司销售排行
		if (position == 0) {
			fragment = new CompanyFragment();
		} else if(position == 1){
            //药品销售排行
            fragment = new DragFragment();
        }
        if (fragment != null){
            Bundle bundle = new Bundle();
            // The key must match the one read in both fragments' createPagePresenter.
            bundle.putString("entityId",mEntityId);
            fragment.setArguments(bundle);
        }
		return fragment;
	}
    //内部类 Fragment
    public static class DragFragment extends SalesFragment {
        @Override
        protected StringListHolder createHolder(View view) {
            return new StringListHolder<>(mContext, view);
        }

        @Override
        protected IPageContract.IPagePresenter<SalesCellBean> createPagePresenter() {
            // Expects the Bundle set in getFragment; without it, bundle is null.
            Bundle bundle = getArguments();
            return new SalesDragPresenter(mContext, this, bundle.getString("entityId"));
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
            Bundle bundle = getArguments();
            // Passes false as the last flag, unlike the sub-category screen's CompanyFragment,
            // which passes true.
            return new SalesCompanyPresenter(mContext, this, bundle.getString("entityId"),false);
        }
    }
}
