package com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.price;

import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal.UpperMedicinalItem;

import java.util.List;

/**
 * One herb of the main-price rows: its name and its price indicators (the first is drawn first).
 */
public class ChineseMedicalMainBean {
    private String herbName;
    private List<UpperMedicinalItem> indicDataList;

    public String getHerbName() {
        return herbName;
    }

    public void setHerbName(String herbName) {
        this.herbName = herbName;
    }

    public List<UpperMedicinalItem> getIndicDataList() {
        return indicDataList;
    }

    public void setIndicDataList(List<UpperMedicinalItem> indicDataList) {
        this.indicDataList = indicDataList;
    }
}
