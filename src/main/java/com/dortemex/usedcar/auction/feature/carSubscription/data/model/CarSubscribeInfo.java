/*
 * Models a server answer: the dealer's subscription, with its conditions kept as a JSON string,
 * and a page of matching auctions that CarListAdapter shows as rows.
 */
package com.dortemex.usedcar.auction.feature.carSubscription.data.model;

import java.util.List;

/**
 * The dealer's subscription (null when there is none) and one page of the auctions it matches.
 */
public class CarSubscribeInfo {
    private SubscribeInfo dealerSubscribeInfo;
    private List<Auction> auctionList;

    public SubscribeInfo getDealerSubscribeInfo() {
        return dealerSubscribeInfo;
    }

    public List<Auction> getAuctionList() {
        return auctionList;
    }

    public static class SubscribeInfo {
        /**
         * Numeric id of the subscription.
         */
        private int id;
        /**
         * JSON of {@link CarParamsInfo}.
         */
        private String subscribeContext;

        public int getId() {
            return id;
        }

        public String getSubscribeContext() {
            return subscribeContext;
        }
    }

    public static class Auction {
        private String secretOrderId;
        private int auctionIndexDetailId;
        private String carName;
        private String imageUrl;
        /**
         * e.g. "2019年上牌 / 3.1万公里".
         */
        private String yearDesc;
        /**
         * May be null; CarListAdapter then shows no tags.
         */
        private List<String> tags;
        /**
         * Auction start and end, epoch milliseconds.
         */
        private long startTime;
        /**
         * CarListAdapter compares both times with System.currentTimeMillis to choose the label:
         * before start counts down to start, between start and end counts down to end, and from
         * end on shows ended.
         */
        private long endTime;

        public String getSecretOrderId() {
            return secretOrderId;
        }

        public int getAuctionIndexDetailId() {
            return auctionIndexDetailId;
        }

        public String getCarName() {
            return carName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getYearDesc() {
            return yearDesc;
        }

        public List<String> getTags() {
            return tags;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
