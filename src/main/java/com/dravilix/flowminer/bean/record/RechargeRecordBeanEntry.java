/*
 * Pairs one RechargeRecordEntry list item with a month_in string. Both fields start null, and the
 * setters store the arguments as given.
 */
package com.dravilix.flowminer.bean.record;

public class RechargeRecordBeanEntry {
	private RechargeRecordEntry.DataBean.ListBean mListBean;
	private String                                month_in;

	public void setListBean(RechargeRecordEntry.DataBean.ListBean listBean) {
		mListBean = listBean;
	}

	public RechargeRecordEntry.DataBean.ListBean getListBean() {
		return mListBean;
	}

	public void setMonth_in(String month_in) {
		this.month_in = month_in;
	}

	public String getMonth_in() {
		return month_in;
	}

}
