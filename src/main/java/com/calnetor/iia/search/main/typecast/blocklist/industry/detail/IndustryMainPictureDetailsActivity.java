/*
 * Shows a full-screen pager of industry chart pictures for one entity, opened by route with an
 * entity id, a dimension and a starting topic id. It fetches the industry info once and hands it
 * to the model. It then loads the pictures of the frequency group holding the start item and
 * selects that item. The bottom bar shows the current item's frequency and date. It opens two
 * popups: one switches the frequency group and restarts at the first page, and the other lists
 * years and dates to jump to a specific item in the current group. mCurFeqPostion chooses which
 * list from getAnalysisInfos every lookup uses. mCurItem, set on page selection, gates the bottom
 * bar and seeds the date popup's highlight.
 */
package com.calnetor.iia.search.main.typecast.blocklist.industry.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapIndustryInfoProto.KMapIndustryInfo;
import com.calnetor.bdb.rrp.common.pb.bean.KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto.Result;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.module_common.view.draglistview.ArrayListAdapter;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.RouterConfig;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.main.common.view.popup.SimpleStringListPopupWindow;
import com.calnetor.iia.search.main.typecast.blocklist.pictureone.detail.PicturePagerAdapter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.industry.IndustryMainPictureModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.industry.IndustryMainPictureModel.DateFilterBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

