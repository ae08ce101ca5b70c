package com.dortemex.usedcar.auction.feature;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.dortemex.stub.server.ApiServer;
import com.dortemex.usedcar.auction.Await;
import com.dortemex.usedcar.auction.core.UsedCarApplication;
import com.dortemex.usedcar.auction.feature.login.data.UserInfoUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Drives screens as a user does: finds shown views by their text in every window and taps them. */
public final class Ui {

    private Ui() {
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // A null intent becomes an empty one. setup() carries the screen through create, start and
        // resume, so its views are laid out before the test touches them.
        return Robolectric.buildActivity(screen, intent == null ? new Intent() : intent).setup().get();
    }

    /** Opens the screen that the app started last, as the system would. */
    public static Activity follow() {
        // The lambda cannot assign a local, so it keeps the intent it found in this one-slot
        // array.
        Intent[] intent = new Intent[1];
        Await.until(() -> (intent[0] = next()) != null);
        return open(screen(intent[0]), intent[0]);
    }

    public static Class<? extends Activity> screen(Intent intent) {
        try {
            // The intent must name its component explicitly. An implicit intent has no component
            // here.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the app started, or null. */
    public static Intent next() {
        // Idle first so that startActivity calls still queued on the main looper are recorded
        // before the queue is read. Each call takes one intent off the queue, so two calls never
        // return the same one.
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits out the login buttons' double-tap guard, which reads the wall clock. */
    public static void pause() {
        try {
            // This is a real sleep. Idling the looper moves only the app's clock, and the guard
            // reads the wall clock instead.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets this many seconds of the app's clock pass. */
    public static void idle(int seconds) {
        // This moves the paused main looper's clock forward and runs everything that falls due in
        // that span, such as countdown ticks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
    }

    /** The shown view with this text in the topmost window that has one, or null. */
    public static TextView text(String text) {
        idle();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        // Later window roots sit above earlier ones. Searching from the end means a dialog's text
        // wins over the same text on the screen beneath it.
        for (int i = names.length - 1; i >= 0; i--) {
            TextView found = find(windows.getRootView(names[i]), text);
            if (found != null) return found;
        }
        return null;
    }

    private static TextView find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree. The text must match in full.
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing this text (or its nearest clickable parent). */
    public static void tap(String text) {
        View view = text(text);
        assertNotNull("not shown: " + text, view);
        tap(view);
    }

    public static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    public static void type(TextView field, String text) {
        field.setText(text);
        idle();
    }

    /** Logs the seeded dealer in, as a finished login leaves it. */
    public static void login(ApiServer server) {
        String token = server.issueToken(ApiServer.TEST_PHONE);
        UsedCarApplication.getInstance().setToken(token);
        // The token goes both into memory and into the "user" prefs, which is where a finished
        // login leaves it.
        com.dortemex.framework.util.SPUtil.getInstance("user").put("token", token);
    }

    /** Static login state outlives a test: start each one logged out. */
    public static void logout() {
        UserInfoUtil.clearUserInfo();
        UsedCarApplication.getInstance().setDealerInfo(null);
    }
}
