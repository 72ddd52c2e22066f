package com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.activity;

import android.os.Bundle;
import android.view.View;

import com.calnetor.common_cloud.user.User;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseTitleActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.model.MorningMeetDateManager;
import com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.view.MorningMeetDetailListViewPage;
import com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.view.MorningMeetSelectDayViewPage;
import com.calnetor.irr.gongyong.modules.zhuhu.permission.SystemPermissionView;

/**
 * 晨会纪要 (route /rrphome/search/morning_meeting, the enterprise entry of the my page): a strip of
 * days on top and, below, the day's meeting notes (news, announcements, notes, reports), a swipe
 * going to the day before or after. Both follow the day of MorningMeetDateManager, which opens on
 * today. Users without an enterprise account see the permission notice, as on the inner research
 * list.
 */
public class MorningMeetListActivity extends BaseTitleActivity {

    private MorningMeetSelectDayViewPage mSelectDayViewPage;
    private MorningMeetDetailListViewPage mDetailListViewPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mTitleBar != null) {
            mTitleBar.setTitleText(getString(R.string.morning_meet_title));
        }
        SystemPermissionView permissionState = findViewById(R.id.permission_state);
        permissionState.setVisibility(User.INSTANCE.isZuHu() ? View.GONE : View.VISIBLE);

        MorningMeetDateManager manager = MorningMeetDateManager.INSTANCE;
        manager.refreshTodayDateModel();
        manager.setCurDataMode(manager.getTodayMode());

        mSelectDayViewPage = findViewById(R.id.vp_select_day);
        mDetailListViewPage = findViewById(R.id.vp_detail_list);
        mSelectDayViewPage.init(getSupportFragmentManager());
        mDetailListViewPage.init(getSupportFragmentManager());
        manager.registerManagerControl(mSelectDayViewPage);
        manager.registerManagerControl(mDetailListViewPage);
    }

    @Override
    protected void onDestroy() {
        MorningMeetDateManager.INSTANCE.unRegisterManagerControl(mSelectDayViewPage);
        MorningMeetDateManager.INSTANCE.unRegisterManagerControl(mDetailListViewPage);
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_morning_meet_list;
    }
}
