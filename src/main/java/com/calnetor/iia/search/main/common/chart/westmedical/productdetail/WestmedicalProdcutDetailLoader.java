/*
 * Builds the product's pie slices: dataConvert appends to the list that initParams creates, and
 * initMaxMinData and getEntries read that same list.
 */
package com.calnetor.iia.search.main.common.chart.westmedical.productdetail;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapWesternMedicineInfoProto;
import com.calnetor.common_chart.loader.BaseDataLoader;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a western medicine product into its market share pie: the product's share (salePercent,
 * in %) and the rest of its market.
 */
public class WestmedicalProdcutDetailLoader extends BaseDataLoader<KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem> {

    private List<PieEntry> mEntries;

    public WestmedicalProdcutDetailLoader(Context context, KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem data) {
        super(context, data);
    }

    @Override
    protected void initParams(Context context) {
        mEntries = new ArrayList<>();
    }

    @Override
    protected void dataConvert(KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem data) {
        // A null item leaves the list empty, so the pie has no slices.
        if (data == null) {
            return;
        }
        // Clamping keeps both slices non-negative: 37.5 gives slices of 37.5 and 62.5, 130 becomes
        // 100 with a zero remainder, and -5 becomes 0.
        float share = (float) Math.max(0, Math.min(100, data.getSalePercent()));
        mEntries.add(new PieEntry(share, data.getDrugName()));
        // The remainder slice has no label.
        mEntries.add(new PieEntry(100 - share, ""));
    }

    @Override
    protected MaxMin initMaxMinData() {
        return new MaxMin.Builder().addEntries(mEntries, 0).build();
    }

    public List<PieEntry> getEntries() {
        return mEntries;
    }
}
