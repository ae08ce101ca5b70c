package com.dortemex.android.lib.dt.usability;

/**
 * The action that is being repeated, how often, and since when.
 */
public class RepeatOperationModel {
    public String operationItem;
    public int operationNum;
    /**
     * Stays 0 until the first action of a count sets it.
     */
    public long firstOperationTime;
}
