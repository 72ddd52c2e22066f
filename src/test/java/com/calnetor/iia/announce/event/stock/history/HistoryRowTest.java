/*
 * Inflates the history row layout on its own and binds a bean that Gson parsed from a small JSON
 * object through RvWrapper.ItemViewHolder. It then checks that the date view shows the publishDate
 * string exactly as sent, with no reformatting. Utils is initialised with the Robolectric
 * application before the row is inflated.
 */
package com.calnetor.iia.announce.event.stock.history;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.calnetor.common_utils.Utils;
import com.calnetor.iia.announce.R;
import com.calnetor.irr.rrp_api.announce.bean.event.CompanyPerformanceHistoryBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A row of a company's performance-notice history shows the notice's publish day. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRowTest {

    @Test
    public void aPlainDateIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        View row = LayoutInflater.from(app).inflate(R.layout.announce_item_company_proformance_history, null);
        RvWrapper.ItemViewHolder holder = new RvWrapper.ItemViewHolder(app, row);

        // Only publishDate and annTitle are set, and every other field keeps Gson's default, so
        // setBean runs with those left empty.
        holder.setBean(new Gson().fromJson("{\"publishDate\":\"2020-03-31\",\"annTitle\":\"业绩预告\"}",
                CompanyPerformanceHistoryBean.class));
        assertEquals("2020-03-31", holder.mTvDate.getText().toString());
    }
}