@Route(path = RouterConfig.SEARCH_INDUSTRY_MAIN_PICTURE_DETAILS)
public class IndustryMainPictureDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R2.id.vp_photos)
    ViewPager mVpPhotos;
    @BindView(R2.id.sv_description)
    ScrollView mSvDescription;
    @BindView(R2.id.tv_description)
    TextView mTvDescription;
    @BindView(R2.id.v_mask)
    View mVMask;
    @BindView(R2.id.tv_bottom_0)
    TextView mTvBottom0;
    @BindView(R2.id.tv_bottom_1)
    TextView mTvBottom1;
    @BindView(R2.id.ll_bottom_bar)
    LinearLayout mLlBottomBar;
    @BindView(R2.id.rl_bottom_0)
    RelativeLayout mRlBottom0;
    @BindView(R2.id.rl_bottom_1)
    RelativeLayout mRlBottom1;
    @BindView(R2.id.btn_close)
    ImageButton mBtnClose;

    private PicturePagerAdapter mPageAdapter;
    /**
     * Stays -1 until the network result resolves a group, and onPageSelected ignores calls while
     * it is negative.
     */
    private int mCurFeqPostion = -1;
    @Autowired(name = RouterConfig.PARAM_ENTITY_ID)
    String mEntityId;
    @Autowired(name = RouterConfig.PARAM_SHARE_COLLECT_DIMENSION)
    String mDimension;
    /**
     * The topic id of the item to open at, passed to analaysisInfos after the data arrives.
     */
    @Autowired(name = RouterConfig.PARAM_TOPIC_ID)
    long mStartID;
    private IndustryMainPictureModel mModel;
    private SimpleStringListPopupWindow mFeqDialog;
    private DateFilterPopupWindow mDateDialog;
    private KMapIndustryInfo.KMapIndustryItem mCurItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound and route extras injected before init, which reads mEntityId and
        // attaches the listener to the bound pager.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_industry_main_pictrue_details;
    }

    private void init() {
        Request request = new Request();
        mModel = new IndustryMainPictureModel(this);
        // Without an entity id no request is made. The pager stays empty, and bottom bar clicks do
        // nothing because mCurItem stays null.
        if (!TextUtils.isEmpty(mEntityId)) {
            request.getIndustryMainPic(mEntityId, 10000,"",mDimension)
                    .compose(bindToLifecycle())
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new BaseNetObserver<Result>() {
                        @Override
                        public void doNext(Result result) {
                            mModel.setKMapIndustryInfo(result.getKMapIndustryInfo());
                            networkFinished();
                        }

                        @Override
                        public void doComplete() {
                        }

                        // Errors are swallowed, so a failed request leaves the pager empty with no
                        // message.
                        @Override
                        public void doError(Throwable throwable) {
                        }
                    });
        }
        mVpPhotos.addOnPageChangeListener(this);
        mBtnClose.setOnClickListener(v -> {
            finish();
        });
    }

    private void networkFinished() {
        KMapIndustryItem imageBean = mModel.analaysisInfos(mStartID);
        // A null start item or missing analysis lists leave the screen empty.
        if (imageBean == null) {
            return;
        }
        if (mModel.getAnalysisInfos() == null) {
            return;
        }

        // The start item's frequency picks the group whose pictures are paged, and a negative
        // position means no group matched.
        mCurFeqPostion = mModel.getFreqencyFilterPostion(imageBean.getFrequency());
        if (mCurFeqPostion < 0) {
            return;
        }
        List<KMapIndustryItem> chartList = mModel.getAnalysisInfos().get(mCurFeqPostion);

        mPageAdapter = new PicturePagerAdapter(this);
        // Tapping a photo closes the activity.
        mPageAdapter.setOnPhotoTapListener((view, x, y) -> finish());
        mVpPhotos.setAdapter(mPageAdapter);
        mPageAdapter.setUrlList(mModel.getPhotoUrlStringList(chartList));

        // If the start item is not in its group's list, no page is explicitly selected.
        int showIndex = chartList.indexOf(imageBean);
        if (showIndex >= 0) {
            setSelectedPage(showIndex);
        }
    }

    @OnClick({R2.id.rl_bottom_0, R2.id.rl_bottom_1})
    public void onClick(View view) {
        // Bottom bar clicks are ignored until a page has been selected and mCurItem is set.
        if (mCurItem == null) {
            return;
        }
        if (view.getId() == R.id.rl_bottom_0) {
            List<String> mFeqList = mModel.getFreqencyStrs();
            // The frequency popup is created once, and its string list is set only at that point.
            if (mFeqDialog == null) {
                mFeqDialog = new SimpleStringListPopupWindow(this);
                mFeqDialog.setList(mFeqList);
                mFeqDialog.setOnItemClicked((view2, simpleStringBean, postion) -> {
                    mFeqDialog.dismiss();
                    // The popup's position is used directly as an index into getAnalysisInfos. So
                    // the frequency strings and the analysis lists must be in the same order.
                    mCurFeqPostion = postion;
                    List<KMapIndustryItem> chartList = mModel.getAnalysisInfos().get(mCurFeqPostion);
                    mPageAdapter.setUrlList(mModel.getPhotoUrlStringList(chartList));
                    // Switching groups always restarts at the first picture.
                    setSelectedPage(0);
                });
                mFeqDialog.setOnDismissListener(() -> mVMask.setVisibility(View.GONE));
            }
            mFeqDialog.setSelectString(mFeqList.get(mCurFeqPostion));
            // The popup is anchored to the window bottom and raised by 35dp plus one pixel.
            mFeqDialog.showAtLocation(mLlBottomBar, Gravity.BOTTOM, 0, UIUtil.dip2px(this, 35) + 1);
        } else if (view.getId() == R.id.rl_bottom_1) {
            // Unlike the frequency list, the year and date lists are rebuilt on every open from
            // the current frequency filter.
            List<DateFilterBean> datelist = mModel.getDateFilterYearList(mModel.getFreqencyFilter().get(mCurFeqPostion));
            if (mDateDialog == null) {
                mDateDialog = new DateFilterPopupWindow(this);
                mDateDialog.setOnDismissListener(() -> mVMask.setVisibility(View.GONE));
            }
            mDateDialog.setDateFilterList(datelist);
            mDateDialog.showAtLocation(mLlBottomBar, Gravity.BOTTOM, 0, UIUtil.dip2px(this, 35) + 1);
        }
        // The mask is shown for either popup, and each popup's dismiss listener hides it again.
        mVMask.setVisibility(View.VISIBLE);
    }

    private void setSelectedPage(int index) {
        // onPageSelected is called directly because setCurrentItem does not notify listeners when
        // the index equals the current page, such as 0 after a group switch. When the index
        // differs, the listener runs a second time with the same result.
        onPageSelected(index);
        mVpPhotos.setCurrentItem(index, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        if (mCurFeqPostion < 0) {
            return;
        }
        // The index i is assumed to lie inside the current group's list.
        List<KMapIndustryItem> chartList = mModel.getAnalysisInfos().get(mCurFeqPostion);
        if (chartList == null || chartList.isEmpty()) {
            return;
        }
        mCurItem = chartList.get(i);
        if (mCurItem == null) {
            return;
        }

        // The description scrolls back to the top so each new text starts from its beginning.
        mSvDescription.scrollTo(0, 0);
        mTvDescription.setText(mCurItem.getBeforePicText());

        mTvBottom0.setText(mModel.getFrequencyStr(mCurItem.getFrequency()));
        // Passing true gives the bottom bar's date text. The date popup calls the same helper with
        // false to get the string it compares against its date entries.
        mTvBottom1.setText(mModel.getItemDateStr(mCurItem, true));
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * A full-width popup, 250dp tall, with years on the left and the selected year's dates on the
     * right. Picking a date finds that item in the current frequency group and jumps the pager to
     * it. It reads the outer activity's mModel, mCurFeqPostion and mCurItem, and the highlights
     * live in each adapter's mCurSelect.
     */
    class DateFilterPopupWindow extends PopupWindow {
        @BindView(R2.id.lv_left)
        ListView mLvLeft;
        @BindView(R2.id.lv_right)
        ListView mLvRight;
        private List<DateFilterBean> mBeans;
        private List<String> mRightList;
        DateFilterAdapter mLeftAdapter;
        DateFilterAdapter mRightAdapter;
        Activity mActivity;

        DateFilterPopupWindow(Activity activity) {
            super(activity);
            mActivity = activity;
            init();
        }

        private void init() {
            View view = View.inflate(IndustryMainPictureDetailsActivity.this, R.layout.global_search_dialog_industry_date_filter, null);
            ButterKnife.bind(this, view);
            setContentView(view);

            //设置弹出窗体的宽
            DisplayMetrics metrics = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            // The width comes from the default display's pixel width rather than from a layout
            // parameter.
            setWidth(screenWidth);
            setHeight(UIUtil.dip2px(getApplicationContext(), 250));

            // 设置弹出窗体的背景
            setBackgroundDrawable(new BitmapDrawable());
            // The background drawable set just above, together with focusable and
            // outside-touchable, lets an outside tap dismiss the popup.
            setFocusable(true);
            setOutsideTouchable(true);

            mLeftAdapter = new DateFilterAdapter(mActivity);
            mRightAdapter = new DateFilterAdapter(mActivity);
            mLvLeft.setAdapter(mLeftAdapter);
            mLvRight.setAdapter(mRightAdapter);
            mLvLeft.setOnItemClickListener((adapterView, view1, position, l) -> {
                // Left clicks are ignored until setDateFilterList has filled the beans and a year
                // selection.
                if (mBeans == null || mLeftAdapter.mCurSelect == null) {
                    return;
                }

                DateFilterBean bean = mBeans.get(position);
                // Re-tapping the selected year does nothing. Otherwise the date highlight is
                // cleared, the right list is replaced by that year's dates, and it scrolls to the
                // top.
                if (mLeftAdapter.mCurSelect.equals(bean.getYear())) {
                    return;
                }
                mRightAdapter.mCurSelect = null;
                mLeftAdapter.mCurSelect = bean.getYear();
                mLeftAdapter.notifyDataSetChanged();
                mRightList = bean.getList();
                mRightAdapter.setList(mRightList);
                mLvRight.post(() -> mLvRight.setSelection(0));
            });

            mLvRight.setOnItemClickListener((adapterView, view1, position, l) -> {
                if (mRightList == null || mLeftAdapter == null || mLeftAdapter.mCurSelect == null) {
                    return;
                }
                // The item is looked up by the current frequency filter, the selected year and the
                // tapped date string.
                KMapIndustryItem item = mModel.findItemFromMap(mModel.getFreqencyFilter().get(mCurFeqPostion), mLeftAdapter.mCurSelect, mRightList.get(position));
                if (item == null) {
                    return;
                }
                // The pager index is the item's position in the current group's list. The popup
                // stays open if the item is not found there.
                int allPostion = mModel.getAnalysisInfos().get(mCurFeqPostion).indexOf(item);

                if (allPostion >= 0) {
                    setSelectedPage(allPostion);
                    // mDateDialog is the outer activity's reference to this same popup.
                    mDateDialog.dismiss();
                }
            });
        }

        void setDateFilterList(List<DateFilterBean> list) {
            mBeans = list;
            if (mBeans == null) {
                return;
            }
            List<String> yearList = new ArrayList<>();
            List<String> dateList = null;
            int leftSelect = 0;
            int rightSelect = 0;
            // The current item's end date formatted as a four-digit year picks which bean's dates
            // fill the right list.
            String curItemYear = TimeUtils.formatMillionSecond(mCurItem.getEndDate(), "yyyy");
            for (DateFilterBean bean : mBeans) {
                yearList.add(bean.getYear());
                // If several beans share that year, the last one's dates win.
                if (curItemYear.equals(bean.getYear())) {
                    dateList = bean.getList();
                }
            }
            if (mCurItem != null) {
                mLeftAdapter.mCurSelect = curItemYear;
                mRightAdapter.mCurSelect = mModel.getItemDateStr(mCurItem, false);
                // This counts up to the index of the current year. For example, with years
                // ["2021","2022","2023"] and current "2022", leftSelect ends at 1. If the year is
                // absent it ends at the list size.
                for (String y : yearList) {
                    if (y.equals(mLeftAdapter.mCurSelect)) {
                        break;
                    }
                    leftSelect++;
                }
                // With no matching year the right list is null and rightSelect stays 0.
                if (dateList != null) {
                    for (String d : dateList) {
                        if (d.equals(mRightAdapter.mCurSelect)) {
                            break;
                        }
                        rightSelect++;
                    }
                }
            }
            mRightList = dateList;
            mLeftAdapter.setList(yearList);
            mRightAdapter.setList(dateList);
            // The counters are copied into effectively final locals so the posted lambdas can use
            // them.
            int leftPosition = leftSelect;
            // Posting runs the scroll after the list has taken the new data.
            mLvLeft.post(() -> {
                // Position 0 jumps directly; other positions scroll smoothly into view.
                if (leftPosition == 0) {
                    mLvLeft.setSelection(0);
                } else {
                    mLvLeft.smoothScrollToPosition(leftPosition);
                }
            });
            int rightPosition = rightSelect;
            mLvRight.post(() -> {
                if (rightPosition == 0) {
                    mLvRight.setSelection(0);
                } else {
                    mLvRight.smoothScrollToPosition(rightPosition);
                }
            });
        }

        /**
         * Highlights the row whose text equals mCurSelect. Changing mCurSelect only repaints after
         * notifyDataSetChanged or setList.
         */
        private class DateFilterAdapter extends ArrayListAdapter<String, DateFilterHolder> {
            private String mCurSelect;

            DateFilterAdapter(Context context) {
                super(context);
            }

            @Override
            protected void getView(int position, View rootView, DateFilterHolder mHolder, ViewGroup parent) {
                mHolder.setContent(mList.get(position), mCurSelect);
            }

            @Override
            protected View getConvertView(ViewGroup viewGroup) {
                return View.inflate(mContext, R.layout.global_search_item_simple_string_listview_2, null);
            }

            @Override
            protected DateFilterHolder holderChildView(View rootView) {
                return new DateFilterHolder(rootView);
            }
        }

        class DateFilterHolder {
            @BindView(R2.id.tv_content)
            TextView mTvContent;

            DateFilterHolder(View view) {
                ButterKnife.bind(this, view);
                mTvContent.setGravity(Gravity.CENTER);
            }

            void setContent(String str, String sel) {
                // An empty string leaves the recycled row's old text and colour in place.
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                mTvContent.setText(str);
                // The row matching the selection gets color_B1, and every other row gets color_H9.
                if (sel != null && sel.equals(str)) {
                    mTvContent.setTextColor(mActivity.getResources().getColor(R.color.color_B1));
                } else {
                    mTvContent.setTextColor(mActivity.getResources().getColor(R.color.color_H9));
                }
            }

        }
    }
}
