/*
 * Backs a fixed four-row message-center list from four JSON summaries given at construction.
 * getView inflates a plain row for positions 0 and 1 and a swipe row for 2 and 3, then bindRow
 * fills the badge, preview and time and keeps the unread counts of rows 2 and 3. Tapping a row
 * opens its list screen with that count. Tapping mark-read refetches the summary, and only if that
 * row's type still has unread items does it post mark-all-read, whose success reaches the callback
 * set by setCallback.
 */
package com.dravilix.flowminer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.ImportantMessageListActivity;
import com.dravilix.flowminer.activity.MillWarnListActivity;
import com.dravilix.flowminer.activity.MyWorkOrederActivityListActivity;
import com.dravilix.flowminer.activity.SelectedActivityListActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.eventBean.MessageAdapterClickType;
import com.dravilix.flowminer.listener.MessageAdapterClickCallback;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.CallBackSaveUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心列表(带"我的作业"入口): 0 活动精选, 1 我的作业, 2 重要通知, 3 设备报警.
 * Rows 0 and 1 use the layout without slide; rows 2 and 3 have the mark-read button, and a
 * successful mark-read reports its row to the callback.
 */
public class MessageListAdapter2 extends BaseAdapter {

    /**
     * Used as the context for error handling and for starting screens.
     */
    private Activity activity;
    /**
     * Each summary needs an unread_count int and a last object. A missing key throws in bindRow
     * and leaves the row partly bound.
     */
    private JSONObject selectedJson;
    private JSONObject jobsJson;
    private JSONObject noticeJson;
    private JSONObject warnJson;
    /**
     * Filled while rows 2 and 3 are bound and sent as the unread_count extra when those rows are
     * tapped. Until a row has been bound, its value stays 0.
     */
    private int noticeUnreadCount;
    private int warnUnreadCount;
    /**
     * Row of the last successful mark-read, null until one succeeds.
     */
    private MessageAdapterClickType clickType;
    private MessageAdapterClickCallback callback;

    public MessageListAdapter2(Activity activity, JSONObject selectedJson, JSONObject jobsJson, JSONObject noticeJson, JSONObject warnJson) {
        this.activity = activity;
        this.selectedJson = selectedJson;
        this.jobsJson = jobsJson;
        this.noticeJson = noticeJson;
        this.warnJson = warnJson;
    }

