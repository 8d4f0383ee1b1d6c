/*
 * Holds the parsed lookup of a mobile number: the area it belongs to and its carrier, both plain
 * strings, wrapped with the ok flag and reason every reply here carries. When ok is false or the
 * reply lacks data, getData returns null, so check it before reading area or provider.
 */
package com.dravilix.flowminer.bean;

/**
 * Reply of mNumberRegion: where a mobile number is registered and its carrier.
 */
public class NumberRegionEntry {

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
        private String area;
        private String provider;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getProvider() {
            return provider;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }
    }
}
