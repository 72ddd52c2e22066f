/*
 * Binds ProductCellBean rows from the base adapter's list to ProductDetailViewHolder instances,
 * which are built on views inflated from the product item layout. The click listener set on the
 * adapter is passed to the holder on every bind, so recycled rows always report to the current
 * listener.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.BaseListAdapter;

public class ProductDetailListAdapter extends BaseListAdapter<ProductDetailViewHolder.ProductCellBean, ProductDetailViewHolder> {

    private OnCellClickListener mOnCellClickListener;


    public ProductDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void getView(int position, View convertView, ProductDetailViewHolder holder, ViewGroup parent) {
        // Null entries are skipped without binding or setting the listener.
        ProductDetailViewHolder.ProductCellBean productCellBean = mList.get(position);
        if(productCellBean == null){
            return;
        }
        //绑定数据
        holder.bindData(productCellBean);
        holder.setOnCellClickListener(mOnCellClickListener);
    }

    @Override
    protected View getConvertView() {
        // Inflated without a parent, so the layout's root layout params are not applied.
        return View.inflate(mContext, R.layout.item_midia_product_, null);
    }

    @Override
    protected ProductDetailViewHolder holderChildView(View convertView) {
        return new ProductDetailViewHolder(convertView);
    }

    public void setOnCellClickListener(OnCellClickListener onCellClickListener) {
        mOnCellClickListener = onCellClickListener;
    }

    public interface OnCellClickListener {
        void onCellClick(View view, ProductDetailViewHolder.ProductCellBean data);
    }
}
