/*
 * Shows one day's morning-meeting digest as expandable sections of news, announcements, notes,
 * internal reports and external reports, and lets the user open, delete or see the sharers of each
 * entry. The page's position (left, center or right) picks the previous, current or next date from
 * the shared MorningMeetDateManager, and that date string is both the cache key and the request
 * url. startRequest either renders a cached list through configData or asks
 * MorningMeetRequestManager for it. networkFinished sorts replies by url: a list reply is cached
 * and rendered, a "/shareusers" reply fills the sharer map, and a share-and-comment reply triggers
 * a reload. configData always follows a rendered list with a sharer-name request, and the share
 * bubble in showShareNames reads from that map.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.collection.LongSparseArray;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.MoblieMorningListProto;
import com.calnetor.bdb.rrp.common.pb.bean.ShareUsersListProto;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.view.bubble.BubblePopupWindow;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.recyclerview.section.Section;
import com.calnetor.irr.gongyong.comm.adapter.recyclerview.section.SectionStateChangeListener;
import com.calnetor.irr.gongyong.comm.adapter.recyclerview.section.SectionedExpandableAdapter;
import com.calnetor.irr.gongyong.comm.adapter.recyclerview.section.SectionedExpandableLayoutHelper;
import com.calnetor.irr.gongyong.comm.fragment.BaseFragment;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.comm.view.CRecyclerView;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;
import com.calnetor.irr.gongyong.comm.view.TagsTextView;
import com.calnetor.irr.gongyong.modules.news.news.model.InformationBean;
import com.calnetor.irr.gongyong.modules.social.model.SocialShareService;
import com.calnetor.irr.gongyong.modules.user.notify.EFromType;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.EInfoType;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.bean.ShareUserBean;
import com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.EnumMorningMeetFragmentType;
import com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.model.MorningMeetDateManager;
import com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.model.MorningMeetRequestManager;
import com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.model.MorningMeetService;
import com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.view.MorningMeetDetailListAdapter;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.StringUtil;
import com.calnetor.irr.rrp_api.news.OuterNewsService;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh listener and network callback, so every request made here passes `this`
 * and returns through networkFinished or onErrorResponse.
 */
public class MorningMeetDetailListFragment extends BaseFragment implements CListView.OnRefreshListener, SectionStateChangeListener {

    /**
     * Looked up in onCreateView; init and every state change toggle this list against mNetNoState
     * so that only one of the two is visible.
     */
    CRecyclerView mRvMeet;
    NetworkAbnormalStateView mNetNoState;

    /**
     * Wraps the recycler view and the adapter. It is built only once, so a second init call keeps
     * the same click and refresh listeners.
     */
    private SectionedExpandableLayoutHelper mSectionedExpandableLayoutHelper;

    private MorningMeetRequestManager mRequestManager;
    private MorningMeetService mService;
    /**
     * Shared singleton holding the calendar dates and the per-date list cache, so the left, center
     * and right pages all read the same dates.
     */
    private MorningMeetDateManager mCalendarDataManager;

    /**
     * Stays null when the bundle value is not 0, 1 or 2; in that case startRequest chooses no date
     * and loads nothing.
     */
    private EnumMorningMeetFragmentType mDetailFragmentType;    // 标记详情的左中右
    /**
     * The list currently rendered, whether it came from the cache or the network; showShareNames
     * refuses to open while it is null.
     */
    private MoblieMorningListProto.MoblieMorningList mMorningMap;
    /**
     * Reused holder for the entries whose sharer names are requested: news, announcements and
     * external reports only, not notes or internal reports.
     */
    private List<MoblieMorningListProto.MoblieMorningList.MoblieMorning> mMorningList;
    /**
     * Built on the first share tap and reused afterwards; mTagsTextView is its content view.
     */
    private BubblePopupWindow mSharePopUpWindow;
    private TagsTextView mTagsTextView;
    /**
     * Date key such as the one built in startRequest. It is also the url of the list request, and
     * networkFinished compares replies against it to recognise list data.
     */
    private String mRequestDate;