    @Override
    public int getCount() {
        // The row count does not depend on the JSON, so all four rows are always shown.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        // No row objects are exposed; each row reads its data from the JSON fields by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Each position is its own view type, so a recycled view only ever returns to the position
        // it was created for. That is why the click listener can capture the position once, at
        // inflation.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        if (convertView == null) {
            View view;
            SwipeMenuLayout swipeMenuView = null;
            // Rows 0 and 1 get the layout without a swipe menu, which leaves swipeMenuView null.
            // Rows 2 and 3 get the swipe layout.
            if (position < 2) {
                view = UiUtils.getInflater().inflate(R.layout.layout_listview_item_with_no_slide, parent, false);
            } else {
                view = UiUtils.getInflater().inflate(R.layout.layout_listview_item_with_slide_one, parent, false);
                swipeMenuView = (SwipeMenuLayout) view.findViewById(R.id.swipe_layout);
            }
            // One listener serves both the row body and the mark-read button and tells them apart
            // by view id.
            ItemClickListener clickListener = new ItemClickListener(swipeMenuView, position);
            ((LinearLayout) view.findViewById(R.id.content_view)).setOnClickListener(clickListener);
            TextView markReadView = (TextView) view.findViewById(R.id.tv_swip_mark_read);
            // Only the swipe layout has the mark-read view, so for rows 0 and 1 this lookup
            // returns null.
            if (markReadView != null) {
                markReadView.setOnClickListener(clickListener);
            }
            holder = new MessageViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.img_msg_icon);
            holder.typeView = (TextView) view.findViewById(R.id.tv_msg_type);
            holder.countView = (TextView) view.findViewById(R.id.tv_msg_num);
            holder.previewView = (TextView) view.findViewById(R.id.tv_msg_preview);
            holder.timeView = (TextView) view.findViewById(R.id.tv_msg_time);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        // A JSONException stops binding midway. Fields already set keep their new values, and the
        // rest keep whatever the view held before.
        try {
            switch (position) {
                case 0://精选活动
                    holder.icon.setBackgroundResource(R.mipmap.selected_activity);
                    holder.typeView.setText("活动精选");
                    bindRow(holder, selectedJson);
                    break;
                case 1://我的作业
                    holder.icon.setBackgroundResource(R.mipmap.work_order);
                    // A stored string can override the title of row 1; the default applies when
                    // none is stored.
                    holder.typeView.setText(SpUtils.getString(activity, "msg_jobs_title", "我的作业"));
                    bindRow(holder, jobsJson);
                    break;
                case 2://重要通知
                    holder.icon.setBackgroundResource(R.mipmap.notice);
                    holder.typeView.setText("重要通知");
                    // Only rows 2 and 3 keep their count, since only their list screens receive
                    // it.
                    noticeUnreadCount = bindRow(holder, noticeJson);
                    break;
                case 3://设备报警
                    holder.icon.setBackgroundResource(R.mipmap.warn);
                    holder.typeView.setText("设备报警");
                    warnUnreadCount = bindRow(holder, warnJson);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Shows the unread badge (1-99, else an ellipsis) and the last title with its time; returns
     * the unread count.
     */
    private int bindRow(MessageViewHolder holder, JSONObject json) throws JSONException {
        // getInt throws if unread_count is absent, and getView catches that.
        int unreadCount = json.getInt("unread_count");
        if (unreadCount != 0) {
            holder.countView.setVisibility(View.VISIBLE);
            // Counts from 1 to 99 are shown as numbers, and 100 or more shows the ellipsis string
            // in fake bold. For example, 7 shows "7" while 150 shows the ellipsis.
            if (unreadCount < 100) {
                holder.countView.setText(String.valueOf(unreadCount));
            } else {
                holder.countView.setText(R.string.message_ellipsis);
                holder.countView.getPaint().setFakeBoldText(true);
            }
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the row.
            holder.countView.setVisibility(View.INVISIBLE);
        }
        JSONObject last = json.getJSONObject("last");
        // A null or missing title means there is no message yet, so the placeholder is shown with
        // no time.
        if (!last.isNull("title")) {
            holder.previewView.setText(last.getString("title"));
            // A create_time of 0 is treated like a missing time and hides the time view.
            if (!last.isNull("create_time") && last.getLong("create_time") != 0) {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(TimerFormatUtil.timeStampToMutiStyle(last.getLong("create_time")));
            } else {
                holder.timeView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.previewView.setText("暂无相关消息");
            holder.timeView.setVisibility(View.INVISIBLE);
        }
        return unreadCount;
    }

    private static final class MessageViewHolder {
        private ImageView icon;
        private TextView typeView;
        private TextView countView;
        private TextView previewView;
        private TextView timeView;
    }

    private class ItemClickListener implements View.OnClickListener {

        private SwipeMenuLayout swipeMenu;
        private int position;

        ItemClickListener(SwipeMenuLayout swipeMenu, int position) {
            this.swipeMenu = swipeMenu;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.content_view:
                    // Rows 0 and 1 have no swipe menu, hence the null check before closing.
                    if (swipeMenu != null) {
                        swipeMenu.smoothCloseMenu();
                    }
                    Intent intent = null;
                    switch (position) {
                        case 0:
                            intent = new Intent(UiUtils.getContext(), SelectedActivityListActivity.class);
                            break;
                        case 1:
                            intent = new Intent(UiUtils.getContext(), MyWorkOrederActivityListActivity.class);
                            break;
                        case 2:
                            intent = new Intent(UiUtils.getContext(), ImportantMessageListActivity.class);
                            intent.putExtra("unread_count", noticeUnreadCount);
                            break;
                        case 3:
                            intent = new Intent(UiUtils.getContext(), MillWarnListActivity.class);
                            intent.putExtra("unread_count", warnUnreadCount);
                            break;
                    }
                    if (intent != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityUtil.toAnotherActivityForIntent(activity, intent);
                    }
                    break;
                // 标记已读: 先重新获取未读数, 仍有未读时才提交全部已读
                case R.id.tv_swip_mark_read:
                    // This case is only reachable in rows 2 and 3, where swipeMenu is set.
                    swipeMenu.smoothCloseMenu();
                    fetchMessageList(position);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fetches the message summary and uses it to decide whether mark-all-read is needed for the
     * given row.
     */
    private void fetchMessageList(final int position) {
        OkHttpUtils.get()
                .url(Constant.messageUrl)
                .addHeader("Token", SpUtils.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject dataJson;
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            ResponceErrHandleUtil.parserErrDoc(activity, ResponceHandleUtil.parserReasonNode(response));
                            // When the response fails the ok check, the last data cached under
                            // ImportantMessageList is used instead, so a decision can still be
                            // made.
                            dataJson = ResponceHandleUtil.parserJSONObjectNode(CallBackSaveUtil.getLocalCache("ImportantMessageList"), "data");
                        } else {
                            dataJson = ResponceHandleUtil.parserJSONObjectNode(response, "data");
                        }
                        if (dataJson != null) {
                            // The chosen data, fresh or cached, is written back under the same
                            // cache key.
                            CallBackSaveUtil.saveJSONObjectLocalCache(dataJson, "ImportantMessageList");
                            try {
                                // Row 2 maps to the notice summary and row 3 to miner_notice; for
                                // example, position 3 reads data.miner_notice.unread_count.
                                String type = position == 2 ? "notice" : "miner_notice";
                                // With no unread items, no request is sent and the callback is not
                                // called.
                                if (dataJson.getJSONObject(type).getInt("unread_count") != 0) {
                                    markAllRead(position, type);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Posts {"type": type} to mark every message of that type read. The type is spliced into the
     * JSON text as is.
     */
    private void markAllRead(final int position, String type) {
        OkHttpUtils.postString()
                .url(Constant.markAllReadUrl)
                .addHeader("Token", SpUtils.getToken())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("{\"type\":\"" + type + "\"}")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("很抱歉, 发送失败!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            ResponceErrHandleUtil.parserErrDoc(activity, ResponceHandleUtil.parserReasonNode(response));
                        } else {
                            // The row position is wrapped so the callback learns which row was
                            // cleared.
                            clickType = new MessageAdapterClickType(position);
                            dispatchClickType(callback);
                        }
                    }
                });
    }

    /**
     * Must be set before a mark-read succeeds, since the success path passes this callback on.
     */
    public void setCallback(MessageAdapterClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Hands the row of the last successful mark-read (null before any) to the callback.
     */
    public void dispatchClickType(MessageAdapterClickCallback callback) {
        callback.onMessageItemClick(clickType);
    }
}
