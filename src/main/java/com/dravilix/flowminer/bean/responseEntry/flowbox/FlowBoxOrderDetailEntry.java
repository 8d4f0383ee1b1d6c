/*
 * Holds the detail of one flow-box order: ok and reason, and a DataBean with the order number,
 * product title and picture, colour, count, prices, status, creation time, remark and a nested
 * ShippingBean. The outer class and both nested classes are Serializable. Every field is a String,
 * a primitive or one of these classes, so the whole tree can be written as one object. Prices are
 * kept as Strings, while amount and order_status are ints. Unset values read null or 0.
 */
package com.dravilix.flowminer.bean.responseEntry.flowbox;

import java.io.Serializable;

/**
 * Reply of getFlowBoxOrderDetailUrl: one flow-box order with its delivery. It is passed to the
 * detail screen as an extra, so it is Serializable.
 */
public class FlowBoxOrderDetailEntry implements Serializable {

    /**
     * If data is null, the passed object carries only ok and reason, so the reader must check it
     * before reaching any order field.
     */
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

    /**
     * No serialVersionUID is declared here or in the other classes of this file. The computed id
     * therefore changes whenever a field is added or removed, and a serialized copy from before
     * such a change fails to load.
     */
    public static class DataBean implements Serializable {
        private String o_sn;
        private String p_title;
        private String g_pic;
        private String color;
        /**
         * amount is an int count, while price and total_price are Strings. Nothing here ties
         * total_price to price and amount, and any arithmetic on them needs the strings parsed
         * first.
         */
        private int amount;
        private String price;
        private String total_price;
        /**
         * order_status is the value to branch on and order_status_title its text; nothing keeps
         * them in step, and an unset status reads 0.
         */
        private int order_status;
        private String order_status_title;
        /**
         * created_at is a long; this class does not fix its unit.
         */
        private long created_at;
        private String remark;
        /**
         * Null when no delivery data was set, so reading shipping_num requires a null check on
         * getShipping() first.
         */
        private ShippingBean shipping;

        public String getO_sn() {
            return o_sn;
        }

        public void setO_sn(String o_sn) {
            this.o_sn = o_sn;
        }

        public String getP_title() {
            return p_title;
        }

        public void setP_title(String p_title) {
            this.p_title = p_title;
        }

        public String getG_pic() {
            return g_pic;
        }

        public void setG_pic(String g_pic) {
            this.g_pic = g_pic;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public String getOrder_status_title() {
            return order_status_title;
        }

        public void setOrder_status_title(String order_status_title) {
            this.order_status_title = order_status_title;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public ShippingBean getShipping() {
            return shipping;
        }

        public void setShipping(ShippingBean shipping) {
            this.shipping = shipping;
        }

        /**
         * Every field is a String that stays null until set. This means shipping_com and
         * shipping_num can be null while consignee, tel and address are filled.
         */
        public static class ShippingBean implements Serializable {
            private String consignee;
            private String tel;
            private String address;
            private String shipping_com;
            private String shipping_num;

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
        }
    }
}
