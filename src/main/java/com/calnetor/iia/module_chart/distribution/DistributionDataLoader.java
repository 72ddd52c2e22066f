package com.calnetor.iia.module_chart.distribution;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.loader.BaseDataLoader;
import com.calnetor.iia.module_chart.R;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The rise/fall distribution of the market (BriefStatisticsBean.getDbl(): how many stocks in each
 * change band, from the largest fall to the largest rise) as one bar per band: the falling half
 * green, the rising half red, the middle band of an odd count (unchanged) grey.
 */
public class DistributionDataLoader extends BaseDataLoader<List<Integer>> {

    private List<BarEntry> mEntries;
    private List<Integer> mColors;

    public DistributionDataLoader(Context context, List<Integer> bands) {
        super(context, bands, bands == null ? 0 : bands.size());
    }

    @Override
    protected void initParams(Context context) {
        mEntries = new ArrayList<>();
        mColors = new ArrayList<>();
    }

    @Override
    protected void dataConvert(List<Integer> bands) {
        if (bands == null) {
            return;
        }
        int size = bands.size();
        for (int i = 0; i < size; i++) {
            Integer count = bands.get(i);
            mEntries.add(new BarEntry(i, count == null ? 0f : count));
            int color;
            if (size % 2 == 1 && i == size / 2) {
                color = R.color.color_H5;
            } else if (i < size / 2) {
                color = R.color.color_G3;
            } else {
                color = R.color.color_R3;
            }
            mColors.add(ContextCompat.getColor(getContext(), color));
        }
    }

    @Override
    protected MaxMin initMaxMinData() {
        return new MaxMin.Builder().addEntries(mEntries, 0).build();
    }

    /** One bar per band, x the band's index. */
    public List<BarEntry> getEntries() {
        return mEntries;
    }

    /** The colour of each bar, index for index. */
    public List<Integer> getColors() {
        return mColors;
    }
}
