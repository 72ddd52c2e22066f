/*
 * Loads the servicestock_table.json asset through the application context's AssetManager, reads it
 * as UTF-8 text and parses it into a StockNetBean.
 */
package com.calnetor.iia.servicestock.service.stocktable;

import android.content.res.AssetManager;

import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.parse.GsonUtils;
import com.calnetor.irr.rrp_api.servicestock.bean.StockNetBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DefaultTableJsonHandler {

    public StockNetBean getDefault() {
        StockNetBean bean = null;
        try {
            AssetManager assetManager = Utils.getContext().getAssets();

            InputStream fileInputStream = assetManager.open("servicestock_table.json");
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder jsonStringBuilder = new StringBuilder();
            String line;
            // Lines are joined without separators, which does no harm to JSON because newlines
            // there are only whitespace between tokens.
            while ((line = bufferedReader.readLine()) != null) {
                jsonStringBuilder.append(line);
            }
            bufferedReader.close();
            inputStreamReader.close();
            bean = GsonUtils.changeGsonToBean(jsonStringBuilder.toString(), StockNetBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bean;
    }

}
