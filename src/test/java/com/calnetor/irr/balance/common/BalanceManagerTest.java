package com.calnetor.irr.balance.common;

import com.calnetor.common_utils.Utils;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * The hongbao check of BalanceManager (pay2's hb/pick/check): a reply that reports a failure
 * leaves the check without an answer, and the stream ends as it does after an answer.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceManagerTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/hongbao");

    @Test
    public void aFailedPickedUpCheckEndsWithoutAnAnswer() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());

        new BalanceManager().isHongBaoPicked().test()
                .awaitDone(10, TimeUnit.SECONDS)
                .assertNoErrors()
                .assertNoValues()
                .assertComplete();
    }
}
