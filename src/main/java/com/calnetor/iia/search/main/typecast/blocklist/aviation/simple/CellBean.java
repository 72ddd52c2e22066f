package com.calnetor.iia.search.main.typecast.blocklist.aviation.simple;

import com.calnetor.iia.module_common.view.holder.string.HolderStringBean;

/**
 * A row of the on-time rate box: rank, airline, flights and on-time rate; the setters chain.
 */
class CellBean extends HolderStringBean {

    CellBean setFirstStr(String firstStr) {
        super.setFirstStr(firstStr);
        return this;
    }

    CellBean setSecondStr(String secondStr) {
        super.setSecondStr(secondStr);
        return this;
    }

    CellBean setThirdStr(String thirdStr) {
        super.setThirdStr(thirdStr);
        return this;
    }

    CellBean setFourThStr(String fourthStr) {
        super.setFourThStr(fourthStr);
        return this;
    }
}
