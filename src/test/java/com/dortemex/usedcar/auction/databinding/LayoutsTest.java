package com.dortemex.usedcar.auction.databinding;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;
import com.dortemex.usedcar.auction.R;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
                ActivitySplashBinding.inflate(inf), DialogEnterAliPayBinding.inflate(inf),
                DialogLoadingBinding.inflate(inf), DialogLogoutBinding.inflate(inf),
                DialogNotificationBinding.inflate(inf), DialogSwitchEnvironmentBinding.inflate(inf),
                ItemCarBrandBinding.inflate(inf), ItemCarInfoBinding.inflate(inf),
                ItemCarLocationBinding.inflate(inf), ItemCarTitleBinding.inflate(inf),
                LayoutCityAreaBinding.inflate(inf), LayoutCitySelectTabBinding.inflate(inf),
                LayoutConfirmDialogBinding.inflate(inf), PopupWindowCarSubscribeBinding.inflate(inf),
                RowClickableBinding.inflate(inf), RowPermissionManageBinding.inflate(inf),
                StatusCarDataBinding.inflate(inf), TransferOrChargeDialogBinding.inflate(inf),
                ViewPrivacyBinding.inflate(inf));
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
        // UsedCarApplication and IconFontTextView load it
        assertNotNull(Typeface.createFromAsset(ctx.getAssets(), "fonts/iconfont.ttf"));
    }
}
