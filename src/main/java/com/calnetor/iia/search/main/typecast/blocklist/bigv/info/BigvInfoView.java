/*
 * Shows an analyst's profile card. The constructor inflates the layout and binds six text fields.
 * onCreate reads the author id from the block item, requests the analyst's basic info and writes
 * name, position, education, organization, certification and email into those fields. The request
 * is composed with bindToLifecycle. A result goes to setInfo and then onViewCompleted, and a
 * failure goes to onViewError.
 */
package com.calnetor.iia.search.main.typecast.blocklist.bigv.info;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.bdb.rrp.common.pb.bean.KMapExternalReportInfoProto.KMapExternalReportBasicInfo;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto.Result;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.ExpandableTextView;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.beans.ComplexSearchBean.KMapBasicInfo;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseView;

import io.reactivex.observers.DisposableObserver;

public class BigvInfoView extends BaseView {

    @BindView(R2.id.item_textview_name)
    TextView mTvName;
    @BindView(R2.id.item_textview_position)
    TextView mTvPosition;
    @BindView(R2.id.item_textview_education)
    ExpandableTextView mTvEducation;
    @BindView(R2.id.item_textview_organization)
    ExpandableTextView mTvOrganization;
    @BindView(R2.id.item_textview_certification)
    ExpandableTextView mTvCertification;
    @BindView(R2.id.item_textview_email)
    ExpandableTextView mTvEmail;

    public BigvInfoView(Context context) {
        super(context);

        setContentView(R.layout.global_search_item_global_analyst_brief);
        // bind runs after setContentView so that the view returned by getLayoutView() already
        // holds the R2 ids bound to the fields above.
        ButterKnife.bind(this, getLayoutView());
    }

    @Override
    public void onCreate() {
        final KMapBasicInfo.BlockBean kMapBlockItem = getKMapBlockItem();
        // A missing block, properties or author id returns quietly, so neither onViewCompleted nor
        // onViewError is called for this view.
        if (kMapBlockItem == null) {
            return;
        }

        final KMapBasicInfo.BlockBean.Properties properties = kMapBlockItem.getProperties();
        if (properties == null || properties.getAuthorId() == null) {
            return;
        }

        // If the mapper returns null, RxJava 2 signals a NullPointerException to onError instead
        // of calling onNext, so the view then ends in onViewError.
        getRequest()
                .getAnalystInfo(properties.getAuthorId())
                .map(Result::getKMapExternalReportBasicInfo)
                .compose(RxJavaUtils.<KMapExternalReportBasicInfo>observableIoToMain())
                .compose(this.<KMapExternalReportBasicInfo>bindToLifecycle())
                .subscribe(new DisposableObserver<KMapExternalReportBasicInfo>() {
                    @Override
                    public void onNext(KMapExternalReportBasicInfo info) {
                        // The fields are filled before onViewCompleted is called, so the card
                        // already holds its text when completion is reported.
                        setInfo(info);
                        onViewCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onViewError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Nothing is released here; the request's subscription is composed with bindToLifecycle in
     * onCreate.
     */
    @Override
    public void onDestroy() {
    }


    /**
     * Education, organization, certification and email go through ExpandableTextView.setValue,
     * while name and position use plain setText. A null info leaves all six fields unchanged.
     */
    private void setInfo(KMapExternalReportBasicInfo info){
        if(info != null) {
            mTvName.setText(info.getAuthorName());
            mTvPosition.setText(info.getPosition());
            mTvEducation.setValue(info.getEducation());
            mTvOrganization.setValue(info.getOrganization());
            mTvCertification.setValue(info.getCertificate());
            mTvEmail.setValue(info.getEmail());
        }
    }
}
