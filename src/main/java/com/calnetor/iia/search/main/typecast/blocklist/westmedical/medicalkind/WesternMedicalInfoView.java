/*
 * Shows a drug's category and subcategory names from the block item as two tappable text fields,
 * and tapping either one opens the search screen at route "/searchv2/main" with that field's text
 * as the keyword. The constructor starts with an empty title, turns off "more" and sets up both
 * click streams. createHeadView inflates the header and binds the two fields. onCreate then fills
 * the fields and the title when a block item is present.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.medicalkind;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 西药类型
 */
public class WesternMedicalInfoView extends BaseSimpleTitleView {

    @BindView(R2.id.tv_content_2)
    TextView tvContent2;
    @BindView(R2.id.tv_content_3)
    TextView tvContent3;

    public WesternMedicalInfoView(Context context){
        super(context);
        setTitle("");
        setMoreEnable(false);
        onViewCompleted();

        // throttleFirst keeps the first tap in each 500 ms window and drops the rest, so a double
        // tap opens search only once. The keyword is read at tap time, so it is the text onCreate
        // set later.
        RxView.clicks(tvContent2)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> ARouter.getInstance()
                        .build("/searchv2/main")
                        .withString(
                                "keyword",
                                tvContent2.getText().toString()
                                )
                        .navigation()
                );


        RxView.clicks(tvContent3)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> ARouter.getInstance()
                        .build("/searchv2/main")
                        .withString(
                                "keyword",
                                tvContent3.getText().toString()
                                )
                        .navigation()
                );

    }

    @Override
    protected View createHeadView(ViewGroup parent) {
        View view = View.inflate(mContext, R.layout.global_search_west_type_info, null);
        // This binding fills tvContent2 and tvContent3, which both the constructor's click streams
        // and onCreate dereference.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate() {
        // With no block item, the view keeps its empty title and blank fields and onViewCompleted
        // is not called again.
        if (getKMapBlockItem() != null){
            tvContent2.setText(getKMapBlockItem().getProperties().getCategoryName());
            tvContent3.setText(getKMapBlockItem().getProperties().getSubCategoryName());
            setTitle(getKMapBlockItem().getTitle());
            onViewCompleted();
        }
    }

    @Override
    public void onDestroy() {

    }

}
