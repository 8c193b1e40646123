/*
 * Carries what a payment screen needs for one order code. It serves both as Gson's reading of the
 * server reply and as a Serializable extra between screens. The nested WeChat request is held
 * unchanged so its signed values can be passed on exactly as received.
 */
package com.dw.localstoremerchant.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Payment data for an order code (material order or red envelope): amount due, account balance,
 * the signed WeChat request and the Alipay order string. Passed to PayActivity as "payInfo".
 */
public class MaterialPayBean implements Serializable {
    private String code;
    /**
     * Amount and balance are text, so comparisons need parsing. For example, as strings "8.00"
     * sorts after "10.00", so checking whether the balance covers the amount would go wrong
     * without converting both.
     */
    private String amount;//待支付金额
    private String balance;//可用余额
    /**
     * This type must stay Serializable along with the outer class. Serializing the outer bean
     * writes this object too, and a non-serializable field type would throw
     * NotSerializableException.
     */
    private WechatEntity wxpay;
    private String alipay;//支付宝订单信息

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public WechatEntity getWxpay() {
        return wxpay;
    }

    public void setWxpay(WechatEntity wxpay) {
        this.wxpay = wxpay;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    /**
     * WeChat pay request as signed by the server; copied field by field into a PayReq.
     */
    public static class WechatEntity implements Serializable {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * "package" is a Java keyword and cannot name a field, so this annotation is what maps
         * that JSON key onto packageX. Removing it leaves the value null.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        /**
         * Keep every value exactly as received, timestamp included as text. paysign was computed
         * over these values, and any change to one would no longer match it.
         */
        private String paysign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPaysign() {
            return paysign;
        }

        public void setPaysign(String paysign) {
            this.paysign = paysign;
        }
    }
}
