/*
 * Models one index letter with the brands filed under it; each Response entry holds a brand name
 * and the address of its logo.
 */
package com.dortemex.usedcar.auction.feature.carSubscription.data.model;

import java.util.List;

/**
 * The brands under one index letter.
 */
public class CarBrandInfo {
    private String letter;
    private List<Response> response;

    public String getLetter() {
        return letter;
    }

    public List<Response> getResponse() {
        return response;
    }

    /**
     * One brand in the letter's group.
     */
    public static class Response {
        private String brand;
        /**
         * Logo address.
         */
        private String url;

        public String getBrand() {
            return brand;
        }

        public String getUrl() {
            return url;
        }
    }
}
