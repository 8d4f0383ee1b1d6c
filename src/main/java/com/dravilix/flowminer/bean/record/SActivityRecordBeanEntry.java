/*
 * Pairs one SActivityRecordEntry list item with a month_out string. Each getter returns exactly
 * what its setter last stored, or null if it was never called.
 */
package com.dravilix.flowminer.bean.record;

public class SActivityRecordBeanEntry {
	private SActivityRecordEntry.DataBean.ListBean mListBean;
	private String                                 month_out;
	
	public SActivityRecordEntry.DataBean.ListBean getListBean() {
		return mListBean;
	}
	
	public void setListBean(SActivityRecordEntry.DataBean.ListBean mListBean) {
		this.mListBean = mListBean;
	}
	
	public String getMonth_out() {
		return month_out;
	}
	
	public void setMonth_out(String month_out) {
		this.month_out = month_out;
	}
}
