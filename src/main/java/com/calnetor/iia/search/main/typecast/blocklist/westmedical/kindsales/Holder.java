/*
 * Renders one sales block of the western-medicine search results as a titled three-column table
 * and sends taps on it to other screens. It gives the base class the holders for the header row
 * and for each data row, and setContent keeps the bound CellBean so later clicks can reach its
 * protobuf data. Tapping "more" opens a list screen, choosing the tab index by whether the cell
 * title matches the company-sales string. Tapping a row builds a WesternSalesDetailBean from the
 * company or drug item at that position and opens the detail activity with it.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.kindsales;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.bdb.rrp.common.pb.bean.KMapWesternMedicineInfoProto;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.blocklist.westmedical.kindsales.detail.WesternMedicalSaleDetailActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.salesDetail.WesternSalesDetailBean;
import com.calnetor.iia.search.main.typecast.blocklist.westmedical.kindsales.list.TypesSalesViewListActivity;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.BaseTitleListHold;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.TitleListBean;

class Holder extends BaseTitleListHold<CellBean> implements LinearLayoutListView.OnItemClickListener {

    Holder(Context context) {
        super(context);
        // Row taps reach onItemClicked below, which reads the CellBean cached by setContent.
        setItemClickListener(this);
        setOnMoreClickListener((v, data, position) -> {
            // Data that is not a CellBean is ignored, so the more link then does nothing.
            if (data instanceof CellBean) {
                CellBean cellBean = (CellBean) data;
                Intent intent = new Intent(mContext, TypesSalesViewListActivity.class);
                //是否是 公司名称
                boolean isCompany = cellBean.getTitle().equals(mContext.getString(R.string.search_company_sales_wan));
                // Index 1 is the default; a title equal to the company-sales string switches it to
                // 0. So the company block opens tab 0 and any other block opens tab 1.
                int intentIndex = 1;
                if (isCompany) {
                    intentIndex = 0;
                }
                intent.putExtra("INDEX_KEY", intentIndex);
                // The entity id goes with the tab index so the list screen has both the tab and
                // the entity to show.
                intent.putExtra("INFO_KEY", cellBean.getmEntityId());
                mContext.startActivity(intent);

            }
        });
    }

    /**
     * Cached by setContent; onItemClicked reads its title and protobuf info to choose the list
     * that the clicked position indexes.
     */
    private CellBean mCellBean;

    @Override
    protected void setContent(Context context, TitleListBean data) {
        super.setContent(context, data);
        // The cast throws ClassCastException if the bound data is a TitleListBean of another
        // subtype.
        mCellBean = (CellBean) data;
    }

    @Override
    protected BaseHolder<TitleListBean.Info[]> createListViewHold(Context context) {
        return new DetailViewHold(context);
    }

    @Override
    protected BaseHolder<String[]> createTitleViewHold(Context context) {
        return new TitleViewHold(context);
    }

    /**
     * Header row of the table, filled from a plain string array instead of Info entries.
     */
    class TitleViewHold extends BaseHolder<String[]> {

        @BindView(R.id.tvContent0)
        TextView mTvContent0;

        @BindView(R.id.tvContent1)
        TextView mTvContent1;

        @BindView(R.id.tvContent2)
        TextView mTvContent2;

        TitleViewHold(Context context) {
            super(context, View.inflate(context, R.layout.global_search_item_simple_header, null));
            ButterKnife.bind(this, getLayoutView());
            getLayoutView().setBackgroundResource(R.color.color_W1);
        }

        @Override
        protected void setContent(Context context, String[] data) {
            // Fewer than three strings leave the header views with whatever text they already had.
            if (data.length >= 3) {
                mTvContent0.setText(data[0]);
                mTvContent1.setText(data[1]);
                mTvContent2.setText(data[2]);
            }
        }
    }

    /**
     * One data row: three text columns plus an optional "new" badge.
     */
    class DetailViewHold extends BaseHolder<TitleListBean.Info[]> {

        @BindView(R.id.tvContent0)
        TextView mTvContent0;

        @BindView(R.id.tvContent1)
        TextView mTvContent1;

        @BindView(R.id.tvContent2)
        TextView mTvContent2;

        @BindView(R.id.tvNew)
        TextView mNew;

        private TitleListBean.Info[] mItemData;

        DetailViewHold(Context context) {
            super(context, View.inflate(context, R.layout.global_search_item_simple, null));
            ButterKnife.bind(this, getLayoutView());
        }

        @Override
        protected void setContent(Context context, TitleListBean.Info[] data) {
            // With fewer than three entries nothing is updated, including the badge.
            if (data.length >= 3) {
                mItemData = data;
                mTvContent0.setText(data[0].getContent());
                mTvContent1.setText(data[1].getContent());
                mTvContent2.setText(data[2].getContent());
                // A fourth entry whose content is exactly "true" shows the badge. Any other value,
                // or no fourth entry, sets it GONE explicitly rather than leaving its earlier
                // state.
                if (data.length > 3 && "true".equals(data[3].getContent())) {
                    mNew.setVisibility(View.VISIBLE);
                } else {
                    mNew.setVisibility(View.GONE);
                }
            }
        }


    }

    /**
     * The position is used directly as the index into the protobuf list chosen below, so row order
     * must match that list's order.
     */
    @Override
    public void onItemClicked(View view, Object item, int position) {
        //到特定的详情界面
        if (item != null) {

            Intent intent = new Intent(mContext, WesternMedicalSaleDetailActivity.class);
            WesternSalesDetailBean bean = new WesternSalesDetailBean();
            // This is the same title test as the more link, so one block always takes the same
            // branch for both kinds of tap.
            boolean isCompany = mCellBean.getTitle().equals(mContext.getString(R.string.search_company_sales_wan));
            if (isCompany) {
                KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompInfo topCompInfo = mCellBean.getKMapBasicInfo().getKMapWesternMedicineTopCompInfo();
                KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompItem compItem = topCompInfo.getTopCompList(position);
                bean.setMedicineName(topCompInfo.getName());
                bean.setYearsList(topCompInfo.getYearsListList());
                bean.setCompanyName(compItem.getName());
                // Repeated protobuf fields are copied entry by entry into double arrays because
                // the bean takes primitive arrays. An empty field gives a zero-length array.
                double[] salesPercentLists = new double[compItem.getSalesPercentCount()];
                for (int i = 0; i < compItem.getSalesPercentCount(); i++) {
                    salesPercentLists[i] = compItem.getSalesPercent(i);
                }
                bean.setSalesPercentList(salesPercentLists);
                double[] saleLists = new double[compItem.getSaleCount()];
                for (int i = 0; i < compItem.getSaleCount(); i++) {
                    saleLists[i] = compItem.getSale(i);
                }
                bean.setSaleList(saleLists);

                // The type extra tells the detail screen which title and name labels to use.
                intent.putExtra(WesternMedicalSaleDetailActivity.BUNDLE_WESTERN_SALE_TYPE, WesternMedicalSaleDetailActivity.EWesternSalesType.COMPANYSALE);
                intent.putExtra(WesternMedicalSaleDetailActivity.BUNDLE_MEDICINE_INFO, bean);
            } else {
                // In the drug branch the drug item's name is stored as the company name; the
                // detail screen relabels that field for this type.
                KMapWesternMedicineInfoProto.KMapWesternMedicineDrugInfo kMapWesternMedicineDrugInfo = mCellBean.getKMapBasicInfo().getKMapWesternMedicineDrugInfo();
                bean.setMedicineName(kMapWesternMedicineDrugInfo.getName());
                bean.setYearsList(kMapWesternMedicineDrugInfo.getYearsListList());
                KMapWesternMedicineInfoProto.KMapWesternMedicineDrugItem item1 = kMapWesternMedicineDrugInfo.getDrugList(position);
                bean.setCompanyName(item1.getName());
                double[] salesPercentLists = new double[item1.getSalesPercentCount()];
                for (int i = 0; i < item1.getSalesPercentCount(); i++) {
                    salesPercentLists[i] = item1.getSalesPercent(i);
                }
                bean.setSalesPercentList(salesPercentLists);
                double[] salesLists = new double[item1.getSaleCount()];
                for (int i = 0; i < item1.getSaleCount(); i++) {
                    salesLists[i] = item1.getSale(i);
                }
                bean.setSaleList(salesLists);

                intent.putExtra(WesternMedicalSaleDetailActivity.BUNDLE_WESTERN_SALE_TYPE, WesternMedicalSaleDetailActivity.EWesternSalesType.MEDICATIONSALE);
                intent.putExtra(WesternMedicalSaleDetailActivity.BUNDLE_MEDICINE_INFO, bean);
            }

            // The intent carries the bean as a Parcelable, read back by the detail activity under
            // the same key.
            mContext.startActivity(intent);
        }
    }
}
