package com.dortemex.usedcar.auction.feature.personal.data.model;

/**
 * The dealer's unmasked ID card and bank card numbers.
 */
public class DealerPrivacyInfo {
    /**
     * DealerDetailInfo carries idCard and bankCardNo too; read this class where the full numbers
     * are needed.
     */
    private String idCard;
    private String bankCardNo;

    public String getIdCard() {
        return idCard;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }
}
