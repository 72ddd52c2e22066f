package com.calnetor.rrp.cloud;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.Cloud;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.AppTracking;
import com.calnetor.irrpro.Screens;

import org.robolectric.Robolectric;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the account screen tests share: routes, synchronous requests, and the screens ARouter opens. */
final class LoginTestSupport {

    /** The private half of the key in server/login/GET/passport/publicKey.json. */
    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAKqpI8CP7C5alFuWy79gK6PIq1r9LA5f27tGOLS49QVu9cArn5ulxb4ySdqmjvk9zYV4AmOmyTMrICQfyH+8x9IeY9J3XssjN6byh9zNJsVwmKYxan35w/OplwJRowJZ5p7KX7z8M2VScm7OQT1jiJ1n0cOafW+gQwn6SYfgNaEJAgMBAAECgYEAnGv9RhFklDQXyT8VLysRtMRIM1TcHazE9QjvDs58XmeOvn39hCdUcPkc8lk5sL9x8gTGg9oqjkjX4+Rx3IsGxlO/Cwc81xo/rjzBmwKxIF0KkCMF1/7phFeN9er/AzmGqMY4MHZuxJmeDfGg/4UeqY6qvOKYVCLw/J5KLmimctUCQQDcL/DtzqWNe2tfcAcdKUuXP8x9Dl3ACg/0bGAo0lGB7G6Lv8vJjb0jyvs9ve7d6fpGoeH6HkEqSXvQ8H9Se4irAkEAxmsIkdXxzu7w/v9Wzg5qj7Q+Qz1qX2tUzl11DZdhw6l197aiF7HYcNqEjIqL/Sg75T55vYAD6QQy5h1yWkilGwJAOvoUXH4nVdgjEHMfVK5E8wRBr5Vzgwau81c8AnMjJdvAWGpNGXV/neC2nvkKzCHpyZV+w9HqvnrkUTi5wcwY9QJADuYQkarH6mrkq7EOmpBYjgvRtQjSiPGtP4Wi+W9JhwCdfAk5qJ/RCcBOvaLVmh/AR5lmWMVZBdEr5T2GzaKwywJAd6NFnWu69f83Ot6MIwb0PuQv94zwHbKWij/5kVON683Fw6GMePDYMc1ie52CGSvlOQ294F5nLJaFS1DHz04tlg==";

    private LoginTestSupport() {
    }

    /**
     * Routes registered, requests answered on the calling thread, the one-minute code countdown on
     * a clock that only the returned scheduler moves.
     */
    static TestScheduler setUp(Application app) throws Exception {
        Utils.init(app);
        Cloud.INSTANCE.setProductId("9");
        User.INSTANCE.clearUserInfo();
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // ARouter keeps the application of its first start for the whole JVM; routes opened without
        // a context go to this test's application.
        Screens.routeTo(app);
        // The app starts its tracking at launch; the login screens record their clicks through it.
        AppTracking.start(app);
        TestScheduler time = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        return time;
    }

    static void tearDown() throws Exception {
        // The tracking helper listens on the app-wide bus and its store is opened once for the
        // JVM in this test's application: take the helper off the bus and let the next test's
        // application open its own store.
        AppTracking.stop();
        // the next class starts as a guest, not as the user this test signed in
        User.INSTANCE.clearUserInfo();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Runs the main thread's work until the condition holds (the replies come on other threads). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits for the app to open a screen of the given class and creates it. */
    static <T extends Activity> T openStarted(Application app, Class<T> cls) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName(), () -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    /** The fields of a form body. */
    static Map<String, String> form(String body) throws Exception {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    /** A field the app encrypted with the stand-in's public key, read back. */
    static String decrypt(String encrypted) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
