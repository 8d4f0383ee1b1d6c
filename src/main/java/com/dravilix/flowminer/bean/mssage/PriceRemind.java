/*
 * Holds the parsed price alert settings: the current Kuaibi market figures and four alerts, for
 * price up, price down, rise rate and fall rate. Each alert has the same two fields, isset and
 * value, but is its own class, so code that treats them alike must handle each type separately.
 * Callers check ok, then data, then each alert, any of which is null when the reply omits it.
 */
package com.dravilix.flowminer.bean.mssage;

/**
 * Reply of priceRemindUrl: the Kuaibi market figures and the four price alerts the user set.
 */
public class PriceRemind {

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
         * The market figures the alerts are set against. Null when the reply omits them.
         */
        private MarketDataBean market_data;
        /**
         * The four alerts are independent objects, so one being off or absent says nothing about
         * the others.
         */
        private UpBean up;
        private DownBean down;
        private UpRateBean up_rate;
        private DownRateBean down_rate;

        public MarketDataBean getMarket_data() {
            return market_data;
        }

        public void setMarket_data(MarketDataBean market_data) {
            this.market_data = market_data;
        }

        public UpBean getUp() {
            return up;
        }

        public void setUp(UpBean up) {
            this.up = up;
        }

        public DownBean getDown() {
            return down;
        }

        public void setDown(DownBean down) {
            this.down = down;
        }

        public UpRateBean getUp_rate() {
            return up_rate;
        }

        public void setUp_rate(UpRateBean up_rate) {
            this.up_rate = up_rate;
        }

        public DownRateBean getDown_rate() {
            return down_rate;
        }

        public void setDown_rate(DownRateBean down_rate) {
            this.down_rate = down_rate;
        }

        public static class MarketDataBean {
            private double price;
            /**
             * Stored as sent. Nothing here recomputes change or change_rate from price and
             * open_price, so they are shown exactly as the reply gives them.
             */
            private double change;
            private double change_rate;
            private double open_price;
            /**
             * An int, so the volume range ends at 2147483647.
             */
            private int volume;

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getChange() {
                return change;
            }

            public void setChange(double change) {
                this.change = change;
            }

            public double getChange_rate() {
                return change_rate;
            }

            public void setChange_rate(double change_rate) {
                this.change_rate = change_rate;
            }

            public double getOpen_price() {
                return open_price;
            }

            public void setOpen_price(double open_price) {
                this.open_price = open_price;
            }

            public int getVolume() {
                return volume;
            }

            public void setVolume(int volume) {
                this.volume = volume;
            }
        }

        /**
         * The price up alert: isset 1 when it is on, value the level.
         */
        public static class UpBean {
            /**
             * An int flag, so compare it with 1. A missing key reads 0, the same as off.
             */
            private int isset;
            /**
             * value is filled even when isset is 0, so check isset before treating it as an active
             * level.
             */
            private double value;

            public int getIsset() {
                return isset;
            }

            public void setIsset(int isset) {
                this.isset = isset;
            }

            public double getValue() {
                return value;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }

        /**
         * The price down alert: isset 1 when it is on, value the level.
         */
        public static class DownBean {
            /**
             * Same layout as UpBean but a distinct class, so no single method parameter can take
             * both.
             */
            private int isset;
            private double value;

            public int getIsset() {
                return isset;
            }

            public void setIsset(int isset) {
                this.isset = isset;
            }

            public double getValue() {
                return value;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }

        /**
         * The rise rate alert: isset 1 when it is on, value the level.
         */
        public static class UpRateBean {
            /**
             * value here is a rate rather than a price. Nothing in this class fixes whether 5
             * means 5 percent or 0.05.
             */
            private int isset;
            private double value;

            public int getIsset() {
                return isset;
            }

            public void setIsset(int isset) {
                this.isset = isset;
            }

            public double getValue() {
                return value;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }

        /**
         * The fall rate alert: isset 1 when it is on, value the level.
         */
        public static class DownRateBean {
            /**
             * The same isset and value pair as the other alerts. isset reads 0 when the key is
             * missing.
             */
            private int isset;
            private double value;

            public int getIsset() {
                return isset;
            }

            public void setIsset(int isset) {
                this.isset = isset;
            }

            public double getValue() {
                return value;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }
    }
}
