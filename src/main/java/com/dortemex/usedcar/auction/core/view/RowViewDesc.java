package com.dortemex.usedcar.auction.core.view;

/**
 * One row of a RowGroupView: icon, label and an optional value shown before the arrow.
 */
public class RowViewDesc {
    private int iconId;
    private String text;
    private String value;

    /**
     * Row without a value; getValue then returns null.
     */
    public RowViewDesc(int iconId, String text) {
        this(iconId, text, null);
    }

    public RowViewDesc(int iconId, String text, String value) {
        this.iconId = iconId;
        this.text = text;
        this.value = value;
    }

    public int getIconId() {
        return iconId;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
