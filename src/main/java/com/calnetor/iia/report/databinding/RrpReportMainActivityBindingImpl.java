/*
 * Data binding for the report main screen: it connects one DehydrationViewModel to the layout's
 * views, showing or hiding two of them from an integer LiveData and filling eight text views from
 * a LiveData of ReportMainHeaderBean. Setting the view model, a change in either LiveData, or
 * invalidateAll each sets a bit in mDirtyFlags and schedules a rebind. executeBindings later takes
 * and clears those bits under the object lock and updates only the views that the set bits
 * concern. The two LiveData objects are observed as local fields 0 and 1, and their registrations
 * are renewed on each pass that reads them.
 */
package com.calnetor.iia.report.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calnetor.iia.report.BR;
import com.calnetor.iia.report.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class RrpReportMainActivityBindingImpl extends RrpReportMainActivityBinding {

    /**
     * No included layouts, so none are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids of views with no binding expression, each mapped to its slot in the bindings array;
        // slots 0 to 12 are left for the bound views whose tags the constructor clears, and 40 is
        // the highest slot, which is why mapBindings is asked for 41.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_bar_layout, 13);
        sViewsWithIds.put(R.id.btn_back, 14);
        sViewsWithIds.put(R.id.btn_search, 15);
        sViewsWithIds.put(R.id.btn_report, 16);
        sViewsWithIds.put(R.id.app_bar, 17);
        sViewsWithIds.put(R.id.rl_goods_1, 18);
        sViewsWithIds.put(R.id.iv_goods_1, 19);
        sViewsWithIds.put(R.id.tv_goods_ordered_1, 20);
        sViewsWithIds.put(R.id.rl_goods_2, 21);
        sViewsWithIds.put(R.id.iv_goods_2, 22);
        sViewsWithIds.put(R.id.tv_goods_ordered_2, 23);
        sViewsWithIds.put(R.id.iv_freeReading, 24);
        sViewsWithIds.put(R.id.tv_bottomDetail, 25);
        sViewsWithIds.put(R.id.tv_group_title, 26);
        sViewsWithIds.put(R.id.iv_back_arrow, 27);
        sViewsWithIds.put(R.id.iv_user_avatars_4, 28);
        sViewsWithIds.put(R.id.iv_user_avatars_3, 29);
        sViewsWithIds.put(R.id.iv_user_avatars_2, 30);
        sViewsWithIds.put(R.id.iv_user_avatars_1, 31);
        sViewsWithIds.put(R.id.iv_user_avatars, 32);
        sViewsWithIds.put(R.id.tv_message, 33);
        sViewsWithIds.put(R.id.iv_bubble_arrow, 34);
        sViewsWithIds.put(R.id.tv_msg_time, 35);
        sViewsWithIds.put(R.id.modulecommon_tablayout, 36);
        sViewsWithIds.put(R.id.btn_filter, 37);
        sViewsWithIds.put(R.id.tv_tag, 38);
        sViewsWithIds.put(R.id.btn_more, 39);
        sViewsWithIds.put(R.id.modulecommon_tab_viewpage, 40);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The root and two inner layouts have binding tags but no public field in the superclass; they
     * are held here so their tags can be cleared in the constructor.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final LinearLayout mboundView12;

    /**
     * Starts with every bit set; the constructor then replaces it with 0x8 through invalidateAll.
     */
    private long mDirtyFlags = -1;

    public RrpReportMainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 41-slot array, indexed as sViewsWithIds
        // and the layout tags dictate.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    private RrpReportMainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching ids 0 and 1 in onFieldChange; the
        // bindings slots are cast into the superclass's view fields in the order its constructor
        // declares them.
        super(bindingComponent, root, 2
                , (com.google.android.material.appbar.AppBarLayout) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[32]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[31]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[30]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[29]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[28]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[11]
                , (com.calnetor.common_view.widget.viewpage.DYViewPager) bindings[40]
                , (com.calnetor.common_view.widget.DYTabLayout) bindings[36]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
        );
        // The tags used to locate bound views are cleared so they no longer hold binding markers;
        // the root gets this binding's tag instead, so the binding can be found from the view.
        this.llGroup.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.rlFree.setTag(null);
        this.tvBottomNumber.setTag(null);
        this.tvBottomTitle.setTag(null);
        this.tvGoodsIntro1.setTag(null);
        this.tvGoodsIntro2.setTag(null);
        this.tvGoodsPrice1.setTag(null);
        this.tvGoodsPrice2.setTag(null);
        this.tvGoodsTitle1.setTag(null);
        this.tvGoodsTitle2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x8 alone falls inside both the 0xd and 0xe masks in
            // executeBindings, so both view groups refresh.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one from a LiveData change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the dehydrationViewModel variable is known; any other id returns false and changes
        // nothing, and a value of another type fails the cast.
        if (BR.dehydrationViewModel == variableId) {
            setDehydrationViewModel((com.calnetor.iia.report.main.DehydrationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDehydrationViewModel(@Nullable com.calnetor.iia.report.main.DehydrationViewModel DehydrationViewModel) {
        // Bit 0x4 lies in both masks of executeBindings, so a new view model refreshes visibility
        // and text and re-registers both LiveData observers.
        this.mDehydrationViewModel = DehydrationViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged informs listeners of this binding about the variable, then
        // requestRebind schedules the view update.
        notifyPropertyChanged(BR.dehydrationViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for
        // freeDehydrationEnable, 1 for dehydrationResource; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeDehydrationViewModelFreeDehydrationEnable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeDehydrationViewModelDehydrationResource((androidx.lifecycle.LiveData<com.calnetor.iia.report.main.model.ReportMainHeaderBean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDehydrationViewModelFreeDehydrationEnable(androidx.lifecycle.MutableLiveData<java.lang.Integer> DehydrationViewModelFreeDehydrationEnable, int fieldId) {
        // Only the whole-value change id BR._all marks the field dirty (bit 0x1, inside mask 0xd
        // only), so a new enable value touches visibility and leaves the text views alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDehydrationViewModelDehydrationResource(androidx.lifecycle.LiveData<com.calnetor.iia.report.main.model.ReportMainHeaderBean> DehydrationViewModelDehydrationResource, int fieldId) {
        // The header LiveData follows the same rule with bit 0x2, which only mask 0xe contains, so
        // only the eight text views refresh.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags in one locked step, so a change that arrives while views are
        // being set adds fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer dehydrationViewModelFreeDehydrationEnableGetValue = null;
        int dehydrationViewModelFreeDehydrationEnableSafeUnbox = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> dehydrationViewModelFreeDehydrationEnable = null;
        java.lang.String dehydrationViewModelDehydrationResourceBeanLeftTitle = null;
        java.lang.String dehydrationViewModelDehydrationResourceBeanRightTitle = null;
        java.lang.String dehydrationViewModelDehydrationResourceBeanFreeReadingName = null;
        java.lang.String dehydrationViewModelDehydrationResourceBeanRightPrice = null;
        java.lang.String dehydrationViewModelDehydrationResourceBeanLeftDetail = null;
        com.calnetor.iia.report.main.DehydrationViewModel dehydrationViewModel = mDehydrationViewModel;
        java.lang.CharSequence dehydrationViewModelDehydrationResourceBeanFreeReadingNumber = null;
        androidx.lifecycle.LiveData<com.calnetor.iia.report.main.model.ReportMainHeaderBean> dehydrationViewModelDehydrationResource = null;
        java.lang.String dehydrationViewModelDehydrationResourceBeanLeftPrice = null;
        java.lang.String dehydrationViewModelDehydrationResourceBeanRightDetail = null;
        com.calnetor.iia.report.main.model.ReportMainHeaderBean dehydrationViewModelDehydrationResourceBean = null;

        // 0xf covers all four bits, so nothing is read when no flag is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bits 0, 2 and 3: the enable LiveData, the view model itself, or
            // invalidate-all. For example, flags 0x1 give 0x1 & 0xd = 0x1, so this branch runs,
            // while 0x1 & 0xe = 0, so the header branch is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (dehydrationViewModel != null) {
                        // read dehydrationViewModel.freeDehydrationEnable
                        dehydrationViewModelFreeDehydrationEnable = dehydrationViewModel.getFreeDehydrationEnable();
                    }
                    // Points observation slot 0 at the current LiveData; with a null view model,
                    // null is passed here and the slot is left unobserved.
                    updateLiveDataRegistration(0, dehydrationViewModelFreeDehydrationEnable);


                    // safeUnbox then turns a null value into 0, so a missing view model or an
                    // empty LiveData yields 0, which as a visibility is View.VISIBLE.
                    if (dehydrationViewModelFreeDehydrationEnable != null) {
                        // read dehydrationViewModel.freeDehydrationEnable.getValue()
                        dehydrationViewModelFreeDehydrationEnableGetValue = dehydrationViewModelFreeDehydrationEnable.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(dehydrationViewModel.freeDehydrationEnable.getValue())
                    dehydrationViewModelFreeDehydrationEnableSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(dehydrationViewModelFreeDehydrationEnableGetValue);
            }

            // 0xe is bits 1, 2 and 3: the header LiveData, the view model, or invalidate-all. For
            // example, 0x2 & 0xe = 0x2 runs this branch, while 0x2 & 0xd = 0 does not.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (dehydrationViewModel != null) {
                        // read dehydrationViewModel.dehydrationResource
                        dehydrationViewModelDehydrationResource = dehydrationViewModel.getDehydrationResource();
                    }
                    // Observation slot 1 follows the current header LiveData in the same way as
                    // slot 0.
                    updateLiveDataRegistration(1, dehydrationViewModelDehydrationResource);


                    if (dehydrationViewModelDehydrationResource != null) {
                        // read dehydrationViewModel.dehydrationResource.getValue()
                        dehydrationViewModelDehydrationResourceBean = dehydrationViewModelDehydrationResource.getValue();
                    }


                    // With no bean, all eight values stay null and are still pushed to the text
                    // views below.
                    if (dehydrationViewModelDehydrationResourceBean != null) {
                        // read dehydrationViewModel.dehydrationResource.getValue().leftTitle
                        dehydrationViewModelDehydrationResourceBeanLeftTitle = dehydrationViewModelDehydrationResourceBean.getLeftTitle();
                        // read dehydrationViewModel.dehydrationResource.getValue().rightTitle
                        dehydrationViewModelDehydrationResourceBeanRightTitle = dehydrationViewModelDehydrationResourceBean.getRightTitle();
                        // read dehydrationViewModel.dehydrationResource.getValue().freeReadingName
                        dehydrationViewModelDehydrationResourceBeanFreeReadingName = dehydrationViewModelDehydrationResourceBean.getFreeReadingName();
                        // read dehydrationViewModel.dehydrationResource.getValue().rightPrice
                        dehydrationViewModelDehydrationResourceBeanRightPrice = dehydrationViewModelDehydrationResourceBean.getRightPrice();
                        // read dehydrationViewModel.dehydrationResource.getValue().leftDetail
                        dehydrationViewModelDehydrationResourceBeanLeftDetail = dehydrationViewModelDehydrationResourceBean.getLeftDetail();
                        // read dehydrationViewModel.dehydrationResource.getValue().freeReadingNumber
                        dehydrationViewModelDehydrationResourceBeanFreeReadingNumber = dehydrationViewModelDehydrationResourceBean.getFreeReadingNumber();
                        // read dehydrationViewModel.dehydrationResource.getValue().leftPrice
                        dehydrationViewModelDehydrationResourceBeanLeftPrice = dehydrationViewModelDehydrationResourceBean.getLeftPrice();
                        // read dehydrationViewModel.dehydrationResource.getValue().rightDetail
                        dehydrationViewModelDehydrationResourceBeanRightDetail = dehydrationViewModelDehydrationResourceBean.getRightDetail();
                    }
            }
        }
        // The writes use the same masks as the reads, so each view is set only from values
        // computed in this pass.
        if ((dirtyFlags & 0xdL) != 0) {

            // The integer is used unchanged as the visibility, so the LiveData must hold
            // View.VISIBLE, INVISIBLE or GONE; both views always share one visibility.
            this.llGroup.setVisibility(dehydrationViewModelFreeDehydrationEnableSafeUnbox);
            // Each visibility change is also reported to VdsAgent right after it is applied.
            VdsAgent.onSetViewVisibility((View) this.llGroup, dehydrationViewModelFreeDehydrationEnableSafeUnbox);
            this.rlFree.setVisibility(dehydrationViewModelFreeDehydrationEnableSafeUnbox);
            VdsAgent.onSetViewVisibility((View) this.rlFree, dehydrationViewModelFreeDehydrationEnableSafeUnbox);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // freeReadingNumber is a CharSequence, unlike the seven String values, so it can carry
            // styled text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomNumber, dehydrationViewModelDehydrationResourceBeanFreeReadingNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomTitle, dehydrationViewModelDehydrationResourceBeanFreeReadingName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsIntro1, dehydrationViewModelDehydrationResourceBeanLeftDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsIntro2, dehydrationViewModelDehydrationResourceBeanRightDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsPrice1, dehydrationViewModelDehydrationResourceBeanLeftPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsPrice2, dehydrationViewModelDehydrationResourceBeanRightPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsTitle1, dehydrationViewModelDehydrationResourceBeanLeftTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsTitle2, dehydrationViewModelDehydrationResourceBeanRightTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): dehydrationViewModel.freeDehydrationEnable
        flag 1 (0x2L): dehydrationViewModel.dehydrationResource
        flag 2 (0x4L): dehydrationViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
