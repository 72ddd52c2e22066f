/*
 * Full-screen pager of industry pictures, with a bottom bar for switching frequency and date. init
 * reads the entity id, dimension and starting picture id from the intent and sends one request
 * under a wait dialog. networkFinished then asks the model for the item matching that picture id
 * and fills the pager with that item's frequency group, opening on the item's page. The frequency
 * popup swaps the whole group and resets to page 0, while the date popup jumps to a single
 * picture. mCurFeqPostion and mCurItem carry the current group and picture between these handlers,
 * and a mask covers the screen while either popup is open.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.industry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calnetor.bdb.rrp.common.pb.bean.KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.widget.viewpage.DYViewPager;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.adapter.ArrayListAdapter;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.popupwindow.SimpleStringListPopupWindow;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.industry.IndustryMainPictureModel.DateFilterBean;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.pictureone.PicturePagerAdapter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class IndustryMainPictureDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnItemClickListener, PopupWindow.OnDismissListener {

    /**
     * These keys are not final. IndustryMainPictureHolder sends the entity id and dimension as
     * Strings and the picture id as a long under these names.
     */
    public static String INDUSTRY_MAIN_PIC_ENTITY_ID = "industry_main_pic_entity_id";
    public static String INDUSTRY_MAIN_PIC_DIMENSION = "industry_main_pic_dimension";
    public static String INDUSTRY_MAIN_PIC_ID = "industry_main_pic_id";

    DYViewPager mVpPhotos;
    ImageButton mBtnClose;
    TextView mTvDescription;
    ScrollView mSvDescription;

    LinearLayout mLlBottomBar;
    TextView mTvBottom0;
    TextView mTvBottom1;
    View mVMask;

    private SimpleStringListPopupWindow mFeqDialog;
    private DateFilterPopupWindow mDateDialog;
    private PicturePagerAdapter mPageAdapter;
    private IndustryMainPictureModel mModel;

    /**
     * Stays -1 until a response locates the start item, and onPageSelected ignores pages while it
     * is negative. It indexes getAnalysisInfos, getFreqencyFilter and getFreqencyStrs in the same
     * way, so those lists are treated as parallel.
     */
    private int mCurFeqPostion = -1;
    /**
     * Defaults to -1 when the extra is absent. It is handed to analaysisInfos to pick the page to
     * open on.
     */
    private long mStartID;
    /**
     * Holds the item on the visible page. onClick ignores the bottom bar while this is null, and
     * the date popup reads its end date.
     */
    private KMapIndustryItem mCurItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_industry_main_pictrue_details);

        mVpPhotos = findViewById(R.id.vp_photos);
        mTvDescription = findViewById(R.id.tv_description);
        mSvDescription = findViewById(R.id.sv_discription);
        mTvBottom0 = findViewById(R.id.tv_bottom_0);
        mTvBottom1 = findViewById(R.id.tv_bottom_1);
        mLlBottomBar = findViewById(R.id.ll_bottom_bar);
        mBtnClose = findViewById(R.id.ib_close);
        mVMask = findViewById(R.id.v_mask);

        // The two bottom cells share onClick, which tells them apart by view id.
        findViewById(R.id.rl_bottom_0).setOnClickListener(this::onClick);
        findViewById(R.id.rl_bottom_1).setOnClickListener(this::onClick);

        init();
    }

    private void init() {
        IRequestManager manager = new GlobalSearchRequestManager();
        Intent intent = getIntent();

        String id = intent.getStringExtra(INDUSTRY_MAIN_PIC_ENTITY_ID);
        String dimension = intent.getStringExtra(INDUSTRY_MAIN_PIC_DIMENSION);
        mStartID = intent.getLongExtra(INDUSTRY_MAIN_PIC_ID, -1);

        // Without an entity id no request is sent, no wait dialog appears and the pager never gets
        // an adapter.
        if (!TextUtils.isEmpty(id)) {
            showWaitDialog("");
            manager.getIndustryMainPic(this, this, id, 10000, "", dimension, this);
        }
        // Registered before any adapter exists; until then onPageSelected is stopped by the
        // mCurFeqPostion guard.
        mVpPhotos.addOnPageChangeListener(this);

        mBtnClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (mCurFeqPostion < 0) return;
        List<KMapIndustryItem> list = mModel.getAnalysisInfos().get(mCurFeqPostion);
        if (list == null || list.isEmpty()) return;

        // The page position is used directly as an index into the current frequency group.
        KMapIndustryItem item = list.get(position);
        mCurItem = item;
        if (item != null) {
            // Resets the description scroll so each picture's text starts at its top.
            mSvDescription.scrollTo(0, 0);
            mTvDescription.setText(item.getBeforePicText());
            mTvBottom0.setText(mModel.getFrequencyStr(item.getFrequency()));
            mTvBottom1.setText(mModel.getItemDateStr(item, true));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void networkFinished(String requestTag, BaseBusinessProcess businessProcess, int code, final String msg) {
        // Skips the result if the model was never created or the activity is closing. The wait
        // dialog is still hidden at the end in every case.
        if (mModel != null && !isFinishing()) {

            // A null result leaves the pager empty and mCurItem null, so the bottom bar stays
            // inactive.
            KMapIndustryItem item = mModel.analaysisInfos(mStartID);

            if (item != null && mModel.getAnalysisInfos() != null) {

                // The start item's frequency chooses the group that fills the pager. A negative
                // index keeps every handler inert.
                mCurFeqPostion = mModel.getFreqencyFilterPostion(item.getFrequency());
                if (mCurFeqPostion >= 0) {
                    List<KMapIndustryItem> list = mModel.getAnalysisInfos().get(mCurFeqPostion);
                    // Tapping a photo closes the screen, the same as the close button.
                    mPageAdapter = new PicturePagerAdapter(this);
                    mPageAdapter.setOnPhotoTapListener(new OnPhotoTapListener() {
                        @Override
                        public void onPhotoTap(ImageView view, float x, float y) {
                            finish();
                        }
                    });
                    mVpPhotos.setAdapter(mPageAdapter);

                    mPageAdapter.setUrlList(mModel.getPhotoUrlStringList(list));


                    // For example, if the start item is fourth in its group, i is 3. Calling
                    // onPageSelected(3) explicitly fills the text and bottom bar without relying
                    // on the pager to report a change, which matters when i is 0 and the pager
                    // already sits on page 0.
                    int i = list.indexOf(item);
                    if (i >= 0) {
                        onPageSelected(i);
                        mVpPhotos.setCurrentItem(i, false);
                    }
                }
            }
        }

        hideWaitDialog();
    }

    @Override
    public BaseBusinessProcess initService() {
        // Creates the model lazily and returns the same instance on later calls. networkFinished
        // and every handler read it through mModel.
        if (mModel == null) {
            mModel = new IndustryMainPictureModel(this);
        }
        return mModel;
    }

    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        VdsAgent.lambdaOnClick(v);
        // Both pickers need a selected group and item, so clicks before the first page is shown do
        // nothing.
        if (mCurItem == null) return;
        int viewId = v.getId();
        if (viewId == R.id.rl_bottom_0) {
            List<String> list = mModel.getFreqencyStrs();
            // The frequency popup is built once with the list available at that moment. Later
            // opens only move the highlighted entry.
            if (mFeqDialog == null) {
                mFeqDialog = new SimpleStringListPopupWindow(this);
                mFeqDialog.setList(list);
                mFeqDialog.setOnItemClicked(this);
                mFeqDialog.setOnDismissListener(this);
            }

            // Relies on getFreqencyStrs being ordered like getAnalysisInfos, since both are
            // indexed by mCurFeqPostion.
            mFeqDialog.setSelectString(list.get(mCurFeqPostion));
            // With bottom gravity, the y offset lifts the popup 35dp plus one pixel above the
            // window's bottom edge.
            mFeqDialog.showAtLocation(mLlBottomBar, Gravity.BOTTOM, 0, ScreenUtils.dp2px(35) + 1);
            VdsAgent.showAtLocation((PopupWindow) mFeqDialog, mLlBottomBar, Gravity.BOTTOM, 0, ScreenUtils.dp2px(35) + 1);
        } else if (viewId == R.id.rl_bottom_1) {
            // Unlike the frequency list, the year and date options are rebuilt on every open from
            // the currently selected frequency.
            String feq = mModel.getFreqencyFilter().get(mCurFeqPostion);
            List<DateFilterBean> beans = mModel.getDateFilterYearList(feq);

            if (mDateDialog == null) {
                mDateDialog = new DateFilterPopupWindow(this);
                mDateDialog.setOnDismissListener(this);
            }
            mDateDialog.setDateFilterList(beans);
            mDateDialog.showAtLocation(mLlBottomBar, Gravity.BOTTOM, 0, ScreenUtils.dp2px(35) + 1);
            VdsAgent.showAtLocation((PopupWindow) mDateDialog, mLlBottomBar, Gravity.BOTTOM, 0, ScreenUtils.dp2px(35) + 1);
        }

        // Both popups register this activity as their dismiss listener, so onDismiss hides this
        // mask again.
        mVMask.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mVMask, View.VISIBLE);
    }

    @Override
    public void onDismiss() {
        mVMask.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mVMask, View.GONE);
    }

    @Override
    public void onItemClicked(View view, Object data, int position) {
        // Dismissing triggers onDismiss, which removes the mask.
        mFeqDialog.dismiss();
        mCurFeqPostion = position;

        List<KMapIndustryItem> list = mModel.getAnalysisInfos().get(mCurFeqPostion);
        // The existing adapter gets the new group's URLs in place, and the view then returns to
        // page 0 of that group.
        mPageAdapter.setUrlList(mModel.getPhotoUrlStringList(list));

        setSelectedPage(0);
    }

    /**
     * Updates the text and bottom bar first, then moves the pager without animation. This is used
     * after both a frequency choice and a date choice.
     */
    private void setSelectedPage(int page) {
        onPageSelected(page);
        mVpPhotos.setCurrentItem(page, false);
    }

    /**
     * Two-column date picker, with years on the left and that year's date strings on the right.
     * Each adapter's mCurSelect is the entry shown highlighted. Tapping a date looks up the
     * matching item in the current group and jumps the pager to it.
     */
    class DateFilterPopupWindow extends PopupWindow {
        ListView mLvLeft;
        ListView mLvRight;

        DateFilterAdapter mLeftAdapter;
        DateFilterAdapter mRightAdapter;

        private List<DateFilterBean> mBeans;
        /**
         * Holds the date strings now shown on the right. Right-hand row clicks index into it, so
         * it must be replaced together with the right adapter's list.
         */
        private List<String> mRightList;

        Activity mActivity;

        DateFilterPopupWindow(Activity activity) {
            super(activity);
            mActivity = activity;
            init();
        }

        private void init() {
            View v = View.inflate(IndustryMainPictureDetailsActivity.this, R.layout.dialog_industry_date_filter, null);
            mLvLeft = v.findViewById(R.id.lv_Left);
            mLvRight = v.findViewById(R.id.lv_Right);
            setContentView(v);
            DisplayMetrics metrics = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            setWidth(metrics.widthPixels);
            setHeight(ScreenUtils.dp2px(250));
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);                                    //设置PopupWindow可获得焦点
            setOutsideTouchable(true);  //设置PopupWindow外部可触摸
            mLeftAdapter = new DateFilterAdapter(mActivity);
            mRightAdapter = new DateFilterAdapter(mActivity);
            mLvLeft.setAdapter(mLeftAdapter);
            mLvRight.setAdapter(mRightAdapter);
            mLvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    // Ignored until setDateFilterList has supplied both the beans and a selected
                    // year.
                    if (mBeans == null || mLeftAdapter.mCurSelect == null) return;
                    DateFilterBean bean = mBeans.get(position);

                    // Tapping the already selected year does nothing. A new year clears the
                    // right-hand highlight, because no date in that year is chosen yet.
                    if (!mLeftAdapter.mCurSelect.equals(bean.getYear())) {
                        mRightAdapter.mCurSelect = null;
                        mLeftAdapter.mCurSelect = bean.getYear();
                        mLeftAdapter.notifyDataSetChanged();
                        mRightList = bean.getList();
                        mRightAdapter.setList(mRightList);
                        // Posted so the scroll to the top runs after the list has taken its new
                        // data.
                        mLvRight.post(new Runnable() {
                            @Override
                            public void run() {
                                mLvRight.setSelection(0);
                            }
                        });
                    }
                }
            });

            mLvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    if (mRightList == null || mLeftAdapter == null || mLeftAdapter.mCurSelect == null)
                        return;

                    // Frequency, year and the tapped date string together identify one item. The
                    // popup closes only when that item is found in the current group; otherwise it
                    // stays open.
                    KMapIndustryItem item = mModel.findItemFromMap(mModel.getFreqencyFilter().get(mCurFeqPostion), mLeftAdapter.mCurSelect,
                            mRightList.get(position));
                    if (item != null) {

                        int i = mModel.getAnalysisInfos().get(mCurFeqPostion).indexOf(item);
                        if (i >= 0) {
                            setSelectedPage(i);
                            mDateDialog.dismiss();
                        }
                    }


                }
            });
        }

        /**
         * A null list is stored and the method returns early, leaving the adapters showing their
         * previous entries.
         */
        void setDateFilterList(List<DateFilterBean> filterList) {
            mBeans = filterList;
            if (null == filterList) return;

            List<String> years = new ArrayList<>();
            List<String> list = null;
            // The current item's end date, formatted with the pattern yyyy, decides which year's
            // dates load on the right. If several beans share that year, the list from the last
            // one wins.
            String y = GlobalUtil.formatMillionSecond(mCurItem.getEndDate(), "yyyy");
            for (DateFilterBean bean : filterList) {
                years.add(bean.getYear());

                if (y.equals(bean.getYear())) {
                    list = bean.getList();
                }
            }

            int leftPosition = 0;
            int rightPosition = 0;
            if (mCurItem != null) {
                mLeftAdapter.mCurSelect = y;
                mRightAdapter.mCurSelect = mModel.getItemDateStr(mCurItem, false);

                // an entry that is not found leaves the position at the list size
                int i = 0;
                // Example: with years [A, B, C] and B selected, the loop stops with i at 1, so
                // leftPosition is 1.
                for (String s : years) {
                    if (s.equals(mLeftAdapter.mCurSelect)) {
                        break;
                    }
                    i++;
                }
                leftPosition = i;


                // With no date list for that year, rightPosition stays 0.
                if (list != null) {
                    i = 0;
                    for (String s : list) {
                        if (s.equals(mRightAdapter.mCurSelect)) {
                            break;
                        }
                        i++;
                    }
                    rightPosition = i;
                }
            }

            // Assigned together with the right adapter's list, so row clicks index the same
            // strings that are displayed.
            mRightList = list;
            mLeftAdapter.setList(years);
            mRightAdapter.setList(list);

            // Copied into finals so the posted Runnables can read them after the lists relayout.
            final int leftIndex = leftPosition;
            mLvLeft.post(new Runnable() {
                @Override
                public void run() {
                    // Position 0 jumps directly; any other position is reached by a smooth
                    // scroll so the selection is brought into view.
                    if (leftIndex == 0)
                        mLvLeft.setSelection(0);
                    else
                        mLvLeft.smoothScrollToPosition(leftIndex);
                }
            });

            final int rightIndex = rightPosition;
            mLvRight.post(new Runnable() {
                @Override
                public void run() {
                    if (rightIndex == 0)
                        mLvRight.setSelection(0);
                    else
                        mLvRight.smoothScrollToPosition(rightIndex);
                }
            });
        }

        /**
         * The enclosing window sets and clears mCurSelect directly, then refreshes the list so
         * rows recolor.
         */
        private class DateFilterAdapter extends ArrayListAdapter<String, DateFilterHolder> {
            private String mCurSelect;

            DateFilterAdapter(Context context) {
                super(context);
            }

            @Override
            protected void getView(int position, View convertView, DateFilterHolder holder, ViewGroup parent) {
                // mList and mContext come from ArrayListAdapter.
                holder.setContent(mList.get(position), mCurSelect);
            }

            @Override
            protected View getConvertView(ViewGroup parent) {
                return View.inflate(mContext, R.layout.item_simple_string_listview_2, null);
            }

            @Override
            protected DateFilterHolder holderChildView(View rootView) {
                return new DateFilterHolder(rootView);
            }
        }

        class DateFilterHolder {
            TextView mTvContent;

            DateFilterHolder(View rootView) {
                mTvContent = rootView.findViewById(R.id.tv_content);
                mTvContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            }

            void setContent(String text, String selected) {
                // Empty or null text leaves the row's current text and color unchanged.
                if (TextUtils.isEmpty(text)) return;

                mTvContent.setText(text);
                // color_B1 marks the selected entry and color_H9 every other one. Matching is by
                // exact string equality.
                if (selected != null && selected.equals(text))
                    mTvContent.setTextColor(mActivity.getResources().getColor(R.color.color_B1));
                else
                    mTvContent.setTextColor(mActivity.getResources().getColor(R.color.color_H9));
            }
        }
    }


}
