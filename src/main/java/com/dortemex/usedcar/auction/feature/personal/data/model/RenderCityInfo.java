package com.dortemex.usedcar.auction.feature.personal.data.model;

/**
 * One province or city row of the city pickers.
 */
public class RenderCityInfo {
    /**
     * Holds either a province id or a city id; the row itself doesn't record which.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
