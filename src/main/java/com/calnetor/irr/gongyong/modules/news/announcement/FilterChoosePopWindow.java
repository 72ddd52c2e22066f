/*
 * Full-screen dropdown popup that filters announcements by one of three criteria: self-stock
 * group, industry, or announcement type with subtype. Each criterion is its own ViewPager page
 * under a TabLayout. The constructor builds the pages, reads the last saved parameters from
 * AnnounceDataManager and preselects matching rows, and show() rebuilds the group page each time
 * it opens. A tap on any list except the left type list leaves at most one parameter non-empty,
 * resets the other pages, reports title and parameters to IAnnouceChooseLister and dismisses. A
 * tap on the left type list only refills the right subtype list.
 */
package com.calnetor.irr.gongyong.modules.news.announcement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.AnnouncementClassProto;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.widget.popup.PositionFixPopupWindow;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringListViewBean;
import com.calnetor.irr.gongyong.comm.view.SimpleStringListView_0;
import com.calnetor.irr.gongyong.comm.view.SimpleStringListView_1;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

class FilterChoosePopWindow extends PositionFixPopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Filled by ARouter.inject in the constructor and used to read the logged-in user's self-stock
     * group list.
     */
    @Autowired
    ISelfStockService mSelfStockService;

    private TabLayout mTabLayout;

    private ViewPager mVpPage;

    /**
     * Stock page rows: row 0 is "all stocks", followed by one row per self-stock group.
     */
    private List<SimpleStringListViewBean> page1list;

    private List<SimpleStringListViewBean> page2list;

    /**
     * Left type list rows; row n (n ≥ 1) corresponds to mapsList entry n - 1, and row 0 is "all
     * types".
     */
    private List<SimpleStringListViewBean> page3list;

    /**
     * Right subtype rows for the left row currently selected; reused and cleared on every refill.
     */
    private List<SimpleStringListViewBean> page4list;

    private SimpleStringListView_0 page1ListView;

    private SimpleStringListView_0 page2ListView;

    private SimpleStringListView_1 page3LeftListView;

    private SimpleStringListView_0 page3RightListView;

    private Context mContext;

    private AnnounceDataManager mDataManager;

    /**
     * Type entries from AnnounceDataManager; stays null when no announcement class is available,
     * which fetchDetailClassifyByPosition treats as empty.
     */
    private List<AnnouncementClassProto.AnnouncementClass.ClassMap> mapsList;

    private IAnnouceChooseLister mAnnouceChooseLister;

    /**
     * Can hold several "subtype-type" pairs joined by commas when the "unlimited" subtype row is
     * tapped; see onItemClick.
     */
    private String cateGoryParam = ""; //类型跳转参数
    private String groupIdParam = ""; //自选股所属分组参数
    private String industryParam = ""; //行业类型跳转参数

    /**
     * Title passed to the listener: the tapped row's text, or the all_text string when filters are
     * cleared.
     */
    private String mTitleStr = "";

    FilterChoosePopWindow(Context context) {
        mContext = context;
        // Injection must come before any use of mSelfStockService, which happens in
        // hangyeAndStockPopMessage on every show.
        ARouter.getInstance().inject(this);
        //设置弹窗的宽高占满屏幕
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //背景
        setBackgroundDrawable(context.getResources().getDrawable(R.color.black_transparent));
        //引入窗口布局
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_annouce, null);
        // Focusable plus outside-touchable lets a tap outside the window or the back key close it;
        // taps on the dimmed background inside it are handled by the ll_bgview listener below.
        setFocusable(true);
        setOutsideTouchable(true);
        // 设置View
        setContentView(view);

        setAnimationStyle(R.style.popupAnimation);
        View contentView = getContentView();
        LinearLayout viewBg = contentView.findViewById(R.id.ll_bgview);
        viewBg.setOnClickListener(this);

        mTabLayout = contentView.findViewById(R.id.tl_tablayout);
        mVpPage = contentView.findViewById(R.id.vp_page);

        // The pages are inflated without a parent because FilterPopPageAdapter adds and removes
        // them from the ViewPager itself.
        page1ListView = (SimpleStringListView_0) LayoutInflater.from(context).inflate(R.layout.view_announce_page1, null);
        page2ListView = (SimpleStringListView_0) LayoutInflater.from(context).inflate(R.layout.view_announce_page2, null);
        LinearLayout viewGroup = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_announce_page3, null);
        page3LeftListView = viewGroup.findViewById(R.id.lv_page3_left);
        page3RightListView = viewGroup.findViewById(R.id.lv_page3_right);
        page3RightListView.setTextContentLeftPadding(ScreenUtils.dp2px(10));

        page1ListView.setOnItemClickListener(this);
        page2ListView.setOnItemClickListener(this);
        page3LeftListView.setOnItemClickListener(this);
        page3RightListView.setOnItemClickListener(this);
        // Insertion order fixes the page indices: 0 stock, 1 industry, 2 type. The setCurrentItem
        // calls and the adapter's three titles rely on this order.
        List<View> list = new ArrayList<>();
        list.add(page1ListView);
        list.add(page2ListView);
        list.add(viewGroup);
        FilterPopPageAdapter adapter = new FilterPopPageAdapter(list);
        mVpPage.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mVpPage);

        mDataManager = AnnounceDataManager.INSTANCE;
        // The saved parameters must be in the fields before initData, which matches rows against
        // them to preselect.
        setParam(mDataManager.getCateGoryParam(), mDataManager.getGroupIdParam(), mDataManager.getIndustryParam());
        // If several saved parameters match, the last setCurrentItem wins: the type page (2), then
        // the industry page (1), then the stock page (0) when show runs.
        initData();
    }

    /**
     * Rebuilds the stock page. Each group row stores its numeric id as a string in groupID. If
     * groupIdParam equals group i's id, list row i + 1 is selected and the pager jumps to page 0.
     * For example, with group ids 7 and 9 and groupIdParam "9", groupPosition is 1 and row 2 is
     * selected.
     */
    private void hangyeAndStockPopMessage() {
        if (page1list == null) {
            page1list = new ArrayList<>();
        }
        // The list is reused across shows, so old rows are dropped first.
        page1list.clear();
        SimpleStringListViewBean allStocksBean = new SimpleStringListViewBean();
        allStocksBean.setContent(Utils.getContext().getString(R.string.all_stocks));
        allStocksBean.setGroupID(Utils.getContext().getString(R.string.all_stocks));
        page1list.add(allStocksBean);
        int groupPosition = -1;
        if (!User.INSTANCE.isLogin()) {
            // When logged out, the saved group filter is discarded and only the "all stocks" row
            // is shown.
            groupIdParam = "";
            ((SimpleStringListView_0.SimpleStringListViewAdapter_0) page1ListView.getSingleSelectAdapter())
                    .setList(page1list);
        } else {
            List<SelfStockGroupBean> groupBeanList = mSelfStockService.getGroupList();
            if (groupBeanList != null) {
                //自选股分组列表数据
                for (int i = 0; i < groupBeanList.size(); i++) {
                    SelfStockGroupBean stockGroupBean = groupBeanList.get(i);
                    SimpleStringListViewBean cellBean = new SimpleStringListViewBean();
                    cellBean.setContent(stockGroupBean.getGroupName());
                    cellBean.setGroupID(String.valueOf(stockGroupBean.getGroupId()));
                    page1list.add(cellBean);
                    if (groupIdParam.equals(cellBean.getGroupID())) {
                        groupPosition = i;
                    }
                }
                ((SimpleStringListView_0.SimpleStringListViewAdapter_0) page1ListView.getSingleSelectAdapter())
                        .setList(page1list);
                if (groupPosition > -1) {
                    page1ListView.getSingleSelectAdapter().setCurSelect(groupPosition + 1);
                    mVpPage.setCurrentItem(0, false);
                }
            }
        }
    }

    /**
     * Registered only on the ll_bgview background. It dismisses without calling the listener, so
     * the current parameters are kept.
     */
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        dismiss();
    }

    private void initData() {
        AnnouncementClassProto.AnnouncementClass announcementClass = mDataManager.getAnnouncementClass();
        //公告类型列表数据
        if (announcementClass != null && !GlobalUtil.checkListEmpty(mapsList = announcementClass.getClassMapList())) {
            page3list = new ArrayList<>();
            //设置默认不限
            SimpleStringListViewBean cellBean = new SimpleStringListViewBean();
            cellBean.setContent(Utils.getContext().getString(R.string.all_type_text));
            page3list.add(cellBean);
            int categoryPosition = -1;//如果有上级列表传下来的分类参数，需要记录一下位置，要展示下级列表
            for (int i = 0; i < mapsList.size(); i++) {
                AnnouncementClassProto.AnnouncementClass.ClassMap map = mapsList.get(i);
                SimpleStringListViewBean rowBean = new SimpleStringListViewBean();
                rowBean.setContent(map.getKey());
                page3list.add(rowBean);
                // This is a substring test, not equality, so a key matches any cateGoryParam that
                // contains it, such as "S2-T" for key "T". If several keys match, the last one
                // wins.
                if (cateGoryParam.contains(rowBean.getContent())) {
                    categoryPosition = i;
                }
            }
            ((SimpleStringListView_1.SimpleStringListViewAdapter_1) page3LeftListView.getSingleSelectAdapter()).setList(page3list);
            if (categoryPosition > -1) {
                // The +1 skips the "all types" row at index 0. The subtype list is filled for that
                // type before the left row is marked selected.
                fetchDetailClassifyByPosition(categoryPosition + 1);
                page3LeftListView.getSingleSelectAdapter().setCurSelect(categoryPosition + 1);
                mVpPage.setCurrentItem(2, false);
            } else {
                // With no saved type, "all types" is selected and the right list holds only the
                // "all" row.
                page3LeftListView.getSingleSelectAdapter().setCurSelect(0);
                fetchDetailClassifyByPosition(0);
            }
        }

        // Industry page: row 0 is "all industry" and matching uses exact equality. The adapter is
        // given the list only when the channel list is non-null.
        List<String> stringList = mDataManager.getChannelList();
        //行业列表数据
        page2list = new ArrayList<>();
        SimpleStringListViewBean rowBean = new SimpleStringListViewBean();
        rowBean.setContent(Utils.getContext().getString(R.string.all_industry));
        page2list.add(rowBean);
        int pagePosition = -1;
        if (stringList != null) {
            for (int i = 0; i < stringList.size(); i++) {
                SimpleStringListViewBean cellBean2 = new SimpleStringListViewBean();
                cellBean2.setContent(stringList.get(i));
                page2list.add(cellBean2);
                if (industryParam.equals(stringList.get(i))) {
                    pagePosition = i;
                }
            }
            ((SimpleStringListView_0.SimpleStringListViewAdapter_0) page2ListView.getSingleSelectAdapter())
                    .setList(page2list);
            if (pagePosition > -1) {
                page2ListView.getSingleSelectAdapter().setCurSelect(pagePosition + 1);
                mVpPage.setCurrentItem(1, false);
            }
        }
    }

    /**
     * position is a row of the left type list: 0 means all types, and n loads the subtypes of
     * mapsList entry n - 1. The early returns after the clear leave the adapter's current rows in
     * place.
     */
    private void fetchDetailClassifyByPosition(int position) {
        if (page4list == null) {
            page4list = new ArrayList<>();
        }
        page4list.clear();
        // size < position rejects only positions past the end, because position equal to size maps
        // to the last entry.
        if (GlobalUtil.checkListEmpty(mapsList) || mapsList.size() < position) {
            return;
        }

        if (position == 0) {
            //设置默认不限
            SimpleStringListViewBean cellBean = new SimpleStringListViewBean();
            cellBean.setContent(Utils.getContext().getString(R.string.all_text));
            page4list.add(cellBean);
            ((SimpleStringListView_0.SimpleStringListViewAdapter_0) page3RightListView.getSingleSelectAdapter()).setList(page4list);
            return;
        }

        AnnouncementClassProto.AnnouncementClass.ClassMap map = mapsList.get(position - 1);
        if (map == null || map.getSubClassGroup() == null) {
            return;
        }
        // Row 0 is "unlimited" and subtypes follow at i + 1. If cateGoryParam has more than one
        // comma-separated part, row 0 is chosen. Otherwise the last subtype contained in
        // cateGoryParam is chosen. For example, with subtypes [S1, S2] and cateGoryParam "S2-T",
        // getPosition is 2.
        List<String> strings = map.getSubClassGroup().getSubClassList();
        SimpleStringListViewBean cellBean = new SimpleStringListViewBean();
        cellBean.setContent(Utils.getContext().getString(R.string.month_operate_unlimited));
        page4list.add(cellBean);
        //记录下级列表的选中位置
        int getPosition = -1;
        for (int i = 0; i < strings.size(); i++) {
            SimpleStringListViewBean rowBean = new SimpleStringListViewBean();
            rowBean.setContent(strings.get(i));
            page4list.add(rowBean);
            // A multi-part value such as "S1-T,S2-T" is what an "unlimited" tap produces, so it
            // maps back to row 0.
            if (cateGoryParam.split(",").length > 1) {//有多次选择，直接默认为选择不限
                getPosition = 0;
            } else if (cateGoryParam.contains(rowBean.getContent())) {
                getPosition = i + 1;
            }
        }
        ((SimpleStringListView_0.SimpleStringListViewAdapter_0) page3RightListView.getSingleSelectAdapter()).setList(page4list);
        if (getPosition > -1) {
            // getPosition is already a list row: the +1 for the "unlimited" row at index 0 is
            // applied in the loop, and the multi-select case keeps row 0.
            page3RightListView.getSingleSelectAdapter().setCurSelect(getPosition);
        }
    }

    /**
     * i is the tapped row's index in its own list, with row 0 being each list's "all" or
     * "unlimited" row.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        VdsAgent.onItemClick(this, adapterView, view, i, l);
        ListView listView = (ListView) adapterView;
        SimpleStringListViewBean cellBean = (SimpleStringListViewBean) listView.getItemAtPosition(i);
        // Row 0 of the stock or industry page clears all three parameters.
        if ((listView.getId() == R.id.lv_page1 || listView.getId() == R.id.lv_page2) && i <= 0) {//行业和所有自选股都有默认值所以在这里去掉
            setParam(null, null, null);
            mTitleStr = Utils.getContext().getString(R.string.all_text);
        } else if (listView.getId() == R.id.lv_page1) {
            mTitleStr = cellBean.getContent();
            // i - 1 skips the "all stocks" row. The id is re-read from the service list, so that
            // list must be in the same order as the rows built in hangyeAndStockPopMessage.
            groupIdParam = String.valueOf(mSelfStockService.getGroupList().get(i - 1).getGroupId());
            setParam(null, groupIdParam, null);
        } else if (listView.getId() == R.id.lv_page2) {
            mTitleStr = cellBean.getContent();
            setParam(null, null, cellBean.getContent());
        } else if (listView.getId() == R.id.lv_page3_left) {
            // This only refills the right list. The check at the end skips the callback and
            // dismiss, so the user then picks a subtype.
            fetchDetailClassifyByPosition(i);
        } else if (listView.getId() == R.id.lv_page3_right) {
            // "All types" on the left with its single right row clears every filter.
            if (page3LeftListView.getSingleSelectAdapter().getCurSelect() == 0 && i == 0) {//第一个分类为默认不限
                setParam(null, null, null);
                mTitleStr = Utils.getContext().getString(R.string.all_text);
            } else {
                mTitleStr = cellBean.getContent();
                // The selected left row's text is the type key used as the suffix of each
                // "subtype-type" pair.
                String leftSearchStr = page3LeftListView.getSingleSelectAdapter().getCurSelectBean().getContent();
                String dataStr;
                // Tapping "unlimited" under a type with subtypes selects them all. For example,
                // subtypes S1 and S2 under type T give "S1-T,S2-T". Any other row gives a single
                // pair such as "S2-T".
                if (Utils.getContext().getString(R.string.month_operate_unlimited).equals(cellBean.getContent())
                        && page4list.size() > 1) {
                    dataStr = "";
                    for (int j = 1; j < page4list.size(); j++) {
                        dataStr += page4list.get(j).getContent() + "-" + leftSearchStr;
                        if (j < page4list.size() - 1) {
                            dataStr += ",";
                        }
                    }
                } else {
                    dataStr = cellBean.getContent() + "-" + leftSearchStr;
                }
                setParam(dataStr, null, null);
            }
        }

        // Restores the other pages after a final choice: stock and industry selections become -1
        // (none). The type page goes back to "all types" unless the tap came from its right list,
        // which keeps the chosen type visible for the next opening.
        if (listView.getId() != R.id.lv_page3_left) {//恢复弹窗为初始状态，
            if (listView.getId() != R.id.lv_page1) {
                page1ListView.getSingleSelectAdapter().setCurSelect(-1);
            }
            if (listView.getId() != R.id.lv_page2) {
                page2ListView.getSingleSelectAdapter().setCurSelect(-1);
            }
            if (listView.getId() != R.id.lv_page3_right) {
                page3LeftListView.getSingleSelectAdapter().setCurSelect(0);
                fetchDetailClassifyByPosition(0);
            }
            if (mAnnouceChooseLister != null) {
                mAnnouceChooseLister.annouceCallBack(mTitleStr, groupIdParam, cateGoryParam, industryParam);
            }
            dismiss();
        }
    }

    /**
     * Nulls become "", so the three fields are never null. Callers pass null to clear a parameter,
     * and the equals, contains and split calls on these fields rely on this.
     */
    private void setParam(String cateGoryParam, String groupIdParam, String industryParam) {
        groupIdParam = groupIdParam == null ? "" : groupIdParam;
        industryParam = industryParam == null ? "" : industryParam;
        cateGoryParam = cateGoryParam == null ? "" : cateGoryParam;
        this.cateGoryParam = cateGoryParam;
        this.groupIdParam = groupIdParam;
        this.industryParam = industryParam;
    }

    void setAnnouceChooseLister(IAnnouceChooseLister announceChooseLister) {
        mAnnouceChooseLister = announceChooseLister;
    }

    /**
     * Rebuilding the stock page here picks up group and login changes made since the last opening,
     * then the window is shown below the anchor.
     */
    public void show(View anchor, String cateGoryParam, String groupIdParam, String industryParam) {
        hangyeAndStockPopMessage();
        showAsDropDown(anchor);
    }

    /**
     * Parameters are "" when unset. cateGoryParam holds one or more comma-separated "subtype-type"
     * pairs.
     */
    interface IAnnouceChooseLister {
        void annouceCallBack(String title, String groupIdParam, String cateGoryParam, String industryParam);
    }
}
