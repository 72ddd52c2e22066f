/*
 * Screen that only runs its title-bar base setup and supplies the
 * paper_emotion_and_stock_hot_activity layout; it loads no data of its own.
 */
package com.calnetor.iia.paper.morning.emotion;

import android.os.Bundle;

import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.paper.R;

public class EmotionAndStockHotActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.paper_emotion_and_stock_hot_activity;
    }
}
