/*
 * Holds seven public string fields filled by one positional constructor. Every parameter is a
 * String, so swapping two arguments still compiles and puts values in the wrong fields.
 */
package com.dravilix.flowminer.bean.jingjia;

public class ConfirmOrder {
	public String vertify_code;
	public String o_sn;
	public String confirm_password;
	public String consignee;
	public String tel;
	public String address;
	public String o_auc;
	
	public ConfirmOrder(String vertify_code, String o_sn, String confirm_password, String consignee, String tel, String address, String o_auc) {
		this.vertify_code = vertify_code;
		this.o_sn = o_sn;
		this.confirm_password = confirm_password;
		this.consignee = consignee;
		this.tel = tel;
		this.address = address;
		this.o_auc = o_auc;
	}
}
