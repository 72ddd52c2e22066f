package com.calnetor.iia.module_common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.base.BaseIiaNetObserver;
import com.calnetor.iia.module_common.base.bean.BaseIiaBean;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.report.ReportApi;
import com.calnetor.irr.rrp_api.report.bean.HotBrokerBean;
import com.calnetor.irrpro.server.StandInServer;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import retrofit2.HttpException;

/**
 * The way every request goes: a part's Retrofit service made by ApiServiceGenerator (over
 * CommonClient, on the gateway the server setting points at the stand-in), run on the io thread
 * and answered on the main thread (RxJavaUtils), observed by NextErrorObserver; a reply envelope
 * with an error code reaches BaseIiaNetObserver's doError, a good one its onSuccess.
 */
@RunWith(RobolectricTestRunner.class)
public class RxPlumbingTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/module-common");

    @Before
    public void appStarted() {
        // As the app's start (CalneTorCloud) does: the account and settings read through it.
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls for up to 10,000 ms, idling the main looper each round so main-thread deliveries run,
     * with 10 ms sleeps for the io threads. On timeout it returns quietly and leaves the failure
     * to the assertions after it.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void aRequestIsAnsweredOnTheMainThreadAndAFailureReachesOnError() {
        ReportApi api = ApiServiceGenerator.createService(ReportApi.class);
        List<Object> got = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();

        // Subscribed on the io thread and observed on the main thread, so onNext can only run
        // while the main looper is idled.
        api.getHotBroker("rrp_mammon/mobile").compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<HotBrokerBean>() {
                    @Override
                    public void onNext(HotBrokerBean bean) {
                        threads.add(Thread.currentThread());
                        got.add(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        got.add(e);
                    }
                });
        // No reply file for the brokers list: the stand-in answers 404.
        api.getBrokers("rrp_mammon/mobile").compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<Object>() {
                    @Override
                    public void onNext(Object bean) {
                        got.add(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        got.add(e);
                    }
                });

        // Both results are expected; the size is then asserted, so a timeout shows as a count
        // mismatch.
        waitFor(() -> got.size() == 2);
        assertEquals(2, got.size());
        HotBrokerBean bean = null;
        HttpException failure = null;
        // The two calls run in parallel and may finish in either order, so results are sorted by
        // type, not by position.
        for (Object o : got) {
            if (o instanceof HotBrokerBean) {
                bean = (HotBrokerBean) o;
            } else if (o instanceof HttpException) {
                failure = (HttpException) o;
            }
        }
        assertNotNull(got.toString(), bean);
        // The one recorded onNext ran on the main looper's thread.
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
        assertNotNull(got.toString(), failure);
        assertEquals(404, failure.code());
        // Exactly one GET reached the hot broker path, the given base path plus the endpoint.
        assertEquals(1, server.requests("GET", "/rrp_mammon/mobile/whitelist/report/hotBroker").size());
        assertTrue(server.outsideCalls().isEmpty());
    }

    @Test
    public void anErrorCodeInTheReplyIsAnErrorAndAGoodReplyHandsOnItsData() {
        List<String> got = new ArrayList<>();
        BaseIiaNetObserver<String> observer = new BaseIiaNetObserver<String>() {
            @Override
            public void onSuccess(String data) {
                got.add("success " + data);
            }

            @Override
            public void doError(Throwable e) {
                got.add("error " + e.getMessage());
            }
        };

        // Code 0 with data goes to onSuccess with the data. Code -1 with message "busy" goes to
        // doError as an exception whose message joins them as "code -1: busy".
        Observable.just(new BaseIiaBean<>(0, null, "fans 12000"), new BaseIiaBean<>(-1, "busy", (String) null))
                .subscribe(observer);
        // An error from upstream, not from an envelope, also reaches doError with its own message.
        Observable.<BaseIiaBean<String>>error(new IllegalStateException("offline")).subscribe(new BaseIiaNetObserver<String>() {
            @Override
            public void onSuccess(String data) {
                got.add("success " + data);
            }

            @Override
            public void doError(Throwable e) {
                got.add("error " + e.getMessage());
            }
        });

        // Observable.just and Observable.error emit synchronously on the calling thread, so all
        // three results are in, in order, without waiting.
        assertEquals(List.of("success fans 12000", "error code -1: busy", "error offline"), got);
    }
}
