/*
 * Holds the parsed reply as ok, reason and data. Inside data, products holds one ProductsBean per
 * game with its corp, shopid, a kb_ratio and the amounts on offer as one unsplit string. Every
 * field keeps its Java default, such as null or 0.0, when the reply leaves it out, so callers
 * check ok and null before use.
 */
package com.dravilix.flowminer.bean;

import java.util.List;

/**
 * Reply of mGameRechargeTypeList: the games that can be topped up.
 */
public class GameTypeListEntry {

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
         * Null when the reply has no products key, so check for null as well as for an empty list
         * before iterating.
         */
        private List<ProductsBean> products;

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public static class ProductsBean {
            private String corp;
            private String shopid;
            /**
             * A plain double whose meaning this class does not define; it reads 0.0 when absent.
             */
            private double kb_ratio;
            /**
             * rightvalue is a comma separated list of the amounts that can be bought, such as
             * "10,30,50".
             */
            private String rightvalue;

            public String getCorp() {
                return corp;
            }

            public void setCorp(String corp) {
                this.corp = corp;
            }

            public String getShopid() {
                return shopid;
            }

            public void setShopid(String shopid) {
                this.shopid = shopid;
            }

            public double getKb_ratio() {
                return kb_ratio;
            }

            public void setKb_ratio(double kb_ratio) {
                this.kb_ratio = kb_ratio;
            }

            /**
             * Returned unsplit: split(",") turns "10,30,50" into "10", "30" and "50", each still a
             * string that needs parsing before any arithmetic.
             */
            public String getRightvalue() {
                return rightvalue;
            }

            public void setRightvalue(String rightvalue) {
                this.rightvalue = rightvalue;
            }
        }
    }
}
