/*
 * Bottom sheet that lets the user pick industries from 34 labelled views in six groups, where the
 * first view of each group toggles the whole group. Selection is kept as a list of the views'
 * label texts, seeded through setSelectData and returned as a copy through
 * IFilterCallBack.onOkClicked. setSelectData and setFilterCallBack should be called before show,
 * because building the dialog reads mSelectData to preselect views, and the back and OK buttons do
 * nothing without a callback. Reset clears the selection locally; nothing is reported until OK.
 */
package com.calnetor.iia.announce.financialreport.event.stock.industyfilter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.view.scrollview.ListenerScrollView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class IndustyFilterFragment extends BottomSheetDialogFragment {

    private DYTitleBar mTitleBar;
    private IFilterCallBack mICallBack;
    /**
     * Label texts of the selected views, with no duplicates as long as entries come through
     * setSelectData; group headers' texts are included when they are selected.
     */
    private List<String> mSelectData = new ArrayList<>();
    /**
     * All 34 option views in layout order; used by reset and by preselection.
     */
    private List<View> mViewList = new ArrayList<>();
    /**
     * Six disjoint groups whose index 0 is the group header: 0–4, 5–12, 13–15, 16–19, 20–26 and
     * 27–33, so any view belongs to exactly one group.
     */
    private List<TextView> mGroupTmt = new ArrayList<>();
    private List<TextView> mGroupXiaoFei = new ArrayList<>();
    private List<TextView> mGroupFinancail = new ArrayList<>();
    private List<TextView> mGroupUpYou = new ArrayList<>();
    private List<TextView> mGroupMiddleYou = new ArrayList<>();
    private List<TextView> mGroupLand = new ArrayList<>();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment builds a BottomSheetDialog, so the cast holds.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.announce_financail_industry_filter_fragment, null);
        dialog.setContentView(view);
        initView(view);
        // Makes the sheet container fill the window and, once layout has measured it, sets the
        // peek height to that full height so the sheet opens fully expanded.
        FrameLayout bottomSheet = dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Posted because the measured height is still zero until the first layout pass.
        bottomSheet.post(() -> behavior.setPeekHeight(bottomSheet.getMeasuredHeight()));
        return dialog;
    }

    public void setFilterCallBack(IFilterCallBack iCallBack) {
        mICallBack = iCallBack;
    }

    public void setSelectData(List<String> selectData) {
        // Copied so later edits in the sheet do not change the caller's list.
        mSelectData = new ArrayList<>(selectData);
    }

    private void initView(View parent) {
        mTitleBar = parent.findViewById(R.id.common_title_bar);
        // Without a callback the back button neither closes the sheet nor reports anything.
        mTitleBar.setLeftButtonClickListener(v -> {
            if (mICallBack != null) {
                dismiss();
                mICallBack.onDismiss();
            }
        });
        ListenerScrollView scrollView = parent.findViewById(R.id.scrollView);
        scrollView.setScrollViewListener((scrollView1, x, y, oldx, oldy) -> {
            // On a BottomSheetDialog, setCancelable also sets whether the sheet can be hidden, so
            // swiping down to close works only while the list is scrolled to the top.
            if (y == 0) {
                getDialog().setCancelable(true);
            } else {
                getDialog().setCancelable(false);
            }
        });
        parent.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            if (mICallBack != null) {
                // The copy is delivered before the sheet closes, and onDismiss follows it, so
                // callers see the new data before the close event.
                mICallBack.onOkClicked(new ArrayList<>(mSelectData));
                dismiss();
                mICallBack.onDismiss();
            }
        });
        parent.findViewById(R.id.btn_reset).setOnClickListener(v -> {
            // Clears both the view states and the list, but reports nothing; the caller sees the
            // empty selection only after OK.
            for (View view : mViewList) {
                view.setSelected(false);
            }
            mSelectData.clear();
        });

        // All 34 views share one listener, which finds the group that owns the tapped view.
        parent.findViewById(R.id.tv_type_0).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_1).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_2).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_3).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_4).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_5).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_6).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_7).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_8).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_9).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_10).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_11).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_12).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_13).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_14).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_15).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_16).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_17).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_18).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_19).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_20).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_21).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_22).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_23).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_24).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_25).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_26).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_27).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_28).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_29).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_30).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_31).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_32).setOnClickListener(clickListener);
        parent.findViewById(R.id.tv_type_33).setOnClickListener(clickListener);
        // Must run before the preselect loop below, because that loop walks mViewList.
        initGroupView(parent);
        // Each stored text selects the first view with the same label; texts that match no view
        // stay in mSelectData and are still returned on OK.
        if (!mSelectData.isEmpty()) {
            for (String s : mSelectData) {
                for (View view : mViewList) {
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        if (s.equals(textView.getText().toString())) {
                            textView.setSelected(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    private void initGroupView(View parent) {
        mViewList.add(parent.findViewById(R.id.tv_type_0));
        mViewList.add(parent.findViewById(R.id.tv_type_1));
        mViewList.add(parent.findViewById(R.id.tv_type_2));
        mViewList.add(parent.findViewById(R.id.tv_type_3));
        mViewList.add(parent.findViewById(R.id.tv_type_4));
        mViewList.add(parent.findViewById(R.id.tv_type_5));
        mViewList.add(parent.findViewById(R.id.tv_type_6));
        mViewList.add(parent.findViewById(R.id.tv_type_7));
        mViewList.add(parent.findViewById(R.id.tv_type_8));
        mViewList.add(parent.findViewById(R.id.tv_type_9));
        mViewList.add(parent.findViewById(R.id.tv_type_10));
        mViewList.add(parent.findViewById(R.id.tv_type_11));
        mViewList.add(parent.findViewById(R.id.tv_type_12));
        mViewList.add(parent.findViewById(R.id.tv_type_13));
        mViewList.add(parent.findViewById(R.id.tv_type_14));
        mViewList.add(parent.findViewById(R.id.tv_type_15));
        mViewList.add(parent.findViewById(R.id.tv_type_16));
        mViewList.add(parent.findViewById(R.id.tv_type_17));
        mViewList.add(parent.findViewById(R.id.tv_type_18));
        mViewList.add(parent.findViewById(R.id.tv_type_19));
        mViewList.add(parent.findViewById(R.id.tv_type_20));
        mViewList.add(parent.findViewById(R.id.tv_type_21));
        mViewList.add(parent.findViewById(R.id.tv_type_22));
        mViewList.add(parent.findViewById(R.id.tv_type_23));
        mViewList.add(parent.findViewById(R.id.tv_type_24));
        mViewList.add(parent.findViewById(R.id.tv_type_25));
        mViewList.add(parent.findViewById(R.id.tv_type_26));
        mViewList.add(parent.findViewById(R.id.tv_type_27));
        mViewList.add(parent.findViewById(R.id.tv_type_28));
        mViewList.add(parent.findViewById(R.id.tv_type_29));
        mViewList.add(parent.findViewById(R.id.tv_type_30));
        mViewList.add(parent.findViewById(R.id.tv_type_31));
        mViewList.add(parent.findViewById(R.id.tv_type_32));
        mViewList.add(parent.findViewById(R.id.tv_type_33));
        mGroupTmt.add(parent.findViewById(R.id.tv_type_0));
        mGroupTmt.add(parent.findViewById(R.id.tv_type_1));
        mGroupTmt.add(parent.findViewById(R.id.tv_type_2));
        mGroupTmt.add(parent.findViewById(R.id.tv_type_3));
        mGroupTmt.add(parent.findViewById(R.id.tv_type_4));
        mGroupXiaoFei.add(parent.findViewById(R.id.tv_type_5));
        mGroupXiaoFei.add(parent.findViewById(R.id.tv_type_6));
        mGroupXiaoFei.add(parent.findViewById(R.id.tv_type_7));
        mGroupXiaoFei.add(parent.findViewById(R.id.tv_type_8));
        mGroupXiaoFei.add(parent.findViewById(R.id.tv_type_9));
        mGroupXiaoFei.add(parent.findViewById(R.id.tv_type_10));
        mGroupXiaoFei.add(parent.findViewById(R.id.tv_type_11));
        mGroupXiaoFei.add(parent.findViewById(R.id.tv_type_12));
        mGroupFinancail.add(parent.findViewById(R.id.tv_type_13));
        mGroupFinancail.add(parent.findViewById(R.id.tv_type_14));
        mGroupFinancail.add(parent.findViewById(R.id.tv_type_15));
        mGroupUpYou.add(parent.findViewById(R.id.tv_type_16));
        mGroupUpYou.add(parent.findViewById(R.id.tv_type_17));
        mGroupUpYou.add(parent.findViewById(R.id.tv_type_18));
        mGroupUpYou.add(parent.findViewById(R.id.tv_type_19));
        mGroupMiddleYou.add(parent.findViewById(R.id.tv_type_20));
        mGroupMiddleYou.add(parent.findViewById(R.id.tv_type_21));
        mGroupMiddleYou.add(parent.findViewById(R.id.tv_type_22));
        mGroupMiddleYou.add(parent.findViewById(R.id.tv_type_23));
        mGroupMiddleYou.add(parent.findViewById(R.id.tv_type_24));
        mGroupMiddleYou.add(parent.findViewById(R.id.tv_type_25));
        mGroupMiddleYou.add(parent.findViewById(R.id.tv_type_26));
        mGroupLand.add(parent.findViewById(R.id.tv_type_27));
        mGroupLand.add(parent.findViewById(R.id.tv_type_28));
        mGroupLand.add(parent.findViewById(R.id.tv_type_29));
        mGroupLand.add(parent.findViewById(R.id.tv_type_30));
        mGroupLand.add(parent.findViewById(R.id.tv_type_31));
        mGroupLand.add(parent.findViewById(R.id.tv_type_32));
        mGroupLand.add(parent.findViewById(R.id.tv_type_33));
    }

    /**
     * Passes the view to every group; only the group that contains it reacts.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof TextView) {
                TextView textView = (TextView) v;
                checkGroupClicked(mGroupTmt, textView);
                checkGroupClicked(mGroupXiaoFei, textView);
                checkGroupClicked(mGroupFinancail, textView);
                checkGroupClicked(mGroupUpYou, textView);
                checkGroupClicked(mGroupMiddleYou, textView);
                checkGroupClicked(mGroupLand, textView);
            }
        }
    };

    /**
     * A header tap sets every member, header included, to the opposite of the header's state. A
     * selected member tap clears it and the header. An unselected member tap selects it and also
     * selects the header when every other non-header member is already selected. For 13–15, with
     * 14 selected, tapping 15 selects 13 and 15; tapping 14 again clears 13 and 14.
     */
    private void checkGroupClicked(List<TextView> group, TextView clickView) {
        if (group != null && group.contains(clickView)) {
            boolean isSelected = clickView.isSelected();
            // Compares by reference, so only the header view itself counts as a header tap.
            if (group.get(0) == clickView) {
                for (TextView textView : group) {
                    setSelectData(textView, !isSelected);
                }
            } else {
                if (isSelected) {
                    setSelectData(group.get(0), false);
                } else {
                    boolean unSelectOthers = true;
                    for (TextView textView : group) {
                        // The header and the tapped view are skipped, so a group with only a
                        // header and one member selects its header on the first member tap.
                        if (textView == group.get(0) || textView == clickView) {
                            continue;
                        }
                        if (!textView.isSelected()) {
                            unSelectOthers = false;
                        }
                    }
                    if (unSelectOthers) {
                        setSelectData(group.get(0), true);
                    }
                }
                setSelectData(clickView, !isSelected);
            }
        }
    }

    /**
     * Keeps the view state and mSelectData in step, adding the label only when absent and removing
     * one copy on deselect.
     */
    private void setSelectData(TextView textView, boolean isSelected) {
        String s = textView.getText().toString();
        if (isSelected) {
            if (!mSelectData.contains(s)) {
                mSelectData.add(s);
            }
        } else {
            mSelectData.remove(s);
        }
        textView.setSelected(isSelected);
    }

    /**
     * Filled in by the host; onOkClicked gets a copy of the selected labels, and onDismiss follows
     * both the back and OK closes.
     */
    public interface IFilterCallBack {
        void onDismiss();

        void onOkClicked(List<String> datas);
    }
}
