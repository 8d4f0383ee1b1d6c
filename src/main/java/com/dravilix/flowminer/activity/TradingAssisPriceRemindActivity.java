/*
 * Shows one market's price summary and four alert settings (rise-to price, fall-to price, rise
 * rate, fall rate), lets the user edit them, and posts them back. initView starts a GET whose
 * callback parses the JSON into PriceRemind and fills the header and the four input/switch pairs.
 * Only after that first fill are the text watchers and switch listeners attached, so loading
 * values does not trigger input cleanup or switch handling. Edits are normalised by the watchers,
 * coloured by updateInputColor against currentPrice, and padded to two decimals when a switch is
 * turned on. submit reads the switches, the text and the text colour, then posts a PriceRemindTips
 * JSON body.
 */
package com.dravilix.flowminer.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.mssage.PriceRemind;
import com.dravilix.flowminer.bean.requestEntry.PriceRemindTips;
import com.dravilix.flowminer.util.DataFormatUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/*交易助手--推送提醒页面*/
public class TradingAssisPriceRemindActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

    /**
     * All views below are injected by ButterKnife from the layout in getLayoutId, so they are null
     * until binding has run in the base activity.
     */
    @BindView(R.id.img_price_remind_back)
    ImageButton mImgPriceRemindBack;//返回

    @BindView(R.id.img_price_rise_fall_icon)
    ImageView mImgPriceRiseFallIcon;//涨跌图标

    @BindView(R.id.tv_show_price)
    TextView mTvShowPrice;//当前价格

    @BindView(R.id.tv_show_price_diff)
    TextView mTvShowPriceDiff;//涨跌价差

    @BindView(R.id.tv_show_price_rise_fall_amp)
    TextView mTvShowPriceRiseFallAmp;//涨跌百分比

    @BindView(R.id.tv_today_open)
    TextView mTvTodayOpen;//今日开盘价

    @BindView(R.id.tv_deal_num)
    TextView mTvDealNum;//成交量

    @BindView(R.id.sb_price_rise_to)
    SwitchButton mSbPriceRiseTo;//上涨到

    @BindView(R.id.sb_price_fall_to)
    SwitchButton mSbPriceFallTo;//下跌到

    @BindView(R.id.sb_price_rise_apm)
    SwitchButton mSbPriceRiseApm;//上涨幅度

    @BindView(R.id.sb_price_fall_apm)
    SwitchButton mSbPriceFallApm;//下跌幅度

    @BindView(R.id.edt_price_rise)
    EditText mEdtPriceRise;//上涨到 输入框

    @BindView(R.id.edt_price_fall)
    EditText mEdtPriceFall;//下跌到 输入框

    @BindView(R.id.edt_price_rise_apm)
    EditText mEdtPriceRiseApm;//上涨幅度 输入框

    @BindView(R.id.edt_price_fall_apm)
    EditText mEdtPriceFallApm;//下跌幅度 输入框

    @BindView(R.id.rl_price_remind_back)
    RelativeLayout mRlPriceRemindBack;//返回 按钮

    @BindView(R.id.rl_price_remind_submit)
    RelativeLayout mRlPriceRemindSubmit;//确定 按钮

    @BindView(R.id.tv_price_remind_submit)
    TextView mTvPriceRemindSubmit;//确定

    /**
     * Latest market price from the last parsed response, used by updateInputColor to judge the
     * rise and fall targets; it stays 0 until a response has been shown.
     */
    private  double currentPrice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trading_assis_price_remind;
    }

    @Override
    public void initView() {
        // The request is asynchronous, so the switch styling below runs without waiting for data.
        requestPriceRemind();
        mSbPriceRiseTo.setBackColorRes(R.color.ios_back_style);
        mSbPriceRiseTo.setThumbColorRes(R.color.white);
        mSbPriceFallTo.setBackColorRes(R.color.ios_back_style);
        mSbPriceFallTo.setThumbColorRes(R.color.white);
        mSbPriceRiseApm.setBackColorRes(R.color.ios_back_style);
        mSbPriceRiseApm.setThumbColorRes(R.color.white);
        mSbPriceFallApm.setBackColorRes(R.color.ios_back_style);
        mSbPriceFallApm.setThumbColorRes(R.color.white);
    }

    /**
     * GET with the shared auth headers; the result goes to PriceRemindCallback.
     */
    private void requestPriceRemind() {
        OkHttpUtils
                .get()
                .url(Constant.priceRemindUrl)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new PriceRemindCallback());
    }

    /**
     * Routes the page-load response: transport errors and server-side failures both end in
     * showBadNetwork so the page still gets filled with fallback data.
     */
    private class PriceRemindCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            handleRemindResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // On a transport failure the fallback content is shown and a toast is raised as well.
            showBadNetwork();
            ToastUtils.showShortToast("网络异常，请稍后重试");
        }

        public void handleRemindResponse(String response, int id){
            // A response with a failed ok node is handed to the shared error handler with its
            // reason, then the page falls back to the bundled content instead of parsing the body.
            if(!ResponceHandleUtil.parserOkNode(response)){
                String reasonStr = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(TradingAssisPriceRemindActivity.this, reasonStr);
                showBadNetwork();
            }else{
                showPriceRemind(response);
            }
        }
    }

    /**
     * The fallback is a string resource holding a response in the same JSON shape, so it goes
     * through the same parsing and display path as a real reply.
     */
    private void showBadNetwork() {
        String badNetWorkStr = getResources().getString(R.string.trad_assis_price_remind_badnetwordstr);
        showPriceRemind(badNetWorkStr);
    }

    private void showPriceRemind(String response) {
        // Parses with fastjson; the data and market_data nodes must be present, as they are read
        // without null checks.
        PriceRemind emtity = JSON.parseObject(response, PriceRemind.class);
        PriceRemind.DataBean.MarketDataBean entityMarketData = emtity.getData().getMarket_data();
        double priceDiff = entityMarketData.getChange();
        // The sign of the change picks icon and colour; only a positive change gets the plus mark
        // prefix, e.g. 1.5 shows as the plus mark followed by the two-decimal value.
        if(priceDiff > 0){
            // 上涨：红色
            mImgPriceRiseFallIcon.setBackgroundResource(R.mipmap.price_up);
            mTvShowPrice.setTextColor(-39167);
            mTvShowPriceDiff.setTextColor(-39167);
            mTvShowPriceRiseFallAmp.setTextColor(-39167);
            mTvShowPriceDiff.setText(getResources().getString(R.string.plus_mark).concat(DataFormatUtil.twoDecimalFormat(entityMarketData.getChange())));
        }else if(priceDiff < 0){
            // 下跌：绿色
            mImgPriceRiseFallIcon.setBackgroundResource(R.mipmap.price_down);
            mTvShowPrice.setTextColor(-16738048);
            mTvShowPriceDiff.setTextColor(-16738048);
            mTvShowPriceRiseFallAmp.setTextColor(-16738048);
            mTvShowPriceDiff.setText(DataFormatUtil.twoDecimalFormat(entityMarketData.getChange()));
        }else{
            // 持平：灰色
            mTvShowPrice.setTextColor(-10000537);
            mTvShowPriceDiff.setTextColor(-10000537);
            mTvShowPriceRiseFallAmp.setTextColor(-10000537);
            mTvShowPriceDiff.setText(DataFormatUtil.twoDecimalFormat(entityMarketData.getChange()));
        }

        // Stored before the inputs are filled, because the colour checks below and every later
        // updateInputColor call compare against it.
        currentPrice = entityMarketData.getPrice();
        mTvShowPrice.setText(getResources().getString(R.string.rmb_mark).concat(DataFormatUtil.twoDecimalFormat(currentPrice)));
        double change_rate = entityMarketData.getChange_rate();
        // A zero or negative rate is shown without the plus mark.
        if(change_rate > 0){
            mTvShowPriceRiseFallAmp.setText(getResources().getString(R.string.plus_mark).concat(DataFormatUtil.twoDecimalFormat(change_rate)).concat(getResources().getString(R.string.percent_mark)));
        }else{
            mTvShowPriceRiseFallAmp.setText(DataFormatUtil.twoDecimalFormat(change_rate).concat(getResources().getString(R.string.percent_mark)));
        }
        mTvTodayOpen.setText(DataFormatUtil.twoDecimalFormat(entityMarketData.getOpen_price()));
        // Volume goes through the comma-grouping formatter rather than the two-decimal one.
        mTvDealNum.setText(DataFormatUtil.addCommaDecimalFormat(entityMarketData.getVolume()));

        PriceRemind.DataBean entityData = emtity.getData();
        double upVal = entityData.getUp().getValue();
        mEdtPriceRise.setText(DataFormatUtil.twoDecimalFormat(upVal));
        // A rise target at or below the current price could never be a rise, so it is coloured as
        // invalid; e.g. price 10.00 with target 9.50 turns red.
        if(upVal <= currentPrice){
            mEdtPriceRise.setTextColor(getResources().getColor(R.color.red));
        }else{
            mEdtPriceRise.setTextColor(getResources().getColor(R.color.black_text_6));
        }
        int upIsset = entityData.getUp().getIsset();
        // Isset 1 turns the switch on and 0 turns it off; any other value leaves the switch
        // unchanged.
        if(upIsset == 1){
            mSbPriceRiseTo.setChecked(true);
        }else if(upIsset == 0){
            mSbPriceRiseTo.setChecked(false);
        }
        double downVal = entityData.getDown().getValue();
        mEdtPriceFall.setText(DataFormatUtil.twoDecimalFormat(downVal));
        // The fall target mirrors the rise check: at or above the current price it is coloured as
        // invalid.
        if(downVal >= currentPrice){
            mEdtPriceFall.setTextColor(getResources().getColor(R.color.red));
        }else{
            mEdtPriceFall.setTextColor(getResources().getColor(R.color.black_text_6));
        }
        if(entityData.getDown().getIsset() == 1){
            mSbPriceFallTo.setChecked(true);
        }else if(upIsset == 0){
            mSbPriceFallTo.setChecked(false);
        }

        double upRateVal = entityData.getUp_rate().getValue();
        mEdtPriceRiseApm.setText(DataFormatUtil.twoDecimalFormat(upRateVal));
        // A rate of exactly 0 is marked invalid; submit later rejects an enabled rate field while
        // it carries the text_red colour.
        if(upRateVal == 0){
            mEdtPriceRiseApm.setTextColor(getResources().getColor(R.color.red));
        }else{
            mEdtPriceRiseApm.setTextColor(getResources().getColor(R.color.black_text_6));
        }
        if(entityData.getUp_rate().getIsset() == 1){
            mSbPriceRiseApm.setChecked(true);
        }else if(upIsset == 0){
            mSbPriceRiseApm.setChecked(false);
        }
        double downRateVal = entityData.getDown_rate().getValue();
        mEdtPriceFallApm.setText(DataFormatUtil.twoDecimalFormat(downRateVal));
        if(downRateVal == 0){
            mEdtPriceFallApm.setTextColor(getResources().getColor(R.color.red));
        }else{
            mEdtPriceFallApm.setTextColor(getResources().getColor(R.color.black_text_6));
        }
        if(entityData.getDown_rate().getIsset() == 1){
            mSbPriceFallApm.setChecked(true);
        }else if(upIsset == 0){
            mSbPriceFallApm.setChecked(false);
        }

        // Listeners are attached last so the setText and setChecked calls above do not run the
        // watchers or onCheckedChanged.
        addTextWatchers();

    }

    /**
     * The four watchers are identical apart from the field and the index passed to
     * updateInputColor (1 rise price, 2 fall price, 3 rise rate, 4 fall rate).
     */
    private void addTextWatchers() {
        mEdtPriceRise.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A leading dot gets a zero in front and the cursor goes after the dot, e.g. ".5"
                // becomes "0.5"; setText re-enters this watcher, which then finds nothing to
                // change.
                if(s.toString().startsWith(".")){
                    s = "0" + s;
                    mEdtPriceRise.setText(s);
                    mEdtPriceRise.setSelection(2);
                }
                // A leading zero not followed by a dot is cut back to the single zero, e.g. "05"
                // becomes "0", so integer parts cannot start with zero.
                if(s.toString().startsWith("0") && s.toString().trim().length() > 1){
                    if(!s.toString().substring(1, 2).equals(".")){
                        mEdtPriceRise.setText(s.subSequence(0, 1));
                        mEdtPriceRise.setSelection(1);
                    }
                }
                if(s.toString().contains(".")){
                    // Digits after the dot are counted as length minus one minus the dot index;
                    // over two they are cut, e.g. "1.234" has 5-1-1=3 digits and becomes "1.23"
                    // with the cursor at the end.
                    if(s.length() -1 - s.toString().indexOf(".") > 2){
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEdtPriceRise.setText(s);
                        mEdtPriceRise.setSelection(s.length());
                    }
                }
                // Colour is computed from the field's current text rather than s, since the steps
                // above may have replaced it.
                updateInputColor(1, mEdtPriceRise.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEdtPriceFall.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().startsWith(".")){
                    s = "0" + s;
                    mEdtPriceFall.setText(s);
                    mEdtPriceFall.setSelection(2);
                }
                if(s.toString().startsWith("0") && s.toString().trim().length() > 1){
                    if(!s.toString().substring(1, 2).equals(".")){
                        mEdtPriceFall.setText(s.subSequence(0, 1));
                        mEdtPriceFall.setSelection(1);
                    }
                }
                if(s.toString().contains(".")){
                    if(s.length() -1 - s.toString().indexOf(".") > 2){
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEdtPriceFall.setText(s);
                        mEdtPriceFall.setSelection(s.length());
                    }
                }
                // Index 2 selects the fall-price rule in updateInputColor.
                updateInputColor(2, mEdtPriceFall.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEdtPriceRiseApm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().startsWith(".")){
                    s = "0" + s;
                    mEdtPriceRiseApm.setText(s);
                    mEdtPriceRiseApm.setSelection(2);
                }
                if(s.toString().startsWith("0") && s.toString().trim().length() > 1){
                    if(!s.toString().substring(1, 2).equals(".")){
                        mEdtPriceRiseApm.setText(s.subSequence(0, 1));
                        mEdtPriceRiseApm.setSelection(1);
                    }
                }
                if(s.toString().contains(".")){
                    if(s.length() -1 - s.toString().indexOf(".") > 2){
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEdtPriceRiseApm.setText(s);
                        mEdtPriceRiseApm.setSelection(s.length());
                    }
                }
                // Index 3 selects the rise-rate rule in updateInputColor.
                updateInputColor(3, mEdtPriceRiseApm.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEdtPriceFallApm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().startsWith(".")){
                    s = "0" + s;
                    mEdtPriceFallApm.setText(s);
                    mEdtPriceFallApm.setSelection(2);
                }
                if(s.toString().startsWith("0") && s.toString().trim().length() > 1){
                    if(!s.toString().substring(1, 2).equals(".")){
                        mEdtPriceFallApm.setText(s.subSequence(0, 1));
                        mEdtPriceFallApm.setSelection(1);
                    }
                }
                if(s.toString().contains(".")){
                    if(s.length() -1 - s.toString().indexOf(".") > 2){
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEdtPriceFallApm.setText(s);
                        mEdtPriceFallApm.setSelection(s.length());
                    }
                }
                // Index 4 selects the fall-rate rule in updateInputColor.
                updateInputColor(4, mEdtPriceFallApm.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The activity itself handles all four switches, dispatching on the view id in
        // onCheckedChanged.
        mSbPriceRiseTo.setOnCheckedChangeListener(this);
        mSbPriceFallTo.setOnCheckedChangeListener(this);
        mSbPriceRiseApm.setOnCheckedChangeListener(this);
        mSbPriceFallApm.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.sb_price_rise_to:
                if(isChecked && StringUtils.isEmptyOrNull(mEdtPriceRise.getText().toString())){
                    ToastUtils.showShortToast("数值不能为空");
                    mSbPriceRiseTo.setChecked(false);
                }else if(isChecked){
                    hideKeyboard(mEdtPriceRise);
                    String rawStr = mEdtPriceRise.getText().toString();
                    // Pads to exactly two decimals: "5" becomes "5.00", "5." becomes "5.00", and
                    // "5.1" becomes "5.10" because the substring from the dot, ".1", has length 2;
                    // "5.12" is left as is.
                    if(!rawStr.contains(".")){ //如果不包含.
                        rawStr = rawStr + ".00";
                    }else{ //如果包含.
                        if(rawStr.endsWith(".")){
                            rawStr = rawStr + "00";
                        }else if(rawStr.substring(rawStr.indexOf(".")).length() == 2){
                            rawStr = rawStr + "0";
                        }
                    }
                    // This setText runs the field's text watcher, which recolours the field for
                    // the padded value.
                    mEdtPriceRise.setText(rawStr);
                    mEdtPriceRise.setSelection(rawStr.length());
                }
                break;
            case R.id.sb_price_fall_to:
                if(isChecked && StringUtils.isEmptyOrNull(mEdtPriceFall.getText().toString())){
                    ToastUtils.showShortToast("数值不能为空");
                    mSbPriceFallTo.setChecked(false);
                }else if(isChecked){
                    hideKeyboard(mEdtPriceFall);
                    String rawStr = mEdtPriceFall.getText().toString();
                    if(!rawStr.contains(".")){ //如果不包含.
                        rawStr = rawStr + ".00";
                    }else{ //如果包含.
                        if(rawStr.endsWith(".")){
                            rawStr = rawStr + "00";
                        }else if(rawStr.substring(rawStr.indexOf(".")).length() == 2){
                            rawStr = rawStr + "0";
                        }
                    }
                    mEdtPriceFall.setText(rawStr);
                    mEdtPriceFall.setSelection(rawStr.length());
                }
                break;
            // Same empty check and padding as the price switches, applied to the rise-rate field.
            case R.id.sb_price_rise_apm:
                if(isChecked && StringUtils.isEmptyOrNull(mEdtPriceRiseApm.getText().toString())){
                    ToastUtils.showShortToast("数值不能为空");
                    mSbPriceRiseApm.setChecked(false);
                }else if(isChecked){
                    hideKeyboard(mEdtPriceRiseApm);
                    String rawStr = mEdtPriceRiseApm.getText().toString();
                    if(!rawStr.contains(".")){ //如果不包含.
                        rawStr = rawStr + ".00";
                    }else{ //如果包含.
                        if(rawStr.endsWith(".")){
                            rawStr = rawStr + "00";
                        }else if(rawStr.substring(rawStr.indexOf(".")).length() == 2){
                            rawStr = rawStr + "0";
                        }
                    }
                    mEdtPriceRiseApm.setText(rawStr);
                    mEdtPriceRiseApm.setSelection(rawStr.length());
                }
                break;
            // Same empty check and padding, applied to the fall-rate field.
            case R.id.sb_price_fall_apm:
                if(isChecked && StringUtils.isEmptyOrNull(mEdtPriceFallApm.getText().toString())){
                    ToastUtils.showShortToast("数值不能为空");
                    mSbPriceFallApm.setChecked(false);
                }else if(isChecked){
                    hideKeyboard(mEdtPriceFallApm);
                    String rawStr = mEdtPriceFallApm.getText().toString();
                    if(!rawStr.contains(".")){ //如果不包含.
                        rawStr = rawStr + ".00";
                    }else{ //如果包含.
                        if(rawStr.endsWith(".")){
                            rawStr = rawStr + "00";
                        }else if(rawStr.substring(rawStr.indexOf(".")).length() == 2){
                            rawStr = rawStr + "0";
                        }
                    }
                    mEdtPriceFallApm.setText(rawStr);
                    mEdtPriceFallApm.setSelection(rawStr.length());
                }
                break;
        }
    }

    /**
     * Empty text or text starting with a dot counts as 0, so an empty rise field is at or below
     * any non-negative price and shows red. The text_red colour set here is what submit later
     * reads as the invalid marker for the rate fields.
     */
    private void updateInputColor(int which, String curValue) {
        double curVal = 0;
        if(!StringUtils.isEmptyOrNull(curValue) &&
                !curValue.startsWith(".")){
            curVal = Double.parseDouble(curValue);
        }
        switch (which){
            case 1:
                // Rule 1: a rise target not above the current price is invalid.
                if(curVal <= currentPrice){
                    mEdtPriceRise.setTextColor(getResources().getColor(R.color.text_red));
                }else{
                    mEdtPriceRise.setTextColor(getResources().getColor(R.color.black_text_6));
                }
                break;
            case 2:
                // Rule 2: a fall target not below the current price is invalid.
                if(curVal >= currentPrice){
                    mEdtPriceFall.setTextColor(getResources().getColor(R.color.text_red));
                }else{
                    mEdtPriceFall.setTextColor(getResources().getColor(R.color.black_text_6));
                }
                break;
            case 3:
                // Rules 3 and 4: a rate of 0 is invalid, any other parsed value is accepted.
                if(curVal == 0){
                    mEdtPriceRiseApm.setTextColor(getResources().getColor(R.color.text_red));
                }else{
                    mEdtPriceRiseApm.setTextColor(getResources().getColor(R.color.black_text_6));
                }
                break;
            case 4:
                if(curVal == 0){
                    mEdtPriceFallApm.setTextColor(getResources().getColor(R.color.text_red));
                }else{
                    mEdtPriceFallApm.setTextColor(getResources().getColor(R.color.black_text_6));
                }
                break;
        }

    }

    /**
     * Both the surrounding layout and the inner icon or label are bound, so a tap on either region
     * triggers the same action.
     */
    @OnClick({R.id.rl_price_remind_back, R.id.img_price_remind_back, R.id.rl_price_remind_submit, R.id.tv_price_remind_submit})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_price_remind_back:
            case R.id.img_price_remind_back:
                handleBackPressed();
                break;
            case R.id.rl_price_remind_submit:
            case R.id.tv_price_remind_submit:
                submit();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: network, then empty text for each enabled
     * switch, then the colour marker for enabled rate fields. Price fields are not checked by
     * colour here, so a red rise or fall price can still be sent.
     */
    private void submit() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShortToast("网络异常, 请稍后重试");
            return;
        }
        if(mSbPriceRiseTo.isChecked() && StringUtils.isEmptyOrNull(mEdtPriceRise.getText().toString())){
            ToastUtils.showShortToast("数值不能为空");
            return;
        }
        if(mSbPriceFallTo.isChecked() && StringUtils.isEmptyOrNull(mEdtPriceFall.getText().toString())){
            ToastUtils.showShortToast("数值不能为空");
            return;
        }
        if(mSbPriceRiseApm.isChecked() && StringUtils.isEmptyOrNull(mEdtPriceRiseApm.getText().toString())){
            ToastUtils.showShortToast("数值不能为空");
            return;
        }
        if(mSbPriceFallApm.isChecked() && StringUtils.isEmptyOrNull(mEdtPriceFallApm.getText().toString())){
            ToastUtils.showShortToast("数值不能为空");
            return;
        }

        // The rate check compares the field's default text colour with text_red, relying on
        // updateInputColor having set it.
        if(mSbPriceRiseApm.isChecked() && mEdtPriceRiseApm.getTextColors().getDefaultColor() == getResources().getColor(R.color.text_red)){
            ToastUtils.showShortToast("涨幅提醒设置不正确");
            return;
        }
        if(mSbPriceFallApm.isChecked() && mEdtPriceFallApm.getTextColors().getDefaultColor() == getResources().getColor(R.color.text_red)){
            ToastUtils.showShortToast("跌幅提醒设置不正确");
            return;
        }
        // The keyboard is hidden before reading values; hideKeyboard only acts on a field that
        // currently has focus.
        hideKeyboard(mEdtPriceRise);
        hideKeyboard(mEdtPriceFall);
        hideKeyboard(mEdtPriceRiseApm);
        hideKeyboard(mEdtPriceFallApm);
        // A disabled alert is sent as the string "0" instead of the field's text, so turning a
        // switch off clears that alert on the server.
        String up = mSbPriceRiseTo.isChecked() ? mEdtPriceRise.getText().toString() : "0";
        String down = mSbPriceFallTo.isChecked() ? mEdtPriceFall.getText().toString() : "0";
        String up_rate = mSbPriceRiseApm.isChecked() ? mEdtPriceRiseApm.getText().toString() : "0";
        String down_rate = mSbPriceFallApm.isChecked() ? mEdtPriceFallApm.getText().toString() : "0";
        PriceRemindTips entity = new PriceRemindTips(up, down, up_rate, down_rate);
        postPriceTips(entity);
    }

    /**
     * Serialises the tips with Gson and posts them as a UTF-8 JSON body with the shared headers;
     * the reply goes to SetPriceTipsCallback.
     */
    private void postPriceTips(PriceRemindTips entity) {
        String jsonStr = new Gson().toJson(entity);
        OkHttpUtils
                .postString()
                .url(Constant.setPriceTipsUrl)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonStr)
                .build()
                .execute(new SetPriceTipsCallback());
    }

    /**
     * Unlike the load callback, failures here only report and leave the page open with the user's
     * edits so the submit can be retried.
     */
    private class SetPriceTipsCallback extends StringCallback{

        @Override
        public void onResponse(String response, int id) {
            handleSetResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        }

        public void handleSetResponse(String response, int id){
            // A failed ok node passes the server reason to the shared error handler; only a
            // success leaves the page.
            if(!ResponceHandleUtil.parserOkNode(response)){
                String reasonStr = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(TradingAssisPriceRemindActivity.this, reasonStr);
            }else{
                onSetPriceSuccess();
            }
        }
    }

    /**
     * Confirms with a toast and then closes the page through the base activity's back handling.
     */
    private void onSetPriceSuccess() {
        ToastUtils.showShortToast("设置成功");
        handleBackPressed();
    }

    /**
     * Clears focus from the field first; if another view then holds focus, its window token is
     * used to hide the soft keyboard.
     */
    private void hideKeyboard(EditText editText) {
        if(editText.hasFocus()) {
            editText.clearFocus();
            if(getCurrentFocus() != null) {
                InputMethodManager imm = UiUtils.getInputMethodManager();
                imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
