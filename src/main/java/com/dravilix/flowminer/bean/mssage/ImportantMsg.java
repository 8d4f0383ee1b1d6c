/*
 * Nests a paged list of titled entries inside a result that also has an ok flag and a reason. Int
 * fields read 0 and references read null until assigned.
 */
package com.dravilix.flowminer.bean.mssage;

import java.util.List;

public class ImportantMsg {

	public boolean ok;
	public DataBean data;
	public String reason;

	public static class DataBean {

		public int total_count;
		public int total_page;
		public int page_size;
		public List<ListBean> list;

		public static class ListBean {

			public String title;
			public int create_time;
			public boolean is_read;
			public String url;
		}
	}
}
