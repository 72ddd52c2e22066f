/*
 * Shows an editable, paged list of favorites titled with the stock_industry string.
 * BaseEditStringBeanListActivity handles the list and edit behaviour, and this package's Presenter
 * supplies the data. Rows are inflated from the news item layout and wrapped in CellHolder.
 */
package com.calnetor.irr.gongyong.modules.user.collection.stockresearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseEditStringBeanListActivity;
import com.calnetor.irr.gongyong.comm.contract.IEditStringBeanListContract;
import com.calnetor.irr.gongyong.modules.user.collection.CellHolder;
import com.calnetor.irr.gongyong.modules.user.collection.CollectionCellBean;

public class MyCollectionStockResearchListActivity extends BaseEditStringBeanListActivity<CollectionCellBean, CellHolder>{
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.stock_industry));
        setMoreEnable(true);
    }
    
    @Override
    protected IEditStringBeanListContract.IEditPresenter<CollectionCellBean> createEditPagePresenter() {
        return new Presenter(this, this);
    }
    
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_base_title_list_edit_layout;
    }
    
    @Override
    protected View createHolderView() {
        // Inflated without a parent, so the root layout params in the XML are ignored.
        return View.inflate(this, R.layout.item_infomation_news_1,null);
    }
    
    @Override
    protected CellHolder createHolder(View view) {
        return new CellHolder(this, view);
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload needs both request code 11, which Presenter.onCellClicked uses, and result
        // code 1. Any other result from the web view leaves the list as it is.
        if (requestCode == 11 && resultCode == 1) {
            mEditPresenter.onRefresh();
        }
    }
    
    @Override
    public void finish() {
        super.finish();
    }
    
}
