/*
 * Renders one row of a code list and lets the user pick that code. createView inflates the row and
 * caches its widgets, and bindData fills them from one ListBean, so createView must run first.
 * bindData shows the expiry time, the whole days remaining, and either an enabled block with a
 * buy-now button or a status title. It also stores the entry, which onClick needs, so a click must
 * come after a bind. onClick returns the stored code and its two sn values to the calling activity
 * as a result.
 */
package com.dravilix.flowminer.adapter2;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseItem;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FCodeListEntry;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.UiUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 说明: FCode列表的条目
 */

public class FCodeItemView extends BaseItem<FCodeListEntry.DataBean.ListBean> implements View.OnClickListener {
    private SupportActivity activity;
    private TextView expTimeText, daysRemainingText, disableText;
    private LinearLayout enableLayout;

    /**
     * The most recently bound entry, read by onClick when the button in this row is pressed.
     */
    private FCodeListEntry.DataBean.ListBean item;

    public FCodeItemView(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createView() {
        View view = UiUtils.getInflater().inflate(R.layout.item_listview_fcode, null);
        expTimeText = (TextView) view.findViewById(R.id.tv_fcode_exp_time);
        enableLayout = (LinearLayout) view.findViewById(R.id.ll_fcode_enable);
        daysRemainingText = (TextView) view.findViewById(R.id.tv_fcode_days_remaining);
        Button buyNowButton = (Button) view.findViewById(R.id.btn_fcode_buy_now);
        // The item view itself is the listener, so a press on buy-now reaches onClick below.
        buyNowButton.setOnClickListener(this);
        disableText = (TextView) view.findViewById(R.id.tv_fcode_disable);
        return view;
    }

    @Override
    public void bindData(FCodeListEntry.DataBean.ListBean data) {
        item = data;
        int f_status = data.getF_status();
        long exp_time = data.getExp_time();
        expTimeText.setText(TimerFormatUtil.timeStampToData8(exp_time).concat("到期"));

        // Today and the expiry are both formatted to yyyy-MM-dd and parsed back, so each becomes
        // midnight of its day and the difference counts calendar days, not 24-hour spans of the
        // raw times.
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        String dateStr = simpleDateFormat.format(date);
        String expDateStr = formatTimestamp("yyyy-MM-dd", exp_time);
        try {
            Date dateNow = simpleDateFormat.parse(dateStr);
            Date expDate = simpleDateFormat.parse(expDateStr);

            // The millisecond difference divided by 86,400,000 truncates to whole days. For
            // example, an expiry midnight 3 days after today's gives 259,200,000 / 86,400,000 = 3,
            // shown as 剩余3日.
            int d_val = (int) ((expDate.getTime() - dateNow.getTime()) / (1000 * 60 * 60 * 24));
            daysRemainingText.setText("剩余".concat(String.valueOf(d_val)).concat("日"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Status 0 shows the enabled block with the buy button. Any other status hides it and
        // shows the server's status title instead.
        if (f_status == 0) {
            enableLayout.setVisibility(View.VISIBLE);
            disableText.setVisibility(View.GONE);
        } else {
            enableLayout.setVisibility(View.GONE);
            disableText.setVisibility(View.VISIBLE);
            disableText.setText(data.getF_status_title());
            // Status 1 is drawn red, and 2 or 3 use black_text_6. Any other non-zero value keeps
            // the text view's current color.
            if (f_status == 1)
                disableText.setTextColor(UiUtils.getResource().getColor(R.color.text_red));
            if (f_status == 2||f_status == 3)
                disableText.setTextColor(UiUtils.getResource().getColor(R.color.black_text_6));
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("formFCode", true);
        intent.putExtra("fCodeStr", item.getF_code());
        intent.putExtra("enable_g_sn", item.getEnable_g_sn());
        intent.putExtra("enable_p_sn", item.getEnable_p_sn());
        // The result is set before going back, so the screen that opened this list receives the
        // extras along with result code 111.
        activity.setResult(111, intent);
        activity.onBackPressedSupport();
    }

    /**
     * Takes a timestamp in seconds and multiplies it by 1000L for Date. A value of 0 returns ""
     * rather than the epoch.
     */
    public static String formatTimestamp(String fmt, long timestamp) {
        if (timestamp == 0)
            return "";
        SimpleDateFormat sdf = new SimpleDateFormat(fmt);
        return sdf.format(new Date(timestamp * 1000L));
    }
}
