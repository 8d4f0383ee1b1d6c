/*
 * Binds JingJiaDetailActivity's layout views to its fields and routes clicks on four views to its
 * onViewClicked method: the two back controls, the bidding text and the bid-end text. The
 * constructor walks the ids in a fixed order, failing fast on any missing or mistyped view.
 * Clickable views also get a debounced listener and a private reference. unbind clears all
 * twenty-four activity fields, then detaches the four listeners through those references. It can
 * run only once per binding.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.SmartListView;

public class JingJiaDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views. It is cleared on unbind so that a repeated unbind can be
     * rejected.
     */
    private JingJiaDetailActivity target;

    private View imgBackView;
    private View rlBackView;
    /**
     * biddingView and bidEndView are TextViews that act as buttons. They are kept here so their
     * listeners can be removed after the activity's fields are nulled.
     */
    private View biddingView;
    private View bidEndView;

    public JingJiaDetailActivity_ViewBinding(final JingJiaDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field and method when the
        // id is absent. Binding either completes fully or stops at the first missing view.
        view = Utils.findRequiredView(source, R.id.img_jingjia_detail_back, "field 'mImgJingjiaDetailBack' and method 'onViewClicked'");
        target.mImgJingjiaDetailBack = Utils.castView(view, R.id.img_jingjia_detail_back, "field 'mImgJingjiaDetailBack'", ImageButton.class);
        imgBackView = view;
        // Debounced: a second tap that arrives before the first has been processed is ignored.
        // onViewClicked receives the tapped view and must branch on its id, since four views share
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_jingjia_detail_back, "field 'mRlJingjiaDetailBack' and method 'onViewClicked'");
        target.mRlJingjiaDetailBack = Utils.castView(view, R.id.rl_jingjia_detail_back, "field 'mRlJingjiaDetailBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining display views are looked up and cast together, and castView throws if a
        // view's class differs from the requested one.
        target.mImgJingjiaDetailGoodsImg = Utils.findRequiredViewAsType(source, R.id.img_jingjia_detail_goods_img, "field 'mImgJingjiaDetailGoodsImg'", ImageView.class);
        target.mRlJingjiaDetailBar = Utils.findRequiredViewAsType(source, R.id.rl_jingjia_detail_time_bar, "field 'mRlJingjiaDetailBar'", RelativeLayout.class);
        target.mTvJingjiaDetailTimePretx = Utils.findRequiredViewAsType(source, R.id.tv_jingjia_detail_time_pretx, "field 'mTvJingjiaDetailTimePretx'", TextView.class);
        // The id here is a timeview id, but the field is typed as TextView. The cast succeeds only
        // if that layout view is a TextView or a subclass of it.
        target.mTvJingjiaDetailTiming = Utils.findRequiredViewAsType(source, R.id.timeview_jingjia_item_detail_time, "field 'mTvJingjiaDetailTiming'", TextView.class);
        target.mTvJingjiaDetailEndTime = Utils.findRequiredViewAsType(source, R.id.tv_jingjia_item_goods_detail_end_time, "field 'mTvJingjiaDetailEndTime'", TextView.class);
        target.mTvJingjiaDetailBidTimes = Utils.findRequiredViewAsType(source, R.id.tv_jingjia_detail_bid_times, "field 'mTvJingjiaDetailBidTimes'", TextView.class);
        target.mTvJingjiaDetailGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_jingjia_detail_goods_title, "field 'mTvJingjiaDetailGoodsTitle'", TextView.class);
        target.mImgJjxqDuociIcon = Utils.findRequiredViewAsType(source, R.id.img_jjxq_duoci_icon, "field 'mImgJjxqDuociIcon'", ImageView.class);
        target.mTvJingjiaDetailRule = Utils.findRequiredViewAsType(source, R.id.tv_jingjia_detail_rule, "field 'mTvJingjiaDetailRule'", TextView.class);
        target.mTvJingjiaDetailDealPrice = Utils.findRequiredViewAsType(source, R.id.tv_jingjia_detail_deal_price, "field 'mTvJingjiaDetailDealPrice'", TextView.class);
        target.mTvJingjiaDetailMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_jingjia_detail_min_price, "field 'mTvJingjiaDetailMinPrice'", TextView.class);
        target.mTvJingjiaDetailPriceIncrease = Utils.findRequiredViewAsType(source, R.id.tv_jingjia_detail_price_increase, "field 'mTvJingjiaDetailPriceIncrease'", TextView.class);
        target.mTvJingjiaDetailGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_jingjia_detail_goods_num, "field 'mTvJingjiaDetailGoodsNum'", TextView.class);
        target.mTvJingjiaDetailMaxBidRecordNum = Utils.findRequiredViewAsType(source, R.id.tv_jingjia_detail_bid_record_max_bid_record_num, "field 'mTvJingjiaDetailMaxBidRecordNum'", TextView.class);
        // The record list must be declared in the layout as SmartListView (or a subclass),
        // otherwise this cast throws.
        target.mLvJingjiaDetailChujiaRecord = Utils.findRequiredViewAsType(source, R.id.lv_jingjia_detail_chujia_record, "field 'mLvJingjiaDetailChujiaRecord'", SmartListView.class);
        target.mTvJingjiaDetailChujiaRecordNoData = Utils.findRequiredViewAsType(source, R.id.tv_jingjia_detail_chujia_record_no_data, "field 'mTvJingjiaDetailChujiaRecordNoData'", TextView.class);
        target.mTvJingjiaDetailGoodsIntro = Utils.findRequiredViewAsType(source, R.id.tv_jingjia_detail_goods_intro, "field 'mTvJingjiaDetailGoodsIntro'", TextView.class);
        target.mLlJingjiaDetailBidTimesNoEnd = Utils.findRequiredViewAsType(source, R.id.ll_jingjia_detail_bid_times_noend, "field 'mLlJingjiaDetailBidTimesNoEnd'", LinearLayout.class);
        target.mTvJingjiaDetailBidTimesParticipants = Utils.findRequiredViewAsType(source, R.id.tv_jingjia_detail_bid_times_participants_num, "field 'mTvJingjiaDetailBidTimesParticipants'", TextView.class);
        target.mTvJingjiaDetailBidTimesRemainder = Utils.findRequiredViewAsType(source, R.id.tv_jingjia_detail_bid_times_remainder, "field 'mTvJingjiaDetailBidTimesRemainder'", TextView.class);
        // Same find, cast, keep and listen sequence as for the back controls, applied to a
        // TextView that is used as a clickable control.
        view = Utils.findRequiredView(source, R.id.tv_jingjia_detail_bidding, "field 'mTvJingjiaDetailBidding' and method 'onViewClicked'");
        target.mTvJingjiaDetailBidding = Utils.castView(view, R.id.tv_jingjia_detail_bidding, "field 'mTvJingjiaDetailBidding'", TextView.class);
        biddingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The bid-end text is bound the same way and also routes to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_jingjia_detail_bid_times_end, "field 'mTvJingjiaDetailBidEnd' and method 'onViewClicked'");
        target.mTvJingjiaDetailBidEnd = Utils.castView(view, R.id.tv_jingjia_detail_bid_times_end, "field 'mTvJingjiaDetailBidEnd'", TextView.class);
        bidEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        JingJiaDetailActivity target = this.target;
        // Reading target into a local before nulling the field lets the rest of unbind still clear
        // the activity, while any later call sees null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgJingjiaDetailBack = null;
        target.mRlJingjiaDetailBack = null;
        target.mImgJingjiaDetailGoodsImg = null;
        target.mRlJingjiaDetailBar = null;
        target.mTvJingjiaDetailTimePretx = null;
        target.mTvJingjiaDetailTiming = null;
        target.mTvJingjiaDetailEndTime = null;
        target.mTvJingjiaDetailBidTimes = null;
        target.mTvJingjiaDetailGoodsTitle = null;
        target.mImgJjxqDuociIcon = null;
        target.mTvJingjiaDetailRule = null;
        target.mTvJingjiaDetailDealPrice = null;
        target.mTvJingjiaDetailMinPrice = null;
        target.mTvJingjiaDetailPriceIncrease = null;
        target.mTvJingjiaDetailGoodsNum = null;
        target.mTvJingjiaDetailMaxBidRecordNum = null;
        target.mLvJingjiaDetailChujiaRecord = null;
        target.mTvJingjiaDetailChujiaRecordNoData = null;
        target.mTvJingjiaDetailGoodsIntro = null;
        target.mLlJingjiaDetailBidTimesNoEnd = null;
        target.mTvJingjiaDetailBidTimesParticipants = null;
        target.mTvJingjiaDetailBidTimesRemainder = null;
        target.mTvJingjiaDetailBidding = null;
        target.mTvJingjiaDetailBidEnd = null;

        // Listeners are detached through the kept views because the activity's own fields are
        // already null by this point.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        biddingView.setOnClickListener(null);
        biddingView = null;
        bidEndView.setOnClickListener(null);
        bidEndView = null;
    }
}
