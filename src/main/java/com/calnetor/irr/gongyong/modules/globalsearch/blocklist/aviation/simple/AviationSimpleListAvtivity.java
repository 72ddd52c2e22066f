/*
 * Shows an airline on-time ranking table that loads twenty rows per page. The user can narrow the
 * table by direction, year and month, chosen from a popup list. onCreate reuses a shared
 * AviationSimpleModel if one is registered, seeds the filters from its filter info and sends the
 * first request. networkFinished then appends each page, or replaces the list when the response
 * follows a filter change. The flags mOnRequest and mRequestAgain hold back new sends while a
 * filter request is pending, and resend with the latest filter if it changed meanwhile. Each row
 * has its own horizontal scroll view, and onScrollChanged moves all of them and the header
 * together.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.simple;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.bdb.rrp.common.pb.bean.KMapAviationInfoProto;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseListActivity;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.manager.ShareModelManager;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.MultiStringCellBean;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.MultiStringScrollViewHolder;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.google.protobuf.ProtocolStringList;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class AviationSimpleListAvtivity extends BaseListActivity<MultiStringCellBean, MultiStringScrollViewHolder> implements ListenerHorizontalScrollView.HorizontalScrollViewChangedListener, PopupWindow.OnDismissListener, StringListPopupWindow.OnItemClickListener {

  /**
   * Header scroll view; it reports scrolls through onScrollChanged and is kept at the same offset
   * as the rows.
   */
  ListenerHorizontalScrollView mHorizontalScrollView;

  /**
   * Anchor for the filter popup, which is shown above it using a negative vertical offset.
   */
  View mBottomFilterLayout;

  /**
   * Overlay made visible while the popup opens; tapping it dismisses the popup, and onDismiss
   * hides it again.
   */
  View mTransView;

  /**
   * Filter tabs for direction, year and month, in that order; refreshFilterView and onDismiss
   * switch their color and arrow.
   */
  TextView mFilter0;

  TextView mFilter1;

  TextView mFilter2;

  /**
   * Tab styles: blue with the up arrow marks the open tab, gray with the down arrow marks the
   * rest.
   */
  int mBlueColor;
  int mGrayColor;
  Drawable mUpDrawable;
  Drawable mDownDrawable;

  /**
   * Rows shown so far across all loaded pages; setList and setHolderContent read this list, and
   * isAllItemsLoaded compares its size with the server total.
   */
  private List<MultiStringCellBean> mDataList;
  private StringListPopupWindow mFilterPopupWindow;

  private AviationSimpleModel mService;
  private CListView mCListView;
  private GlobalSearchRequestManager mRequestManager;

  /**
   * Current filter sent with each request; picking a year or month sets mYearMonth to
   * mSelectedYear followed by mSelectedMonth.
   */
  private String mDirection = "";
  private String mYearMonth = "";
  private String mSelectedYear = "";
  private String mSelectedMonth = "";
  /**
   * Next page to ask for: it starts at 1, goes up after each successful page and returns to 1 on a
   * filter change.
   */
  private int mPageNow = 1;
  private boolean mOnLoadMore = false;
  /**
   * True from a filter change until its response arrives; while it is set no other request is
   * sent, and the arriving page replaces the list instead of extending it.
   */
  private boolean mOnRequest = false;
  /**
   * Set when a filter changes while a filter request is still pending, so the pending response is
   * dropped and the request is sent again with the current filter.
   */
  private boolean mRequestAgain = false;
  /**
   * Last horizontal offset of the table, reapplied to rows rebuilt after a page loads.
   */
  private int mScrollX = 0;
  private int mScrollY = 0;

  /**
   * Months grouped by year, in the order the filter info lists them; rebuilt each time the year or
   * month popup opens.
   */
  private LinkedHashMap<String, List<String>> mYearMonthMap;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initView();

    // The shared model may already hold filter info; a freshly built model has none, so no request
    // is sent below.
    Object model = ShareModelManager.getInstance().get(ShareModelManager.EModelType.AVIATION_SIMPLE_SEARCH);
    if (model instanceof AviationSimpleModel) {
      mService = (AviationSimpleModel) model;
    } else {
      mService = new AviationSimpleModel(this);
    }

    KMapAviationInfoProto.KMapAviationFilterInfo filterInfo = mService.getFilterInfo();
    if (filterInfo != null) {
      final ProtocolStringList directionList = filterInfo.getDirectionList();
      final ProtocolStringList yearMonthList = filterInfo.getYearMonthList();
      if (directionList != null && !directionList.isEmpty()) {
        // Defaults are the first direction and the last year-month; a six-character year-month
        // splits into a four-character year and a two-character month.
        mDirection = directionList.get(0);
      }
      if (yearMonthList != null && !yearMonthList.isEmpty()) {
        mYearMonth = yearMonthList.get(yearMonthList.size() - 1);
        if (mYearMonth.length() == 6) {
          mSelectedYear = mYearMonth.substring(0, 4);
          mSelectedMonth = mYearMonth.substring(4, 6);
        }
      }

      showWaitDialog("");
      sendGetInfoListRequest();
    }
  }

  /**
   * Sends page mPageNow with a page size of 20, but only when neither load-more nor a filter
   * request is pending; the result comes back in networkFinished or onErrorResponse.
   */
  private void sendGetInfoListRequest() {
    if (!mOnLoadMore && !mOnRequest) {
      getRequestManager().getAviationOntimeInfo(this, mService, mDirection, mYearMonth, mPageNow, 20, this);
    }
  }

  private void initView() {
    mHorizontalScrollView = (ListenerHorizontalScrollView) findViewById(R.id.hsv_top_scrollView);
    mBottomFilterLayout = findViewById(R.id.bottom_filter);
    mTransView = findViewById(R.id.transView);
    mFilter0 = (TextView) findViewById(R.id.filter0);
    mFilter1 = (TextView) findViewById(R.id.filter1);
    mFilter2 = (TextView) findViewById(R.id.filter2);
    findViewById(R.id.typeBtn).setOnClickListener(this::onViewClicked);
    findViewById(R.id.yearBtn).setOnClickListener(this::onViewClicked);
    findViewById(R.id.monthType).setOnClickListener(this::onViewClicked);
    mTransView.setOnClickListener(this::onViewClicked);
    mBlueColor = ContextCompat.getColor(this, R.color.color_B13);
    mGrayColor = ContextCompat.getColor(this, R.color.color_H8);
    mUpDrawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_blue);
    mDownDrawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_gray);
    setTitle("民航准点率信息");
    mHorizontalScrollView.setOnScrollViewChangedListener(this);

    // Pull-to-refresh is off; reaching the end of the list calls onMore, which asks for the next
    // page.
    if (mListView != null && mListView instanceof CListView) {
      mCListView = (CListView) mListView;
      mCListView.setRefreshEnable(false);
      mCListView.setMoreEnable(true);
      mCListView.setMoreListener(new CListView.OnMoreListener() {
        @Override
        public void onMore() {
          sendGetInfoListRequest();
        }
      });
      mCListView.setCListViewAllItemsLoadedCallBack(new CListView.IsCListViewAllItemsLoadedCallBack() {
        @Override
        public boolean isAllItemsLoaded() {
          // Paging stops once the list holds at least the server total. With a total of 45, two
          // pages give 40 rows and more is loaded; the third page brings 45 and paging stops. An
          // empty list never counts as complete.
          if (mService == null || mService.getOntimeInfo() == null) {
            return false;
          }
          final int total = mService.getOntimeInfo().getTotal();
          return mDataList != null && mDataList.size() > 0 && total <= mDataList.size();
        }
      });
    }
  }

  /**
   * Rows built after a page loads need this activity as their scroll listener and the remembered
   * offset; otherwise they would sit at zero while the header is scrolled.
   */
  private void refreshScrollViewEvent() {
    final int count = mCListView.getChildCount();
    if (count <= 0) {
      return;
    }
    for (int i = 0; i < count; i++) {
      final View childView = mCListView.getChildAt(i);
      if (childView != null && childView.getTag() instanceof MultiStringScrollViewHolder) {
        final MultiStringScrollViewHolder holder = (MultiStringScrollViewHolder) childView.getTag();
        final ListenerHorizontalScrollView scrollView = holder.getHorizontalScrollView();
        if (scrollView != null) {
          scrollView.setOnScrollViewChangedListener(this);
          scrollView.scrollTo(mScrollX, mScrollY);
        }
      }
    }
  }

  @Override
  public void networkFinished(String url, BaseBusinessProcess modelBase, int resultcode, String resultString) {
    hideWaitDialog();
    // The load-more flag is cleared before the resend check so that it cannot block the resend.
    mOnLoadMore = false;
    // A response that arrives after the filter changed is dropped, because resendIfFilterChanged
    // has already asked for the new filter.
    if (resendIfFilterChanged(url)) {
      return;
    }
    if (resultcode > 0 && modelBase != null) {
      if ("/whitelist/kmap/aviation/getOntimeInfo".equals(url) && mService.getOntimeInfo() != null) {
        // The page counter moves only on success, so a failed page is asked for again on the next
        // load-more.
        mPageNow++;
        final List<MultiStringCellBean> list = mService.getInfoList();
        if (mDataList == null) {
          mDataList = new ArrayList<>();
        }
        // A pending filter request means this is page 1 of the new filter, so the old rows are
        // cleared before appending.
        if (mOnRequest) {
          mDataList.clear();
          mOnRequest = false;
        }
        if (list != null) {
          mDataList.addAll(list);
        }
        setList(mDataList);

        // Delayed so the list has laid out its new row views before they are re-attached and
        // scrolled.
        mCListView.postDelayed(new Runnable() {
          @Override
          public void run() {
            refreshScrollViewEvent();
          }
        }, 50);
      }
    }
  }

  @Override
  public void onErrorResponse(String url, String message, String errCode, Throwable exception) {
    super.onErrorResponse(url, message, errCode, exception);
    mOnLoadMore = false;
    // Clearing both flags lets later requests go out; a resend still happens if the filter changed
    // meanwhile.
    mOnRequest = false;
    resendIfFilterChanged(url);
  }

  /**
   * Returns true and sends a fresh request only when a filter change was queued and the finished
   * call was the on-time request. mOnRequest is cleared before sending, since
   * sendGetInfoListRequest refuses while it is set. It is set again afterwards so the new response
   * replaces the list.
   */
  private boolean resendIfFilterChanged(String url) {
    if (!mRequestAgain || !"/whitelist/kmap/aviation/getOntimeInfo".equals(url)) {
      return false;
    }
    mRequestAgain = false;
    mOnRequest = false;
    sendGetInfoListRequest();
    mOnRequest = true;
    return true;
  }

  @Override
  protected int getContentLayoutRes() {
    return R.layout.activity_aviation_simple_list;
  }

  @Override
  protected void setHolderContent(int position, View convertView, MultiStringScrollViewHolder holder, ViewGroup parent) {
    // Guards against binding before the first page arrives.
    if (mDataList != null && !mDataList.isEmpty()) {
      holder.setContent(position, mDataList.get(position));
    }
  }

  @Override
  protected View createHolderView() {
    return View.inflate(this, R.layout.item_aviation_scroll_simple, null);
  }

  @Override
  protected MultiStringScrollViewHolder createHolder(View convertView) {
    return new MultiStringScrollViewHolder(this, convertView);
  }

  public GlobalSearchRequestManager getRequestManager() {
    if (mRequestManager == null) {
      mRequestManager = new GlobalSearchRequestManager();
    }
    return mRequestManager;
  }

  public void onViewClicked(View view) {
    VdsAgent.lambdaOnClick(view);
    // Tapping the overlay only closes an open popup; the dismiss listener then resets the tabs.
    if (view.getId() == R.id.transView) {
      if (mFilterPopupWindow != null) {
        mFilterPopupWindow.dismiss();
        return;
      }
    }

    // The popup is built once and reused; this activity listens for its dismissal and for item
    // picks.
    if (mFilterPopupWindow == null) {
      mFilterPopupWindow = new StringListPopupWindow(this);
      mFilterPopupWindow.setOnDismissListener(this);
      mFilterPopupWindow.setOnItemClickListener(this);
    }
    String type;
    final int id = view.getId();
    if (id == R.id.yearBtn) {
      type = "year";
    } else if (id == R.id.monthType) {
      type = "month";
    } else {
      type = "type";
    }
    refreshFilterView(type, true);
    final List<CheckBoxBean> list = getFilterList(type);
    mFilterPopupWindow.setDataList(type, list);
    // When the popup is already showing, only its list is swapped.
    if (!mFilterPopupWindow.isShowing()) {
      // The popup sits above the filter bar. Each row is 38dp plus a one-pixel gap, and the offset
      // climbs one extra row height to clear the bar. With three items of height h, the offset is
      // -(4h + 3) and the content is 3(h + 1) tall. Past six items, both values are capped at six
      // rows.
      final int itemHeight = ScreenUtils.dp2px(38);
      final int yOffset = 1;
      int offset = -(itemHeight + list.size() * (itemHeight + yOffset));
      if (list.size() > 6) {
        offset = -(itemHeight + 6 * (itemHeight + yOffset));
        mFilterPopupWindow.setContentHeight((itemHeight + yOffset) * 6);
      } else {
        mFilterPopupWindow.setContentHeight((itemHeight + yOffset) * list.size());
      }
      mTransView.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(mTransView, View.VISIBLE);
      mFilterPopupWindow.showAsDropDown(mBottomFilterLayout, 0, offset);
      VdsAgent.showAsDropDown((PopupWindow) mFilterPopupWindow, mBottomFilterLayout, 0, offset);
    }
  }

  private void refreshFilterView(String filter, boolean selected) {
    // setCompoundDrawables draws using the drawables' bounds, so the bounds are set to the natural
    // size first. An unknown filter name changes no tab.
    final int iconW = mUpDrawable.getMinimumWidth();
    final int iconH = mUpDrawable.getMinimumHeight();
    mUpDrawable.setBounds(0, 0, iconW, iconH);
    mDownDrawable.setBounds(0, 0, mDownDrawable.getMinimumWidth(), mDownDrawable.getMinimumHeight());
    switch (filter) {
      case "type":
        mFilter0.setTextColor(selected ? mBlueColor : mGrayColor);
        mFilter0.setCompoundDrawables(null, null, selected ? mUpDrawable : mDownDrawable, null);
        mFilter1.setTextColor(mGrayColor);
        mFilter1.setCompoundDrawables(null, null, mDownDrawable, null);
        mFilter2.setTextColor(mGrayColor);
        mFilter2.setCompoundDrawables(null, null, mDownDrawable, null);
        break;
      case "year":
        mFilter0.setTextColor(mGrayColor);
        mFilter0.setCompoundDrawables(null, null, mDownDrawable, null);
        mFilter1.setTextColor(selected ? mBlueColor : mGrayColor);
        mFilter1.setCompoundDrawables(null, null, selected ? mUpDrawable : mDownDrawable, null);
        mFilter2.setTextColor(mGrayColor);
        mFilter2.setCompoundDrawables(null, null, mDownDrawable, null);
        break;
      case "month":
        mFilter0.setTextColor(mGrayColor);
        mFilter0.setCompoundDrawables(null, null, mDownDrawable, null);
        mFilter1.setTextColor(mGrayColor);
        mFilter1.setCompoundDrawables(null, null, mDownDrawable, null);
        mFilter2.setTextColor(selected ? mBlueColor : mGrayColor);
        mFilter2.setCompoundDrawables(null, null, selected ? mUpDrawable : mDownDrawable, null);
        break;
    }
  }

  private List<CheckBoxBean> getFilterList(String filter) {
    final List<CheckBoxBean> list = new ArrayList<>();
    final KMapAviationInfoProto.KMapAviationFilterInfo filterInfo = mService.getFilterInfo();
    if (filterInfo != null) {
      final ProtocolStringList directionList = filterInfo.getDirectionList();
      final ProtocolStringList yearMonthList = filterInfo.getYearMonthList();
      switch (filter) {
        // Each direction becomes an entry, checked when it matches the current one.
        case "type":
          if (directionList != null && !directionList.isEmpty()) {
            for (int i = 0; i < directionList.size(); i++) {
              final String direction = directionList.get(i);
              CheckBoxBean item = new CheckBoxBean();
              item.setTitle(direction);
              item.setChecked(TextUtils.equals(mDirection, direction));
              list.add(item);
            }
          }
          break;
        case "year":
        case "month":
          if (yearMonthList != null && !yearMonthList.isEmpty()) {
            // Entries that are not exactly six characters are skipped; the LinkedHashMap keeps
            // years and their months in list order.
            mYearMonthMap = new LinkedHashMap<>();
            for (String ym : yearMonthList) {
              if (!TextUtils.isEmpty(ym) && ym.length() == 6) {
                final String year = ym.substring(0, 4);
                final String month = ym.substring(4, 6);
                List<String> months = mYearMonthMap.get(year);
                if (months == null) {
                  months = new ArrayList<>();
                }
                months.add(month);
                mYearMonthMap.put(year, months);
              }
            }

            if ("year".equals(filter)) {
              Set<String> keys = mYearMonthMap.keySet();
              for (String year : keys) {
                CheckBoxBean item = new CheckBoxBean();
                item.setTitle(year);
                // The year that the current year-month starts with is the one checked.
                item.setChecked(mYearMonth.startsWith(year));
                list.add(item);
              }
            } else if ("month".equals(filter)) {
              // Months come from the selected year; if that year has no entry, the list is empty.
              List<String> months = mYearMonthMap.get(mSelectedYear);
              for (String month : months != null ? months : new ArrayList<String>()) {
                CheckBoxBean item = new CheckBoxBean();
                item.setTitle(month);
                item.setChecked(TextUtils.equals(mSelectedMonth, month));
                list.add(item);
              }
            }
          }
          break;
      }
    }
    return list;
  }

  @Override
  public void onScrollChanged(HorizontalScrollView view, int x, int y, int oldX, int oldY) {
    // Whichever scroll view moved, the header and every visible row scroll to the same offset so
    // columns stay aligned. The offset is also kept for rows built later.
    mScrollX = x;
    mScrollY = y;
    for (int i = 0; i < mCListView.getChildCount(); i++) {
      final View childView = mCListView.getChildAt(i);
      if (childView != null && childView.getTag() instanceof MultiStringScrollViewHolder) {
        final MultiStringScrollViewHolder holder = (MultiStringScrollViewHolder) childView.getTag();
        final ListenerHorizontalScrollView scrollView = holder.getHorizontalScrollView();
        if (scrollView != null) {
          scrollView.scrollTo(x, y);
        }
      }
    }
    mHorizontalScrollView.scrollTo(x, y);
  }

  @Override
  public void onDismiss() {
    // Every tab goes back to gray with a down arrow once the popup closes.
    if (!mFilterPopupWindow.isShowing()) {
      mTransView.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(mTransView, View.GONE);
    }
    mFilter0.setTextColor(mGrayColor);
    mFilter0.setCompoundDrawables(null, null, mDownDrawable, null);
    mFilter1.setTextColor(mGrayColor);
    mFilter1.setCompoundDrawables(null, null, mDownDrawable, null);
    mFilter2.setTextColor(mGrayColor);
    mFilter2.setCompoundDrawables(null, null, mDownDrawable, null);
  }

  @Override
  public void onItemClick(String type, String value) {
    // Picking the value already in use returns before dismissing, so the popup stays open and
    // nothing is fetched.
    if (!TextUtils.isEmpty(type)) {
      switch (type) {
        case "type":
          if (TextUtils.equals(value, mDirection)) {
            return;
          }
          mDirection = value;
          break;
        case "year":
          if (TextUtils.equals(value, mSelectedYear)) {
            return;
          }
          mSelectedYear = value;
          // A new year selects its first month in list order; this relies on mYearMonthMap having
          // been built when the year popup was opened.
          mSelectedMonth = mYearMonthMap.get(value).get(0);
          mYearMonth = mSelectedYear + mSelectedMonth;
          break;
        case "month":
          if (TextUtils.equals(value, mSelectedMonth)) {
            return;
          }
          mSelectedMonth = value;
          mYearMonth = mSelectedYear + mSelectedMonth;
          break;
      }
    }
    mFilterPopupWindow.dismiss();

    // A filter change restarts at page 1. If a filter request is still pending, the change is
    // queued in mRequestAgain and sent when that response arrives. Otherwise it is sent now, and
    // mOnRequest is set after the call, since setting it first would block the send.
    mPageNow = 1;
    if (mOnRequest) {
      mRequestAgain = true;
      return;
    }
    sendGetInfoListRequest();
    mOnRequest = true;
  }

}
