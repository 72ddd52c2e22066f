/*
 * Builds a new label on every getView call, taking its text from the option's desc and its
 * selected state from the option's select flag, so each new view starts from the model's state.
 */
package com.calnetor.iia.robotmarket.main.stock.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calnetor.iia.module_common.view.FlowAdapter;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.iia.robotmarket.main.stock.bean.NoticeSettingBean;

import java.util.List;

/**
 * The options of one notice rule in its flow: one checkable label per option, checked when the
 * option is selected.
 */
public class SettingFlowAdapter extends FlowAdapter<NoticeSettingBean.DataBean> {

    private final Context mContext;

    public SettingFlowAdapter(Context context, List<NoticeSettingBean.DataBean> list) {
        super(list);
        mContext = context;
    }

    @Override
    public View getView(int position) {
        NoticeSettingBean.DataBean item = getItem(position);
        // Inflated with no parent, so the layout params of the XML root are not applied; the flow
        // layout sizes and places the view.
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.robotmarket_item_notice_flow, null, false);
        view.setText(item.getDesc());
        view.setSelected(item.isSelect());
        return view;
    }
}
