package com.calnetor.iia.search.main.typecast.blocklist.supermarket;

import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.iia.search.common.net.Request;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * The supermarket box's requests and its chosen filter (empty until the server's filters mark
 * their hits).
 */
public class SuperMarketModel {
    private final Request mRequest = new Request();
    private final String mEntityId;
    private String mCheckedIndic = "";
    private String mCheckedBrand = "";
    private String mCheckedPortion = "";
    private String mCheckedStatType = "";
    private Map<String, List<String>> mFilterMap;

    SuperMarketModel(String entityId) {
        mEntityId = entityId;
    }

    /** The filter groups, narrowed by the given choice (all empty: the server's defaults). */
    Observable<ResultProto.Result> requestFilterInfos(String indicType, String brand, String portion, String statType) {
        return mRequest.getSuperMarketFilterInfos(mEntityId, indicType, brand, portion, statType);
    }

    /** The indicators of the chosen type, brand and portion (each stat type one). */
    Observable<ResultProto.Result> requestIndicInfos() {
        return mRequest.getSuperMarketIndicInfos(mEntityId, mCheckedIndic, mCheckedBrand, mCheckedPortion);
    }

    String getEntityId() {
        return mEntityId;
    }

    Map<String, List<String>> getFilterMap() {
        return mFilterMap;
    }

    void setFilterMap(Map<String, List<String>> filterMap) {
        mFilterMap = filterMap;
    }

    String getCheckedIndic() {
        return mCheckedIndic;
    }

    void setCheckedIndic(String checkedIndic) {
        mCheckedIndic = checkedIndic;
    }

    String getCheckedBrand() {
        return mCheckedBrand;
    }

    void setCheckedBrand(String checkedBrand) {
        mCheckedBrand = checkedBrand;
    }

    String getCheckedPortion() {
        return mCheckedPortion;
    }

    void setCheckedPortion(String checkedPortion) {
        mCheckedPortion = checkedPortion;
    }

    String getCheckedStatType() {
        return mCheckedStatType;
    }

    void setCheckedStatType(String checkedStatType) {
        mCheckedStatType = checkedStatType;
    }

    /**
     * One choice of the filter popup: indicator type, brand, portion and stat type ("" where the
     * group does not apply).
     */
    public static class FilterBean {
        private String indicType;
        private String brand;
        private String portion;
        private String statType;

        public String getIndicType() {
            return indicType;
        }

        public void setIndicType(String indicType) {
            this.indicType = indicType;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getPortion() {
            return portion;
        }

        public void setPortion(String portion) {
            this.portion = portion;
        }

        public String getStatType() {
            return statType;
        }

        public void setStatType(String statType) {
            this.statType = statType;
        }
    }
}
