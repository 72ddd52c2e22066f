/*
 * Robolectric test of ChineseMedicalMainPriceViewHolder built on a plain activity. It binds the
 * holder to a herb with two indicators, opens and dismisses the picker dialog, then rebinds
 * position 0 to a herb with one indicator. It opens the picker again and checks that the dialog's
 * list holds just that indicator. The herb helper uses the same text as each indicator's ID and
 * name, so the adapter item can be compared to that text.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal.UpperMedicinalItem;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The price row of the Chinese medicine box: its indicator picker (筛选). */
@RunWith(RobolectricTestRunner.class)
public class ChineseMedicalMainPriceViewHolderTest {

    /** The rows ask for their chart data; no reply is needed here. */
    @ClassRule
    public static final StandInServer server = new StandInServer("");

    /** A row opened once, then bound to another herb: the picker lists the new herb's indicators. */
    @Test
    public void thePickerListsTheIndicatorsOfTheHerbBoundLast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChineseMedicalMainPriceViewHolder holder = new ChineseMedicalMainPriceViewHolder(activity);
        // The choose button is looked up once and serves both bindings, as in a recycled row.
        View choose = holder.getRootView().findViewById(R.id.ll_choose_btn);
        holder.setContent(0, herb("当归", "当归统货价格", "当归选货价格"));
        choose.performClick();
        // The first picker is closed before the row is rebound, so the next lookup finds the
        // dialog opened afterwards.
        ShadowDialog.getLatestDialog().dismiss();

        holder.setContent(0, herb("黄芪", "黄芪统货价格"));
        choose.performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.singel_listview);
        // One item only: none of the first herb's two indicators may be left in the picker.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("黄芪统货价格", list.getAdapter().getItem(0));
    }

    private static ChineseMedicalMainPriceBean herb(String name, String... indicators) {
        ChineseMedicalMainPriceBean bean = new ChineseMedicalMainPriceBean();
        // The herb's name is set apart from its indicators, which are built from the varargs in
        // order.
        bean.setHerbName(name);
        List<UpperMedicinalItem> items = new ArrayList<>();
        for (String indicator : indicators) {
            UpperMedicinalItem item = new UpperMedicinalItem();
            item.setIndicID(indicator);
            item.setIndicName(indicator);
            items.add(item);
        }
        bean.setIndicDataList(items);
        return bean;
    }
}
