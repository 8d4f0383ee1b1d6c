/*
 * Plain data holder for a delivery address sent when adding or editing one; every field is a
 * String and serializes.
 */
package com.dravilix.flowminer.bean.requestEntry;

import java.io.Serializable;

/**
 * Body of newAddress and editAddress: a delivery address. It also travels back from the address
 * list as an extra, so it is Serializable.
 */
public class AddressEntry implements Serializable {

    /**
     * All six fields are null until set; nothing in the class checks them.
     */
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    /**
     * The detail line of the address, separate from province, city and area.
     */
    private String desc;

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
