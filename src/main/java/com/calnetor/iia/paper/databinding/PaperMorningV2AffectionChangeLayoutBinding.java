/*
 * Gives typed access to the affection-change layout: a ShadowLayout root plus forty public view
 * fields, thirty-nine of them found by id and llContent being the root itself. inflate builds the
 * tree from R.layout.paper_morning_v2_affection_change_layout and defers to bind. bind walks the
 * ids in a fixed order and either constructs the holder with every view or throws a
 * NullPointerException naming the first id it could not find. The bad and bull sides each have a
 * Group, a rank, a stock and a change text view numbered 1 to 3, plus one label and one empty
 * view.
 */
package com.calnetor.iia.paper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.ShadowLayout;
import com.calnetor.iia.paper.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * A view binding class for the layout "paper_morning_v2_affection_change_layout.xml"
 */
public final class PaperMorningV2AffectionChangeLayoutBinding implements ViewBinding {

    /**
     * Same object as llContent. It is kept private and exposed only through getRoot, typed as
     * ShadowLayout.
     */
    @NonNull
    private final ShadowLayout rootView;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so setting it
     * on one of these three changes all of that group's members at once.
     */
    @NonNull
    public final Group bad1Group;

    @NonNull
    public final Group bad2Group;

    @NonNull
    public final Group bad3Group;

    /**
     * A Barrier takes its position from the farthest edge of the views it references, so anything
     * constrained to it moves with whichever of those views is largest.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * Bull-side counterparts of bad1Group to bad3Group, with the same Group visibility behavior.
     */
    @NonNull
    public final Group bull1Group;

    @NonNull
    public final Group bull2Group;

    @NonNull
    public final Group bull3Group;

    /**
     * One of three FlexboxLayout containers, with flBullStocks and flCezhongStocks. This class
     * only holds them and adds no children.
     */
    @NonNull
    public final FlexboxLayout flBadStocks;

    @NonNull
    public final FlexboxLayout flBullStocks;

    @NonNull
    public final FlexboxLayout flCezhongStocks;

    /**
     * A Guideline draws nothing. It is a fixed anchor that other views in its ConstraintLayout can
     * constrain to.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * Not a separate child: bind assigns the root itself here, so llContent and getRoot() always
     * return the same object.
     */
    @NonNull
    public final ShadowLayout llContent;

    /**
     * Inner ConstraintLayout found by id beneath the ShadowLayout root.
     */
    @NonNull
    public final ConstraintLayout llTop3Content;

    @NonNull
    public final AppCompatTextView tvBadChange1;

    @NonNull
    public final AppCompatTextView tvBadChange2;

    @NonNull
    public final AppCompatTextView tvBadChange3;

    /**
     * Paired by name with flBadStocks, as tvBullEmpty is with flBullStocks and tvCezhongEmpty with
     * flCezhongStocks. This class does not switch between them.
     */
    @NonNull
    public final AppCompatTextView tvBadEmpty;

    @NonNull
    public final AppCompatTextView tvBadLabel;

    /**
     * tvBadRank1 to tvBadRank3, tvBadStock1 to tvBadStock3 and tvBadChange1 to tvBadChange3 share
     * their digit with bad1Group to bad3Group, and the bull fields follow the same numbering.
     */
    @NonNull
    public final AppCompatTextView tvBadRank1;

    @NonNull
    public final AppCompatTextView tvBadRank2;

    @NonNull
    public final AppCompatTextView tvBadRank3;

    @NonNull
    public final AppCompatTextView tvBadStock1;

    @NonNull
    public final AppCompatTextView tvBadStock2;

    @NonNull
    public final AppCompatTextView tvBadStock3;

    @NonNull
    public final AppCompatTextView tvBullChange1;

    @NonNull
    public final AppCompatTextView tvBullChange2;

    @NonNull
    public final AppCompatTextView tvBullChange3;

