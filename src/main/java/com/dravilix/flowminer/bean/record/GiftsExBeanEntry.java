/*
 * Pairs one GiftsExEntry list item with a month_out string. Both start null, and the setters keep
 * the reference passed without copying.
 */
package com.dravilix.flowminer.bean.record;

public class GiftsExBeanEntry {
	private GiftsExEntry.DataBean.ListBean mListBean;
	private String                         month_out;
	
	public GiftsExEntry.DataBean.ListBean getListBean() {
		return mListBean;
	}
	
	public void setListBean(GiftsExEntry.DataBean.ListBean mListBean) {
		this.mListBean = mListBean;
	}
	
	public String getMonth_out() {
		return month_out;
	}
	
	public void setMonth_out(String month_out) {
		this.month_out = month_out;
	}
}
