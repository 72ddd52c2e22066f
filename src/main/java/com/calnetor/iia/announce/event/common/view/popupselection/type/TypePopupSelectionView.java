/*
 * A popup selection view that inflates the shared popup-selection layout and leaves showing and
 * choosing entries to BasePopupSelectionView. It has no presenter until setPresenter is called.
 * That call builds a Presenter bound to this view and to the host's lifecycle transformer.
 */
package com.calnetor.iia.announce.event.common.view.popupselection.type;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.view.popupselection.BasePopupSelectionView;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

/**
 * The drop-down of the event factor groups: its presenter, given the host's lifecycle, loads the
 * groups and fills it.
 */
public class TypePopupSelectionView extends BasePopupSelectionView {

    /**
     * Null until setPresenter runs. Holding it keeps the presenter referenced for as long as this
     * view.
     */
    private Presenter mPresenter;

    public TypePopupSelectionView(Context context) {
        super(context);
    }

    public TypePopupSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypePopupSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.announce_view_popup_selection;
    }

    /**
     * Each call replaces the presenter. The raw transformer is cast to the List<String> form that
     * the presenter takes; by erasure the cast checks nothing at run time.
     */
    @SuppressWarnings("unchecked")
    public void setPresenter(LifecycleTransformer lifecycleTransformer) {
        mPresenter = new Presenter(this, (LifecycleTransformer<List<String>>) lifecycleTransformer);
    }
}
