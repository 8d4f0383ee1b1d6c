/*
 * Receives WeChat Pay results and confirms each successful payment with the app server before
 * telling the screen that started it. onCreate reads pay_from from preferences once. That value
 * picks the WeChat API instance, the preference key holding the order number, the result URL and
 * the event type: 1 KuaibiPayResult, 2 ExchangePayResult, 3 PocketMoneyPayResult, 4
 * FlowBoxPayResult. onResp either posts status 3 for cancel or failure, or calls queryPayResult.
 * PayResultCallback then posts 1 for a confirmed payment, 2 when the payment could not be
 * confirmed, or retries an unknown result after three seconds.
 */
package com.dravilix.flowminer.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.payResult.ExchangePayResult;
import com.dravilix.flowminer.bean.payResult.FlowBoxPayResult;
import com.dravilix.flowminer.bean.payResult.KuaibiPayResult;
import com.dravilix.flowminer.bean.payResult.PocketMoneyPayResult;
import com.dravilix.flowminer.manager.MinerApplicationLike;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends FragmentActivity implements IWXAPIEventHandler {

    /**
     * Reset on each payment response and read again by the delayed retry in PayResultCallback.
     */
    private String orderNum;
    private String payFrom;
    /**
     * Retries left for an "unknow" result. The count is shared by all queries of this activity and
     * is never reset.
     */
    private int retryCount = 2;

    @Subscribe
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Read only here, so an intent delivered later through onNewIntent still uses the value
        // read at creation.
        payFrom = SpUtils.getString(UiUtils.getContext(), "pay_from", "");
        handleIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent();
    }

    /**
     * Passes the intent to the WeChat API that matches the payment source.
     */
    private void handleIntent() {
        // Sources 1 and 2 use the app-wide API, while 3 and 4 build and register a fresh one on
        // each call. Any other value passes the intent to no handler, so onResp never runs.
        if ("1".equals(payFrom) || "2".equals(payFrom)) {
            MinerApplicationLike.mWeChatApi.handleIntent(getIntent(), this);
        }
        if ("3".equals(payFrom) || "4".equals(payFrom)) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 5: payment response
        if (baseResp.getType() == 5) {
            int errCode = baseResp.errCode;
            // Cleared first, so a source with no matching key leaves it null and queryPayResult
            // sends nothing.
            orderNum = null;
            switch (errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    if ("1".equals(payFrom)) {
                        orderNum = SpUtils.getString(UiUtils.getContext(), "order_num", "");
                    } else if ("2".equals(payFrom)) {
                        orderNum = SpUtils.getString(UiUtils.getContext(), "exchange_order_num", "");
                    } else if ("3".equals(payFrom)) {
                        orderNum = SpUtils.getString(UiUtils.getContext(), "recharge_lq_order_num", "");
                    } else if ("4".equals(payFrom)) {
                        orderNum = SpUtils.getString(UiUtils.getContext(), "flow_box_order_num", "");
                    }
                    // The activity stays open on this path until the server result arrives.
                    queryPayResult(payFrom, orderNum);
                    break;
                // Cancel and every other error code post 3 to the matching source and close the
                // activity. A source outside 1 to 4 gets no event.
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showShortToast("未完成支付, 用户取消");
                    if ("1".equals(payFrom)) {
                        EventBus.getDefault().post(new KuaibiPayResult(3));
                    } else if ("2".equals(payFrom)) {
                        EventBus.getDefault().post(new ExchangePayResult(3));
                    } else if ("3".equals(payFrom)) {
                        EventBus.getDefault().post(new PocketMoneyPayResult(3));
                    } else if ("4".equals(payFrom)) {
                        EventBus.getDefault().post(new FlowBoxPayResult(3));
                    }
                    if (!isFinishing()) {
                        finish();
                    }
                    break;
                default:
                    ToastUtils.showShortToast("支付失败!");
                    if ("1".equals(payFrom)) {
                        EventBus.getDefault().post(new KuaibiPayResult(3));
                    } else if ("2".equals(payFrom)) {
                        EventBus.getDefault().post(new ExchangePayResult(3));
                    } else if ("3".equals(payFrom)) {
                        EventBus.getDefault().post(new PocketMoneyPayResult(3));
                    } else if ("4".equals(payFrom)) {
                        EventBus.getDefault().post(new FlowBoxPayResult(3));
                    }

                    if (!isFinishing()) {
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Chooses the result URL from the source: 4 queries getFbPayInfo by o_sn, 3 queries
     * flowMinerBuyKuaibiPayResultUrl by order_num, and 1, 2 or any other value queries
     * flowMinerPayResultUrl. Example: source 3 with order A1 requests
     * flowMinerBuyKuaibiPayResultUrl + "?order_num=A1".
     */
    private void queryPayResult(String payFrom, String orderNum) {
        String url = null;
        // An empty or null order number sends no request and posts no event.
        if (!StringUtils.isEmptyOrNull(orderNum)) {
            if ("4".equals(payFrom)) {
                url = Constant.getFbPayInfo + "?o_sn=" + orderNum;
            } else if ("3".equals(payFrom)) {
                url = Constant.flowMinerBuyKuaibiPayResultUrl + "?order_num=" + orderNum;
            } else {
                url = Constant.flowMinerPayResultUrl + "?order_num=" + orderNum;
            }
            OkHttpUtils
                    .get()
                    .headers(HeadUtil.getHeadMap())
                    .url(url)
                    .build()
                    .execute(new PayResultCallback(payFrom));
        }
    }

    private class PayResultCallback extends StringCallback {
        /**
         * Copy of the source taken when the query was built, used to choose the event class.
         * Retries read the activity fields payFrom and orderNum instead.
         */
        private String payType;

        private PayResultCallback(String payType) {
            super();
            this.payType = payType;
        }

        @Override
        public void onResponse(String response, int id) {
            onPayResult(response, id);
        }

        public void onPayResult(String response, int id) {
            try {
                if (ResponceHandleUtil.parserOkNode(response)) {
                    JSONObject dataNode = ResponceHandleUtil.parserJSONObjectNode(response, "data");
                    String result = dataNode.getString("result");
                    // Only "ok" and "unknow" are handled. Any other result value posts nothing and
                    // leaves the activity open.
                    if ("ok".equals(result)) {
                        switch (payType) {
                            case "1":
                                EventBus.getDefault().post(new KuaibiPayResult(1));
                                break;
                            case "2":
                                EventBus.getDefault().post(new ExchangePayResult(1));
                                break;
                            case "3":
                                EventBus.getDefault().post(new PocketMoneyPayResult(1));
                                break;
                            case "4":
                                EventBus.getDefault().post(new FlowBoxPayResult(1));
                                break;
                        }
                        if (!isFinishing()) {
                            finish();
                        }
                    } else if ("unknow".equals(result)) {
                        // With retryCount starting at 2, the first unknown result schedules a
                        // retry and drops the count to 1, and the second drops it to 0. The third
                        // posts 2, so the server is asked at most three times per activity, with
                        // 3000 ms before each retry.
                        if (retryCount > 0) {
                            UiUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    queryPayResult(payFrom, orderNum);
                                    retryCount--;
                                }
                            }, 3000);
                        } else {
                            postPayFailed();
                        }
                    }
                } else {
                    // A non-ok reply goes to the shared error handler and posts no pay event, so
                    // the starting screen receives no result.
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(WXPayEntryActivity.this, reason);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A network failure is reported as 2 without closing the activity.
            postPayFailed();
        }

        /** Posts 2 (not known to be paid) to the screen that started the payment. */
        private void postPayFailed() {
            // Sources outside 1 to 4 match no case and get no event.
            switch (payType) {
                case "1":
                    EventBus.getDefault().post(new KuaibiPayResult(2));
                    break;
                case "2":
                    EventBus.getDefault().post(new ExchangePayResult(2));
                    break;
                case "3":
                    EventBus.getDefault().post(new PocketMoneyPayResult(2));
                    break;
                case "4":
                    EventBus.getDefault().post(new FlowBoxPayResult(2));
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
