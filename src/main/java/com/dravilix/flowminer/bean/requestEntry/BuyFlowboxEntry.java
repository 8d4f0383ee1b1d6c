/*
 * Collects the values for a flowbox purchase: sp_id, g_sn, consignee, tel, address, f_code and
 * price. The constructors cover the first five or six fields. No constructor takes price, so it is
 * reachable only through setPrice and stays null unless a caller sets it. The getters and setters
 * read and write the private fields directly, with no validation.
 */
package com.dravilix.flowminer.bean.requestEntry;

public class BuyFlowboxEntry {
	private int    sp_id;
	private String g_sn;
	private String consignee;
	private String tel;
	private String address;
	private String f_code;
	private String price;
	
	/**
	 * Every string starts null and sp_id starts at 0.
	 */
	public BuyFlowboxEntry() {
	}
	
	/**
	 * f_code and price both stay null with this form.
	 */
	public BuyFlowboxEntry(int sp_id, String g_sn, String consignee, String tel, String address) {
		this.sp_id = sp_id;
		this.g_sn = g_sn;
		this.consignee = consignee;
		this.tel = tel;
		this.address = address;
	}
	
	public BuyFlowboxEntry(int sp_id, String g_sn, String consignee, String tel, String address, String f_code) {
		this.sp_id = sp_id;
		this.g_sn = g_sn;
		this.consignee = consignee;
		this.tel = tel;
		this.address = address;
		this.f_code = f_code;
	}
	
	public void setSp_id(int sp_id) {
		this.sp_id = sp_id;
	}
	
	public void setG_sn(String g_sn) {
		this.g_sn = g_sn;
	}
	
	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}
	
	public void setTel(String tel) {
		this.tel = tel;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
	public void setF_code(String f_code) {
		this.f_code = f_code;
	}
	
	public int getSp_id() {
		return sp_id;
	}
	
	public String getG_sn() {
		return g_sn;
	}
	
	public String getConsignee() {
		return consignee;
	}
	
	public String getTel() {
		return tel;
	}
	
	public String getAddress() {
		return address;
	}
	
	public String getF_code() {
		return f_code;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}
	
	public String getPrice() {
		return price;
	}
}
