package com.dortemex.usedcar.auction.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.view.RowClickable;
import com.dortemex.usedcar.auction.core.view.RowPermissionManage;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Before
    public void letMatrixHookTheMainThread() throws Exception {
        // Matrix's first AppMethodBeat.i hooks ActivityThread.sCurrentActivityThread, which
        // Robolectric leaves null (its own failure log then throws an NPE)
        ReflectionHelpers.setStaticField(Class.forName("android.app.ActivityThread"),
                "sCurrentActivityThread", RuntimeEnvironment.getActivityThread());
    }

    @Test
    public void everyLayoutInflatesWithAllItsViews() throws Exception {
        Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inf = LayoutInflater.from(ctx);
        // bind() throws on a missing id and ClassCastException on a wrong view class
        List<ViewBinding> bindings = Arrays.asList(
                ActivityH5Binding.inflate(inf), ActivityOutsideH5Binding.inflate(inf),
                ActivitySplashBinding.inflate(inf),
                BottomSheetBusinessSelectCityBinding.inflate(inf),
                BottomSheetServiceItemAgainBinding.inflate(inf),
                BottomSheetServiceItemBinding.inflate(inf), BottomSheetWxShareBinding.inflate(inf),
                DialogEnterAliPayBinding.inflate(inf), DialogLoadingBinding.inflate(inf),
                DialogLogoutBinding.inflate(inf), DialogNewVersionRemindBinding.inflate(inf),
                DialogNotificationBinding.inflate(inf), DialogServiceItemBinding.inflate(inf),
                DialogSwitchEnvironmentBinding.inflate(inf),
                DialogUpdateServiceItemBinding.inflate(inf), ItemCarBrandBinding.inflate(inf),
                ItemCarInfoBinding.inflate(inf), ItemCarLocationBinding.inflate(inf),
                ItemCarTitleBinding.inflate(inf), LayoutCityAreaBinding.inflate(inf),
                LayoutCitySelectTabBinding.inflate(inf), LayoutConfirmDialogBinding.inflate(inf),
                PopupWindowCarSubscribeBinding.inflate(inf), RowClickableBinding.inflate(inf),
                RowPermissionManageBinding.inflate(inf), StatusCarDataBinding.inflate(inf),
                TransferOrChargeDialogBinding.inflate(inf), ViewPrivacyBinding.inflate(inf));
        for (ViewBinding b : bindings) {
            assertNotNull(b.getClass().getSimpleName(), b.getRoot());
            for (Field f : b.getClass().getFields()) {
                assertNotNull(b.getClass().getSimpleName() + "." + f.getName(), f.get(b));
            }
        }
        // the framework's TabView merges ui_tab_view into itself
        RelativeLayout tab = new RelativeLayout(ctx);
        inf.inflate(R.layout.ui_tab_view, tab, true);
        for (int id : new int[] {R.id.icon, R.id.tv_label, R.id.tv_bubble}) {
            assertNotNull(tab.findViewById(id));
        }
        // RowClickable reads [0] as the label, RowPermissionManage [0] as the info
        RowClickable row = new RowClickable(ctx, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rowLabel, "品牌").addAttribute(R.attr.rowValue, "不限").build());
        assertEquals("品牌", ((TextView) row.findViewById(R.id.tv_label)).getText().toString());
        RowPermissionManage perm = new RowPermissionManage(ctx, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.permTitle, "相机").addAttribute(R.attr.permInfo, "规则").build());
        assertEquals("相机", ((TextView) perm.findViewById(R.id.tv_title)).getText().toString());
        // UsedCarApplication and IconFontTextView load it
        assertNotNull(Typeface.createFromAsset(ctx.getAssets(), "fonts/iconfont.ttf"));
    }
}
