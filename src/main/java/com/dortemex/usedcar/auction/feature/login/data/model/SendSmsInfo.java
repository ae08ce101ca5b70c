package com.dortemex.usedcar.auction.feature.login.data.model;

/**
 * Answer of the SMS send request; tokenId goes with the code in the SMS login request.
 */
public class SendSmsInfo {
    private String tokenId;

    public String getTokenId() {
        return tokenId;
    }
}
