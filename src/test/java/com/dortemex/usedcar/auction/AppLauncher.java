package com.dortemex.usedcar.auction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: runs the app on its Robolectric host as a phone does, against the API stand-in server.
 * The manifest's application, then the launcher activity of the launch intent; each activity the app
 * starts is started in turn, the main looper runs until the screens settle, and every window's view
 * tree is printed. Not among the default tests; run it with
 *   mvn -q test -Dtest=AppLauncher [-Dapp.click=view_id]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity top = launch(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        print("== " + top.getClass().getName() + " (" + app.getClass().getName() + ")");

        String click = System.getProperty("app.click");
        if (click != null && !click.isEmpty()) {
            int id = app.getResources().getIdentifier(click, "id", app.getPackageName());
            // Searches every window, dialogs included, and clicks the first shown match. If none
            // matches, nothing is clicked, but the screens are still followed.
            for (View root : rootViews()) {
                View v = root.findViewById(id);
                if (v != null && v.isShown()) {
                    v.performClick();
                    break;
                }
            }
            top = follow(app, top);
            print("== after a click on " + click + ": " + top.getClass().getName());
        }
    }

    /**
     * Controllers of the activities still alive, oldest first. follow drives a finishing one
     * through pause, stop and destroy, then drops it.
     */
    private static final List<ActivityController<? extends Activity>> running = new ArrayList<>();

    /** Starts an activity, then whatever it starts, as the system would. */
    static Activity launch(Application app, Intent intent) throws Exception {
        // Only explicit intents come here: follow skips any started intent without a component.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        running.add(c);
        // setup() runs create, start, resume and visible. follow then lets the new screen start
        // its next one, as a splash does.
        return follow(app, c.setup().get());
    }

    /** Runs the main looper until the screens settle: starts what is started, destroys what finished. */
    static Activity follow(Application app, Activity top) throws Exception {
        // The screens count as settled after 30 quiet rounds of 200 ms looper time each (6 s fake,
        // about 3 s real). A new start resets the count.
        for (int settle = 0; settle < 30; settle++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Real time for OkHttp and pool threads to post their answers before the next idle.
            Thread.sleep(100);
            // Iterates over a copy because finished controllers are removed from running inside
            // the loop.
            for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
                if (c.get().isFinishing()) {
                    running.remove(c);
                    c.pause().stop().destroy();
                }
            }
            // Takes one started intent per round. The rest stay queued for later rounds.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // launch follows on its own, so a chain of starts settles before this loop goes
                // on.
                top = launch(app, next);
                settle = 0;
            }
        }
        return top;
    }

    /** Every window (activity, dialogs, bottom sheets): android-all exposes the @hide WindowManagerGlobal. */
    static List<View> rootViews() {
        WindowManagerGlobal wmg = WindowManagerGlobal.getInstance();
        List<View> roots = new ArrayList<>();
        for (String name : wmg.getViewRootNames()) roots.add(wmg.getRootView(name));
        return roots;
    }

    private static void print(String title) {
        System.out.println(title);
        for (View root : rootViews()) print(root, "");
    }

    private static void print(View v, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // A generated id has no entry name, and the lookup then throws.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
