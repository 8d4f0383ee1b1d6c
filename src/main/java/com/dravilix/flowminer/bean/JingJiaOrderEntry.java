/*
 * Holds one page of won orders: DataBean has total_page and the ListBean rows, and each row has
 * status, type, price, a PriceAttrBean for the face value, and two groups of delivery fields. One
 * group holds consignee, tel and address with shipping_com and shipping_num; the other holds
 * secret and secret_exp. Which fields are filled comes from the reply, not from anything here. All
 * of them are plain strings that stay null when unset.
 */
package com.dravilix.flowminer.bean;

import java.util.List;

/**
 * Reply of getJingJiaBidOrderRecord: one page of the orders won at auction.
 */
public class JingJiaOrderEntry {

    private DataBean data;
    private boolean ok;
    private String reason;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public static class DataBean {
        /**
         * Compare the last page requested with total_page to stop loading. A missing value reads
         * 0, so a loop of the form page < total_page makes no further request.
         */
        private int total_page;
        /**
         * list is null when unset; check it before adding rows to a view.
         */
        private List<ListBean> list;

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * o_sn is a string order key, so compare it with equals.
             */
            private String o_sn;
            /** REAL, MOBILE or a card type. */
            private String auc_type;
            /** NEW, SHIPPING, SUCCESS, EXP, CANCEL, FAIL, CONFIRMED or AUDITED. */
            private String o_status;
            /**
             * title and img are stored as given, with no checks.
             */
            private String title;
            private String img;
            /**
             * price is text, while price_attr's value is an int, so comparing the two means
             * parsing price first, for example "45.00" against 50.
             */
            private String price;
            private PriceAttrBean price_attr;
            /**
             * consignee, tel and address are stored as received and stay null when the reply has
             * none.
             */
            private String consignee;
            private String tel;
            private String address;
            /**
             * secret and secret_exp have the same names and types as in the card confirm reply,
             * and both are text.
             */
            private String secret;
            private String secret_exp;
            /**
             * shipping_com and shipping_num are null until set.
             */
            private String shipping_com;
            private String shipping_num;
            /**
             * create_time and exp_time are text, not longs, so sorting them as strings can go
             * wrong: "2" sorts after "10".
             */
            private String create_time;
            private String exp_time;

            public String getO_sn() {
                return o_sn;
            }

            public void setO_sn(String o_sn) {
                this.o_sn = o_sn;
            }

            public String getAuc_type() {
                return auc_type;
            }

            public void setAuc_type(String auc_type) {
                this.auc_type = auc_type;
            }

            public String getO_status() {
                return o_status;
            }

            public void setO_status(String o_status) {
                this.o_status = o_status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public PriceAttrBean getPrice_attr() {
                return price_attr;
            }

            public void setPrice_attr(PriceAttrBean price_attr) {
                this.price_attr = price_attr;
            }

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getSecret() {
                return secret;
            }

            public void setSecret(String secret) {
                this.secret = secret;
            }

            public String getSecret_exp() {
                return secret_exp;
            }

            public void setSecret_exp(String secret_exp) {
                this.secret_exp = secret_exp;
            }

            public String getShipping_com() {
                return shipping_com;
            }

            public void setShipping_com(String shipping_com) {
                this.shipping_com = shipping_com;
            }

            public String getShipping_num() {
                return shipping_num;
            }

            public void setShipping_num(String shipping_num) {
                this.shipping_num = shipping_num;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getExp_time() {
                return exp_time;
            }

            public void setExp_time(String exp_time) {
                this.exp_time = exp_time;
            }

            /**
             * What the goods is worth, such as name "话费", value 50, unit "元".
             */
            public static class PriceAttrBean {
                /**
                 * name and unit are text and value is an int, so a face value with a fraction such
                 * as 0.5 cannot be held.
                 */
                private String name;
                private String unit;
                private int value;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public int getValue() {
                    return value;
                }

                public void setValue(int value) {
                    this.value = value;
                }
            }
        }
    }
}