    @NonNull
    public final AppCompatTextView tvBullEmpty;

    @NonNull
    public final AppCompatTextView tvBullLabel;

    @NonNull
    public final AppCompatTextView tvBullRank1;

    @NonNull
    public final AppCompatTextView tvBullRank2;

    @NonNull
    public final AppCompatTextView tvBullRank3;

    @NonNull
    public final AppCompatTextView tvBullStock1;

    @NonNull
    public final AppCompatTextView tvBullStock2;

    @NonNull
    public final AppCompatTextView tvBullStock3;

    @NonNull
    public final AppCompatTextView tvCezhongEmpty;

    /**
     * Four label views, tvDownLabel, tvUnchangeLabel, tvUpLabel and tvHint1, are required like
     * every other field, even though none of them is numbered or grouped.
     */
    @NonNull
    public final AppCompatTextView tvDownLabel;

    @NonNull
    public final AppCompatTextView tvHint1;

    @NonNull
    public final AppCompatTextView tvUnchangeLabel;

    @NonNull
    public final AppCompatTextView tvUpLabel;

    /**
     * Private and called only from bind, which passes the same root object twice: as rootView and
     * as llContent.
     */
    private PaperMorningV2AffectionChangeLayoutBinding(@NonNull ShadowLayout rootView,
                                                       @NonNull Group bad1Group, @NonNull Group bad2Group,
                                                       @NonNull Group bad3Group, @NonNull Barrier barrier,
                                                       @NonNull Group bull1Group, @NonNull Group bull2Group,
                                                       @NonNull Group bull3Group,
                                                       @NonNull FlexboxLayout flBadStocks,
                                                       @NonNull FlexboxLayout flBullStocks,
                                                       @NonNull FlexboxLayout flCezhongStocks,
                                                       @NonNull Guideline guideline,
                                                       @NonNull ShadowLayout llContent,
                                                       @NonNull ConstraintLayout llTop3Content,
                                                       @NonNull AppCompatTextView tvBadChange1,
                                                       @NonNull AppCompatTextView tvBadChange2,
                                                       @NonNull AppCompatTextView tvBadChange3,
                                                       @NonNull AppCompatTextView tvBadEmpty,
                                                       @NonNull AppCompatTextView tvBadLabel,
                                                       @NonNull AppCompatTextView tvBadRank1,
                                                       @NonNull AppCompatTextView tvBadRank2,
                                                       @NonNull AppCompatTextView tvBadRank3,
                                                       @NonNull AppCompatTextView tvBadStock1,
                                                       @NonNull AppCompatTextView tvBadStock2,
                                                       @NonNull AppCompatTextView tvBadStock3,
                                                       @NonNull AppCompatTextView tvBullChange1,
                                                       @NonNull AppCompatTextView tvBullChange2,
                                                       @NonNull AppCompatTextView tvBullChange3,
                                                       @NonNull AppCompatTextView tvBullEmpty,
                                                       @NonNull AppCompatTextView tvBullLabel,
                                                       @NonNull AppCompatTextView tvBullRank1,
                                                       @NonNull AppCompatTextView tvBullRank2,
                                                       @NonNull AppCompatTextView tvBullRank3,
                                                       @NonNull AppCompatTextView tvBullStock1,
                                                       @NonNull AppCompatTextView tvBullStock2,
                                                       @NonNull AppCompatTextView tvBullStock3,
                                                       @NonNull AppCompatTextView tvCezhongEmpty,
                                                       @NonNull AppCompatTextView tvDownLabel,
                                                       @NonNull AppCompatTextView tvHint1,
                                                       @NonNull AppCompatTextView tvUnchangeLabel,
                                                       @NonNull AppCompatTextView tvUpLabel) {
        // Plain assignments with no checks. Non-null is guaranteed by bind's lookups, not by the
        // constructor.
        this.rootView = rootView;
        this.bad1Group = bad1Group;
        this.bad2Group = bad2Group;
        this.bad3Group = bad3Group;
        this.barrier = barrier;
        this.bull1Group = bull1Group;
        this.bull2Group = bull2Group;
        this.bull3Group = bull3Group;
        this.flBadStocks = flBadStocks;
        this.flBullStocks = flBullStocks;
        this.flCezhongStocks = flCezhongStocks;
        this.guideline = guideline;
        this.llContent = llContent;
        this.llTop3Content = llTop3Content;
        this.tvBadChange1 = tvBadChange1;
        this.tvBadChange2 = tvBadChange2;
        this.tvBadChange3 = tvBadChange3;
        this.tvBadEmpty = tvBadEmpty;
        this.tvBadLabel = tvBadLabel;
        this.tvBadRank1 = tvBadRank1;
        this.tvBadRank2 = tvBadRank2;
        this.tvBadRank3 = tvBadRank3;
        this.tvBadStock1 = tvBadStock1;
        this.tvBadStock2 = tvBadStock2;
        this.tvBadStock3 = tvBadStock3;
        this.tvBullChange1 = tvBullChange1;
        this.tvBullChange2 = tvBullChange2;
        this.tvBullChange3 = tvBullChange3;
        this.tvBullEmpty = tvBullEmpty;
        this.tvBullLabel = tvBullLabel;
        this.tvBullRank1 = tvBullRank1;
        this.tvBullRank2 = tvBullRank2;
        this.tvBullRank3 = tvBullRank3;
        this.tvBullStock1 = tvBullStock1;
        this.tvBullStock2 = tvBullStock2;
        this.tvBullStock3 = tvBullStock3;
        this.tvCezhongEmpty = tvCezhongEmpty;
        this.tvDownLabel = tvDownLabel;
        this.tvHint1 = tvHint1;
        this.tvUnchangeLabel = tvUnchangeLabel;
        this.tvUpLabel = tvUpLabel;
    }

