/*
 * Shows the full list of industry main pictures for one part ID. init reads the ID from the
 * launching intent, shows a wait dialog and asks GlobalSearchRequestManager for the pictures.
 * networkFinished then fills the list from the IndustryMainPictureModel that initService creates.
 * Rows come from the inner Adapter, whose Holder attaches each inflated row before running init.
 * The title's left button closes the screen.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.industry;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.adapter.ArrayListAdapter;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.comm.view.CTitle;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class IndustryMainPictureListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the part ID; IndustryMainPicturePresenter puts its entity ID under this
     * key when it opens the list.
     */
    public  static String INDUSTRY_MAIN_PIC_PARTID = "industry_main_pic_partid";
    private IndustryMainPictureModel mModel;

    CTitle mTitle;
    CListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_industry_main_pictrue_list);
        mTitle = findViewById(R.id.ct_title);
        mListView = findViewById(R.id.lv_list);
        init();
    }

    private void init() {

        mTitle.setLeftBtnClick(this);
        // Paging and pull-to-refresh are switched off because the list is filled once, from a
        // single request.
        mListView.setMoreEnable(false);
        mListView.setRefreshEnable(false);
        IRequestManager requestManager = new GlobalSearchRequestManager();
        String partID = getIntent().getStringExtra(INDUSTRY_MAIN_PIC_PARTID);
        // Without a part ID no request is sent and no wait dialog appears, so the list stays
        // empty.
        if(!TextUtils.isEmpty(partID)) {
            showWaitDialog("");
            requestManager.getIndustryMainBriefPic(this, this, partID, 10000, this);
        }

    }

    @Override
    public void networkFinished(String reqkey, BaseBusinessProcess model, int finishStatus, String errMsg) {
        // The list is built from whatever the model holds, whatever finishStatus is; with no reply
        // stored, getInfoList gives an empty list. The isFinishing check keeps an adapter off a
        // closing screen, and the dialog is hidden in every case.
        if (null != mModel && !isFinishing()) {
            Adapter adapter = new Adapter(this);
            adapter.setList(mModel.getInfoList());
            mListView.setAdapter(adapter);
        }
        hideWaitDialog();
    }

    @Override
    public BaseBusinessProcess initService() {
        // Created on the first call; later calls return the same instance, which networkFinished
        // reads through mModel.
        if(null == mModel) {
            mModel = new IndustryMainPictureModel(this);
        }
        return mModel;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        finish();
    }

    class Adapter extends ArrayListAdapter<IndustryInfoBean, Holder> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        protected void getView(int position, View resultView, Holder holder, ViewGroup parent) {
            holder.setContent(position, mList.get(position));
        }

        @Override
        protected View getConvertView(ViewGroup parent) {
            return View.inflate(mContext, R.layout.item_industry_main_pictrue, null);
        }

        @Override
        protected Holder holderChildView(View convertView) {
            Holder holder = new Holder(mContext);
            holder.setView(convertView);
            return holder;
        }
    }

    class Holder extends IndustryMainPictureHolder {

        Holder(Context context) {
            super(context);
        }

        /**
         * A null view leaves the holder unattached and skips init; otherwise the view is set
         * first, so init runs against it.
         */
        public void setView(View view) {
            if(null != view) {
                setLayoutView(view);
                init();
            }
        }
    }
}
