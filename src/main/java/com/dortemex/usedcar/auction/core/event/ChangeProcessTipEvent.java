/*
 * Holds one int count, set once in the constructor and only read afterwards.
 */
package com.dortemex.usedcar.auction.core.event;

public class ChangeProcessTipEvent {
    private int count;

    public int getCount() {
        return count;
    }

    public ChangeProcessTipEvent(int count) {
        this.count = count;

    }

}
