/*
 * Holds the working selection list for the relationship list screen and redraws the view after
 * each change. getList adopts the caller's list object itself, so removals here are seen by the
 * caller. subscribe sets up the view and the list, and unSubscribe drops both.
 */
package com.calnetor.irr.gongyong.modules.relationmap.search.relationship;

import com.calnetor.irr.gongyong.comm.mvp.BasePresenter;
import com.calnetor.irr.gongyong.modules.relationmap.search.IContract;
import com.calnetor.irr.gongyong.modules.relationmap.search.RelationMapUtils;
import com.calnetor.irr.gongyong.modules.relationmap.sqlite.RelationMapHintEntry;

import java.util.ArrayList;
import java.util.List;

public class RelationshipListPresenter extends BasePresenter<IContract.IListView> implements IContract.IListPresenter {


    private ArrayList<RelationMapHintEntry> mSelections;
    protected IContract.IListView mView;

    RelationshipListPresenter(IContract.IListView view) {
        super(view);
    }

    @Override
    public void getList(List<RelationMapHintEntry> list) {
        // The cast requires an ArrayList, and because mView is assigned only in subscribe,
        // subscribe must have run first.
        mSelections = (ArrayList<RelationMapHintEntry>) list;
        mView.showList(mSelections);
    }

    @Override
    public void deleteResearchObject(RelationMapHintEntry entry) {
        if (RelationMapUtils.isExist(mSelections, entry) != null) {
            // Removes the element that RelationMapUtils.isExist returns for entry, looked up a
            // second time here.
            mSelections.remove(RelationMapUtils.isExist(mSelections, entry));
        }
        mView.showList(mSelections);
    }

    @Override
    public void subscribe(IContract.IListView view) {
        this.mView = view;
        mSelections = new ArrayList<>();
    }

    @Override
    public void unSubscribe() {
        mView = null;
        mSelections = null;
    }
}
