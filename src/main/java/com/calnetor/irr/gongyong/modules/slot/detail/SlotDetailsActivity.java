package com.calnetor.irr.gongyong.modules.slot.detail;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;

import java.util.ArrayList;

import io.reactivex.observers.DisposableObserver;

/**
 * The slot detail in portrait (route /datacenter/mine/slot): one slot's chart, figures and period
 * controls, drawn as the landscape detail draws them. The route names the slot by id
 * (bundle_slot_id; bundle_slot_is_user says whether it is one of the user's own monitor slots) or
 * a single indicator by indicId. A user's slot comes from the local groups or, when they do not
 * hold it yet, through DataGroupManager.syncUserSlotDetail; any other slot from its slot info
 * (fetchSlotInfoRequest); an indicator stands alone in a slot of its own, as the indicator card
 * opens the landscape detail. A slot that had to be fetched is handed to the screen as its
 * bundle_slot_bean and the screen is drawn again.
 */
public class SlotDetailsActivity extends SlotDetailsLandActivity {

    /** Whether the slot's chart shows one indicator or several (the layouts differ). */
    public enum ETypeOfSlotSize {
        TYPE_SINGLE,
        TYPE_MULTI
    }

    @Autowired(name = "bundle_slot_id")
    long mSlotId = -1L;

    @Autowired(name = "indicId")
    String mIndicId;

    @Autowired(name = "bundle_slot_is_user")
    boolean mIsUserSlot;

    private DisposableObserver<DataSlotBean> mSlotObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        boolean fetch = false;
        if (getIntent().getSerializableExtra("bundle_slot_bean") == null) {
            if (!TextUtils.isEmpty(mIndicId)) {
                DataDetailBean detailBean = new DataDetailBean();
                detailBean.setIndicID(mIndicId);
                detailBean.setShowCurve(true);
                ArrayList<DataDetailBean> indics = new ArrayList<>();
                indics.add(detailBean);
                DataSlotBean slotBean = new DataSlotBean();
                slotBean.setIndics(indics);
                getIntent().removeExtra("bundle_slot_id");
                getIntent().putExtra("bundle_slot_bean", slotBean);
            } else if (mSlotId > 0 && (!mIsUserSlot || DataGroupManager.INSTANCE.getSlotByID(mSlotId) == null)) {
                // The landscape screen reads a slot id from the local groups only.
                getIntent().removeExtra("bundle_slot_id");
                fetch = true;
            }
        }
        super.onCreate(savedInstanceState);
        if (fetch) {
            fetchSlot();
        }
    }

    private void fetchSlot() {
        if (mIsUserSlot) {
            DataGroupManager.INSTANCE.syncUserSlotDetail(mSlotId, new CallBackListener() {
                @Override
                public void callbackMethod(Object result) {
                    showFetchedSlot(result instanceof DataSlotBean ? (DataSlotBean) result : null);
                }
            });
        } else {
            mSlotObserver = DataGroupManager.INSTANCE.fetchSlotInfoRequest(mSlotId)
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribeWith(new DisposableObserver<DataSlotBean>() {
                        @Override
                        public void onNext(DataSlotBean dataSlotBean) {
                            showFetchedSlot(dataSlotBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            showFetchedSlot(null);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    private void showFetchedSlot(DataSlotBean slotBean) {
        if (isFinishing() || slotBean == null) {
            return;
        }
        getIntent().putExtra("bundle_slot_bean", slotBean);
        recreate();
    }

    @Override
    protected void onDestroy() {
        if (mSlotObserver != null) {
            mSlotObserver.dispose();
        }
        super.onDestroy();
    }
}
