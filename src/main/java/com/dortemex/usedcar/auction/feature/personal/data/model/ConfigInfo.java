/*
 * Holds one boolean, maintenanceDisplay, read and written through its getter and setter.
 */
package com.dortemex.usedcar.auction.feature.personal.data.model;

public class ConfigInfo {

    private boolean maintenanceDisplay;

    public boolean isMaintenanceDisplay() {
        return maintenanceDisplay;
    }

    public void setMaintenanceDisplay(boolean maintenanceDisplay) {
        this.maintenanceDisplay = maintenanceDisplay;
    }
}
