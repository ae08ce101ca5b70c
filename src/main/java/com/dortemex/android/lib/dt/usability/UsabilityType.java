/*
 * Usability event kinds; value holds the lower-case name for each, equal to the constant's name.
 */
package com.dortemex.android.lib.dt.usability;

public enum UsabilityType {
    lengthofstay("lengthofstay"),
    repeatoperation("repeatoperation"),
    codeerror("codeerror"),
    requesterror("requesterror"),
    datamissing("datamissing");

    public final String value;

    UsabilityType(String value) {
        this.value = value;
    }
}
