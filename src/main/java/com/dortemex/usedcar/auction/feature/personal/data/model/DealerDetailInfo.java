/*
 * Holds one dealer's account record as plain fields, read only through getters and filled by
 * reflection rather than by constructor or setters. Scalar fields hold names, account and card
 * numbers, province, city and company. The two money fields hold an Amount object that wraps a
 * string. A field absent from the parsed JSON stays null, or 0 for identityAuth.
 */
package com.dortemex.usedcar.auction.feature.personal.data.model;

/**
 * The dealer's account as the cashier answers it; cached as JSON in SP "user"/"DEALER", so the
 * nested amount class is static for Gson to build it back.
 */
public class DealerDetailInfo {
    private String dealerId;
    private String name;
    private String accountNo;
    /**
     * 1 = identity not verified yet.
     */
    private int identityAuth;
    /**
     * Amounts in cents.
     */
    private Amount vehiclePayment;
    private Amount accountBalance;
    private String dealerBindName;
    private String jzbAccountOwner;
    private String jzbAccountName;
    private String jzbDummyAccountNo;
    private String jzbAccountBankCode;
    private String bankCardNo;
    private String idCard;
    private String alipayNo;
    private String province;
    private String city;
    private String companyName;

    public String getDealerId() {
        return dealerId;
    }

    public String getName() {
        return name;
    }

    public String getAccountNo() {
        return accountNo;
    }

    /**
     * Returns 0 when the source JSON had no identityAuth, which differs from the documented 1.
     */
    public int getIdentityAuth() {
        return identityAuth;
    }

    public Amount getVehiclePayment() {
        return vehiclePayment;
    }

    public Amount getAccountBalance() {
        return accountBalance;
    }

    public String getDealerBindName() {
        return dealerBindName;
    }

    public String getJzbAccountOwner() {
        return jzbAccountOwner;
    }

    public String getJzbAccountName() {
        return jzbAccountName;
    }

    public String getJzbDummyAccountNo() {
        return jzbDummyAccountNo;
    }

    public String getJzbAccountBankCode() {
        return jzbAccountBankCode;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getAlipayNo() {
        return alipayNo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Wraps the amount as a String, so a caller must parse it before any arithmetic and handle
     * null when the key is missing.
     */
    public static class Amount {
        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
