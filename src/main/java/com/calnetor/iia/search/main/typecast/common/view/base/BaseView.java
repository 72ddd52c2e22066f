/*
 * Base for search card views. It holds the parent, a Request made when first asked for, and three
 * pieces of card data: the current info, the last info and a block item, which callers set and
 * subclasses read. Subclasses must implement onCreate and onDestroy. onViewCompleted shows the
 * layout view, while onViewError and onActivityResult are empty hooks to override. bindToLifecycle
 * casts mContext, so the context must implement LifecycleProvider.
 */
package com.calnetor.iia.search.main.typecast.common.view.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calnetor.common_view.widget.base.BaseLayoutView;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.main.typecast.IParent;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

public abstract class BaseView extends BaseLayoutView {
    protected IParent mParent;
    protected Request mRequest;
    protected ComplexSearchBean.KMapBasicInfo mKMapBasicInfo;                //代表当前卡片的数据
    /**
     * Set from outside and read by subclasses only through the protected getter.
     */
    protected ComplexSearchBean.KMapBasicInfo mKMapLastBasicInfo;
    /**
     * A block of the card data, set from outside and read by subclasses through the protected
     * getter.
     */
    protected ComplexSearchBean.KMapBasicInfo.BlockBean mKMapBlockItem;

    public BaseView(Context context) {
        super(context);
    }

    public abstract void onCreate();

    public abstract void onDestroy();

    public ComplexSearchBean.KMapBasicInfo getKMapBasicInfo() {
        return mKMapBasicInfo;
    }

    public void setKMapBasicInfo(ComplexSearchBean.KMapBasicInfo KMapBasicInfo) {
        mKMapBasicInfo = KMapBasicInfo;
    }

    protected ComplexSearchBean.KMapBasicInfo getKMapLastBasicInfo() {
        return mKMapLastBasicInfo;
    }

    public void setKMapLastBasicInfo(ComplexSearchBean.KMapBasicInfo kMapLastBasicInfo) {
        this.mKMapLastBasicInfo = kMapLastBasicInfo;
    }

    protected ComplexSearchBean.KMapBasicInfo.BlockBean getKMapBlockItem() {
        return mKMapBlockItem;
    }

    public void setKMapBlockItem(ComplexSearchBean.KMapBasicInfo.BlockBean kMapBlockItem) {
        this.mKMapBlockItem = kMapBlockItem;
    }

    public void setParent(IParent parent) {
        this.mParent = parent;
    }

    protected void onViewCompleted() {
        View view = getLayoutView();
        // Shows the whole layout view; nothing here hides it again.
        view.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(view, View.VISIBLE);
    }

    public void onViewError(Throwable e) {

    }

    protected Request getRequest() {
        // Created on the first call and reused after, so every caller gets the same instance.
        if (mRequest == null) {
            mRequest = new Request();
        }
        return mRequest;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Throws ClassCastException if mContext does not implement LifecycleProvider.
        return ((LifecycleProvider)mContext).bindToLifecycle();
    }
}
