/*
 * Runs the car-subscription feature through its screens against a stub API server, with the seeded
 * dealer logged in and a service-agreement version stored. Helper methods tap a row to open a
 * picker and feed its result back to the form, and drag the car-age slider with synthetic touches.
 * The tests cover creating, editing and deleting a subscription while checking the JSON the server
 * stores. They also cover a save the server refuses, and the subscribed car list with paging,
 * ticking countdowns and a report link.
 */
package com.dortemex.usedcar.auction.feature.carSubscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortemex.framework.util.SPUtil;
import com.dortemex.stub.server.ApiServer;
import com.dortemex.usedcar.auction.ApiServerRule;
import com.dortemex.usedcar.auction.Await;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.feature.Ui;
import com.dortemex.usedcar.auction.feature.main.MainActivity;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarSubscriptionTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();
    /**
     * The stub server's record for the test phone. Tests read its stored subscription JSON and id,
     * or preset them to start from an existing subscription.
     */
    private ApiServer.Dealer dealer;

    @Before
    public void loggedIn() {
        // Logs out first, because login state is static and outlives a test, then stores the
        // agreement version and logs in.
        Ui.logout();
        SPUtil.getInstance("config").put("AGREE_SERVICE_ITEM_VERSION", "1");
        dealer = api.server().dealer(ApiServer.TEST_PHONE);
        Ui.login(api.server());
    }

    /** Opens the picker the row starts, lets the user pick, and hands its answer back. */
    private void pick(Activity form, String row, String... choices) {
        Ui.tap(row);
        // The intent started by the row tap is kept as the request, so the picker's answer can be
        // matched back to it.
        Intent request = Ui.next();
        // Ui.next only reports the started intent, so the picker activity is built here from that
        // intent's component.
        Activity picker = Ui.open(Ui.screen(request), request);
        for (String choice : choices) {
            // Choices may appear asynchronously, so each one is awaited before it is tapped.
            Await.until(() -> Ui.text(choice) != null);
            Ui.tap(choice);
        }
        Ui.tap(picker.findViewById(R.id.btn_confirm));
        // Robolectric does not route the picker's result to the form, so it is handed over
        // explicitly with the request and the picker's result intent.
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Ui.idle();
    }

    private static void drag(View slider, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // Touches run along the slider's vertical centre.
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // One down, one move straight to the target, and one up, at 0, 50 and 100 ms from the same
        // start time.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
        Ui.idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void subscriptionIsAddedEditedAndDeleted() {
        MainActivity main = Ui.open(MainActivity.class, null);
        Ui.tap("我的");
        // Waits until the dealer record is saved in the user store before the subscription row is
        // tapped.
        Await.until(() -> !SPUtil.getInstance("user").getString("DEALER").isEmpty());
        Ui.tap("车源订阅");
        Activity form = Ui.follow();
        assertTrue(form instanceof CarSubscriptionActivity);

        // Confirming an empty form must only show a toast, not save.
        Ui.tap(form.findViewById(R.id.btn_confirm));
        assertEquals("请至少选择一项", Ui.toast());
        pick(form, "品牌", "奥迪", "宝马", "奔驰", "本田");
        // Four brands are tapped but only three are kept, with a toast. The saved JSON below lists
        // the first three.
        assertEquals("至多选择3项", Ui.toast());
        pick(form, "车牌地", "沪");
        View slider = form.findViewById(R.id.car_year);
        // The thumb inset is 10 dp, and the track between the insets is split into 18 steps, so
        // moving by 2/18 of it selects 2 years. For example, on a 400 px slider at density 1 the
        // drag goes from x=10 to 10 + 380 * 2 / 18, about 52.2.
        float thumb = 10 * form.getResources().getDisplayMetrics().density;
        drag(slider, thumb, thumb + (slider.getWidth() - 2 * thumb) * 2 / 18f);
        assertEquals("2年以上", text(form, R.id.tv_car_year));
        Ui.tap(form.findViewById(R.id.btn_confirm));
        Await.until(form::isFinishing);
        // Only the lower thumb moved, and the upper bound is stored as 50.
        assertEquals("{\"brandList\":[\"奥迪\",\"宝马\",\"奔驰\"],\"carNumList\":[\"沪\"],\"carLeftAge\":2,\"carRightAge\":50}",
                dealer.subscription);

        // Saving opens the car list, which must show the chosen brands, the plate region, the age
        // tag and the end-of-list marker.
        Activity list = Ui.follow();
        assertTrue(list instanceof CarListActivity);
        Await.until(() -> Ui.text("奥迪A4L 40 TFSI") != null);
        for (String tag : new String[]{"奥迪", "宝马", "奔驰", "沪", "车龄2年以上", "没有更多了"}) {
            assertNotNull(tag, Ui.text(tag));
        }

        Ui.tap(list.findViewById(R.id.iv_operate));
        Ui.tap("修改订阅");
        Intent request = Ui.next();
        // The edit screen is built from the recorded intent. Its confirm button must read as the
        // save label, not the add label.
        Activity edit = Ui.open(CarSubscriptionActivity.class, request);
        assertEquals("保存", text(edit, R.id.btn_confirm));
        // Tapping the already chosen region again deselects it, so only the newly tapped one is
        // saved.
        pick(edit, "车牌地", "沪", "浙");
        Ui.tap(edit.findViewById(R.id.btn_confirm));
        Await.until(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(dealer.subscription.contains("\"carNumList\":[\"浙\"]"));
        // The list's result is delivered by hand, and the list must then reload and show a
        // different car.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, null);
        Await.until(() -> Ui.text("奥迪Q5L 45 TFSI") != null);

        Ui.tap(list.findViewById(R.id.iv_operate));
        // Confirming the delete closes the list, clears the server's subscription id to 0, and
        // starts a fresh subscription form.
        Ui.tap("删除订阅");
        Ui.tap("确认");
        Await.until(list::isFinishing);
        assertEquals(0, dealer.subscriptionId);
        assertEquals(CarSubscriptionActivity.class.getName(), Ui.next().getComponent().getClassName());
    }

    @Test
    public void refusedSaveShowsWhyAndClearsTheSpinner() {
        // A subscription already exists on the server, and the form is opened without an intent,
        // so the save must be refused with the server's message.
        dealer.subscriptionId = 7;
        dealer.subscription = "{\"brandList\":[],\"carNumList\":[],\"carLeftAge\":2,\"carRightAge\":50}";
        CarSubscriptionActivity form = Ui.open(CarSubscriptionActivity.class, null);
        View slider = form.findViewById(R.id.car_year);
        drag(slider, slider.getWidth(), slider.getWidth() / 2f);
        Ui.tap(form.findViewById(R.id.btn_confirm));
        Await.until(() -> "已有订阅，请修改订阅".equals(Ui.toast()));
        // An empty fragment list shows that the loading dialog fragment was removed after the
        // error.
        assertTrue("spinner left", form.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(form.isFinishing());
    }

    @Test
    public void subscribedCarsArePagedAndOpenTheirReport() {
        dealer.subscriptionId = 7;
        dealer.subscription = "{\"brandList\":[],\"carNumList\":[],\"carLeftAge\":2,\"carRightAge\":50}";
        CarListActivity list = Ui.open(CarListActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // With a stored subscription, the first page fills the adapter to 11 items.
        Await.until(() -> rows.getAdapter().getItemCount() == 11);
        assertNotNull(Ui.text("距结束"));
        assertNotNull(Ui.text("距开始"));
        // The first row's seconds field must change after one second of looper time, showing that
        // the countdown ticks.
        TextView seconds = rows.getChildAt(0).findViewById(R.id.tv_sec);
        String before = seconds.getText().toString();
        Ui.idle(1);
        assertNotEquals(before, seconds.getText().toString());

        rows.smoothScrollToPosition(10);
        // Idles five seconds so the smooth scroll can settle, then waits for the next page to
        // bring the count to 15.
        Ui.idle(5);
        Await.until(() -> rows.getAdapter().getItemCount() == 15);
        rows.scrollToPosition(14);
        assertNotNull(Ui.text("没有更多了"));

        rows.scrollToPosition(0);
        // The tapped title may not be clickable itself. Ui.tap climbs to the nearest clickable
        // parent, and the started screen's url extra must end with the report path and ids.
        Ui.tap(Ui.text("奥迪A4L 40 TFSI"));
        assertTrue(Ui.next().getStringExtra("url").endsWith("/report?orderId=SO1001&auctionIndexDetailId=501"));
    }
}
