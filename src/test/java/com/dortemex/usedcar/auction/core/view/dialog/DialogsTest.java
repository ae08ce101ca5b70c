/*
 * Drives the app's dialogs inside a real AppBaseActivity under Robolectric. The helpers show a
 * DialogFragment and then drain the main looper, so the fragment transaction has run and its views
 * exist before they are looked up. click drains the looper too, so a dismissal is applied before
 * isAdded is checked. The tests cover the confirm dialog's buttons, a notification banner restored
 * after recreation, the single loading-tips dialog, the privacy links on the consent sheets, and
 * the row group, whose coupon text depends on the login token that setUp clears.
 */
package com.dortemex.usedcar.auction.core.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.core.UsedCarApplication;
import com.dortemex.usedcar.auction.core.data.H5Url;
import com.dortemex.usedcar.auction.core.h5.H5Activity;
import com.dortemex.usedcar.auction.core.h5.outside.OutsideH5Activity;
import com.dortemex.usedcar.auction.core.view.RowGroupView;
import com.dortemex.usedcar.auction.core.view.RowViewDesc;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Screen that hosts the dialogs; its fragment manager holds every dialog shown through show.
     */
    private AppBaseActivity activity;
    private UsedCarApplication app;

    @Before
    public void setUp() {
        app = (UsedCarApplication) RuntimeEnvironment.getApplication();
        // Every test starts logged out; the row-group test sets a token partway through.
        app.setToken(null);
        activity = Robolectric.buildActivity(AppBaseActivity.class).setup().get();
    }

    private static void idle() {
        // Runs queued main-thread work, such as pending fragment commits and dismissals.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends DialogFragment> T show(T dialog) {
        // The tag is the dialog's simple class name.
        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
        idle();
        return dialog;
    }

    private static View view(DialogFragment dialog, int id) {
        // Views are found in the dialog's window, so this works only after the fragment has been
        // shown and the looper drained.
        return dialog.getDialog().findViewById(id);
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }

    private static void click(DialogFragment dialog, int id) {
        view(dialog, id).performClick();
        idle();
    }

    @Test
    public void confirmDialogShowsOneOrTwoButtonsAndCallsTheirListeners() {
        List<String> clicks = new ArrayList<>();
        // The five-argument form gives two buttons labeled with its third and fourth strings; its
        // false argument makes the dialog non-cancelable.
        ConfirmDialog two = show(ConfirmDialog.newInstance("提示", "需要定位权限", "放弃", "继续", false));
        two.setRightBtnClickListener(() -> clicks.add("right"));
        assertEquals("放弃", text(two, R.id.tv_left));
        assertEquals("继续", text(two, R.id.tv_right));
        assertFalse(two.isCancelable());
        click(two, R.id.tv_right);
        assertEquals(Arrays.asList("right"), clicks);
        // With a listener set, the right button runs it and leaves the dialog open.
        assertTrue("a listener decides about closing", two.isAdded());
        click(two, R.id.tv_left);
        // The left button has no listener, so the click dismisses the dialog.
        assertFalse("no listener: the button closes the dialog", two.isAdded());

        // The three-argument form with an empty title hides the title and the two-button row,
        // shows one confirm button and stays cancelable.
        ConfirmDialog one = show(ConfirmDialog.newInstance("", "已提交", "知道了"));
        assertEquals(View.GONE, view(one, R.id.tv_title).getVisibility());
        assertEquals(View.GONE, view(one, R.id.ll_two_btn).getVisibility());
        assertEquals("知道了", text(one, R.id.tv_confirm));
        assertTrue(one.isCancelable());
        click(one, R.id.tv_confirm);
        assertFalse(one.isAdded());
    }

    @Test
    public void theNotificationBannerShowsItsTextAgainOnARecreatedScreen() {
        ActivityController<AppBaseActivity> screen = Robolectric.buildActivity(AppBaseActivity.class).setup();
        new NotificationDialogFragment(screen.get(), "新消息", "您订阅的车源已开拍", "usedcar://main")
                .show(screen.get().getSupportFragmentManager(), "banner");
        idle();
        // The fragment manager restores the banner under its tag in the new activity, and the
        // assertions check that its title and content are shown again.
        screen.recreate();
        idle();
        DialogFragment banner = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("banner");
        assertEquals("新消息", text(banner, R.id.tv_title));
        assertEquals("您订阅的车源已开拍", text(banner, R.id.tv_content));
    }

    /**
     * Collects only loading-tips fragments that currently have a dialog.
     */
    private List<LoadingTips> shownTips() {
        List<LoadingTips> out = new ArrayList<>();
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoadingTips && ((LoadingTips) f).getDialog() != null) {
                out.add((LoadingTips) f);
            }
        }
        return out;
    }

    @Test
    public void loadingTipsKeepsOneDialogAndUpdatesItsText() {
        activity.showLoadingTips("下载中 10%");
        idle();
        LoadingTips tips = shownTips().get(0);
        assertEquals("下载中 10%", text(tips, R.id.progress_text));
        activity.showLoadingTips("下载中 50%");
        idle();
        // The second call updates the same dialog rather than adding another.
        assertEquals(Arrays.asList(tips), shownTips());
        assertEquals("下载中 50%", text(tips, R.id.progress_text));
        activity.dismissLoadingTips();
        idle();
        assertTrue(shownTips().isEmpty());
    }

    /**
     * Takes the first clickable span, checks the text it covers, and returns it so the test can
     * click it directly.
     */
    private static ClickableSpan link(TextView view, String expectedText) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan span = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals(expectedText, text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        return span;
    }

    @Test
    public void consentSheetsLinkThePrivacyPolicyAndReportTheAnswer() {
        String privacy = H5Url.staticHtml() + "?pageParam=privacy";
        List<Boolean> answers = new ArrayList<>();
        BottomSheetServiceItem first = show(BottomSheetServiceItem.newInstance());
        first.setOnItemClickListener(answers::add);
        TextView notice = (TextView) view(first, R.id.service_txt4);
        // The first sheet opens its policy link in OutsideH5Activity; the second sheet opens the
        // same url in H5Activity.
        link(notice, "《二手车商户个人隐私政策》").onClick(notice);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(OutsideH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(privacy, page.getStringExtra("url"));
        click(first, R.id.tv_not_agree);

        BottomSheetServiceItemAgain again = show(BottomSheetServiceItemAgain.newInstance());
        again.setOnItemClickListener(answers::add);
        notice = (TextView) view(again, R.id.service_txt1);
        link(notice, "隐私权政策").onClick(notice);
        page = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(privacy, page.getStringExtra("url"));
        click(again, R.id.tv_agree);
        // The not-agree button reports false and the agree button reports true, in click order.
        assertEquals(Arrays.asList(false, true), answers);
    }

    /**
     * Collects the text of direct TextView children only; other child views are skipped.
     */
    private static List<String> texts(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                out.add(((TextView) child).getText().toString());
            }
        }
        return out;
    }

    @Test
    public void rowGroupShowsValuesAndTheCouponCountOnlyWhenLoggedIn() {
        List<RowViewDesc> rows = Arrays.asList(new RowViewDesc(R.mipmap.car_subscribe, "车源订阅"),
                new RowViewDesc(R.mipmap.personal_icon_coupon, "优惠券", "3"),
                new RowViewDesc(R.mipmap.personal_icon_row_1, "购车顾问", "王五"));
        RowGroupView group = new RowGroupView(activity);
        List<Integer> clicked = new ArrayList<>();
        group.setOnRowClickListener(clicked::add);
        group.setData(rows);
        // each row is followed by a divider
        assertEquals(Arrays.asList("优惠券"), texts((ViewGroup) group.getChildAt(2)));
        assertEquals(Arrays.asList("购车顾问", "王五"), texts((ViewGroup) group.getChildAt(4)));

        // An empty list hides the whole group.
        group.setData(new ArrayList<>());
        assertEquals(View.GONE, group.getVisibility());
        app.setToken("tk");
        group.setData(rows);
        assertEquals(View.VISIBLE, group.getVisibility());
        // Once logged in, the coupon value "3" is shown as a count sentence.
        assertEquals(Arrays.asList("优惠券", "3张优惠券可用"), texts((ViewGroup) group.getChildAt(2)));
        group.setData(Arrays.asList(new RowViewDesc(R.mipmap.personal_icon_coupon, "优惠券", "0")));
        // A count of "0" shows the no-coupon text instead, and the single row now sits at index 0.
        assertEquals(Arrays.asList("优惠券", "无可用优惠券"), texts((ViewGroup) group.getChildAt(0)));
        group.getChildAt(0).performClick();
        // The click listener receives the row's position in the list.
        assertEquals(Arrays.asList(0), clicked);
    }
}
