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
import com.dravilix.flowminer.activity.SelectedActivityListActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.eventBean.MessageAdapterClickType;
import com.dravilix.flowminer.listener.MessageAdapterClickListener;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.AndroidRomUtil;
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
 * Always shows exactly three fixed rows. Row 0 is selected activities and uses a layout without
 * slide. Row 1 is notices and row 2 is device warnings; both use the slide layout with a mark-read
 * button.
 */
public class MessageListAdapter extends BaseAdapter {

    private Activity activity;
    private JSONObject selectedJson;
    private JSONObject noticeJson;
    private JSONObject warnJson;
    private int selectedUnreadCount;
    private int noticeUnreadCount;
    private int warnUnreadCount;
    private String selectedTitle;
    private long noticeCreateTime;
    private String noticeTitle;
    private long warnCreateTime;
    private String warnTitle;
    private MessageAdapterClickType clickType;
    private MessageAdapterClickListener clickListener;
    /**
     * Holds a value only during handleMessageList and is back to 0 after a run that does not
     * throw.
     */
    private int pendingUnreadCount = 0;

    public MessageListAdapter(Activity activity, JSONObject selectedJson, JSONObject noticeJson, JSONObject warnJson) {
        this.activity = activity;
        this.selectedJson = selectedJson;
        this.noticeJson = noticeJson;
        this.warnJson = warnJson;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        if (convertView == null) {
            View view = null;
            SwipeMenuLayout swipeMenuView = null;
            // The layout and click listener are chosen by position only when a view is inflated.
            // This works because getItemViewType gives each position its own type, so a recycled
            // view only comes back for the same position.
            if (position == 0) {
                view = UiUtils.getInflater().inflate(R.layout.layout_listview_item_with_no_slide, parent, false);
            } else {
                view = UiUtils.getInflater().inflate(R.layout.layout_listview_item_with_slide_one, parent, false);
                swipeMenuView = (SwipeMenuLayout) view.findViewById(R.id.swipe_layout);
            }
            LinearLayout contentView = (LinearLayout) view.findViewById(R.id.content_view);
            TextView clickTextView = (TextView) view.findViewById(R.id.tv_swip_mark_read);
            // The position is captured once here, which relies on the one-type-per-position rule
            // above.
            ItemClickListener clickListener = new ItemClickListener(swipeMenuView, position);
            contentView.setOnClickListener(clickListener);
            // findViewById returns null when the inflated layout has no mark-read button, so the
            // listener is attached only where it exists.
            if (clickTextView != null) {
                clickTextView.setOnClickListener(clickListener);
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
        //精选活动
        if (getItemViewType(position) == 0) {
            holder.icon.setBackgroundResource(R.mipmap.selected_activity);
            holder.typeView.setText("活动精选");
            try {
                // A missing key throws out of the try and leaves the rest of this row unbound.
                selectedUnreadCount = selectedJson.getInt("unread_count");
                if (selectedUnreadCount != 0) {
                    // Counts of 1 to 99 are shown as digits; 100 or more show an ellipsis in fake
                    // bold.
                    if (selectedUnreadCount < 100) {
                        holder.countView.setText(String.valueOf(selectedUnreadCount));
                    } else {
                        holder.countView.setText("···");
                        holder.countView.getPaint().setFakeBoldText(true);
                    }
                } else {
                    holder.countView.setVisibility(View.INVISIBLE);
                }
                JSONObject lastSelectedJson = selectedJson.getJSONObject("last");
                // selectedTitle is a field, so a null title keeps whatever was stored on an
                // earlier bind.
                if (!lastSelectedJson.isNull("title")) {
                    selectedTitle = lastSelectedJson.getString("title");
                }
                if (selectedTitle != null) {
                    holder.previewView.setText(selectedTitle);
                } else {
                    holder.previewView.setText("暂无相关消息");
                    holder.timeView.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //重要通知
        if (getItemViewType(position) == 1) {
            holder.icon.setBackgroundResource(R.mipmap.notice);
            holder.typeView.setText("重要通知");
            try {
                // The click handler reads this field when it opens the notice list, so it passes
                // the count from the most recent bind of this row.
                noticeUnreadCount = noticeJson.getInt("unread_count");
                if (noticeUnreadCount != 0) {
                    if (noticeUnreadCount < 100) {
                        holder.countView.setText(String.valueOf(noticeUnreadCount));
                    } else {
                        if(AndroidRomUtil.isColorOS()) {
                            holder.countView.setText(R.string.message_ellipsis_oppo);
                        } else {
                            holder.countView.setText(R.string.message_ellipsis);
                        }
                        holder.countView.getPaint().setFakeBoldText(true);
                    }
                } else {
                    holder.countView.setVisibility(View.INVISIBLE);
                }
                JSONObject lastNoticeJson = noticeJson.getJSONObject("last");
                if (!lastNoticeJson.isNull("create_time") && !lastNoticeJson.isNull("title")) {
                    noticeCreateTime = lastNoticeJson.getLong("create_time");
                    noticeTitle = lastNoticeJson.getString("title");
                }
                // A create_time of 0 or a missing title counts as "no message", and the time view
                // is hidden.
                if (noticeCreateTime != 0 && noticeTitle != null) {
                    holder.previewView.setText(noticeTitle);
                    holder.timeView.setText(TimerFormatUtil.timeStampToMutiStyle(noticeCreateTime));
                } else {
                    holder.previewView.setText("暂无相关消息");
                    holder.timeView.setVisibility(View.INVISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //设备报警
        if (getItemViewType(position) == 2) {
            holder.icon.setBackgroundResource(R.mipmap.warn);
            holder.typeView.setText("设备报警");
            try {
                warnUnreadCount = warnJson.getInt("unread_count");
                if (warnUnreadCount != 0) {
                    if (warnUnreadCount < 100) {
                        holder.countView.setText(String.valueOf(warnUnreadCount));
                    } else {
                        if(AndroidRomUtil.isColorOS()) {
                            holder.countView.setText(R.string.message_ellipsis_oppo);
                        } else {
                            holder.countView.setText(R.string.message_ellipsis);
                        }
                        holder.countView.getPaint().setFakeBoldText(true);
                    }
                } else {
                    holder.countView.setVisibility(View.INVISIBLE);
                }
                JSONObject lastWarnJson = warnJson.getJSONObject("last");
                if (!lastWarnJson.isNull("create_time") && !lastWarnJson.isNull("title")) {
                    warnCreateTime = lastWarnJson.getLong("create_time");
                    warnTitle = lastWarnJson.getString("title");
                }
                if (warnCreateTime != 0 && warnTitle != null) {
                    holder.previewView.setText(warnTitle);
                    holder.timeView.setText(TimerFormatUtil.timeStampToMutiStyle(warnCreateTime));
                } else {
                    holder.previewView.setText("暂无相关消息");
                    holder.timeView.setVisibility(View.INVISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return convertView;
    }

    private static final class MessageViewHolder {
        private ImageView icon;
        private TextView typeView;
        private TextView countView;
        private TextView previewView;
        private TextView timeView;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three distinct values returned by getItemViewType.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 2;
        }
        // Never reached while getCount returns 3.
        return super.getItemViewType(position);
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
                    if (swipeMenu != null) {
                        swipeMenu.smoothCloseMenu();
                    }
                    switch (position) {
                        case 0:
                            Intent intentSelected = new Intent(UiUtils.getContext(), SelectedActivityListActivity.class);
                            intentSelected.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ActivityUtil.toAnotherActivityForIntent(activity, intentSelected);
                            break;
                        case 1:
                            Intent intentNotice = new Intent(UiUtils.getContext(), ImportantMessageListActivity.class);
                            intentNotice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (noticeJson != null) {
                                intentNotice.putExtra("unread_count", noticeUnreadCount);
                            }
                            ActivityUtil.toAnotherActivityForIntent(activity, intentNotice);
                            break;
                        case 2:
                            Intent intentWarn = new Intent(UiUtils.getContext(), MillWarnListActivity.class);
                            intentWarn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (warnJson != null) {
                                intentWarn.putExtra("unread_count", warnUnreadCount);
                            }
                            ActivityUtil.toAnotherActivityForIntent(activity, intentWarn);
                            break;
                        default:
                            break;
                    }
                    break;
                // Mark-read first refetches the message list. The read-all request is posted only
                // if the server still reports unread items for this row.
                case R.id.tv_swip_mark_read:
                    swipeMenu.smoothCloseMenu();
                    fetchMessageList(this.position);
                    break;
                default:
                    break;
            }
        }
    }

    private void fetchMessageList(int position) {
        OkHttpUtils.get()
                .url(Constant.messageUrl)
                .addHeader("Token", SpUtils.getToken())
                .build()
                .execute(new MessageListCallback(position));

    }

    private class MessageListCallback extends StringCallback {

        private int position;

        private MessageListCallback(int position) {
            this.position = position;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络异常，请稍后重试");
        }

        @Override
        public void onResponse(String response, int id) {
            handleListResponse(response, id);
        }

        public void handleListResponse(String response, int id) {
            JSONObject dataJson = null;
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String responceStr = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(activity, responceStr);
                // On a non-ok reply, the reason is shown and the cached "ImportantMessageList"
                // data is used instead. A null result from either path does nothing.
                dataJson = ResponceHandleUtil.parserJSONObjectNode(CallBackSaveUtil.getLocalCache("ImportantMessageList"), "data");
            } else {
                dataJson = ResponceHandleUtil.parserJSONObjectNode(response, "data");
            }
            if (dataJson != null) {
                handleMessageList(dataJson, position);
            }
        }
    }

    private void handleMessageList(JSONObject dataJson, int position) {
        // The cache is written before parsing, so the next failed fetch has data to fall back on.
        // Data that came from the cache is written back unchanged.
        CallBackSaveUtil.saveJSONObjectLocalCache(dataJson, "ImportantMessageList");
        try {
            // Position 1 maps to "notice" and 2 to "miner_notice". markAllRead uses the same
            // mapping, so the two switches must stay in sync. Any other position leaves the count
            // at 0 and posts nothing.
            switch (position) {
                case 1:
                    pendingUnreadCount = dataJson.getJSONObject("notice").getInt("unread_count");
                    break;
                case 2:
                    pendingUnreadCount = dataJson.getJSONObject("miner_notice").getInt("unread_count");
                    break;
            }
            if (pendingUnreadCount != 0) {
                markAllRead(position);
            }
            // Reset after each use so a later call for an unmapped position cannot reuse an old
            // count.
            pendingUnreadCount = 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void markAllRead(int position) {
        // json stays null for other positions. The only caller reaches here with position 1 or 2,
        // since only those can set a non-zero count.
        String json = null;
        switch (position) {
            case 1:
                json = "{\"type\":\"notice\"}";
                break;
            case 2:
                json = "{\"type\":\"miner_notice\"}";
                break;
        }
        OkHttpUtils.postString()
                .url(Constant.markAllReadUrl)
                .addHeader("Token", SpUtils.getToken())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new MarkAllReadCallback(position));
    }

    private class MarkAllReadCallback extends StringCallback {

        private int position;

        private MarkAllReadCallback(int position) {
            this.position = position;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("很抱歉, 发送失败!");
        }

        @Override
        public void onResponse(String response, int id) {
            handleMarkReadResponse(response, id);
        }

        public void handleMarkReadResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String responceStr = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(activity, responceStr);
            } else {
                // The listener is notified only after the server accepts the mark-read.
                sendClickType(position);
            }
        }
    }

    private void sendClickType(int position) {
        clickType = new MessageAdapterClickType(position);
        dispatchClickType(clickListener);
    }

    public void setClickListener(MessageAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * setClickListener must have been called before any mark-read succeeds, because the listener
     * is dereferenced without a check. clickType must already hold the position set in
     * sendClickType.
     */
    public void dispatchClickType(MessageAdapterClickListener listener) {
        listener.onMessageClick(clickType);
    }
}
