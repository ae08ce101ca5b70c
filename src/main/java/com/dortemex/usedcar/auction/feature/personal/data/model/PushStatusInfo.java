/*
 * Holds one int, appPushSwitch, read and written through its getter and setter.
 */
package com.dortemex.usedcar.auction.feature.personal.data.model;

public class PushStatusInfo {

  private int appPushSwitch;

  public int getAppPushSwitch() {
    return appPushSwitch;
  }

  public void setAppPushSwitch(int appPushSwitch) {
    this.appPushSwitch = appPushSwitch;
  }
}