    /**
     * Snapshot of the user's style flag; onResume compares it to the live value to decide whether
     * to reload or blank the page.
     */
    private boolean mIsZhuHuStyle = false;
    /**
     * Keyed by entry rid, with the ids taken from the "/shareusers" reply; an id that appears
     * again replaces its earlier list.
     */
    private LongSparseArray<ArrayList<ShareUserBean>> mShareUserMap = new LongSparseArray<>();  // 晨会纪要分享人姓名Map

    public void setDetailFragmentType(EnumMorningMeetFragmentType detailFragmentType) {
        mDetailFragmentType = detailFragmentType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "bundle_morning_meet" key reads as 0 from Bundle.getInt and so yields LEFT.
        if (getArguments() != null) {
            final int fragmentType = getArguments().getInt("bundle_morning_meet");
            if (fragmentType == 0) {
                setDetailFragmentType(EnumMorningMeetFragmentType.LEFT);
            } else if (fragmentType == 1) {
                setDetailFragmentType(EnumMorningMeetFragmentType.CENTER);
            } else if (fragmentType == 2) {
                setDetailFragmentType(EnumMorningMeetFragmentType.RIGHT);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // init runs here rather than in onCreate because it needs the views found in onCreateView.
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class; the two children are looked up here so that
        // init can use them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRvMeet = view.findViewById(R.id.rv_meet);
        mNetNoState = view.findViewById(R.id.net_no_state);
        return view;
    }

    /**
     * Sets up the manager and the list helper, then always starts a load that shows the wait
     * dialog on the center page.
     */
    private void init() {
        // Cached so that onResume can detect a later change of this flag.
        mIsZhuHuStyle = User.INSTANCE.isZuHu();

        if (mRequestManager == null) {
            mRequestManager = new MorningMeetRequestManager();
        }
        mCalendarDataManager = MorningMeetDateManager.INSTANCE;

        if (mSectionedExpandableLayoutHelper == null) {
            final MorningMeetDetailListAdapter sectionedRecyclerViewAdapter = new MorningMeetDetailListAdapter(getActivity());
            mSectionedExpandableLayoutHelper = new SectionedExpandableLayoutHelper<>(getActivity(), mRvMeet.getRecyclerView(), sectionedRecyclerViewAdapter);
            // Every tap resolves the entry by adapter position, then branches on the tapped part:
            // SHARE opens the sharer bubble, ITEM opens a detail page and DELETE sends a share
            // request.
            mSectionedExpandableLayoutHelper.setItemClickListener((view, position, type) -> {
                MoblieMorningListProto.MoblieMorningList.MoblieMorning morning = (MoblieMorningListProto.MoblieMorningList.MoblieMorning)mSectionedExpandableLayoutHelper.getItem(
                        position);
                if (type == SectionedExpandableAdapter.TYPE.SHARE) {
                    showShareNames(view ,position);
                } else if (type == SectionedExpandableAdapter.TYPE.ITEM) {
                    // Entry type codes used here: 1 news, 2 announcement, 4 internal report, 5
                    // external report. Type 3 (notes) has no branch, so tapping a note does
                    // nothing.
                    if (morning.getType() == 1) {
                        // The ARouter lookup returns null when no provider is registered, and the
                        // tap is then ignored.
                        final OuterNewsService service = ARouter.getInstance().navigation(
                                OuterNewsService.class);
                        if (service != null) {
                            service.adaptNewsJump(String.valueOf(
                                    morning.getRid()), morning.getUrl(), false);
                        }
                    } else if (morning.getType() == 2) {// 跳公告详情页
                        final InformationBean informationBean = new InformationBean();
                        // The announcement detail page receives the rid as a string wrapped in a
                        // parcelable bean, whereas the report pages below get the rid directly.
                        informationBean.infoId = StringUtil.checkString(String.valueOf(morning.getRid()));
                        informationBean.infoType = 1;
                        informationBean.title = morning.getTitle();
                        ARouter.getInstance().build("/information/detail")
                                .withSerializable("bundle_info_type", EInfoType.ANNOUNCEMENT)
                                .withParcelable("bundle_information_bean", informationBean)
                                .withSerializable("bundle_inquiry_form_type", EFromType.INFORMATION_NEWS).navigation();
                    } else if (morning.getType() == 4) {
                        // 内部研报
                        ARouter.getInstance().build("/morning/report/detail")
                                .withString("bundle_info_id", String.valueOf(morning.getRid()))
                                .withBoolean("bundle_can_share_research_report", true)
                                .withSerializable("bundle_info_type", EInfoType.INNER_RESEARCH_REPORT).navigation();
                    }else if (morning.getType() == 5) {
                        // 外部研报
                        ARouter.getInstance().build("/outreport/detail")
                                .withLong("id", morning.getRid())
                                .navigation();
                    }
                } else if (type == SectionedExpandableAdapter.TYPE.DELETE) {
                    if (morning.getType() == 1) {
                        mRequestManager.shareNewsRequest(morning.getRid(),
                                -1, "",
                                MorningMeetDetailListFragment.this,
                                new NetCallBack.InitService() {
                                    @Override
                                    public BaseBusinessProcess initService() {
                                        return new SocialShareService();
                                    }
                                }, this);
                        // Shown after the request is sent; networkFinished hides it for any url
                        // ending in "/shareAndComment", on success and on failure.
                        showWaitDialog();
                    }else if (morning.getType() == 2) {
                        mRequestManager.shareAnnouncementRequest(morning.getRid(),
                                -1, "",
                                MorningMeetDetailListFragment.this,
                                new NetCallBack.InitService() {
                                    @Override
                                    public BaseBusinessProcess initService() {
                                        return new SocialShareService();
                                    }
                                }, this);
                        showWaitDialog();
                    }else if (morning.getType() == 5) {
                        mRequestManager.shareQuanShangRequest(morning.getRid(),
                                -1, "",
                                MorningMeetDetailListFragment.this,
                                new NetCallBack.InitService() {
                                    @Override
                                    public BaseBusinessProcess initService() {
                                        return new SocialShareService();
                                    }
                                }, this);
                        showWaitDialog();
                    }
                }
            });
            mRvMeet.setOnRefreshListener(this);
            // The retry button on the error view reloads with the wait dialog.
            mNetNoState.setBtnRefreshClickListener(v -> startRequest(true));
        }
        // Runs on every init, even when the helper already existed.
        startRequest(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isZhuHuNewStyle = User.INSTANCE.isZuHu();
        // Acts only when the flag has flipped since the last check. Losing the style blanks the
        // page with the empty-calendar state; gaining it reloads.
        if (isZhuHuNewStyle != mIsZhuHuStyle) {
            mIsZhuHuStyle = isZhuHuNewStyle;
            if (!isZhuHuNewStyle) {
                mRvMeet.setVisibility(View.GONE);
                mNetNoState.setVisibility(View.VISIBLE);
                mNetNoState.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NO_CALENDAR_LIST_DATA);
            } else {
                mNetNoState.setVisibility(View.GONE);
                startRequest(true);
            }
        }
    }

    /**
     * Fills and shows the sharer bubble for the entry at position, using names gathered earlier
     * from the "/shareusers" reply.
     */
    private void showShareNames(View parView, int position){
        if ( mSharePopUpWindow == null) {
            mSharePopUpWindow =new BubblePopupWindow(mContext);
            mSharePopUpWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            View itemView = View.inflate(mContext, R.layout.popwindow_bubble, null);
            mTagsTextView =  itemView.findViewById(R.id.tvContent);
            mSharePopUpWindow.setBubbleView(itemView, ContextCompat.getColor(getContext(), R.color.color_W1));
            // The dismiss listener restores full window alpha, undoing the 0.6 dim applied each
            // time the bubble is shown.
            mSharePopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    final Window window = getActivity().getWindow();
                    if (window != null) {
                        final WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.alpha = 1f;
                        window.setAttributes(attributes);
                    }
                }
            });
        }
        // Without a rendered list there are no valid positions, so the method shows a failure
        // toast and returns.
        if (mMorningMap == null) {
            ToastUtils.showShortToastSafe(Utils.getContext(),getString(R.string.operate_failed));
            return ;
        }
        MoblieMorningListProto.MoblieMorningList.MoblieMorning morning = (MoblieMorningListProto.MoblieMorningList.MoblieMorning)mSectionedExpandableLayoutHelper.getItem(
                position);
        if (morning == null) {
            ToastUtils.showShortToastSafe(Utils.getContext(),getString(R.string.operate_failed));
            return ;
        }
        long rid = morning.getRid();
        // This map stays empty for the rid until the sharer-name reply arrives, so an early tap
        // shows the "no share name" toast.
        final ArrayList<ShareUserBean> userBeanList = mShareUserMap.get(rid);
        if (GlobalUtil.checkListEmpty(userBeanList)) {
            ToastUtils.showShortToastSafe(Utils.getContext(),getString(R.string.no_share_name));
            return ;
        }

