package com.dortemex.usedcar.auction.core.statusbar;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * The app's name for QMUI's status bar helper (translucent, setStatusBarLightMode,
 * getStatusbarHeight).
 */
public class StatusBarHelper extends QMUIStatusBarHelper {
}
