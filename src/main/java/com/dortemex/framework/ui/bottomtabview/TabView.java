/*
 * One tab of the bottom bar. It inflates a layout with an icon, a label and a count bubble, then
 * draws the icon and text colour from its TabDesc. setTabSelected switches between the normal and
 * selected icon and colour, and setBubble and hideBubble show or hide the count.
 */
package com.dortemex.framework.ui.bottomtabview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.R;
import com.dortemex.framework.util.Utils;
import com.dortemex.framework.util.ViewBgUtil;

public class TabView extends RelativeLayout {
    private TabDesc tabDesc;
    private boolean isSelected;
    private TextView tvLabel;
    private ImageView imageView;
    private TextView tvBubble;

    public TabView(Context context, TabDesc tabDesc) {
        super(context);
        AppMethodBeat.i(40067);
        this.tabDesc = tabDesc;
        initView();
        AppMethodBeat.o(40067);
    }

    private void initView() {

        AppMethodBeat.i(40075);
        inflate(getContext(), R.layout.ui_tab_view, this);
        imageView = (ImageView) findViewById(R.id.icon);
        tvBubble = (TextView) findViewById(R.id.tv_bubble);
        tvLabel = (TextView) findViewById(R.id.tv_label);
        tvLabel.setText(tabDesc.getText());
        imageView.setBackgroundResource(tabDesc.getIcon());
        tvLabel.setTextColor(tabDesc.getTextColor());
        AppMethodBeat.o(40075);

    }

    public void setTabSelected(boolean isSelected) {

        AppMethodBeat.i(40087);
        // A tab starts unselected and returns early when the state is unchanged, so a first
        // setTabSelected(false) keeps the normal look set by initView.
        if (this.isSelected == isSelected) {
            AppMethodBeat.o(40087);
            return;
        }
        imageView.setBackgroundResource(isSelected ? tabDesc.getIconSelected() : tabDesc.getIcon());
        tvLabel.setTextColor(isSelected ? tabDesc.getTextSelectedColor() : tabDesc.getTextColor());

        this.isSelected = isSelected;
        AppMethodBeat.o(40087);
    }

    public void setBubble(String sBubble) {
        AppMethodBeat.i(40095);
        // Shows the text and reapplies the bubble background on every call.
        tvBubble.setText(sBubble);
        tvBubble.setVisibility(VISIBLE);
        ViewBgUtil.setShapeBg(tvBubble, Color.parseColor("#df3448"), Color.parseColor("#ffffff"), 1, Utils.dip2px(getContext(), 7.0f));
        AppMethodBeat.o(40095);
    }

    public void hideBubble() {
        AppMethodBeat.i(40100);
        // GONE rather than INVISIBLE, so the hidden bubble takes no space in the layout.
        tvBubble.setVisibility(View.GONE);
        AppMethodBeat.o(40100);
    }
}