        // The binder array and the display text are built in the same order. With sharers A, B and
        // C the text is "A、B、C" and binders[0..2] hold A, B and C, so tag i matches name i.
        final TagsTextView.TagBinder[] binders = new TagsTextView.TagBinder[userBeanList.size()];
        String text = "";
        int j=0;
        for (ShareUserBean userBean : userBeanList) {
            final TagsTextView.TagBinder tagBinder = new TagsTextView.TagBinder();
            tagBinder.setTag(userBean.getName());
            // Each name closes the bubble and opens that person's info page with their account,
            // name and avatar.
            tagBinder.setClickListener(name -> {
                if (mSharePopUpWindow!=null) {
                    mSharePopUpWindow.dismiss();
                }
                ARouter.getInstance().build("/contact/personal/info/page")
                        .withString("bundle_account", userBean.getPrincipleName())
                        .withString("bundle_comment_username", name)
                        .withString("bundle_user_avatar", userBean.getAvatar()).navigation();
            });
            binders[j] = tagBinder;
            if (j==0) {
                text=text.concat(tagBinder.getTag());
            }else{
                text=text.concat("、").concat(tagBinder.getTag());
            }
            j++;
        }

        mTagsTextView.setSpannableText(text);
        //设置可点击
        mTagsTextView.setClickableTags(binders);

