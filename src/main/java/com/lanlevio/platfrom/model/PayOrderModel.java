/*
 * Holds a pay-order result: a code and message at the top level and a nested DataBean with order,
 * payment and signing fields. Every field is reached only through a getter and setter pair that
 * stores or returns the value as is, with no checks or conversion.
 */
package com.lanlevio.platfrom.model;

public class PayOrderModel {

    /**
     * Reads 0 until set, so an unset code cannot be told apart from a code of 0.
     */
    private int code;
    private String msg;
    /**
     * Null until set; getData returns it as is, so callers check for null before reading the
     * nested fields.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference given, so later changes made through that DataBean show here too.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so a DataBean can be created on its own without a PayOrderModel.
     */
    public static class DataBean {

        /**
         * The int fields status, gamemoney, pay_change and pay_limit read 0 until set; the String
         * fields read null.
         */
        private int status;
        private int gamemoney;
        private String paykey;
        private String corderid;
        private String ckey;
        private String url;
        /**
         * Underscored names are kept as they are, so the accessors are getPay_change and
         * setPay_change rather than camel case.
         */
        private int pay_change;
        private String tip_msg;
        private int pay_limit;
        private String transid;
        /**
         * This String field shares its name with the outer DataBean field, so the inner value is
         * read as model.getData().getData().
         */
        private String data;
        private String sign;
        private String time;
        private String notifyurl;
        private String tradecode;
        private String orderid;
        /**
         * The accessors for this field sit between transid and data, but accessor order has no
         * effect.
         */
        private String yzxroleid;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getGamemoney() {
            return gamemoney;
        }

        public void setGamemoney(int gamemoney) {
            this.gamemoney = gamemoney;
        }

        public String getPaykey() {
            return paykey;
        }

        public void setPaykey(String paykey) {
            this.paykey = paykey;
        }

        public String getCorderid() {
            return corderid;
        }

        public void setCorderid(String corderid) {
            this.corderid = corderid;
        }

        public String getCkey() {
            return ckey;
        }

        public void setCkey(String ckey) {
            this.ckey = ckey;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getPay_change() {
            return pay_change;
        }

        public void setPay_change(int pay_change) {
            this.pay_change = pay_change;
        }

        public String getTip_msg() {
            return tip_msg;
        }

        public void setTip_msg(String tip_msg) {
            this.tip_msg = tip_msg;
        }

        public int getPay_limit() {
            return pay_limit;
        }

        public void setPay_limit(int pay_limit) {
            this.pay_limit = pay_limit;
        }

        public String getTransid() {
            return transid;
        }

        public void setTransid(String transid) {
            this.transid = transid;
        }

        /**
         * Plain accessor pair with no default: it stays null until setYzxroleid is called.
         */
        public String getYzxroleid() {
            return yzxroleid;
        }

        public void setYzxroleid(String yzxroleid) {
            this.yzxroleid = yzxroleid;
        }

        /**
         * Returns the String field, unlike PayOrderModel.getData, which returns this DataBean.
         */
        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNotifyurl() {
            return notifyurl;
        }

        public void setNotifyurl(String notifyurl) {
            this.notifyurl = notifyurl;
        }

        public String getTradecode() {
            return tradecode;
        }

        public void setTradecode(String tradecode) {
            this.tradecode = tradecode;
        }

        public String getOrderid() {
            return orderid;
        }

        /**
         * Stores the order ID as given, null or empty included, with no format check.
         */
        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }
    }
}
