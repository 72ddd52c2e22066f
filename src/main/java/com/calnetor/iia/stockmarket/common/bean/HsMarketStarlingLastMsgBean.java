/*
 * Holds three lists of SortMsgResponse that Gson fills from the JSON keys "3-1", "4-1" and "4-5",
 * and turns each into a matching list of FormatBean rows when format() runs. Each row parses the
 * response's data string into a MsgBean and wraps that MsgBean in a StockChangeCellBean. It also
 * keeps the source response and a ready-made signed percent text. The three Format lists stay null
 * until format() is called, so callers run it after deserialization and before reading them.
 * Calling it again rebuilds all three from the current raw lists.
 */
package com.calnetor.iia.stockmarket.common.bean;

import com.calnetor.common_utils.parse.GsonUtils;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.irr.rrp_api.robotmarket.bean.MsgBean;
import com.calnetor.irr.rrp_api.robotmarket.bean.SortMsgResponse;
import com.calnetor.irr.rrp_api.robotmarket.bean.StockChangeCellBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HsMarketStarlingLastMsgBean {
    @SerializedName("3-1")
    private List<SortMsgResponse> res31;
    @SerializedName("4-1")
    private List<SortMsgResponse> res41;
    /**
     * The key "4-5" fills res51, so res51Format is built from this key's entries.
     */
    @SerializedName("4-5")
    private List<SortMsgResponse> res51;

    private List<FormatBean> res31Format;
    private List<FormatBean> res41Format;
    private List<FormatBean> res51Format;

    public List<SortMsgResponse> getRes31() {
        return res31;
    }

    public void setRes31(List<SortMsgResponse> res31) {
        this.res31 = res31;
    }

    public List<SortMsgResponse> getRes41() {
        return res41;
    }

    public void setRes41(List<SortMsgResponse> res41) {
        this.res41 = res41;
    }

    public List<SortMsgResponse> getRes51() {
        return res51;
    }

    public void setRes51(List<SortMsgResponse> res51) {
        this.res51 = res51;
    }

    public List<FormatBean> getRes31Format() {
        return res31Format;
    }

    public List<FormatBean> getRes41Format() {
        return res41Format;
    }

    public List<FormatBean> getRes51Format() {
        return res51Format;
    }

    /**
     * Each Format list is replaced by a fresh ArrayList before its loop, so a null raw list gives
     * an empty list, not null, and entries keep the raw list's order.
     */
    public void format() {
        res31Format = new ArrayList<>();
        if(res31 != null) {
            for (SortMsgResponse res : res31) {
                FormatBean bean = new FormatBean();
                // The parsed MsgBean is read back through bean.msgBean on the next lines, so a
                // data string that yields no MsgBean would fail at getPc().
                bean.setMsgBean(GsonUtils.changeGsonToBean(res.getData(), MsgBean.class));
                bean.setValuleBean(new StockChangeCellBean(bean.msgBean));
                bean.setRes(res);

                // A missing pc counts as 0.0. Only strictly positive values get an explicit "+":
                // 1.5 gets the prefix, while 0.0, a missing value and negatives use the formatter
                // output unchanged.
                double chagePct = bean.msgBean.getPc() != null ? bean.msgBean.getPc() : 0.0D;
                if (chagePct > 0D) {
                    bean.setChangePct("+" + NumberFormatUtils.anyNumber2StringWithPercent(chagePct));
                } else {
                    bean.setChangePct(NumberFormatUtils.anyNumber2StringWithPercent(chagePct));
                }
                res31Format.add(bean);
            }
        }


        // Same steps as the first list, applied to res41.
        res41Format = new ArrayList<>();
        if(res41 != null) {
            for (SortMsgResponse res : res41) {
                FormatBean bean = new FormatBean();
                bean.setMsgBean(GsonUtils.changeGsonToBean(res.getData(), MsgBean.class));
                bean.setValuleBean(new StockChangeCellBean(bean.msgBean));
                bean.setRes(res);

                double chagePct = bean.msgBean.getPc() != null ? bean.msgBean.getPc() : 0.0D;
                if (chagePct > 0D) {
                    bean.setChangePct("+" + NumberFormatUtils.anyNumber2StringWithPercent(chagePct));
                } else {
                    bean.setChangePct(NumberFormatUtils.anyNumber2StringWithPercent(chagePct));
                }
                res41Format.add(bean);
            }
        }

        // Same steps again, applied to the list read from key "4-5".
        res51Format = new ArrayList<>();
        if(res51 != null) {
            for (SortMsgResponse res : res51) {
                FormatBean bean = new FormatBean();
                bean.setMsgBean(GsonUtils.changeGsonToBean(res.getData(), MsgBean.class));
                bean.setValuleBean(new StockChangeCellBean(bean.msgBean));
                bean.setRes(res);

                double chagePct = bean.msgBean.getPc() != null ? bean.msgBean.getPc() : 0.0D;
                if (chagePct > 0D) {
                    bean.setChangePct("+" + NumberFormatUtils.anyNumber2StringWithPercent(chagePct));
                } else {
                    bean.setChangePct(NumberFormatUtils.anyNumber2StringWithPercent(chagePct));
                }
                res51Format.add(bean);
            }
        }
    }

    /**
     * One display row, holding the parsed message, its cell bean, the signed percent text and the
     * response it came from.
     */
    public static class FormatBean {
        private MsgBean msgBean;
        private StockChangeCellBean valueBean;
        private String changePct;
        private SortMsgResponse res;

        public MsgBean getMsgBean() {
            return msgBean;
        }

        public void setMsgBean(MsgBean msgBean) {
            this.msgBean = msgBean;
        }

        public StockChangeCellBean getValuleBean() {
            return valueBean;
        }

        public void setValuleBean(StockChangeCellBean valuleBean) {
            this.valueBean = valuleBean;
        }

        public String getChangePct() {
            return changePct;
        }

        public void setChangePct(String changePct) {
            this.changePct = changePct;
        }

        public SortMsgResponse getRes() {
            return res;
        }

        public void setRes(SortMsgResponse res) {
            this.res = res;
        }

    }
}