        // When the list reaches the bottom, rows at the last visible or last fully visible
        // position, or one row above the last visible position, get the bubble above them (TOP);
        // all other rows get it below. For example, with a last visible position of 20, rows 19
        // and 20 open upward.
        if (mSectionedExpandableLayoutHelper.isAttachBottom()) {
            if (position == mSectionedExpandableLayoutHelper.getLastVisiblePosition()
                    || position == mSectionedExpandableLayoutHelper.getLastCompletelyVisiblePosition()
                        || position == mSectionedExpandableLayoutHelper.getLastVisiblePosition()-1) {
                mSharePopUpWindow.show(parView, Gravity.TOP,0,0);
            }else{
                mSharePopUpWindow.show(parView, Gravity.BOTTOM,0,0);
            }
        }else{
            mSharePopUpWindow.show(parView, Gravity.BOTTOM,0,0);
        }

        // The window is dimmed to 0.6 while the bubble is open; the dismiss listener sets it back
        // to 1.
        final Window window = getActivity().getWindow();
        if (window != null) {
            final WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.alpha = 0.6f;
            window.setAttributes(attributes);
        }
    }

    /**
     * Has no effect before init has built the helper. Otherwise it clears the sections, hides any
     * center-page dialog and reloads with the dialog shown.
     */
    public void resetDetailList() {
        if (mSectionedExpandableLayoutHelper != null) {
            mSectionedExpandableLayoutHelper.reset();
            if (mDetailFragmentType == EnumMorningMeetFragmentType.CENTER) {
                hideWaitDialog();
            }
            startRequest(true);
        }
    }

    /**
     * Does nothing unless the style flag is set. The dialog appears only on the center page, only
     * when the flag argument is true, and only on a cache miss.
     */
    private void startRequest(boolean isShowWaitDialog) {
        if (mIsZhuHuStyle) {
            // 晨会纪要在第一次进入时候根据质朴新旧，判断是否有请求列表数据的权限。
            DateBean showDate = null;
            if (mDetailFragmentType == EnumMorningMeetFragmentType.LEFT) {
                showDate = mCalendarDataManager.getPreDataMode();
            } else if (mDetailFragmentType == EnumMorningMeetFragmentType.CENTER) {
                showDate = mCalendarDataManager.getCurDataMode();
            } else if (mDetailFragmentType == EnumMorningMeetFragmentType.RIGHT) {
                showDate = mCalendarDataManager.getNextDataMode();
            }
            if (showDate != null) {
                // The date key is the year string followed by the month and the day, each passed
                // through dateAddZero.
                mRequestDate = showDate.getYearStr() + GlobalUtil.dateAddZero(showDate.getMonth()) + GlobalUtil.dateAddZero(showDate.getDay());
                // A cache hit renders at once. A future date is also refetched despite the hit,
                // and its reply overwrites the cache entry.
                if (mCalendarDataManager.checkDetailListCache(mRequestDate)) {
                    mMorningMap = mCalendarDataManager.getDetailListCache(mRequestDate);
                    configData();
                    // 未来有缓存也请求
                    if (mCalendarDataManager.isFutureDay(mRequestDate)) {
                        mRequestManager.getMorningMeetListRequest(this, this, mRequestDate, this);
                    }
                } else {
                    mRequestManager.getMorningMeetListRequest(this, this, mRequestDate, this);
                    if (mDetailFragmentType == EnumMorningMeetFragmentType.CENTER && isShowWaitDialog) {
                        showWaitDialog();
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_morning_meet;
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess impl, int retCode, String errorMessage) {
        if (retCode >= 0 && mService != null && isAdded()) {
            // A list reply is recognised by its url matching the current date key, so a reply for
            // a date that is no longer current is not rendered. The cache is written under that
            // same url.
            if (mService.getMoblieMorningList() != null && url.equals(mRequestDate)) {
                final MoblieMorningListProto.MoblieMorningList moblieMorningList = mService.getMoblieMorningList();
                mMorningMap = moblieMorningList;
                if (mMorningMap != null) {
                    mCalendarDataManager.setDetailListCache(url, mMorningMap);
                    configData();
                }
            } else if ("/shareusers".equals(url)) {
                // Each ShareUsers group becomes a list of beans stored under its id. Groups
                // without users add nothing, so their rids keep any earlier entry.
                final ShareUsersListProto.ShareUsersList shareUsersList = mService.getShareUsersList();
                final List<ShareUsersListProto.ShareUsersList.ShareUsers> shareUsers = shareUsersList.getShareUsersList();
                if (!GlobalUtil.checkListEmpty(shareUsers)) {
                    for (ShareUsersListProto.ShareUsersList.ShareUsers users : shareUsers) {
                        final List<ShareUsersListProto.ShareUsersList.User> userList = users.getUserList();
                        if (!GlobalUtil.checkListEmpty(userList)) {
                            final ArrayList<ShareUserBean> userBeans = new ArrayList<>();
                            for (ShareUsersListProto.ShareUsersList.User user : userList) {
                                final ShareUserBean userBean = new ShareUserBean();
                                userBean.setName(user.getName());
                                userBean.setPrincipleName(user.getPrincipleName());
                                userBean.setAvatar(user.getAvatar());
                                userBeans.add(userBean);
                            }
                            mShareUserMap.put(users.getId(), userBeans);
                        }
                    }
                }
            }else if("/news/shareAndComment".equals(url)){
                // A successful delete-share reply reloads the same date. The reload's configData
                // then requests the sharer names again.
                mRequestManager.getMorningMeetListRequest(this, this, mRequestDate, this);
            }else if("/announcement/shareAndComment".equals(url)){
                mRequestManager.getMorningMeetListRequest(this, this, mRequestDate, this);
            } else if("/externalReport/shareAndComment".equals(url)){
                mRequestManager.getMorningMeetListRequest(this, this, mRequestDate, this);
            }
        } else {
            // A failed sharer-name request only shows a toast. Any other failure, including a
            // failed list or delete reply, replaces the list with the network-failure view.
            if ("/shareusers".equals(url)) {
                if (isAdded()) {
                    ToastUtils.showShortToastSafe(Utils.getContext(),
                            getString(R.string.operate_failed));
                }
            } else {
                mNetNoState.setVisibility(View.VISIBLE);
                mNetNoState.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_FAIL);
                mRvMeet.setVisibility(View.GONE);
            }

        }
        // The CENTER page shows the wait dialog for list loads and any page shows it for a delete,
        // so those hide it; this runs on success and failure alike so the dialog is always closed.
        if (mDetailFragmentType == EnumMorningMeetFragmentType.CENTER || url.endsWith("/shareAndComment")) {
            hideWaitDialog();
        }

    }

    /**
     * Renders only when at least one of the announcement, news, report or external-report counts
     * is positive. The note count is not part of that check, so a day with only notes shows the
     * empty state.
     */
    private void configData() {
        if (mMorningMap != null &&
                (mMorningMap.getAnnouncementListCount() > 0 || mMorningMap.getNnewsListCount() > 0 || mMorningMap.getReportListCount() > 0
                        || mMorningMap.getExportReportListCount() > 0)) {
            if (mRvMeet != null) {
                // Ends any pull-to-refresh spinner before the rebuild starts.
                mRvMeet.onRefreshComplete();
            }

            ArrayList<MoblieMorningListProto.MoblieMorningList.MoblieMorning> sectionNewsList = new ArrayList<>(); // 新闻数据
            ArrayList<MoblieMorningListProto.MoblieMorningList.MoblieMorning> sectionAnnouncementList = new ArrayList<>(); // 公告数据
            ArrayList<MoblieMorningListProto.MoblieMorningList.MoblieMorning> sectionReportList = new ArrayList<>();
            ArrayList<MoblieMorningListProto.MoblieMorningList.MoblieMorning> sectionNoteList = new ArrayList<>();
            ArrayList<MoblieMorningListProto.MoblieMorningList.MoblieMorning> sectionExportList = new ArrayList<>();

            if (!GlobalUtil.checkListEmpty(mMorningMap.getNnewsListList())) {
                sectionNewsList.addAll(mMorningMap.getNnewsListList());
            }
            if (!GlobalUtil.checkListEmpty(mMorningMap.getAnnouncementListList())) {
                sectionAnnouncementList.addAll(mMorningMap.getAnnouncementListList());
            }
            if (!GlobalUtil.checkListEmpty(mMorningMap.getReportListList())) {
                sectionReportList.addAll(mMorningMap.getReportListList());
            }
            if (!GlobalUtil.checkListEmpty(mMorningMap.getNoteListList())) {
                sectionNoteList.addAll(mMorningMap.getNoteListList());
            }
            if (!GlobalUtil.checkListEmpty(mMorningMap.getExportReportListList())) {
                sectionExportList.addAll(mMorningMap.getExportReportListList());
            }

            // The helper is reset before sections are added, so a reload replaces the old sections
            // instead of adding to them.
            mSectionedExpandableLayoutHelper.reset();
            // Each section title is the section name followed by the count formatted through
            // info_number. Sections appear in the order news, announcements, notes, internal
            // reports, external reports, and empty ones are left out.
            if (sectionNewsList.size() > 0) {
                mSectionedExpandableLayoutHelper.addSection(setSectionName(1) + String.format(getString(R.string.info_number), String.valueOf(sectionNewsList.size())), sectionNewsList);
            }
            if (sectionAnnouncementList.size() > 0) {
                mSectionedExpandableLayoutHelper.addSection(setSectionName(2) + String.format(getString(R.string.info_number), String.valueOf(sectionAnnouncementList.size())), sectionAnnouncementList);
            }
            if (sectionNoteList.size() > 0) {
                mSectionedExpandableLayoutHelper.addSection(setSectionName(3) + String.format(getString(R.string.info_number), String.valueOf(sectionNoteList.size())), sectionNoteList);
            }
            if (sectionReportList.size() > 0) {//内部研报
                mSectionedExpandableLayoutHelper.addSection(setSectionName(4) + String.format(getString(R.string.info_number), String.valueOf(sectionReportList.size())), sectionReportList);
            }
            if (sectionExportList.size() > 0) {//外部研报
                mSectionedExpandableLayoutHelper.addSection(setSectionName(5) + String.format(getString(R.string.info_number), String.valueOf(sectionExportList.size())), sectionExportList);
            }
            // One notify after all sections are added; refreshNetStateView then reads the helper's
            // total count.
            mSectionedExpandableLayoutHelper.notifyDataSetChanged();
            refreshNetStateView();

            if (mMorningList == null) {
                mMorningList = new ArrayList<>();
            } else {
                mMorningList.clear();
            }
            mMorningList.addAll(sectionNewsList);
            mMorningList.addAll(sectionAnnouncementList);
            mMorningList.addAll(sectionExportList);
            // Sent after every render, including renders from the cache, so the sharer map is
            // refreshed whenever a list is shown.
            mRequestManager.getMorningMeetShareNamesRequest(this, this, mMorningList, this);
        } else {
            // Reached for a null list or a list whose four checked counts are all zero.
            mRvMeet.setVisibility(View.GONE);
            mNetNoState.setVisibility(View.VISIBLE);
            mNetNoState.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NO_CALENDAR_LIST_DATA);
        }
    }

    /**
     * Maps the codes used in configData to section titles. It returns "" when the fragment is
     * detached, because getString needs an attached context; 6 and any unknown code give the
     * "others" title.
     */
    private String setSectionName(int sectionViewType) {
        if(!isAdded()){
            return "";
        }
        String sectionName;
        switch (sectionViewType) {
            case 1:
                sectionName = getString(R.string.share_news);
                break;
            case 2:
                sectionName = getString(R.string.share_announcement);
                break;
            case 3:
                sectionName = getString(R.string.share_note);
                break;
            case 4:
                sectionName = getString(R.string.share_report);
                break;
            case 5:
                sectionName = getString(R.string.broker_report);
                break;
            case 6:
            default:
                sectionName = getString(R.string.share_others);
                break;
        }
        return sectionName;
    }

    /**
     * Chooses between the list and the empty-calendar view from the helper's total count, and
     * otherwise resets the state view to its default.
     */
    private void refreshNetStateView() {
        int totalSize = mSectionedExpandableLayoutHelper.getCount();
        mRvMeet.setVisibility(totalSize == 0 ? View.GONE : View.VISIBLE);
        mNetNoState.setVisibility(totalSize == 0 ? View.VISIBLE : View.GONE);
        if (totalSize == 0) {
            mNetNoState.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NO_CALENDAR_LIST_DATA);
        } else {
            mNetNoState.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DEFAULT);
        }
    }

    @Override
    public void onErrorResponse(String url, String code, String msg, Throwable throwable) {
        if (url.equals(mRequestDate)) {
            mNetNoState.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_FAIL);
            mRvMeet.setVisibility(View.GONE);
        }
        super.onErrorResponse(url, code, msg, throwable);
    }

    @Override
    public BaseBusinessProcess initService() {
        if (mService == null) {
            mService = new MorningMeetService();
        }
        return mService;
    }

    @Override
    public void onRefresh() {
        if (mCalendarDataManager.checkDetailListCache(mRequestDate)) {
            mCalendarDataManager.clearDetailCache();
        }
        startRequest(false);
    }

    @Override
    public void onDestroy() {
        // Applies the same cache clearing as onRefresh before the fragment goes away, so the next
        // page for this date fetches fresh data.
        if (mCalendarDataManager.checkDetailListCache(mRequestDate)) {
            mCalendarDataManager.clearDetailCache();
        }
        super.onDestroy();
    }

    @Override
    public void onSectionStateChanged(Section section, boolean isOpen) {

    }
}
