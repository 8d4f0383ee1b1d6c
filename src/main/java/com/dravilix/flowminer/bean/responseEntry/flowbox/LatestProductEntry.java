/*
 * Holds the flow box on sale: ok and reason, and a DataBean with texts, picture, parameters, p_sn,
 * two booking flags, one SalePlanBean and a list of GoodsBean variants. The sale plan carries the
 * status and the booking and sale time windows. Each GoodsBean holds one variant's id, picture,
 * colour, price texts and counts. Every nested class is Serializable, and because the goods field
 * is typed as the List interface, the list object itself must also be serializable when the tree
 * is written. Nothing here computes or validates: unset flags read false, numbers read 0 and
 * references read null.
 */
package com.dravilix.flowminer.bean.responseEntry.flowbox;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of latestProductUrl: the flow box on sale, its sale plan and its goods. It is passed to
 * fragments and screens, so it is Serializable.
 */
public class LatestProductEntry implements Serializable {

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

    public static class DataBean implements Serializable {
        private String title;
        private String sub_title;
        private String pic;
        private String intro;
        private String parameter;
        private String p_sn;
        /**
         * Both booking flags read false when never set, so such an object looks the same as one
         * where no booking is needed and none has been made. The getters keep the is prefix from
         * the field names, giving isIs_need_booking and isHas_user_booking.
         */
        private boolean is_need_booking;
        private boolean has_user_booking;
        /**
         * sale_plan can be null, so check it before reading sp_status or any of its time values.
         */
        private SalePlanBean sale_plan;
        /**
         * Each entry is one variant; a null or empty list leaves nothing to choose from.
         */
        private List<GoodsBean> goods;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getParameter() {
            return parameter;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }

        public String getP_sn() {
            return p_sn;
        }

        public void setP_sn(String p_sn) {
            this.p_sn = p_sn;
        }

        public boolean isIs_need_booking() {
            return is_need_booking;
        }

        public void setIs_need_booking(boolean is_need_booking) {
            this.is_need_booking = is_need_booking;
        }

        public boolean isHas_user_booking() {
            return has_user_booking;
        }

        public void setHas_user_booking(boolean has_user_booking) {
            this.has_user_booking = has_user_booking;
        }

        public SalePlanBean getSale_plan() {
            return sale_plan;
        }

        public void setSale_plan(SalePlanBean sale_plan) {
            this.sale_plan = sale_plan;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * Holds two time windows, booking and sale, each as a begin and an end long. Nothing here
         * checks that a begin comes before its end or that the windows are apart, and this class
         * does not fix their unit.
         */
        public static class SalePlanBean implements Serializable {
            private int sp_id;
            /** sp_status 1 is booking, 3 selling. */
            private int sp_status;
            /**
             * booking_amount is an int that reads 0 when never set; this class does not relate it
             * to any goods stock or amount.
             */
            private int booking_amount;
            private long booking_begin_time;
            private long booking_end_time;
            private long sale_begin_time;
            private long sale_end_time;

            public int getSp_id() {
                return sp_id;
            }

            public void setSp_id(int sp_id) {
                this.sp_id = sp_id;
            }

            /**
             * Reads 0 when never set, which matches neither the booking code nor the selling code,
             * so a branch on this value also needs a case for any other value.
             */
            public int getSp_status() {
                return sp_status;
            }

            public void setSp_status(int sp_status) {
                this.sp_status = sp_status;
            }

            public int getBooking_amount() {
                return booking_amount;
            }

            public void setBooking_amount(int booking_amount) {
                this.booking_amount = booking_amount;
            }

            public long getBooking_begin_time() {
                return booking_begin_time;
            }

            public void setBooking_begin_time(long booking_begin_time) {
                this.booking_begin_time = booking_begin_time;
            }

            public long getBooking_end_time() {
                return booking_end_time;
            }

            public void setBooking_end_time(long booking_end_time) {
                this.booking_end_time = booking_end_time;
            }

            public long getSale_begin_time() {
                return sale_begin_time;
            }

            public void setSale_begin_time(long sale_begin_time) {
                this.sale_begin_time = sale_begin_time;
            }

            public long getSale_end_time() {
                return sale_end_time;
            }

            public void setSale_end_time(long sale_end_time) {
                this.sale_end_time = sale_end_time;
            }
        }

        /**
         * One purchasable variant identified by g_sn. price, market_price and price_tips are
         * Strings, so prices must be parsed before any comparison. For example, compared as text,
         * "9.90" sorts after "10.00".
         */
        public static class GoodsBean implements Serializable {
            private String g_sn;
            /**
             * g_pic and color use the same names as the fields of
             * FlowBoxOrderDetailEntry.DataBean, but this class does not link the two.
             */
            private String g_pic;
            private String color;
            private String price;
            private String market_price;
            private String price_tips;
            /**
             * stock and amount are separate ints that read 0 when never set, and nothing here
             * relates them. An unset stock therefore looks the same as a stock of zero.
             */
            private int stock;
            private int amount;

            public String getG_sn() {
                return g_sn;
            }

            public void setG_sn(String g_sn) {
                this.g_sn = g_sn;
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getPrice_tips() {
                return price_tips;
            }

            public void setPrice_tips(String price_tips) {
                this.price_tips = price_tips;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }
        }
    }
}
