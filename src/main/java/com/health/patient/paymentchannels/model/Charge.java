/*
 * Serializable data holder for a charge record. It holds top-level amounts, flags, identifiers and
 * times, a nested credential that carries a wx block of string fields, and a nested refunds list.
 * Each field is set and read only through its own setter and getter, with no validation or derived
 * values, so a null or any int passed in is stored as is.
 */
package com.health.patient.paymentchannels.model;

import java.io.Serializable;
import java.util.List;

/**
 * Both nested classes also implement Serializable. Java serialization of a Charge writes its
 * credential, that credential's wx block and its refunds object too, and fails with
 * NotSerializableException if any reachable object does not implement it.
 */
public class Charge implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized Charge data readable after the class is
     * recompiled, as long as field changes stay compatible. Changing this number makes old
     * serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = -4270511901746950567L;

    private CredentialEntity credential;
    private boolean paid;
    private String object;
    private String body;
    /**
     * Fields such as order_no, amount_refunded and client_ip keep their underscores in the
     * accessor names too, as in getOrder_no and setOrder_no, so anything that maps by accessor
     * names sees these exact spellings.
     */
    private String order_no;
    private String app;
    private int amount_refunded;
    /**
     * The amount fields are int, so no amount here can exceed 2147483647.
     */
    private int amount;
    private RefundsEntity refunds;
    private String id;
    /**
     * time_expire and created are int, while WxEntity.timeStamp is a String, so code that compares
     * these times must convert between the two forms.
     */
    private int time_expire;
    private String subject;
    private int amount_settle;
    private String client_ip;
    private boolean refunded;
    private String currency;
    private boolean livemode;
    private String channel;
    private int created;

    public void setCredential(CredentialEntity credential) {
        this.credential = credential;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setAmount_refunded(int amount_refunded) {
        this.amount_refunded = amount_refunded;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setRefunds(RefundsEntity refunds) {
        this.refunds = refunds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTime_expire(int time_expire) {
        this.time_expire = time_expire;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setAmount_settle(int amount_settle) {
        this.amount_settle = amount_settle;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }

    public void setRefunded(boolean refunded) {
        this.refunded = refunded;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLivemode(boolean livemode) {
        this.livemode = livemode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public CredentialEntity getCredential() {
        return credential;
    }

    public boolean isPaid() {
        return paid;
    }

    public String getObject() {
        return object;
    }

    public String getBody() {
        return body;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getApp() {
        return app;
    }

    public int getAmount_refunded() {
        return amount_refunded;
    }

    public int getAmount() {
        return amount;
    }

    public RefundsEntity getRefunds() {
        return refunds;
    }

    public String getId() {
        return id;
    }

    public int getTime_expire() {
        return time_expire;
    }

    public String getSubject() {
        return subject;
    }

    public int getAmount_settle() {
        return amount_settle;
    }

    public String getClient_ip() {
        return client_ip;
    }

    public boolean isRefunded() {
        return refunded;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean isLivemode() {
        return livemode;
    }

    public String getChannel() {
        return channel;
    }

    public int getCreated() {
        return created;
    }

    /**
     * Groups the credential's object string with the wx block. getWx returns null until setWx is
     * called.
     */
    public static class CredentialEntity implements Serializable {
        private static final long serialVersionUID = 159285251835670397L;

        private String object;
        private WxEntity wx;

        public void setObject(String object) {
            this.object = object;
        }

        public void setWx(WxEntity wx) {
            this.wx = wx;
        }

        public String getObject() {
            return object;
        }

        public WxEntity getWx() {
            return wx;
        }

        /**
         * Every wx field, timeStamp included, is kept as a String, so none is parsed or
         * range-checked here.
         */
        public static class WxEntity implements Serializable {
            private static final long serialVersionUID = -1577982425924109108L;

            private String sign;
            private String appId;
            private String packageValue;
            private String nonceStr;
            private String partnerId;
            private String prepayId;
            private String timeStamp;

            public void setSign(String sign) {
                this.sign = sign;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setPackageValue(String packageValue) {
                this.packageValue = packageValue;
            }

            public void setNonceStr(String nonceStr) {
                this.nonceStr = nonceStr;
            }

            public void setPartnerId(String partnerId) {
                this.partnerId = partnerId;
            }

            public void setPrepayId(String prepayId) {
                this.prepayId = prepayId;
            }

            public void setTimeStamp(String timeStamp) {
                this.timeStamp = timeStamp;
            }

            public String getSign() {
                return sign;
            }

            public String getAppId() {
                return appId;
            }

            public String getPackageValue() {
                return packageValue;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public String getTimeStamp() {
                return timeStamp;
            }
        }
    }

    public static class RefundsEntity implements Serializable {
        private static final long serialVersionUID = 1934040505514122531L;

        private String object;
        private boolean hasMore;
        /**
         * The field is named URL but its accessors are getUrl and setUrl, so anything that maps by
         * accessor names sees the property as url.
         */
        private String URL;
        /**
         * The elements are untyped, so callers must cast each one. For a Charge to serialize,
         * every element stored here must itself be Serializable.
         */
        private List<?> data;

        public void setObject(String object) {
            this.object = object;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public void setUrl(String url) {
            this.URL = url;
        }

        public void setData(List<?> data) {
            this.data = data;
        }

        public String getObject() {
            return object;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public String getUrl() {
            return URL;
        }

        public List<?> getData() {
            return data;
        }
    }
}
