/*
 * Holds the menu switches sent by the server: the outer class has the ok flag, the reason and one
 * nested DataBean, and DataBean has one field per menu entry. Every entry type extends MenuBean
 * and adds nothing, so all entries share the same two values, is_open and title. One piece of code
 * can therefore read any entry through a MenuBean reference. To read an entry, call its getter,
 * check the result for null, then read isIs_open and getTitle.
 */
package com.dravilix.flowminer.bean.responseEntry;

/**
 * Reply of menuConfig: which menu entries are shown and their titles.
 */
public class MenuConfigResEntry {

    /**
     * Null when the reply has no data key, and then no entry getter can be reached without a
     * NullPointerException.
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
     * One switch per menu entry; a key the server leaves out stays null.
     */
    public static class DataBean {
        /**
         * Field names keep the underscores of the reply keys, so renaming a field breaks that
         * match and leaves the entry null.
         */
        private MyGiftStoreBean my_gift_store;
        private MyGiftStoreAllBean my_gift_store_all;
        private MsgJobsBean msg_jobs;
        private MyGiftStoreBannerBean my_gift_store_banner;
        private MyGiftStoreBuykbBean my_gift_store_buykb;
        private MyGiftStoreSellkbBean my_gift_store_sellkb;
        private MyGiftStoreTelBean my_gift_store_tel;
        private MyGiftStoreGameBean my_gift_store_game;
        private MyGiftStoreJdBean my_gift_store_jd;
        /**
         * Like the others, this entry holds only is_open and a title; it carries no time value of
         * its own.
         */
        private MyGiftStoreProductSaleBeginTimeBean my_gift_store_product_sale_begin_time;
        private MyGiftStoreFlowboxBean my_gift_store_flowbox;
        private MyGiftStoreFlowboxHotBean my_gift_store_flowbox_hot;
        private MyAccountinfoBean my_accountinfo;
        private MyChargekbBean my_chargekb;
        private MyFlowboxBean my_flowbox;
        private MyGiftStoreAccountinfoBean my_gift_store_accountinfo;
        /**
         * The field names my_lltin and my_lltout are spelled differently from their class names
         * MyLltInBean and MyLltOutBean; the getters and setters follow the field spelling.
         */
        private MyLltInBean my_lltin;
        private MyLltOutBean my_lltout;
        /**
         * The last three entry types drop the Bean suffix that the others use, but they still
         * extend MenuBean and behave the same.
         */
        private MyInfodetailAsset my_infodetail_asset;
        private MySettingReview my_setting_review;
        private MsgQuestion msg_question;

        /**
         * Each getter and setter below only reads or stores the reference, with the field name and
         * its underscores kept in the method name.
         */
        public MyGiftStoreBean getMy_gift_store() {
            return my_gift_store;
        }

        public void setMy_gift_store(MyGiftStoreBean my_gift_store) {
            this.my_gift_store = my_gift_store;
        }

        public MyGiftStoreAllBean getMy_gift_store_all() {
            return my_gift_store_all;
        }

        public void setMy_gift_store_all(MyGiftStoreAllBean my_gift_store_all) {
            this.my_gift_store_all = my_gift_store_all;
        }

        public MsgJobsBean getMsg_jobs() {
            return msg_jobs;
        }

        public void setMsg_jobs(MsgJobsBean msg_jobs) {
            this.msg_jobs = msg_jobs;
        }

        public MyGiftStoreBannerBean getMy_gift_store_banner() {
            return my_gift_store_banner;
        }

        public void setMy_gift_store_banner(MyGiftStoreBannerBean my_gift_store_banner) {
            this.my_gift_store_banner = my_gift_store_banner;
        }

        public MyGiftStoreBuykbBean getMy_gift_store_buykb() {
            return my_gift_store_buykb;
        }

        public void setMy_gift_store_buykb(MyGiftStoreBuykbBean my_gift_store_buykb) {
            this.my_gift_store_buykb = my_gift_store_buykb;
        }

        public MyGiftStoreSellkbBean getMy_gift_store_sellkb() {
            return my_gift_store_sellkb;
        }

        public void setMy_gift_store_sellkb(MyGiftStoreSellkbBean my_gift_store_sellkb) {
            this.my_gift_store_sellkb = my_gift_store_sellkb;
        }

        public MyGiftStoreTelBean getMy_gift_store_tel() {
            return my_gift_store_tel;
        }

        public void setMy_gift_store_tel(MyGiftStoreTelBean my_gift_store_tel) {
            this.my_gift_store_tel = my_gift_store_tel;
        }

        public MyGiftStoreGameBean getMy_gift_store_game() {
            return my_gift_store_game;
        }

        public void setMy_gift_store_game(MyGiftStoreGameBean my_gift_store_game) {
            this.my_gift_store_game = my_gift_store_game;
        }

        public MyGiftStoreJdBean getMy_gift_store_jd() {
            return my_gift_store_jd;
        }

        public void setMy_gift_store_jd(MyGiftStoreJdBean my_gift_store_jd) {
            this.my_gift_store_jd = my_gift_store_jd;
        }

        public MyGiftStoreProductSaleBeginTimeBean getMy_gift_store_product_sale_begin_time() {
            return my_gift_store_product_sale_begin_time;
        }

