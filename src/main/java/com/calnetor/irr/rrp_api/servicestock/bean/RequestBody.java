/*
 * The request payload for IStockMarketService.getTickerMarket: a list of assets, each with a code,
 * market and marketType. The assets list has a setter but no getter. marketType likewise can be
 * set but not read back.
 */
package com.calnetor.irr.rrp_api.servicestock.bean;

import java.util.List;

public class RequestBody {
    private List<AssetsBean> assets;

    public void setAssets(List<AssetsBean> assets) {
        this.assets = assets;
    }
    public static class AssetsBean {
        private String code;
        private String market;
        private String marketType;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMarket() {
            return market;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public void setMarketType(String marketType) {
            this.marketType = marketType;
        }
    }
}
