/*
 * Smoke-tests the app's layouts and bottom sheets under Robolectric. The first test inflates each
 * generated view binding and uses reflection to check that its root and every public field are
 * non-null. It then checks a merge layout's ids, the label and title texts that custom rows take
 * from their attributes, and that the icon font asset loads. The second test shows three
 * bottom-sheet dialog fragments and counts the clickable spans in their notice texts.
 */
package com.dortemex.usedcar.auction.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.view.dialog.BottomSheetChoosePic;
import com.dortemex.usedcar.auction.core.view.dialog.BottomSheetServiceItem;
import com.dortemex.usedcar.auction.core.view.dialog.BottomSheetServiceItemAgain;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * Rebuilt before each test, so fragments shown in one test do not carry into another.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // themed by the manifest's application theme
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void everyLayoutInflatesWithAllItsViews() throws Exception {
        // All bindings share the activity's inflater, so every layout is inflated with the
        // activity's theme.
        LayoutInflater inf = activity.getLayoutInflater();
        // bind() throws on a missing id and ClassCastException on a wrong view class
        List<ViewBinding> bindings = Arrays.asList(
                ActivityAboutBinding.inflate(inf), ActivityBusinessLocationBinding.inflate(inf),
                ActivityCarBrandListBinding.inflate(inf), ActivityCarListBinding.inflate(inf),
                ActivityCarSubscriptionBinding.inflate(inf), ActivityH5Binding.inflate(inf),
                ActivityInformationBinding.inflate(inf),
                ActivityLicensePlateLocationBinding.inflate(inf),
                ActivityLoginBinding.inflate(inf), ActivityMainBinding.inflate(inf),
                ActivityNotificationBinding.inflate(inf), ActivityOutsideH5Binding.inflate(inf),
                ActivityPermissionManageBinding.inflate(inf),
                ActivityPhoneLoginBinding.inflate(inf), ActivityPrivacySettingBinding.inflate(inf),
                ActivityProtectionBinding.inflate(inf),
                ActivityRegisterSuccessBinding.inflate(inf), ActivitySettingBinding.inflate(inf),
                ActivitySplashBinding.inflate(inf), ActivityUpdateInformationBinding.inflate(inf),
                BottomSheetBusinessSelectCityBinding.inflate(inf),
                BottomSheetChoosePicBinding.inflate(inf),
                BottomSheetSelectCityBinding.inflate(inf),
                BottomSheetServiceItemAgainBinding.inflate(inf),
                BottomSheetServiceItemBinding.inflate(inf), BottomSheetWxShareBinding.inflate(inf),
                CommonTitleLayoutBinding.inflate(inf), DialogEnterAliPayBinding.inflate(inf),
                DialogLoadingBinding.inflate(inf), DialogLogoutBinding.inflate(inf),
                DialogNewVersionRemindBinding.inflate(inf), DialogNotificationBinding.inflate(inf),
                DialogServiceItemBinding.inflate(inf), DialogSwitchEnvironmentBinding.inflate(inf),
                DialogUpdateServiceItemBinding.inflate(inf), FragmentOutsideH5Binding.inflate(inf),
                FragmentPersonalBinding.inflate(inf), ItemCarBrandBinding.inflate(inf),
                ItemCarInfoBinding.inflate(inf), ItemCarLocationBinding.inflate(inf),
                ItemCarTitleBinding.inflate(inf), LayoutCityAreaBinding.inflate(inf),
                LayoutCitySelectTabBinding.inflate(inf), LayoutConfirmDialogBinding.inflate(inf),
                PopupWindowCarSubscribeBinding.inflate(inf), RowClickableBinding.inflate(inf),
                RowPermissionManageBinding.inflate(inf), StatusCarDataBinding.inflate(inf),
                TransferOrChargeDialogBinding.inflate(inf), ViewPrivacyBinding.inflate(inf));
        // For each binding the root is checked first, then each field. Failures are named Binding
        // or Binding.field in the message.
        for (ViewBinding b : bindings) {
            assertNotNull(b.getClass().getSimpleName(), b.getRoot());
            // getFields returns only public fields, which in a generated binding are the views
            // held by id.
            for (Field f : b.getClass().getFields()) {
                assertNotNull(b.getClass().getSimpleName() + "." + f.getName(), f.get(b));
            }
        }
        // the framework's TabView merges ui_tab_view into itself
        RelativeLayout tab = new RelativeLayout(activity);
        // attachToRoot is true because a layout with a merge root can only inflate into an
        // existing parent, here the RelativeLayout.
        inf.inflate(R.layout.ui_tab_view, tab, true);
        // The ids are looked up from the parent, since a merge layout adds its children without a
        // root of its own.
        for (int id : new int[] {R.id.icon, R.id.tv_label, R.id.tv_bubble}) {
            assertNotNull(tab.findViewById(id));
        }
        // RowClickable reads styleable [0] as the label, RowPermissionManage [0] as the info
        ActivityCarSubscriptionBinding sub = ActivityCarSubscriptionBinding.inflate(inf);
        // The brand row's label and default value are expected as literal strings from its layout
        // attributes.
        assertEquals("品牌", text(sub.llBrand.findViewById(R.id.tv_label)));
        assertEquals("不限", text(sub.llBrand.findViewById(R.id.tv_value)));
        ActivityPermissionManageBinding perm = ActivityPermissionManageBinding.inflate(inf);
        // The camera row's tv_title is expected to show the camera label set in the layout.
        assertEquals("相机", text(perm.llCamera.findViewById(R.id.tv_title)));
        // UsedCarApplication and IconFontTextView load it
        assertNotNull(Typeface.createFromAsset(activity.getAssets(), "fonts/iconfont.ttf"));
    }

    @Test
    public void sheetsShowWithTheirStylesAndLinkedNotices() {
        // The first two sheets are kept in variables because their views are read after the loop.
        BottomSheetServiceItem first = BottomSheetServiceItem.newInstance();
        BottomSheetServiceItemAgain again = BottomSheetServiceItemAgain.newInstance();
        for (DialogFragment sheet : new DialogFragment[] {first, again, BottomSheetChoosePic.newInstance()}) {
            // Each sheet is shown through the activity's fragment manager, with its class name as
            // the tag.
            sheet.show(activity.getSupportFragmentManager(), sheet.getClass().getSimpleName());
            // Idling runs the fragment commit so the dialog exists when it is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(sheet.getDialog());
        }
        // the spans sit on fixed character ranges of service_notice2/4/5
        assertEquals(1, links(first.getView().findViewById(R.id.service_txt2)));
        assertEquals(1, links(first.getView().findViewById(R.id.service_txt4)));
        assertEquals(1, links(again.getView().findViewById(R.id.service_txt1)));
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    private static int links(TextView v) {
        // The cast means a text that is not a Spanned fails with ClassCastException rather than
        // reporting zero links.
        Spanned s = (Spanned) v.getText();
        return s.getSpans(0, s.length(), ClickableSpan.class).length;
    }
}
