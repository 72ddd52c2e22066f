/*
 * Renders a titled block of western-medicine sales rows: a header row and three-column data rows
 * built by the two inner holders, plus a "more" link and row taps that open other screens.
 * setContent caches the bound bean, and the row click handler reads it later. The handler uses the
 * block title to choose the top-company or top-product proto data, reads the item at the tapped
 * position, copies names, years and two number series into a detail bean, and starts the detail
 * activity with a matching sales type. setContent must run before any row click, since the handler
 * dereferences the cached bean.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.subcategorysale;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.bdb.rrp.common.pb.bean.KMapWesternMedicineInfoProto;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.SearchMainActivity;
import com.calnetor.iia.search.main.typecast.blocklist.westmedical.kindsales.detail.WesternMedicalSaleDetailActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.salesDetail.WesternSalesDetailBean;
import com.calnetor.iia.search.main.typecast.blocklist.westmedical.subcategorysale.list.WesternSubCategoryListActivity;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.BaseTitleListHold;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.TitleListBean;

class Holder extends BaseTitleListHold<CellBean> implements LinearLayoutListView.OnItemClickListener {

    //当前单元数据缓存
    private CellBean mCellBean;

    /**
     * Registers this holder as the row click listener and installs the "more" handler, which opens
     * the subcategory list screen.
     */
    Holder(Context context) {
        super(context);
        setItemClickListener(this);
        //更多
        setOnMoreClickListener((view, object, position) -> {
            // Anything other than a CellBean is ignored, so a tap with other data does nothing.
            if (object instanceof CellBean) {
                CellBean type = (CellBean) object;
                Intent intent = new Intent(mContext, WesternSubCategoryListActivity.class);
                // Tab index is 0 only when the title equals the medicine-sales string; every other
                // title, such as the company-sales block, gives 1.
                intent.putExtra("INDEX_KEY", type.getTitle().equals(mContext.getString(R.string.search_top_medicine_sales)) ? 0 : 1);
                intent.putExtra("INFO_KEY", type.getmEntityId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void setContent(Context context, TitleListBean titleListBean) {
        super.setContent(context, titleListBean);
        // The bound bean must be a CellBean or this cast throws; the cached copy is what
        // onItemClicked reads.
        mCellBean = (CellBean) titleListBean;
    }

    @Override
    protected BaseHolder<TitleListBean.Info[]> createListViewHold(Context context) {
        // The base class calls this factory to build the view for each data row.
        return new DetailViewHold(context);
    }

    @Override
    protected BaseHolder<String[]> createTitleViewHold(Context context) {
        // The base class calls this factory to build the header row.
        return new TitleViewHold(context);
    }

    @Override
    public void onItemClicked(View item, Object data, int position) {
        // A null row is ignored; otherwise position is used directly as an index into the proto's
        // repeated list, so it must lie within that list's size.
        if (data != null) {
            Intent intent = new Intent(mContext, WesternMedicalSaleDetailActivity.class);
            WesternSalesDetailBean westernSalesDetailBean = new WesternSalesDetailBean();
            // Only a title equal to the company-sales string takes this branch; any other title
            // falls through to the product branch.
            if (mCellBean.getTitle().equals(mContext.getString(R.string.search_top_company_sales))) {//生产销货
                KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompInfo kMapWesternMedicineTopCompInfo = mCellBean.getKMapBasicInfo()
                        .getKMapWesternMedicineTopCompInfo();
                KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompItem kMapWesternMedicineTopCompItem = kMapWesternMedicineTopCompInfo.getTopCompList(position);
                westernSalesDetailBean.setMedicineName(kMapWesternMedicineTopCompInfo.getName());
                westernSalesDetailBean.setYearsList(kMapWesternMedicineTopCompInfo.getYearsListList());
                westernSalesDetailBean.setCompanyName(kMapWesternMedicineTopCompItem.getName());
                // Copies the repeated percent field into a primitive array of the same length; for
                // example three percents give a length-3 array, and an empty field gives an empty
                // array.
                double[] saleRate = new double[kMapWesternMedicineTopCompItem.getSalesPercentCount()];
                for (int i = 0; i < kMapWesternMedicineTopCompItem.getSalesPercentCount(); i++) {
                    saleRate[i] = kMapWesternMedicineTopCompItem.getSalesPercent(i);
                }
                westernSalesDetailBean.setSalesPercentList(saleRate);
                double[] sales = new double[kMapWesternMedicineTopCompItem.getSaleCount()];
                for (int i = 0; i < kMapWesternMedicineTopCompItem.getSaleCount(); i++) {
                    sales[i] = kMapWesternMedicineTopCompItem.getSale(i);
                }
                westernSalesDetailBean.setSaleList(sales);
                // The sales type tells the detail screen that the bean holds company data rather
                // than product data.
                intent.putExtra("bundle_western_sale_type", WesternMedicalSaleDetailActivity.EWesternSalesType.IMPORTCOMPANYSALE);
                intent.putExtra("bundle_medicine_info", westernSalesDetailBean);
            } else {

                // Mirrors the company branch, reading from the top-product list instead of the
                // top-company list.
                KMapWesternMedicineInfoProto.KMapWesternMedicineTopProductInfo kMapWesternMedicineTopProductInfo = mCellBean.getKMapBasicInfo()
                        .getKMapWesternMedicineTopProductInfo();
                westernSalesDetailBean.setMedicineName(kMapWesternMedicineTopProductInfo.getName());
                westernSalesDetailBean.setYearsList(kMapWesternMedicineTopProductInfo.getYearsListList());
                KMapWesternMedicineInfoProto.KMapWesternMedicineTopProductItem kMapWesternMedicineTopProductItem = kMapWesternMedicineTopProductInfo.getTopProductList(position);
                westernSalesDetailBean.setCompanyName(kMapWesternMedicineTopProductItem.getName());
                double[] saleRate = new double[kMapWesternMedicineTopProductItem.getSalesPercentCount()];
                for (int i = 0; i < kMapWesternMedicineTopProductItem.getSalesPercentCount(); i++) {
                    saleRate[i] = kMapWesternMedicineTopProductItem.getSalesPercent(i);
                }
                westernSalesDetailBean.setSalesPercentList(saleRate);
                double[] sales = new double[kMapWesternMedicineTopProductItem.getSaleCount()];
                for (int i = 0; i < kMapWesternMedicineTopProductItem.getSaleCount(); i++) {
                    sales[i] = kMapWesternMedicineTopProductItem.getSale(i);
                }
                westernSalesDetailBean.setSaleList(sales);
                intent.putExtra("bundle_western_sale_type", WesternMedicalSaleDetailActivity.EWesternSalesType.IMPORTPRODUCTSALE);
                intent.putExtra("bundle_medicine_info", westernSalesDetailBean);
            }
            // Both branches fill the same intent, so the activity is started once, after either
            // branch.
            mContext.startActivity(intent);
        }
    }

    /**
     * 行属性
     */
    class DetailViewHold extends BaseHolder<TitleListBean.Info[]> {

        //第一个属性
        @BindView(R2.id.tv_content0)
        TextView mTvContent0;

        //第二个属性
        @BindView(R2.id.tv_content1)
        TextView mTvContent1;

        //第三个属性
        @BindView(R2.id.tv_content2)
        TextView mTvContent2;

        //hot
        @BindView(R2.id.tv_new)
        TextView mNew;

        //缓存数据,供部分点击事件收集
        private TitleListBean.Info[] mItemData;

        DetailViewHold(Context context) {
            // Inflates with no parent, so the row view is attached later by its container.
            super(context, View.inflate(context, R.layout.global_search_item_simple, null));
            // Binding has to follow inflation because the bound views are looked up inside the
            // layout view.
            ButterKnife.bind(this, getLayoutView());
        }

        @Override
        protected void setContent(Context context, TitleListBean.Info[] data) {
            // With fewer than three cells nothing is written, so the views keep whatever they
            // showed before.
            if (data.length >= 3) {
                mItemData = data;
                //第一个属性
                mTvContent0.setText(data[0].getContent());
                //第二个属性
                mTvContent1.setText(data[1].getContent());
                //第三个属性
                mTvContent2.setText(data[2].getContent());

                //数据状态
                mNew.setVisibility(View.GONE);
                // A fourth cell with non-empty content marks the first column as a link: it is
                // tinted and tapping it starts a new search with that text. Otherwise it is drawn
                // in the plain colour and any click listener set by an earlier bind is cleared.
                if (data.length > 3 && data[3].getContent().length() > 0) {
                    mTvContent0.setTextColor(ContextCompat.getColor(mContext, R.color.color_B1));
                    // The listener reads mItemData when it is clicked rather than when it is set,
                    // so it searches for the text of the latest bound row.
                    mTvContent0.setOnClickListener(view -> {
                        // 跳转到搜索主页
                        SearchMainActivity.navigation(mItemData[0].getContent(), null);
                    });
                } else {
                    mTvContent0.setTextColor(ContextCompat.getColor(mContext, R.color.color_H9));
                    mTvContent0.setOnClickListener(null);
                    // Setting a click listener, even null, can mark a view clickable, so clickable
                    // is turned off explicitly after clearing it.
                    mTvContent0.setClickable(false);
                }
            }
        }
    }

    /**
     * 名称属性
     */
    class TitleViewHold extends BaseHolder<String[]> {

        //第一个属性
        @BindView(R2.id.tv_content0)
        TextView mTvContent0;

        //第二个属性
        @BindView(R2.id.tv_content1)
        TextView mTvContent1;

        //第三个属性
        @BindView(R2.id.tv_content2)
        TextView mTvContent2;

        TitleViewHold(Context context) {
            // Uses the header layout, which holds the same three content ids as the data row.
            super(context, View.inflate(context, R.layout.global_search_item_simple_header, null));
            ButterKnife.bind(this, getLayoutView());
            // Gives the header row its own background colour to set it apart from the data rows.
            getLayoutView().setBackgroundResource(R.color.color_W1);
        }

        @Override
        protected void setContent(Context context, String[] data) {
            // Header texts are written only when at least three labels are supplied; a shorter
            // array leaves the header unchanged.
            if (data.length >= 3) {
                //第一个属性
                mTvContent0.setText(data[0]);
                //第二个属性
                mTvContent1.setText(data[1]);
                //第三个属性
                mTvContent2.setText(data[2]);
            }
        }
    }
}
