/*
 * Plain data holder for the address list reply. Here data is a list of DataBean rather than a
 * wrapper object, and each DataBean is one address with its id plus the same six text fields as
 * AddressEntry.
 */
package com.dravilix.flowminer.bean.responseEntry;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getAddressList: the delivery addresses of the account.
 */
public class AddressListResEntry {

    /**
     * Null when the reply has no data; check before iterating.
     */
    private List<DataBean> data;
    /**
     * Primitive, so false when never set; check it before reading data.
     */
    private boolean ok;
    private String reason;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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
     * One address; it is passed to the edit screen as an extra.
     */
    public static class DataBean implements Serializable {
        /**
         * An int, 0 when absent; AddressEntry has no aid, so copying a DataBean into an
         * AddressEntry drops it.
         */
        private int aid;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String desc;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
