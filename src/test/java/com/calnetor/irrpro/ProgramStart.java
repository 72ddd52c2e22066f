package com.calnetor.irrpro;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.calnetor.irr.application.IrrApplication;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the program under Robolectric as a user would, from the
 * launcher activity of the manifest, or from what -Dstart.uri gives (a deep link, a route such as
 * /settings/system/hide, or an activity's or fragment's class name), follows every
 * activity that one starts, then prints the activity on top and the texts it shows and writes a
 * screenshot to target/screenshots/. The server stand-in answers the app's requests from the data
 * folder given as -Dstart.data (none: every request gets 404); the requests it got are printed at
 * the end. -Dstart.tap=<view id name>[,<view id name>...] taps those views in turn (in a dialog on top, such as the privacy consent,
 * or on the screen) once the screen has settled, as the user would, and follows on from there; an entry text:<text> taps
 * the view showing that text (for views without an id; also in a drop-down list; a list's row through the list), back presses the back key,
 * launcher starts the app again from its icon and link:<uri> by a link (what the run stored stays); scroll:<view>
 * scrolls that view (an id name or text:<text>) into sight, type:<view>=<text> types the text into
 * an edit text (or drags a seek bar to that value); scan:<code>, the last entry, shows the scan
 * screen's camera a code holding the rest of the text, commas included (the HMS stand-in's
 * RemoteView.handIn). A screen that closes itself gives way to the one
 * below; one that finishes in onCreate is destroyed at once, as on a device. A view that is there
 * but hidden, or disabled, is not tapped (it says so). Not a test: surefire runs it
 * only when it is named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IrrApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    private static StandInServer server;

    /** How long every video plays on the host, in milliseconds. */
    private static final int VIDEO_MS = 60_000;

    /** How long a whole run may take, in minutes. */
    private static final int RUN_MINUTES = 10;

    /** Runs before Robolectric creates the app, so the app's base URLs already go to the stand-in. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(System.getProperty("start.data", "")).start();
    }

    @AfterClass
    public static void stopServer() {
        System.out.println("requests the server stand-in got:");
        for (RecordedRequest request : server.requests()) {
            System.out.println("  " + request);
        }
        server.close();
    }

    @Test
    public void start() throws Exception {
        String uri = System.getProperty("start.uri", "");
        long seconds = Long.parseLong(System.getProperty("start.seconds", "3"));
        stopAfter(Thread.currentThread(), RUN_MINUTES);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // The host's media player (Robolectric's) can open any stream: each one plays for a minute.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(VIDEO_MS, 0));

        Intent intent;
        if (uri.isEmpty()) {
            intent = launcher(app);
        } else if (uri.startsWith("/")) {
            intent = route(app, uri);
        } else if (uri.matches("[\\w.$]+(\\?.*)?")) {
            intent = activity(app, uri);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.getPackageName());
        }
        Activity top = follow(app, intent, seconds);
        if (top == null) {
            System.out.println("top activity: none (no activity answers " + intent + ")");
            return;
        }
        // a screen that closed itself with nothing below it stays the last one seen
        System.out.println("top activity: " + top.getClass().getName() + (top.isFinishing() ? " (closed itself)" : ""));
        System.out.println("texts:");
        for (String text : texts(top.getWindow().getDecorView(), new ArrayList<>())) {
            System.out.println("  " + text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog texts:");
            for (String text : texts(dialog.getWindow().getDecorView(), new ArrayList<>())) {
                System.out.println("  " + text);
            }
        }
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("popup texts:");
            for (String text : texts(popup.getContentView(), new ArrayList<>())) {
                System.out.println("  " + text);
            }
        }
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
        }
        String shown = top instanceof FragmentHost ? top.getIntent().getStringExtra(FragmentHost.FRAGMENT) : top.getClass().getName();
        File shot = new File("target/screenshots/" + shown.substring(shown.lastIndexOf('.') + 1) + ".png");
        screenshot(top, shot);
        System.out.println("screenshot: " + shot.getAbsolutePath());
        if (popup != null && popup.isShowing()) {
            File popupShot = new File(shot.getPath().replace(".png", "-popup.png"));
            screenshot(popup.getContentView(), top.getWindow().getDecorView().getWidth(), popupShot);
            System.out.println("popup screenshot: " + popupShot.getAbsolutePath());
        }
    }

    static Intent launcher(Application app) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    }

    /**
     * A run always ends: one still going after that many minutes (a task of the screen's that does
     * not end, or work that posts itself for ever while Robolectric runs the looper until it is idle,
     * as it does when a screen opens, pauses or closes) prints where the main thread is and the
     * requests, and stops.
     */
    static void stopAfter(Thread main, int minutes) {
        Thread watch = new Thread(() -> {
            try {
                Thread.sleep(minutes * 60_000L);
            } catch (InterruptedException e) {
                return;
            }
            System.out.println("the run did not end in " + minutes + " minutes; the main thread is at:");
            for (StackTraceElement frame : main.getStackTrace()) {
                System.out.println("  at " + frame);
            }
            stopServer();
            System.exit(1);
        }, "start-limit");
        watch.setDaemon(true);
        watch.start();
    }

    /**
     * A route ("/group/path?key=value"): ARouter opens it as the app would (its query becomes the
     * extras), through the root tables the app registered. Only a group that no built root table
     * maps is taken from its own group table, if that one is built (it says so).
     */
    @SuppressWarnings("unchecked")
    static Intent route(Application app, String route) throws Exception {
        String group = route.substring(1).split("[/?]")[0];
        Field index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("groupsIndex");
        index.setAccessible(true);
        Map<String, Class<?>> groups = (Map<String, Class<?>>) index.get(null);
        if (!groups.containsKey(group) && !groupLoaded(group)) {
            try {
                groups.put(group, Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$" + group));
                System.out.println("route group " + group + ": no built root table maps it, its group table is used");
            } catch (ClassNotFoundException e) {
                System.out.println("route group not built yet: " + group);
            }
        }
        // a scheme in front keeps a query value such as url=http://... from being read as the scheme
        ARouter.getInstance().build(Uri.parse("start://" + route)).navigation(app);
        return settle(app, 3);
    }

    /** Whether a route of group is already loaded (ARouter takes a loaded group out of the index). */
    @SuppressWarnings("unchecked")
    static boolean groupLoaded(String group) throws Exception {
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        for (Object meta : ((Map<String, ?>) routes.get(null)).values()) {
            if (group.equals(((com.alibaba.android.arouter.facade.model.RouteMeta) meta).getGroup())) {
                return true;
            }
        }
        return false;
    }

    /**
     * An activity's class name, for a screen that no route or deep link reaches; the query gives string extras.
     * A fragment's class name opens it in a plain host activity (FragmentHost), the extras as its arguments.
     */
    static Intent activity(Application app, String name) {
        int query = name.indexOf('?');
        String cls = query < 0 ? name : name.substring(0, query);
        Intent intent = new Intent().setClassName(app, cls);
        if (isFragment(cls)) {
            intent = new Intent(app, FragmentHost.class).putExtra(FragmentHost.FRAGMENT, cls);
        }
        Uri extras = Uri.parse("start:///" + (query < 0 ? "" : name.substring(query)));
        for (String key : extras.getQueryParameterNames()) {
            intent.putExtra(key, extras.getQueryParameter(key));
        }
        return intent;
    }

    static boolean isFragment(String name) {
        try {
            return androidx.fragment.app.Fragment.class.isAssignableFrom(Class.forName(name));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Opens the activity that answers the intent, then each activity that the one on top starts. */
    static Activity follow(Application app, Intent intent, long seconds) throws InterruptedException {
        // one view id, or several separated by commas, tapped in turn as each screen settles
        java.util.Deque<String> taps = new java.util.ArrayDeque<>();
        String tapList = "," + System.getProperty("start.tap", "");
        // scan:<code> comes last: the code's text, commas included, runs to the end
        int scan = tapList.indexOf(",scan:");
        for (String name : (scan < 0 ? tapList : tapList.substring(0, scan)).split(",")) {
            if (!name.trim().isEmpty()) {
                taps.add(name.trim());
            }
        }
        if (scan >= 0) {
            taps.add(tapList.substring(scan + 1));
        }
        Activity top = null;
        // the screens opened, the top one last: a screen goes to the background when another opens on it
        java.util.Deque<ActivityController<? extends Activity>> screens = new java.util.ArrayDeque<>();
        for (int hop = 0; hop < 30 && intent != null; hop++) {
            Class<? extends Activity> cls = resolve(app, intent);
            if (cls == null) {
                System.out.println("no activity for " + intent);
                break;
            }
            System.out.println("opening " + cls.getName() + (intent.getData() != null ? " " + intent.getData() : ""));
            if (!screens.isEmpty() && screens.peekLast().get().isDestroyed()) {
                screens.pollLast();
            }
            ActivityController<? extends Activity> below = screens.peekLast();
            if (below != null) {
                below.pause();
            }
            orient(app, cls, null);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
            screens.addLast(controller);
            opened.addLast(controller);
            if (controller.get().isFinishing()) {
                // finish() in onCreate: as on a device it is destroyed next, never started, resumed or paused
                controller.destroy();
                System.out.println("closed itself in onCreate" + (below != null ? "; back on " + below.get().getClass().getName() : ""));
                if (below != null) {
                    screens.pollLast();
                    below.resume();
                }
            } else {
                controller.start().postCreate(null).resume().visible();
                if (below != null) {
                    below.stop();
                }
            }
            intent = settle(app, seconds);
            while (intent == null && !taps.isEmpty()) {
                // the controller holds the screen's instance of now: one that recreated itself is a new one
                top = screens.peekLast().get();
                String tap = taps.poll();
                if (tap.equals("launcher") || tap.startsWith("link:")) {
                    // the app started again from its icon, or by a link opened outside it: what this run stored stays
                    System.out.println("starting the app again from " + (tap.equals("launcher") ? "the launcher" : tap));
                    intent = tap.equals("launcher") ? launcher(app)
                            : new Intent(Intent.ACTION_VIEW, Uri.parse(tap.substring(5))).setPackage(app.getPackageName());
                    continue;
                }
                if (tap.equals("back") && screens.size() > 1) {
                    // the back key: the screen on top closes and the one below comes back
                    System.out.println("pressing back on " + top.getClass().getName());
                    top.onBackPressed();
                    screens.pollLast().pause().stop().destroy();
                    orient(app, screens.peekLast().get().getClass(), screens.peekLast().get());
                    top = screens.peekLast().restart().resume().get();
                    intent = settle(app, seconds);
                    continue;
                }
                if (tap.startsWith("scan:")) {
                    // the camera of the scan screen on top sees a code holding that text
                    System.out.println("scanning " + tap.substring("scan:".length()));
                    com.huawei.hms.hmsscankit.RemoteView.handIn(new com.huawei.hms.ml.scan.HmsScan(tap.substring("scan:".length())));
                    intent = settle(app, seconds);
                    continue;
                }
                if (tap.startsWith("scroll:") || tap.startsWith("type:")) {
                    // scroll:<view> brings that view into sight; type:<view>=<text> types the text into it
                    boolean scroll = tap.startsWith("scroll:");
                    String rest = tap.substring(tap.indexOf(':') + 1);
                    String[] view = scroll ? new String[] {rest} : rest.split("=", 2);
                    View target = find(app, top, view[0], false);
                    String refused = refusal(target, !scroll);
                    System.out.println((scroll ? "scrolling to " : "typing into ") + rest + refused);
                    if (refused.isEmpty()) {
                        if (scroll) {
                            target.requestRectangleOnScreen(new Rect(0, 0, target.getWidth(), target.getHeight()), true);
                        } else {
                            type(target, view.length > 1 ? view[1] : "");
                        }
                        intent = settle(app, seconds);
                    }
                } else {
                    View target = find(app, top, tap);
                    // a view that is not there, hidden or disabled is not tapped: a finger cannot reach it (or its tap does nothing)
                    String refused = refusal(target, true);
                    System.out.println("tapping " + tap + refused);
                    if (refused.isEmpty() && !target.isClickable() && target.getParent() instanceof AbsListView) {
                        // a list's row: the list hands the tap to its item click listener, as a finger's would
                        AbsListView list = (AbsListView) target.getParent();
                        int position = list.getPositionForView(target);
                        list.performItemClick(target, position, list.getItemIdAtPosition(position));
                        intent = settle(app, seconds);
                    } else if (refused.isEmpty()) {
                        target.performClick();
                        intent = settle(app, seconds);
                    }
                }
                top = screens.peekLast().get();
                while (intent == null && top.isFinishing() && screens.size() > 1) {
                    // screens that closed themselves (the one on top, and any below it): the first open one comes back
                    screens.pollLast().pause().stop().destroy();
                    while (screens.size() > 1 && screens.peekLast().get().isFinishing()) {
                        screens.pollLast().destroy();
                    }
                    orient(app, screens.peekLast().get().getClass(), screens.peekLast().get());
                    top = screens.peekLast().restart().resume().get();
                    System.out.println("closed; back on " + top.getClass().getName());
                    intent = settle(app, seconds);
                    top = screens.peekLast().get();
                }
            }
        }
        // the screen on top as it is after settling, not an instance it recreated since
        return screens.isEmpty() ? null : screens.peekLast().get();
    }

    /**
     * Turns the device as the screen's manifest entry asks: landscape (the screen is wider than high)
     * for a screenOrientation of landscape, else portrait; a screen that comes back (shown) takes the
     * display's size again. Changing the qualifiers, and showing a screen, idle the main looper, which
     * runs work that posts itself again (the scroller of a screen below) for ever at a clock that stands
     * still: that work first runs out as its clock moves on, and the qualifiers change only when the
     * orientation does.
     */
    static void orient(Application app, Class<? extends Activity> cls, Activity shown) {
        for (int ms = 0; ms < 5000 && !shadowOf(Looper.getMainLooper()).isIdle(); ms++) {
            runFor(1);
        }
        int orientation;
        try {
            orientation = app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0).screenOrientation;
        } catch (PackageManager.NameNotFoundException e) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
        boolean land = ActivityInfo.isFixedOrientationLandscape(orientation);
        if (land != (app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
        }
        if (shown != null && shown.getWindow().getDecorView().getViewRootImpl() != null) {
            ((ShadowViewRootImpl) Shadow.extract(shown.getWindow().getDecorView().getViewRootImpl())).callDispatchResized();
        }
    }

    /** Every screen follow opened: a screen left open keeps its timers, which ask the next test's server. */
    private static final java.util.Deque<ActivityController<? extends Activity>> opened = new java.util.ArrayDeque<>();

    /** Closes the screens follow opened, the top one first, as a test ends. */
    static void closeOpened() {
        while (!opened.isEmpty()) {
            opened.pollLast().close();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Activities started and not opened yet, in the order they were started. */
    private static final java.util.Deque<Intent> started = new java.util.ArrayDeque<>();

    /**
     * Lets the main looper run until the screen starts another activity, or the time is up. Of
     * several activities started at once the first started is opened first, so the last one ends on
     * top, as on a device.
     */
    static Intent settle(Application app, long seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000;
        takeStarted(app);
        while (started.isEmpty() && System.currentTimeMillis() < end) {
            // the screen's clock goes on with the real one, so its delayed tasks and timers run
            runFor(50);
            if (!takeStarted(app)) {
                Thread.sleep(50);
            }
        }
        return started.poll();
    }

    /**
     * Runs the main looper for that many milliseconds of its clock, one millisecond at a time: the
     * tasks due run (a hundred at most), then the clock moves on. Work that posts itself again until
     * some time has passed (a scroller's animation, such as a pull-to-refresh header's) so sees the
     * time pass; Robolectric's idle would run it again and again at a clock that stands still.
     */
    static void runFor(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long ms = 0; ms < millis; ms++) {
            for (int task = 0; task < 100 && !looper.isIdle(); task++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
    }

    /** Moves the newly started activities to the queue (Robolectric hands the newest first). */
    private static boolean takeStarted(Application app) {
        List<Intent> batch = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            batch.add(0, next);
        }
        started.addAll(batch);
        return !batch.isEmpty();
    }

    /** The view of that id name in the dialog on top, else on the activity's screen. */
    static View find(Application app, Activity top, String idName) {
        return find(app, top, idName, true);
    }

    /** The same, a text's own view (not the clickable one around it) unless clickable. */
    static View find(Application app, Activity top, String idName, boolean clickable) {
        if (idName.startsWith("text:")) {
            // a view without an id: the one that shows that text (or the clickable view around it)
            String text = idName.substring("text:".length());
            Dialog dialog = ShadowDialog.getLatestDialog();
            View found = dialog != null && dialog.isShowing() ? showing(dialog.getWindow().getDecorView(), text) : null;
            // a drop-down list (a popup window) open on the screen
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            found = found == null && popup != null && popup.isShowing() ? showing(popup.getContentView(), text) : found;
            found = found != null ? found : showing(top.getWindow().getDecorView(), text);
            while (clickable && found != null && !found.isClickable() && found.getParent() instanceof View
                    && !(found.getParent() instanceof AbsListView)) {
                found = (View) found.getParent();
            }
            return found;
        }
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            return null;
        }
        // a shown view of that id (the dialog's first), else a hidden one, which a tap refuses
        Dialog dialog = ShadowDialog.getLatestDialog();
        View inDialog = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        View screen = top.getWindow().getDecorView();
        View found = inDialog != null ? shownById(inDialog, id) : null;
        found = found != null ? found : shownById(screen, id);
        found = found != null || inDialog == null ? found : inDialog.findViewById(id);
        return found != null ? found : screen.findViewById(id);
    }

    /** The first view of that id under view that is visible, with every parent up to view. */
    static View shownById(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownById(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Why a tap on that view is refused, printed after the tap ("" when it is shown and is tapped). */
    static String refusal(View target, boolean touched) {
        if (target == null) {
            return ": not shown";
        }
        if (!target.isShown()) {
            return ": refused, the view is there but not shown (it or a parent is hidden)";
        }
        // a finger's tap on a disabled view does nothing (performClick would still run its listener)
        return !touched || target.isEnabled() ? "" : ": refused, the view is shown but disabled";
    }

    /**
     * Types into an edit text as the user would (it takes the focus, then the text); a seek bar
     * (such as a slide captcha) is dragged with the finger to that value.
     */
    static void type(View view, String text) {
        if (view instanceof SeekBar) {
            SeekBar bar = (SeekBar) view;
            int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
            float from = bar.getPaddingLeft() + width * (bar.getProgress() - bar.getMin()) / (float) (bar.getMax() - bar.getMin());
            float to = bar.getPaddingLeft() + width * (Integer.parseInt(text) - bar.getMin()) / (float) (bar.getMax() - bar.getMin());
            float y = bar.getHeight() / 2f;
            long down = android.os.SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, to, y, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, to, y, 0));
        } else if (view instanceof EditText) {
            view.requestFocus();
            ((EditText) view).setText(text);
        }
    }

    /** The first shown text view whose text is that text. */
    static View showing(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = showing(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> resolve(Application app, Intent intent) {
        try {
            if (intent.getComponent() != null) {
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            }
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                return null;
            }
            return (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        } catch (ClassNotFoundException e) {
            // The manifest lists every activity of the app; one whose class is still excluded from
            // the build cannot open yet.
            System.out.println("not built yet: " + e.getMessage());
            return null;
        }
    }

    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }

    static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A popup's content as it is drawn, laid out on the screen's width if the host did not lay it out. */
    static void screenshot(View content, int width, File file) throws Exception {
        if (content.getWidth() == 0) {
            content.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            content.layout(0, 0, width, content.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), Math.max(1, content.getHeight()), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.GRAY);
        content.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
