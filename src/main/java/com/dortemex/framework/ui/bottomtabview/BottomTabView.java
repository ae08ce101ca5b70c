/*
 * A horizontal bar of equally wide tabs built from a list of TabDesc. setTabDesc adds one TabView
 * per entry, tags each with its index, selects the first and attaches one shared click listener. A
 * click reads the tag back, redraws the selection and reports the index to the TabClickListener.
 * updateBubble and hideBubble address tabs by the same child index.
 */
package com.dortemex.framework.ui.bottomtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class BottomTabView extends LinearLayout {

    private TabClickListener tabClickListener;

    public void setOnTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public BottomTabView(Context context) {
        super(context);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTabDesc(List<TabDesc> tabDescs) {
        AppMethodBeat.i(41882);

        // With fewer than two tabs the bar is hidden, but the tabs are still added below.
        if (tabDescs.size() < 2) {
            setVisibility(GONE);
        }
        // Tabs are appended after any children already in the layout.
        for (int i = 0; i < tabDescs.size(); i++) {
            TabDesc tabDesc = tabDescs.get(i);
            TabView tabView = new TabView(getContext(), tabDesc);
            tabView.setTag(i);
            if (i == 0) {
                tabView.setTabSelected(true);
            }
            // Zero width with weight 1 splits the bar's width evenly among all tabs.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1.0f;
            layoutParams.gravity = Gravity.CENTER;

            addView(tabView, layoutParams);
        }

        bindEvent();
        AppMethodBeat.o(41882);
    }

    public void bindEvent() {
        AppMethodBeat.i(41888);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            childView.setOnClickListener(onClickListener);
        }
        AppMethodBeat.o(41888);

    }

    public void resetTabViewUI(int index) {
        AppMethodBeat.i(41897);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Casts every child to TabView, so the bar must hold only the TabViews that setTabDesc
            // adds.
            TabView tabView = (TabView) getChildAt(i);
            if (i == index) {
                tabView.setTabSelected(true);
            } else {
                tabView.setTabSelected(false);
            }
        }
        AppMethodBeat.o(41897);

    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            AppMethodBeat.i(39428);

            // The tag set in setTabDesc is the tab's index. The listener is told only after the
            // bar already shows the new selection.
            int index = (int) v.getTag();
            resetTabViewUI(index);

            if (tabClickListener != null) {
                tabClickListener.onTabClick((int) v.getTag());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

            AppMethodBeat.o(39428);

        }
    };

    public void updateBubble(int tabIndex, int nNum) {
        AppMethodBeat.i(41909);

        // An out-of-range index returns without changing anything.
        if (tabIndex < 0 || tabIndex >= getChildCount()) {
            AppMethodBeat.o(41909);

            return;
        }

        TabView tabView = (TabView) getChildAt(tabIndex);
        // Counts below 1 hide the bubble, 1 to 98 show the number, and 99 or more show "99+"; for
        // example, 5 shows "5" and 120 shows "99+".
        if (nNum < 1) {
            tabView.hideBubble();
        } else if (nNum < 99) {
            tabView.setBubble(String.valueOf(nNum));
        } else {
            tabView.setBubble("99+");
        }
        AppMethodBeat.o(41909);

    }

    public void hideBubble(int index) {
        AppMethodBeat.i(41915);
        if (index < 0 || index >= getChildCount()) {
            AppMethodBeat.o(41915);
            return;
        }
        ((TabView) getChildAt(index)).hideBubble();
        AppMethodBeat.o(41915);
    }

    public interface TabClickListener {
        void onTabClick(int position);
    }
}
