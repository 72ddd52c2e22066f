/*
 * Paged list screen for one collection type; it inflates item rows, builds their holders and
 * creates the MyCollectionPresenter that fills the list.
 */
package com.calnetor.irr.gongyong.modules.user.collection;

import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.modules.globalsearch.common.activity.BasePageListActivity;
import com.calnetor.irr.gongyong.utils.ConstantUtils;

public class MyCollectionActivity extends BasePageListActivity<MyCollectionBean, MyCollectionViewHold> implements IContact.IView {
    @Override
    protected View createHolderView() {
        return View.inflate(this, R.layout.item_my_collection, null);
    }

    @Override
    protected MyCollectionViewHold createHolder(View view) {
        return new MyCollectionViewHold(view);
    }

    @Override
    protected IPageContract.IPagePresenter<MyCollectionBean> createPagePresenter() {
        // The extra must hold the exact name of an ECollectionType constant, since a missing extra
        // or an unknown name makes valueOf throw. The type's content becomes the initial title.
        String str = getIntent().getStringExtra("bundle_collection_info");
        mType = ConstantUtils.ECollectionType.valueOf(str);
        String titleName = mType.getContent();
        setTitle(titleName);
        return new MyCollectionPresenter(this, this,mType);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_wechat_collection;
    }

    @Override
    public void setTitleStr(String str) {
        // A null title is ignored and the current title is kept.
        if (str != null){
            setTitle(str);
        }
    }
    private ConstantUtils.ECollectionType mType;
}
