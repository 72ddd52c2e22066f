/*
 * Home feed card that shows the trade date of a morning paper. onViewCreated calls compose, which
 * creates only the paper content part, adds it to the container and keeps it in mContent. setBean
 * parses the item's JSON content, reads tradeDate, formats it as yyyy-MM-dd and hands the text to
 * the content. Calls whose content matches the last parsed content skip the work. Every setBean
 * also installs a click listener that sends logged-in users to the morning paper page and everyone
 * else to the mobile input route.
 */
package com.calnetor.irr.home.homev2.main.cardV3.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.R;
import com.calnetor.irr.home.homev2.main.card.BaseHomeCard;
import com.calnetor.irr.home.homev2.main.cardV3.ICardFactory;
import com.calnetor.irr.home.homev2.main.cardV3.content.paper.IPaperContent;
import com.calnetor.irr.home.homev2.main.cardV3.content.paper.MorningPaperContent;
import com.calnetor.irr.home.homev2.main.cardV3.footer.IFooter;
import com.calnetor.irr.home.homev2.main.cardV3.footer.V3Footer;
import com.calnetor.irr.home.homev2.main.cardV3.header.IHeader;
import com.calnetor.irr.home.utils.HomeTrackUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class MorningPaperCardV3 extends BaseHomeCard implements ICardFactory {

    private MorningPaperContent mContent;

    public MorningPaperCardV3(Context context) {
        super(context);
    }

    public MorningPaperCardV3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onViewCreated(View view) {
        LinearLayout llContainer = view.findViewById(R.id.ll_container);
        compose(llContainer);
    }

    /**
     * Last content string that was parsed. It starts as "", so the first non-empty content always
     * triggers parsing.
     */
    private String tradeContent = "";
    /**
     * Set from outside; when true, a logged-in click also sends feed module tracking.
     */
    public boolean needTrack = false;

    @Override
    public void setBean(FeedListBean.DataBean.ListBean bean) {
        super.setBean(bean);
        // bean is dereferenced here, so it must be non-null. Empty content skips parsing and
        // leaves the previously shown date in place.
        if (!TextUtils.isEmpty(bean.getContent()) && !tradeContent.equals(bean.getContent())) {
            tradeContent = bean.getContent();

            // Parsing happens in the map step, and the result is delivered through the RxJavaUtils
            // transformer to onNext.
            Observable.just(bean.getContent())
                    .map(new Function<String, String>() {
                        @Override
                        public String apply(String string) throws Exception {
                            JSONObject jsonObject = new JSONObject(string);
                            // getLong throws if tradeDate is missing or not a number, and then
                            // onNext never runs. tradeContent is already updated, so the same
                            // content is not parsed again on later calls.
                            long tradeDate = jsonObject.getLong("tradeDate");
                            return TimeUtils.formatMillionSecond(tradeDate, "yyyy-MM-dd");
                        }
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new NextObserver<String>() {
                        @Override
                        public void onNext(String s) {
                            // mContent is only set by compose, so the card's view must have been
                            // created before a date arrives.
                            mContent.setData(s);
                        }
                    });
        }

        // The listener is replaced on every setBean, so a click always acts on the latest bean.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (User.INSTANCE.isLogin()) {
                    ARouter.getInstance().build("/paper/morning/main").navigation();
                    // Tracking happens only for logged-in users, with needTrack on and a module
                    // type present.
                    if (needTrack && bean != null && bean.getModuleType() != null) {
                        HomeTrackUtils.clickFeedFuncCardTrack(bean.getModuleType());
                    }
                } else {
                    ARouter.getInstance().build("/dycloud/mobile/input").navigation();
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.home_card_v3_base;
    }

    @Override
    public IHeader getHeader() {
        // This card has no header, and compose never asks for one.
        return null;
    }

    @Override
    public IPaperContent getContent() {
        // A new instance is created per call; compose keeps the one it adds to the layout.
        return new MorningPaperContent(getContext());
    }

    @Override
    public IFooter getFooter() {
        return new V3Footer(getContext());
    }

    @Override
    public void compose(ViewGroup viewGroup) {
        mContent = (MorningPaperContent) getContent();
        viewGroup.addView(mContent.getContentView());
    }

}
