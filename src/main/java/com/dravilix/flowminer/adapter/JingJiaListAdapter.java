/*
 * Binds a list of bidding entries to the rows and sticky headers of a StickyListHeadersListView,
 * and runs per-row countdowns. getView fills a recycled row through its ItemViewHolder. For
 * entries not of type "history" it picks labels by bg_status and starts a chain: the waiting
 * countdown runs to begin_time, then the running countdown runs to end_time, then showEnded. Live
 * timers sit in one SparseArray keyed by the hashCode of each row's timing TextView, so each row
 * view holds at most one timer. getView cancels that timer on rebind, and cancelTimers stops them
 * all. Headers group contiguous entries of one type through getHeaderId, and getHeaderView shows
 * the type label, date and rule/order links.
 */
package com.dravilix.flowminer.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.bumptech.glide.Glide;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.JingJiaOrderActivity;
import com.dravilix.flowminer.bean.JingJiaItemUnifiedEntry;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.ScrollOneButtonDialog;

import java.util.List;

/**
 * Besides the BaseAdapter methods, the sticky list asks this adapter for getHeaderId and
 * getHeaderView to decide where section headers go and what they show.
 */
public class  JingJiaListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Activity activity;
    private StickyListHeadersListView listView;
    /**
     * The caller's list itself is kept rather than a copy, so getCount, getView and the header
     * methods read whatever it holds when they are called.
     */
    private List<JingJiaItemUnifiedEntry> entries;
    /**
     * Maps the hashCode of a row's timing TextView to the CountDownTimer writing into that row;
     * put under an existing key replaces the previous timer, and entries are never removed.
     */
    private SparseArray<CountDownTimer> timers;

    /**
     * Scratch value for getHeaderId only; each call first sets it to the requested position, so a
     * result never depends on earlier calls.
     */
    private int headerId = 0; // 记录 HeaderId

    public JingJiaListAdapter(Activity activity, StickyListHeadersListView listView, List<JingJiaItemUnifiedEntry> entries) {
        this.activity = activity;
        this.listView = listView;
        this.entries = entries;
        this.timers = new SparseArray<CountDownTimer>();
    }

    @Override
    public int getCount() {
        // Both branches give the same count; an empty list yields 0 rows, while a null list would
        // throw here.
        if (entries.isEmpty()) {
            return 0;
        } else {
            return entries.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever entries are inserted or removed ahead
        // of a row.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemViewHolder viewHolder;
        // A new row is inflated only when the list has no view to recycle; the holder caches the
        // child views in the tag so later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new ItemViewHolder();

            // The list is passed as parent with attachToRoot false so the row gets the list's
            // layout params without being added to it; the list adds it itself.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_listview_jingjia, listView, false);

            viewHolder.itemImage = (ImageView) convertView.findViewById(R.id.tv_jingjia_item_img_url);
            viewHolder.timeIntervalLayout = (RelativeLayout) convertView.findViewById(R.id.rl_jingjia_item_time_interval);
            viewHolder.timeIntervalText = (TextView) convertView.findViewById(R.id.tv_jingjia_item_time_interval);
            viewHolder.stateText = (TextView) convertView.findViewById(R.id.tv_jingjia_item_statetx);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_jingjia_item_goods_title);
            viewHolder.duoCiIcon = (ImageView) convertView.findViewById(R.id.img_jingjia_item_goods_duoci_icon);
            viewHolder.priceLabelText = (TextView) convertView.findViewById(R.id.tv_jingjia_item_goods_price_pretx);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_jingjia_item_goods_price);
            viewHolder.timeLabelText = (TextView) convertView.findViewById(R.id.tv_jingjia_item_goods_time_pretx);
            viewHolder.timingText = (TextView) convertView.findViewById(R.id.tv_jingjia_item_goods_timimg);
            viewHolder.endTimeText = (TextView) convertView.findViewById(R.id.tv_jingjia_item_goods_end_time);
            viewHolder.bidTimesText = (TextView) convertView.findViewById(R.id.tv_jingjia_item_goods_bid_times);
            viewHolder.stateButtonText = (TextView) convertView.findViewById(R.id.tv_jingjia_item_statetx_);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        // A recycled row may still have a timer from the entry it showed before; without
        // cancelling it, that timer would keep writing the old entry's countdown into this row.
        // The TextView is reused with the row, so its hashCode finds the old timer.
        JingJiaItemUnifiedEntry entry = entries.get(position);
        // 停止该行视图上一条目的倒计时
        CountDownTimer oldTimer = timers.get(viewHolder.timingText.hashCode());
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        // 设置图片
        Glide.with(activity)
                .load(entry.getImgurl())
                .into(viewHolder.itemImage);

        // Alpha is set on every bind, so it holds whichever branch below runs.
        viewHolder.timeIntervalLayout.setAlpha(0.7f); // 设置透明度
        // Only non-history entries get the state bar and a status-driven countdown; history rows
        // always show the end time and a finished button.
        if (!entry.getType().equals("history")) {
            viewHolder.timeIntervalLayout.setVisibility(View.VISIBLE); // 时间段可见

            viewHolder.timeIntervalText.setText(formatTimeRange(entry.getBegin_time(), entry.getEnd_time())); // 设置时间段

            // Each case sets every label it uses. A status other than these three leaves the state
            // bar, labels and button exactly as the recycled view last had them.
            switch (entry.getBg_status()) {
                case "WAITING":
                    viewHolder.stateText.setText("请期待");
                    viewHolder.timeIntervalLayout.setBackgroundColor(activity.getResources().getColor(R.color.black));
                    viewHolder.priceLabelText.setText("最低出价: ");
                    viewHolder.timeLabelText.setText("距离竞价开始仅剩: ");

                    viewHolder.stateButtonText.setBackgroundResource(R.drawable.shape_bg_unselected_btn);
                    viewHolder.stateButtonText.setText("即将开始");

                    // May switch the row to running or ended at once when begin_time or end_time
                    // has already passed on the device clock.
                    startWaitingCountdown(viewHolder, entry);
                    break;
                case "RUNNING":
                    viewHolder.stateText.setText("竞价中");
                    viewHolder.timeIntervalLayout.setBackgroundColor(activity.getResources().getColor(R.color.red));
                    viewHolder.priceLabelText.setText("最低出价: ");
                    viewHolder.timeLabelText.setText("距离竞价结束仅剩: ");

                    viewHolder.stateButtonText.setBackgroundResource(R.drawable.shape_bg_unselected_btn);
                    viewHolder.stateButtonText.setText("正在竞价");

                    startRunningCountdown(viewHolder, entry);
                    break;
                case "END":
                    viewHolder.stateText.setText("已结束");
                    viewHolder.timeIntervalLayout.setBackgroundColor(activity.getResources().getColor(R.color.black));
                    viewHolder.priceLabelText.setText("成交价: ");
                    viewHolder.timeLabelText.setText("结束时间: ");

                    // 显示结束时间
                    viewHolder.timingText.setVisibility(View.GONE);
                    viewHolder.endTimeText.setVisibility(View.VISIBLE);
                    // end_time is in seconds, the same unit the countdown methods compare against
                    // the clock.
                    viewHolder.endTimeText.setText(TimerFormatUtil.timeStampToData7(entry.getEnd_time()));

                    viewHolder.stateButtonText.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
                    viewHolder.stateButtonText.setText("已结束");
                    break;
            }
        } else {
            // History rows drop the time bar entirely, so stateText and timeIntervalText are not
            // updated on this path.
            viewHolder.timeIntervalLayout.setVisibility(View.GONE); // 时间段不可见
            viewHolder.priceLabelText.setText("成交价: ");
            viewHolder.timeLabelText.setText("结束时间: ");

            // 显示结束时间
            viewHolder.timingText.setVisibility(View.GONE);
            viewHolder.endTimeText.setVisibility(View.VISIBLE);
            viewHolder.endTimeText.setText(TimerFormatUtil.timeStampToData7(entry.getEnd_time()));

            viewHolder.stateButtonText.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
            viewHolder.stateButtonText.setText("已结束");
        }

        viewHolder.titleText.setText(entry.getGoods_title());
        // The extra icon appears only when more than one unit is sold; it is reset to GONE
        // otherwise because the view may be recycled.
        if (entry.getGoods_sell_count() > 1) {
            viewHolder.duoCiIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.duoCiIcon.setVisibility(View.GONE);
        }
        // 价格
        viewHolder.priceText.setText(entry.getGoods_price());
        // 已出次数
        viewHolder.bidTimesText.setText(
                String.valueOf(entry.getGoods_bid_times()).concat("次"));

        return convertView;
    }

    /**
     * Held in the row's tag so one findViewById pass serves every later bind of that view.
     */
    private static class ItemViewHolder {
        private ImageView itemImage; // 商品图片
        private RelativeLayout timeIntervalLayout;
        private TextView timeIntervalText; // 时间间隔
        private TextView stateText; // 状态值
        private TextView titleText; // 商品标题
        private ImageView duoCiIcon; // 多次标签
        private TextView priceLabelText; // 价格标签，最低出价、成交价
        private TextView priceText; // 价格值
        private TextView timeLabelText; // 时间标签 ，距离竞价开始（结束）仅剩、结束时间
        private TextView timingText; // 计时
        private TextView endTimeText; // 结束时间
        private TextView bidTimesText; // 出价次数
        private TextView stateButtonText; // 状态按钮
    }

    /**
     * Counts down to begin_time, then hands the same row to startRunningCountdown, which counts to
     * end_time and finally calls showEnded.
     */
    private void startWaitingCountdown(final ItemViewHolder viewHolder, final JingJiaItemUnifiedEntry entry) {
        viewHolder.timingText.setVisibility(View.VISIBLE);
        viewHolder.endTimeText.setVisibility(View.GONE);

        // 倒计时
        CountDownTimer timer = timers.get(viewHolder.timingText.hashCode());
        if (timer != null) {
            timer.cancel();
        }

        // Times are whole seconds since the epoch; the clock is truncated to seconds before the
        // difference is scaled to milliseconds. Example: begin_time equal to now + 90 gives 90000
        // ms.
        long interval = (entry.getBegin_time() - System.currentTimeMillis() / 1000) * 1000;
        // A start time already reached on the device clock switches the row to running at once.
        if (interval > 0) {
            // Ticks every 1000 ms; CountDownTimer delivers onTick and onFinish on the thread that
            // created it, here the one running getView, so the views can be set directly.
            timer = new CountDownTimer(interval, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Truncates to whole seconds, e.g. 89 990 ms left gives 89, shown by
                    // formatCountdown as 00时01分29秒.
                    long diff = millisUntilFinished / 1000;
                    viewHolder.timingText.setText(Html.fromHtml(formatCountdown(diff)));
                }

                @Override
                public void onFinish() {
                    // Switches only the state bar, time label and button text to running; the
                    // price label stays as set for the waiting state.
                    viewHolder.timeLabelText.setText("距离竞价结束仅剩: ");
                    viewHolder.stateText.setText("竞价中");
                    viewHolder.timeIntervalLayout.setBackgroundColor(activity.getResources().getColor(R.color.red));
                    viewHolder.stateButtonText.setText("正在竞价");

                    startRunningCountdown(viewHolder, entry);
                }

            }.start();

            // Recorded under the row's key so the next rebind of this row, or cancelTimers, can
            // stop it.
            timers.put(viewHolder.timingText.hashCode(), timer);
        } else {
            viewHolder.timeLabelText.setText("距离竞价结束仅剩: ");
            viewHolder.stateText.setText("竞价中");
            viewHolder.timeIntervalLayout.setBackgroundColor(activity.getResources().getColor(R.color.red));
            viewHolder.stateButtonText.setText("正在竞价");

            startRunningCountdown(viewHolder, entry);
        }
    }

    /**
     * Counts from now to end_time and calls showEnded when it runs out; an end time already past
     * skips the timer and ends the row at once.
     */
    private void startRunningCountdown(final ItemViewHolder viewHolder, final JingJiaItemUnifiedEntry entry) {
        viewHolder.timingText.setVisibility(View.VISIBLE);
        viewHolder.endTimeText.setVisibility(View.GONE);

        // 倒计时
        CountDownTimer timer = timers.get(viewHolder.timingText.hashCode());
        if (timer != null) {
            timer.cancel();
        }

        // Example: end_time equal to now + 3 gives 3000 ms, so the row shows about three ticks
        // before onFinish ends it.
        long interval = (entry.getEnd_time() - System.currentTimeMillis() / 1000) * 1000;
        if (interval > 0) {
            timer = new CountDownTimer(interval, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    long diff = millisUntilFinished / 1000;
                    viewHolder.timingText.setText(Html.fromHtml(formatCountdown(diff)));
                }

                @Override
                public void onFinish() {
                    // Runs on the same row view that was counting, replacing the countdown with
                    // the fixed end time.
                    showEnded(viewHolder, entry);
                }

            }.start();

            timers.put(viewHolder.timingText.hashCode(), timer);
        } else {
            showEnded(viewHolder, entry);
        }
    }

    /** Switches the row to ended: the end time instead of the countdown, black bar, 已结束. */
    private void showEnded(ItemViewHolder viewHolder, JingJiaItemUnifiedEntry entry) {
        viewHolder.timingText.setVisibility(View.GONE);
        viewHolder.endTimeText.setVisibility(View.VISIBLE);

        viewHolder.timeLabelText.setText("结束时间: ");
        viewHolder.stateText.setText("已结束");
        viewHolder.timeIntervalLayout.setBackgroundColor(activity.getResources().getColor(R.color.black));
        viewHolder.stateButtonText.setText("已结束");
        viewHolder.stateButtonText.setBackgroundResource(R.drawable.shape_bg_unselected_btn);

        // Uses the same formatter as the END and history branches of getView, so a row that
        // finishes on screen shows its end time in the same form.
        viewHolder.endTimeText.setText(TimerFormatUtil.timeStampToData7(entry.getEnd_time()));
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Headers are recycled like rows, so every field set below is set on each bind.
        HeadViewHolder headerViewHolder;

        if (convertView == null) {
            convertView = UiUtils.getInflater().inflate(R.layout.item_listview_jingjia_head_view, parent, false);
            headerViewHolder = new HeadViewHolder();

            headerViewHolder.headTitle = (TextView) convertView.findViewById(R.id.tv_jingjia_head_title);
            headerViewHolder.headDate = (TextView) convertView.findViewById(R.id.tv_jingjia_head_date);

            headerViewHolder.ruleOrderLayout = (LinearLayout) convertView.findViewById(R.id.ll_jingjia_rule_order);
            headerViewHolder.ruleText = (TextView) convertView.findViewById(R.id.tv_jingjia_rule);
            headerViewHolder.myOrderText = (TextView) convertView.findViewById(R.id.tv_jingjia_my_order);

            convertView.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeadViewHolder) convertView.getTag();
        }

        // The title comes from the entry at the given position; every entry sharing a header id
        // shares its type.
        headerViewHolder.headTitle.setText(entries.get(position).getTypetx());

        String dataTx = entries.get(position).getDate();
        // A non-empty date is shown in parentheses, e.g. "(05-12)"; otherwise the text is cleared
        // so a recycled header drops its old date.
        if (!StringUtils.isEmptyOrNull(dataTx)) {
            headerViewHolder.headDate.setText("(".concat(dataTx).concat(")"));
        } else {
            headerViewHolder.headDate.setText("");
        }

        // The listeners do not depend on position, so setting them again on every bind just
        // replaces them with equivalent ones.
        headerViewHolder.ruleText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showRuleDialog();
            }

        });
        headerViewHolder.myOrderText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                openOrderPage();
            }

        });

        // The rule/order bar shows when this header's type is "today" or when the first entry of
        // the whole list is "history". Example: types [today, history] show it only on the today
        // header; a list of only history entries shows it on every header.
        if(!entries.get(position).getType().equals("today") && !entries.get(0).getType().equals("history")) {
            headerViewHolder.ruleOrderLayout.setVisibility(View.GONE);
        } else {
            headerViewHolder.ruleOrderLayout.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private static class HeadViewHolder {
        private TextView headTitle;
        private TextView headDate;
        private LinearLayout ruleOrderLayout;
        private TextView ruleText;
        private TextView myOrderText;
    }

    private void showRuleDialog() {
        // The rule text is read through SpUtils under the key JingJiaRule with an empty default;
        // when nothing is stored the click opens no dialog.
        final String ruleText = SpUtils.getString(activity, "JingJiaRule", "");
        if (!StringUtils.isEmptyOrNull(ruleText)) {
            new ScrollOneButtonDialog.Builder(activity)
                    .setTitle("竞价规则")
                    .setTitleColor(activity.getResources().getColor(R.color.white))
                    .setTitleBackground(activity.getResources().getDrawable(R.mipmap.dialog_title))
                    .setMessage(ruleText)
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog is closed only while the activity is still alive; once
                            // the activity is finishing, the tap does nothing here.
                            if (activity != null && !activity.isFinishing()) {
                                dialog.dismiss();
                                dialog.cancel();
                            }
                        }
                    }).create().show();
        }
    }

    private void openOrderPage() {
        // Opens the order screen through ActivityUtil with the adapter's activity as the starting
        // context.
        ActivityUtil.toAnotherActivity(activity, JingJiaOrderActivity.class);
    }

    /**
     * Returns the position where the run of this entry's type begins, whatever the call order.
     * Entries of one type must be contiguous. For example, types [today, today, history] give
     * ids 0, 0, 2.
     */
    @Override
    public long getHeaderId(int position) {
        String type = entries.get(position).getType();
        headerId = position;
        // Walks back until the type changes, so the cost grows with the length of the run; a null
        // type in the entry would throw here.
        while (headerId > 0 && entries.get(headerId - 1).getType().equals(type)) {
            headerId--;
        }
        return headerId;
    }

    /**
     * Both bounds are seconds timestamps formatted by timeStampToData15 and joined with a hyphen,
     * as in "begin-end".
     */
    private String formatTimeRange(long begin_time, long end_time) {
        String begin = TimerFormatUtil.timeStampToData15(begin_time);
        String end = TimerFormatUtil.timeStampToData15(end_time);
        return String.valueOf(begin.concat("-").concat(end));
    }

    /**
     * 停止定时
     */
    public void cancelTimers() {
        // Each stored timer is cancelled, but the array keeps its entries, so rows rebound later
        // still find and cancel their old key first. Until this is called, timers keep firing into
        // their row views after the list is gone.
        if (timers != null) {
            Log.e("TAG", "size :  " + timers.size());
            for (int i = 0, len = timers.size(); i < len; i++) {
                CountDownTimer timer = timers.get(timers.keyAt(i));
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    }

    /**
     * Builds HTML for Html.fromHtml: each unit's number is wrapped in a font color tag and
     * followed by its Chinese unit. Hours, minutes and seconds are zero-padded to two digits; days
     * appear only from 86400 up and are not padded.
     */
    private String formatCountdown(long diff) {
        String text = "";
        long day = 0; // 天
        long hour = 0; // 小时
        long min = 0; // 分钟
        long sec = 0; // 秒

        if (diff < 10) { // 0 - 9 之间: 00时00分0N秒
            sec = diff;
            text = "<font color=\"#FF0000\">00</font>时"
                    .concat("<font color=\"#FF0000\">00</font>分")
                    .concat("<font color=\"#FF0000\">0").concat(String.valueOf(sec)).concat("</font>秒");
        } else if (diff < 60) { // 10 - 59 之间: 00时00分NN秒
            sec = diff;
            text = "<font color=\"#FF0000\">00</font>时"
                    .concat("<font color=\"#FF0000\">00</font>分")
                    .concat("<font color=\"#FF0000\">").concat(String.valueOf(sec)).concat("</font>秒");
        } else if (diff < 3600) { // 60 - 3599 之间 : 00时NN分NN秒（无需显示天）
            // Example: diff 754 gives min 12 and sec 34, shown as 00时12分34秒.
            min = diff / 60;
            sec = diff - min * 60;
            if (min < 10 && sec < 10) { // 00时0N分0N秒
                text = "<font color=\"#FF0000\">00</font>时"
                        .concat("<font color=\"#FF0000\">0").concat(String.valueOf(min)).concat("</font>分")
                        .concat("<font color=\"#FF0000\">0").concat(String.valueOf(sec)).concat("</font>秒");
            } else if (min < 10 && sec >= 10) { // 00时0N分NN秒
                text = "<font color=\"#FF0000\">00</font>时"
                        .concat("<font color=\"#FF0000\">0").concat(String.valueOf(min)).concat("</font>分")
                        .concat("<font color=\"#FF0000\">").concat(String.valueOf(sec)).concat("</font>秒");
            } else if (min >= 10 && sec < 10) { // 00时NN分0N秒
                text = "<font color=\"#FF0000\">00</font>时"
                        .concat("<font color=\"#FF0000\">").concat(String.valueOf(min)).concat("</font>分")
                        .concat("<font color=\"#FF0000\">0").concat(String.valueOf(sec)).concat("</font>秒");
            } else { // 00时NN分NN秒
                text = "<font color=\"#FF0000\">00</font>时"
                        .concat("<font color=\"#FF0000\">").concat(String.valueOf(min)).concat("</font>分")
                        .concat("<font color=\"#FF0000\">").concat(String.valueOf(sec)).concat("</font>秒");
            }
        } else if (diff < 86400) { // 3600 - 86399 之间 : NN时NN分NN秒（无需显示天数）
            // Example: diff 3725 gives hour 1, min (3725 - 3600) / 60 = 2, sec 5, shown as
            // 01时02分05秒.
            hour = diff / 3600;
            min = (diff - hour * 3600) / 60;
            sec = diff - hour * 3600 - min * 60;
            if (hour < 10) { // 0N时
                if (min < 10 && sec < 10) { // 0N时0N分0N秒
                    text = "<font color=\"#FF0000\">0".concat(String.valueOf(hour)).concat("</font>时")
                            .concat("<font color=\"#FF0000\">0").concat(String.valueOf(min)).concat("</font>分")
                            .concat("<font color=\"#FF0000\">0").concat(String.valueOf(sec)).concat("</font>秒");
                } else if (min < 10 && sec >= 10) { // 0N时0N分NN秒
                    text = "<font color=\"#FF0000\">0".concat(String.valueOf(hour)).concat("</font>时")
                            .concat("<font color=\"#FF0000\">0").concat(String.valueOf(min)).concat("</font>分")
                            .concat("<font color=\"#FF0000\">").concat(String.valueOf(sec)).concat("</font>秒");
                } else if (min >= 10 && sec < 10) { // 0N时NN分0N秒
                    text = "<font color=\"#FF0000\">0".concat(String.valueOf(hour)).concat("</font>时")
                            .concat("<font color=\"#FF0000\">").concat(String.valueOf(min)).concat("</font>分")
                            .concat("<font color=\"#FF0000\">0").concat(String.valueOf(sec)).concat("</font>秒");
                } else { // 0N时NN分NN秒
                    text = "<font color=\"#FF0000\">0".concat(String.valueOf(hour)).concat("</font>时")
                            .concat("<font color=\"#FF0000\">").concat(String.valueOf(min)).concat("</font>分")
                            .concat("<font color=\"#FF0000\">").concat(String.valueOf(sec)).concat("</font>秒");
                }
            } else { // NN时
                if (min < 10 && sec < 10) { // NN时0N分0N秒
                    text = "<font color=\"#FF0000\">".concat(String.valueOf(hour)).concat("</font>时")
                            .concat("<font color=\"#FF0000\">0").concat(String.valueOf(min)).concat("</font>分")
                            .concat("<font color=\"#FF0000\">0").concat(String.valueOf(sec)).concat("</font>秒");
                } else if (min < 10 && sec >= 10) { // NN时0N分NN秒
                    text = "<font color=\"#FF0000\">".concat(String.valueOf(hour)).concat("</font>时")
                            .concat("<font color=\"#FF0000\">0").concat(String.valueOf(min)).concat("</font>分")
                            .concat("<font color=\"#FF0000\">").concat(String.valueOf(sec)).concat("</font>秒");
                } else if (min >= 10 && sec < 10) { // NN时NN分0N秒
                    text = "<font color=\"#FF0000\">".concat(String.valueOf(hour)).concat("</font>时")
                            .concat("<font color=\"#FF0000\">").concat(String.valueOf(min)).concat("</font>分")
                            .concat("<font color=\"#FF0000\">0").concat(String.valueOf(sec)).concat("</font>秒");
                } else { // NN时NN分NN秒
                    text = "<font color=\"#FF0000\">".concat(String.valueOf(hour)).concat("</font>时")
                            .concat("<font color=\"#FF0000\">").concat(String.valueOf(min)).concat("</font>分")
                            .concat("<font color=\"#FF0000\">").concat(String.valueOf(sec)).concat("</font>秒");
                }
            }
        } else { // >= 86400 : N天NN时NN分NN秒
            // Example: diff 90061 gives day 1, hour (90061 - 86400) / 3600 = 1, min 1, sec 1,
            // shown as 1天01时01分01秒.
            day = diff / 86400;
            hour = (diff - day * 86400) / 3600;
            min = (diff - day * 86400 - hour * 3600) / 60;
            sec = diff - day * 86400 - hour * 3600 - min * 60;
            if (hour < 10) { // N天0N时
                if (min < 10 && sec < 10) { // N天0N时0N分0N秒
                    text = "<font color=\"#FF0000\">".concat(String.valueOf(day)).concat("</font>天")
                            .concat("<font color=\"#FF0000\">0").concat(String.valueOf(hour)).concat("</font>时")
                            .concat("<font color=\"#FF0000\">0").concat(String.valueOf(min)).concat("</font>分")
                            .concat("<font color=\"#FF0000\">0").concat(String.valueOf(sec)).concat("</font>秒");
                } else if (min < 10 && sec >= 10) { // N天0N时0N分NN秒
                    text = "<font color=\"#FF0000\">".concat(String.valueOf(day)).concat("</font>天")
                            .concat("<font color=\"#FF0000\">0").concat(String.valueOf(hour)).concat("</font>时")
                            .concat("<font color=\"#FF0000\">0").concat(String.valueOf(min)).concat("</font>分")
                            .concat("<font color=\"#FF0000\">").concat(String.valueOf(sec)).concat("</font>秒");
                } else if (min >= 10 && sec < 10) { // N天0N时NN分0N秒
                    text = "<font color=\"#FF0000\">".concat(String.valueOf(day)).concat("</font>天")
                            .concat("<font color=\"#FF0000\">0").concat(String.valueOf(hour)).concat("</font>时")
                            .concat("<font color=\"#FF0000\">").concat(String.valueOf(min)).concat("</font>分")
                            .concat("<font color=\"#FF0000\">0").concat(String.valueOf(sec)).concat("</font>秒");
                } else { // N天0N时NN分NN秒
                    text = "<font color=\"#FF0000\">".concat(String.valueOf(day)).concat("</font>天")
                            .concat("<font color=\"#FF0000\">0").concat(String.valueOf(hour)).concat("</font>时")
                            .concat("<font color=\"#FF0000\">").concat(String.valueOf(min)).concat("</font>分")
                            .concat("<font color=\"#FF0000\">").concat(String.valueOf(sec)).concat("</font>秒");
                }
            } else { // N天NN时
                if (min < 10 && sec < 10) { // N天NN时0N分0N秒
                    text = "<font color=\"#FF0000\">".concat(String.valueOf(day)).concat("</font>天")
                            .concat("<font color=\"#FF0000\">").concat(String.valueOf(hour)).concat("</font>时")
                            .concat("<font color=\"#FF0000\">0").concat(String.valueOf(min)).concat("</font>分")
                            .concat("<font color=\"#FF0000\">0").concat(String.valueOf(sec)).concat("</font>秒");
                } else if (min < 10 && sec >= 10) { // N天NN时0N分NN秒
                    text = "<font color=\"#FF0000\">".concat(String.valueOf(day)).concat("</font>天")
                            .concat("<font color=\"#FF0000\">").concat(String.valueOf(hour)).concat("</font>时")
                            .concat("<font color=\"#FF0000\">0").concat(String.valueOf(min)).concat("</font>分")
                            .concat("<font color=\"#FF0000\">").concat(String.valueOf(sec)).concat("</font>秒");
                } else if (min >= 10 && sec < 10) { // N天NN时NN分0N秒
                    text = "<font color=\"#FF0000\">".concat(String.valueOf(day)).concat("</font>天")
                            .concat("<font color=\"#FF0000\">").concat(String.valueOf(hour)).concat("</font>时")
                            .concat("<font color=\"#FF0000\">").concat(String.valueOf(min)).concat("</font>分")
                            .concat("<font color=\"#FF0000\">0").concat(String.valueOf(sec)).concat("</font>秒");
                } else { // N天NN时NN分NN秒
                    text = "<font color=\"#FF0000\">".concat(String.valueOf(day)).concat("</font>天")
                            .concat("<font color=\"#FF0000\">").concat(String.valueOf(hour)).concat("</font>时")
                            .concat("<font color=\"#FF0000\">").concat(String.valueOf(min)).concat("</font>分")
                            .concat("<font color=\"#FF0000\">").concat(String.valueOf(sec)).concat("</font>秒");
                }
            }
        }

        // Every branch assigns text, so the empty starting value is never returned for a
        // non-negative diff.
        return text;
    }
}