        public void setMy_gift_store_product_sale_begin_time(MyGiftStoreProductSaleBeginTimeBean my_gift_store_product_sale_begin_time) {
            this.my_gift_store_product_sale_begin_time = my_gift_store_product_sale_begin_time;
        }

        public MyGiftStoreFlowboxBean getMy_gift_store_flowbox() {
            return my_gift_store_flowbox;
        }

        public void setMy_gift_store_flowbox(MyGiftStoreFlowboxBean my_gift_store_flowbox) {
            this.my_gift_store_flowbox = my_gift_store_flowbox;
        }

        public MyGiftStoreFlowboxHotBean getMy_gift_store_flowbox_hot() {
            return my_gift_store_flowbox_hot;
        }

        public void setMy_gift_store_flowbox_hot(MyGiftStoreFlowboxHotBean my_gift_store_flowbox_hot) {
            this.my_gift_store_flowbox_hot = my_gift_store_flowbox_hot;
        }

        public MyAccountinfoBean getMy_accountinfo() {
            return my_accountinfo;
        }

        public void setMy_accountinfo(MyAccountinfoBean my_accountinfo) {
            this.my_accountinfo = my_accountinfo;
        }

        public MyChargekbBean getMy_chargekb() {
            return my_chargekb;
        }

        public void setMy_chargekb(MyChargekbBean my_chargekb) {
            this.my_chargekb = my_chargekb;
        }

        public MyFlowboxBean getMy_flowbox() {
            return my_flowbox;
        }

        public void setMy_flowbox(MyFlowboxBean my_flowbox) {
            this.my_flowbox = my_flowbox;
        }

        public MyGiftStoreAccountinfoBean getMy_gift_store_accountinfo() {
            return my_gift_store_accountinfo;
        }

        public void setMy_gift_store_accountinfo(MyGiftStoreAccountinfoBean my_gift_store_accountinfo) {
            this.my_gift_store_accountinfo = my_gift_store_accountinfo;
        }

        public MyLltInBean getMy_lltin() {
            return my_lltin;
        }

        public void setMy_lltin(MyLltInBean my_lltin) {
            this.my_lltin = my_lltin;
        }

        public MyLltOutBean getMy_lltout() {
            return my_lltout;
        }

        public void setMy_lltout(MyLltOutBean my_lltout) {
            this.my_lltout = my_lltout;
        }

        public MyInfodetailAsset getMy_infodetail_asset() {
            return my_infodetail_asset;
        }

        public void setMy_infodetail_asset(MyInfodetailAsset my_infodetail_asset) {
            this.my_infodetail_asset = my_infodetail_asset;
        }

        public MySettingReview getMy_setting_review() {
            return my_setting_review;
        }

        public void setMy_setting_review(MySettingReview my_setting_review) {
            this.my_setting_review = my_setting_review;
        }

        public MsgQuestion getMsg_question() {
            return msg_question;
        }

        public void setMsg_question(MsgQuestion msg_question) {
            this.msg_question = msg_question;
        }

        /**
         * One menu entry: shown or not, and its title.
         */
        public static class MenuBean {
            /**
             * Defaults to false, so an entry object sent without is_open reads as hidden. An entry
             * missing altogether is null instead, and calling isIs_open on it throws
             * NullPointerException.
             */
            private boolean is_open;
            private String title;

            /**
             * Named isIs_open because the bean rule puts is in front of the field name for a
             * boolean getter, and the field name is_open already begins with is.
             */
            public boolean isIs_open() {
                return is_open;
            }

            public void setIs_open(boolean is_open) {
                this.is_open = is_open;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Each subclass below is empty and only gives one menu entry its own type. Adding a new
         * entry means adding such a subclass, or reusing MenuBean, plus a field with its getter
         * and setter in DataBean.
         */
        public static class MyGiftStoreBean extends MenuBean {
        }

        public static class MyGiftStoreAllBean extends MenuBean {
        }

        public static class MsgJobsBean extends MenuBean {
        }

        public static class MyGiftStoreBannerBean extends MenuBean {
        }

        public static class MyGiftStoreBuykbBean extends MenuBean {
        }

        public static class MyGiftStoreSellkbBean extends MenuBean {
        }

        public static class MyGiftStoreTelBean extends MenuBean {
        }

        public static class MyGiftStoreGameBean extends MenuBean {
        }

        public static class MyGiftStoreJdBean extends MenuBean {
        }

        public static class MyGiftStoreProductSaleBeginTimeBean extends MenuBean {
        }

        public static class MyGiftStoreFlowboxBean extends MenuBean {
        }

        public static class MyGiftStoreFlowboxHotBean extends MenuBean {
        }

        public static class MyAccountinfoBean extends MenuBean {
        }

        public static class MyChargekbBean extends MenuBean {
        }

        public static class MyFlowboxBean extends MenuBean {
        }

        public static class MyGiftStoreAccountinfoBean extends MenuBean {
        }

        public static class MyLltInBean extends MenuBean {
        }

        public static class MyLltOutBean extends MenuBean {
        }

        public static class MyInfodetailAsset extends MenuBean {
        }

        public static class MySettingReview extends MenuBean {
        }

        public static class MsgQuestion extends MenuBean {
        }
    }
}
