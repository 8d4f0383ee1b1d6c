/*
 * Holds sp_id, p_sn and code, which can be filled through the constructors or the setters.
 */
package com.dravilix.flowminer.bean.requestEntry;

public class BookFlowboxEntry {

	private int    sp_id;
	private String p_sn;
	private String code;
	
	/**
	 * With this constructor, sp_id is 0 and both strings are null until set.
	 */
	public BookFlowboxEntry() {}

	/**
	 * code stays null here; the three-argument form or setCode supplies it.
	 */
	public BookFlowboxEntry(int sp_id, String p_sn) {
		this.sp_id = sp_id;
		this.p_sn = p_sn;
	}

	public BookFlowboxEntry(int sp_id, String p_sn, String code) {
		this.sp_id = sp_id;
		this.p_sn = p_sn;
		this.code = code;
	}

	public void setSp_id(int sp_id) {
		this.sp_id = sp_id;
	}

	public void setP_sn(String p_sn) {
		this.p_sn = p_sn;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getSp_id() {
		return sp_id;
	}

	public String getP_sn() {
		return p_sn;
	}

	public String getCode() {
		return code;
	}


}
