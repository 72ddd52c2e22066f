/*
 * Describes one notification-setting cell: a title and description, a type key stored as both ct
 * and sct, and a list of sub-options, each with a selected flag. The sub-option selection is
 * mirrored in the string bt as a leading '0' followed by one '0' or '1' per option. setListInitBt
 * writes bt from the list, and setBtInitList reads such a string back into the list. Checking the
 * cell through setCheck selects or clears every sub-option and rebuilds bt. Static factories build
 * the default cells from string resources keyed by ESct values.
 */
package com.calnetor.iia.robotmarket.main.stock.bean;

import android.content.Context;

import com.calnetor.iia.robotmarket.R;
import com.calnetor.irr.rrp_api.robotmarket.constant.ESct;

import java.util.ArrayList;
import java.util.List;

public class NoticeSettingBean extends DialogCellBean {

    private int itemType;
    private long id;
    private String content;
    private int leftRes;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLeftRes() {
        return leftRes;
    }

    public void setLeftRes(int leftRes) {
        this.leftRes = leftRes;
    }

    protected int ct;
    protected int sct;
    protected List<DataBean> mList;

    /**
     * Selection string: a leading '0', then one character per entry of mList, '1' where the option
     * is selected.
     */
    protected String bt;
    protected int s;

    public int getCt() {
        return ct;
    }

    public void setCt(int ct) {
        this.ct = ct;
    }

    public int getSct() {
        return sct;
    }

    public void setSct(int sct) {
        this.sct = sct;
    }

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    /**
     * Reads a bt-style string into mList, skipping its first character. For "0101" and four items,
     * items 0 to 2 become true, false, true and item 3 is left as it was, because the loop stops
     * once the last character is used. Extra characters are ignored, and selectedBits must not be
     * null when mList has items.
     */
    public void setBtInitList(String selectedBits) {
        if (mList != null && mList.size() > 0 ) {
            int j = 0;
            for (int i = 0; i < mList.size(); i++) {
                if (j >= selectedBits.length() - 1) {
                    break;
                }
                DataBean bean = mList.get(i);
                // The pre-increment skips index 0, matching the leading '0' that setListInitBt
                // writes.
                bean.setSelect(selectedBits.charAt(++j) == '1');
            }
        }
    }

    public List<DataBean> getList() {
        return mList;
    }

    public void setList(List<DataBean> list) {
        this.mList = list;
    }

    @Override
    public void setCheck(boolean flag) {
        super.setCheck(flag);
        // Keeps the sub-options and bt in step with the cell's own checked state.
        setListInitBt(flag);
    }

    public void setListInitBt(boolean flag) {
        // A null or empty list leaves bt unchanged. With three items, flag true gives bt "0111"
        // and flag false gives "0000".
        if (mList != null && !mList.isEmpty()) {
            StringBuilder string = new StringBuilder();
            string.append("0");
            for (DataBean item : mList) {
                item.setSelect(flag);
                string.append(item.isSelect() ? "1" : "0");

            }
            bt = string.toString();
        }
    }

    public static class DataBean {
        private String desc;
        private boolean isSelect;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    /**
     * Picks the option array, title and description for the ESct key, stores the key as both sct
     * and ct, and adds every option unselected. An unknown key gets no title or content and an
     * empty list, so bt stays null.
     */
    public static NoticeSettingBean getDefaultNoticeBean(Context context, int key) {
        final NoticeSettingBean bean = new NoticeSettingBean();
        String[] strList = new String[0];
        if (key == ESct.PRICE_RULE.getSCtValue()) {
            strList = context.getResources().getStringArray(R.array.price_remind);
            bean.setTitle(context.getString(R.string.price_remind));
            bean.setContent(context.getResources().getString(R.string.price_remind_desc));
        } else if (key == ESct.PRICE_SHAKE.getSCtValue()) {
            strList = context.getResources().getStringArray(R.array.price_change);
            bean.setTitle(context.getString(R.string.price_change));
            bean.setContent(context.getResources().getString(R.string.price_change_desc));
        } else if (key == ESct.BIG_DEAL.getSCtValue()) {
            strList = context.getResources().getStringArray(R.array.big_order);
            bean.setTitle(context.getString(R.string.big_order));
            bean.setContent(context.getResources().getString(R.string.big_order_desc));
        } else if (key == ESct.TECH_SIGNAL.getSCtValue()) {
            strList = context.getResources().getStringArray(R.array.technology_signal);
            bean.setTitle(context.getString(R.string.technology_signal));
            bean.setContent(context.getResources().getString(R.string.technology_signal_desc));
        } else if (key == ESct.UP_DOWN_STOP.getSCtValue()) {
            strList = context.getResources().getStringArray(R.array.up_down_stop);
            bean.setTitle(context.getString(R.string.up_down_stop_hint));
            bean.setContent(context.getResources().getString(R.string.up_down_stop_hint_desc));
        } else if (key == ESct.SIMILAR_K.getSCtValue()) {
            strList = context.getResources().getStringArray(R.array.like_kline);
            bean.setTitle(context.getString(R.string.like_kline));
            bean.setContent(context.getString(R.string.like_kline_desc));
        } else if (key == ESct.MULTI_DAYS.getSCtValue()) {
            strList = context.getResources().getStringArray(R.array.disc_monitor);
            // Unlike the other branches, this title comes from the enum's description rather than
            // a string resource.
            bean.setTitle(ESct.MULTI_DAYS.getDesc());
            bean.setContent(context.getResources().getString(R.string.disc_days_signal_desc));
        } else if (key == ESct.IMPORTANT_ANN.getSCtValue()) {
            strList = context.getResources().getStringArray(R.array.import_announce);
            bean.setTitle(context.getString(R.string.import_announce));
            bean.setContent(context.getResources().getString(R.string.import_announce_desc));
        }
        bean.setSct(key);
        bean.setCt(key);
        final List<DataBean> list = new ArrayList<>();
        for (String item: strList) {
            DataBean dataBean = new DataBean();
            dataBean.setDesc(item);
            list.add(dataBean);
        }
        bean.setList(list);
        // Clears every option and writes bt, for example "0000" for three options.
        bean.setListInitBt(false);
        return bean;
    }

    /**
     * Returns eight default cells in a fixed display order, which differs from the branch order in
     * getDefaultNoticeBean; for example, up/down stop comes third.
     */
    public static List<NoticeSettingBean> getDefaultList(Context context) {

       final List<NoticeSettingBean> list = new ArrayList<>();
       list.add(getDefaultNoticeBean(context, ESct.PRICE_RULE.getSCtValue()));
       list.add(getDefaultNoticeBean(context, ESct.PRICE_SHAKE.getSCtValue()));
       list.add(getDefaultNoticeBean(context, ESct.UP_DOWN_STOP.getSCtValue()));
       list.add(getDefaultNoticeBean(context, ESct.SIMILAR_K.getSCtValue()));
       list.add(getDefaultNoticeBean(context, ESct.BIG_DEAL.getSCtValue()));
       list.add(getDefaultNoticeBean(context, ESct.TECH_SIGNAL.getSCtValue()));
       list.add(getDefaultNoticeBean(context, ESct.MULTI_DAYS.getSCtValue()));
       list.add(getDefaultNoticeBean(context, ESct.IMPORTANT_ANN.getSCtValue()));
       return list;
    }
    
}
