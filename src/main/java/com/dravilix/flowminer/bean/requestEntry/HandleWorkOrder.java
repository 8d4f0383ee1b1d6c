/*
 * Has no declared constructor, so it starts empty with every field null and is filled through the
 * setters. The fields are also public, so direct assignment and the setters write the same
 * storage, and the getters return whatever was last written either way.
 */
package com.dravilix.flowminer.bean.requestEntry;

public class HandleWorkOrder {
	public String act;
	public String wid;
	public String info;
	public String cate1;
	public String cate2;
	public String ok;

	public void setAct(String act) {
		this.act = act;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setCate1(String cate1) {
		this.cate1 = cate1;
	}

	public void setCate2(String cate2) {
		this.cate2 = cate2;
	}

	public void setOk(String ok) {
		this.ok = ok;
	}

	public String getAct() {
		return act;
	}

	public String getWid() {
		return wid;
	}

	public String getInfo() {
		return info;
	}

	public String getCate1() {
		return cate1;
	}

	public String getCate2() {
		return cate2;
	}

	public String getOk() {
		return ok;
	}
}