    /**
     * Returns the ShadowLayout type, narrower than the View the ViewBinding interface declares, so
     * callers can use ShadowLayout methods without a cast.
     */
    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaperMorningV2AffectionChangeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root's layout_* attributes have nothing to build
        // layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaperMorningV2AffectionChangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent,
                                                                     boolean attachToParent) {
        // attachToParent is never passed to the inflater. The parent only supplies layout params,
        // and attaching is done through addView below, so bind always receives the layout's own
        // root rather than the parent.
        View root = inflater.inflate(R.layout.paper_morning_v2_affection_change_layout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere, provided its root is a ShadowLayout and it
     * contains every id looked up below.
     */
    @NonNull
    public static PaperMorningV2AffectionChangeLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // Lookups follow the alphabetical order of the id names, and a failed one breaks out of
        // this block with id left at that lookup. When several views are missing, only the
        // earliest in this order is reported.
        missingId: {
            id = R.id.bad_1_group;
            Group bad1Group = rootView.findViewById(id);
            if (bad1Group == null) {
                break missingId;
            }

            id = R.id.bad_2_group;
            Group bad2Group = rootView.findViewById(id);
            if (bad2Group == null) {
                break missingId;
            }

            id = R.id.bad_3_group;
            Group bad3Group = rootView.findViewById(id);
            if (bad3Group == null) {
                break missingId;
            }

            // Helper views such as Barrier and Guideline are found by id the same way as visible
            // views, so dropping one from the layout also makes bind fail.
            id = R.id.barrier;
            Barrier barrier = rootView.findViewById(id);
            if (barrier == null) {
                break missingId;
            }

            // The bull groups come after barrier rather than directly after the bad groups,
            // because "barrier" sorts between "bad" and "bull".
            id = R.id.bull_1_group;
            Group bull1Group = rootView.findViewById(id);
            if (bull1Group == null) {
                break missingId;
            }

            id = R.id.bull_2_group;
            Group bull2Group = rootView.findViewById(id);
            if (bull2Group == null) {
                break missingId;
            }

            id = R.id.bull_3_group;
            Group bull3Group = rootView.findViewById(id);
            if (bull3Group == null) {
                break missingId;
            }

            // The three Flexbox containers are checked as bad, bull, then cezhong.
            id = R.id.fl_bad_stocks;
            FlexboxLayout flBadStocks = rootView.findViewById(id);
            if (flBadStocks == null) {
                break missingId;
            }

            id = R.id.fl_bull_stocks;
            FlexboxLayout flBullStocks = rootView.findViewById(id);
            if (flBullStocks == null) {
                break missingId;
            }

            id = R.id.fl_cezhong_stocks;
            FlexboxLayout flCezhongStocks = rootView.findViewById(id);
            if (flCezhongStocks == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            // No lookup here: the root is cast directly, so id still holds R.id.guideline. A root
            // that is not a ShadowLayout throws ClassCastException at this point, before the
            // remaining lookups run, instead of the missing-view exception.
            ShadowLayout llContent = (ShadowLayout) rootView;

            id = R.id.ll_top3_content;
            ConstraintLayout llTop3Content = rootView.findViewById(id);
            if (llTop3Content == null) {
                break missingId;
            }

            // Bad-side text views are checked in this order: change 1 to 3, then empty, label,
            // rank 1 to 3, and stock 1 to 3.
            id = R.id.tv_bad_change1;
            AppCompatTextView tvBadChange1 = rootView.findViewById(id);
            if (tvBadChange1 == null) {
                break missingId;
            }

            id = R.id.tv_bad_change2;
            AppCompatTextView tvBadChange2 = rootView.findViewById(id);
            if (tvBadChange2 == null) {
                break missingId;
            }

            id = R.id.tv_bad_change3;
            AppCompatTextView tvBadChange3 = rootView.findViewById(id);
            if (tvBadChange3 == null) {
                break missingId;
            }

            id = R.id.tv_bad_empty;
            AppCompatTextView tvBadEmpty = rootView.findViewById(id);
            if (tvBadEmpty == null) {
                break missingId;
            }

            id = R.id.tv_bad_label;
            AppCompatTextView tvBadLabel = rootView.findViewById(id);
            if (tvBadLabel == null) {
                break missingId;
            }

            id = R.id.tv_bad_rank1;
            AppCompatTextView tvBadRank1 = rootView.findViewById(id);
            if (tvBadRank1 == null) {
                break missingId;
            }

            id = R.id.tv_bad_rank2;
            AppCompatTextView tvBadRank2 = rootView.findViewById(id);
            if (tvBadRank2 == null) {
                break missingId;
            }

            id = R.id.tv_bad_rank3;
            AppCompatTextView tvBadRank3 = rootView.findViewById(id);
            if (tvBadRank3 == null) {
                break missingId;
            }

            id = R.id.tv_bad_stock1;
            AppCompatTextView tvBadStock1 = rootView.findViewById(id);
            if (tvBadStock1 == null) {
                break missingId;
            }

            id = R.id.tv_bad_stock2;
            AppCompatTextView tvBadStock2 = rootView.findViewById(id);
            if (tvBadStock2 == null) {
                break missingId;
            }

            id = R.id.tv_bad_stock3;
            AppCompatTextView tvBadStock3 = rootView.findViewById(id);
            if (tvBadStock3 == null) {
                break missingId;
            }

            // Bull-side text views repeat the bad-side order exactly: change, empty, label, rank,
            // then stock.
            id = R.id.tv_bull_change1;
            AppCompatTextView tvBullChange1 = rootView.findViewById(id);
            if (tvBullChange1 == null) {
                break missingId;
            }

            id = R.id.tv_bull_change2;
            AppCompatTextView tvBullChange2 = rootView.findViewById(id);
            if (tvBullChange2 == null) {
                break missingId;
            }

            id = R.id.tv_bull_change3;
            AppCompatTextView tvBullChange3 = rootView.findViewById(id);
            if (tvBullChange3 == null) {
                break missingId;
            }

            id = R.id.tv_bull_empty;
            AppCompatTextView tvBullEmpty = rootView.findViewById(id);
            if (tvBullEmpty == null) {
                break missingId;
            }

            id = R.id.tv_bull_label;
            AppCompatTextView tvBullLabel = rootView.findViewById(id);
            if (tvBullLabel == null) {
                break missingId;
            }

            id = R.id.tv_bull_rank1;
            AppCompatTextView tvBullRank1 = rootView.findViewById(id);
            if (tvBullRank1 == null) {
                break missingId;
            }

            id = R.id.tv_bull_rank2;
            AppCompatTextView tvBullRank2 = rootView.findViewById(id);
            if (tvBullRank2 == null) {
                break missingId;
            }

            id = R.id.tv_bull_rank3;
            AppCompatTextView tvBullRank3 = rootView.findViewById(id);
            if (tvBullRank3 == null) {
                break missingId;
            }

            id = R.id.tv_bull_stock1;
            AppCompatTextView tvBullStock1 = rootView.findViewById(id);
            if (tvBullStock1 == null) {
                break missingId;
            }

            id = R.id.tv_bull_stock2;
            AppCompatTextView tvBullStock2 = rootView.findViewById(id);
            if (tvBullStock2 == null) {
                break missingId;
            }

            id = R.id.tv_bull_stock3;
            AppCompatTextView tvBullStock3 = rootView.findViewById(id);
            if (tvBullStock3 == null) {
                break missingId;
            }

            // tv_cezhong_empty and the four labels close the walk. tv_up_label is checked last, so
            // it is reported only when every other view exists.
            id = R.id.tv_cezhong_empty;
            AppCompatTextView tvCezhongEmpty = rootView.findViewById(id);
            if (tvCezhongEmpty == null) {
                break missingId;
            }

            id = R.id.tv_down_label;
            AppCompatTextView tvDownLabel = rootView.findViewById(id);
            if (tvDownLabel == null) {
                break missingId;
            }

            id = R.id.tv_hint1;
            AppCompatTextView tvHint1 = rootView.findViewById(id);
            if (tvHint1 == null) {
                break missingId;
            }

            id = R.id.tv_unchange_label;
            AppCompatTextView tvUnchangeLabel = rootView.findViewById(id);
            if (tvUnchangeLabel == null) {
                break missingId;
            }

            id = R.id.tv_up_label;
            AppCompatTextView tvUpLabel = rootView.findViewById(id);
            if (tvUpLabel == null) {
                break missingId;
            }

            // This second cast of rootView repeats the one made for llContent and cannot fail once
            // that one has passed.
            return new PaperMorningV2AffectionChangeLayoutBinding((ShadowLayout) rootView, bad1Group,
                    bad2Group, bad3Group, barrier, bull1Group, bull2Group, bull3Group, flBadStocks,
                    flBullStocks, flCezhongStocks, guideline, llContent, llTop3Content, tvBadChange1,
                    tvBadChange2, tvBadChange3, tvBadEmpty, tvBadLabel, tvBadRank1, tvBadRank2,
                    tvBadRank3, tvBadStock1, tvBadStock2, tvBadStock3, tvBullChange1, tvBullChange2,
                    tvBullChange3, tvBullEmpty, tvBullLabel, tvBullRank1, tvBullRank2, tvBullRank3,
                    tvBullStock1, tvBullStock2, tvBullStock3, tvCezhongEmpty, tvDownLabel, tvHint1,
                    tvUnchangeLabel, tvUpLabel);
        }
        // For example, if tv_hint1 is the first absent id, id equals R.id.tv_hint1, and the
        // message ends with its full resource name as returned by getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
