/*
 * Handles an open-page request: it delegates to the superclass when MenuIrrActivityV2 has a
 * non-null instance, and otherwise starts MainActivity with the string parsed as the intent's data
 * URI.
 */
package com.calnetor.irrpro.wxapi;

import android.content.Intent;
import android.net.Uri;

import com.calnetor.irr.MainActivity;
import com.calnetor.irr.launch.menu.MenuIrrActivityV2;

public class WXEntryActivity extends com.calnetor.iia.wxapi.WXEntryActivity {

    @Override
    protected void onJumpWeChartOpenPage(String s) {
        if (MenuIrrActivityV2.Companion.getSInstance() != null) {
            super.onJumpWeChartOpenPage(s);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            Uri uri = Uri.parse(s);
            intent.setData(uri);
            startActivity(intent);
        }

    }
}
