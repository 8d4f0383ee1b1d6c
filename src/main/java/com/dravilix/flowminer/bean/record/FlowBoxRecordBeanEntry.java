/*
 * Pairs one FlowBoxRecordEntry list item with a month_out string. The setters store the reference
 * as given, and both fields read null until set.
 */
package com.dravilix.flowminer.bean.record;

public class FlowBoxRecordBeanEntry {
	private FlowBoxRecordEntry.DataBean.ListBean mListBean;
	private String                               month_out;
	
	public FlowBoxRecordEntry.DataBean.ListBean getListBean() {
		return mListBean;
	}
	
	public void setListBean(FlowBoxRecordEntry.DataBean.ListBean mListBean) {
		this.mListBean = mListBean;
	}
	
	public String getMonth_out() {
		return month_out;
	}
	
	public void setMonth_out(String month_out) {
		this.month_out = month_out;
	}
}
