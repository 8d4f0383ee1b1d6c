/*
 * Turns a server error code into a short toast. Most texts come from an error document that is
 * stored as JSON in shared preferences under "ErrDoc" and parsed again on every call. A large
 * group of codes uses fixed Chinese texts, and any unlisted code is shown as the raw code string.
 * The three login-expiry codes take a different path: they clear the push alias, stop push, and
 * show a dialog whose button wipes the stored token, opens the login screen and clears the
 * activity stack. The error document must already be stored, or the method returns without any
 * feedback for every code.
 */
package com.dravilix.flowminer.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.activity.LoginActivity;
import com.dravilix.flowminer.bean.ErrDocument;
import com.dravilix.flowminer.manager.ActivityStack;
import com.dravilix.flowminer.view.dialog.NormalDialog;

import java.util.Set;

/**
 * Stateless holder of static helpers with no fields, so the only shared state is the preference
 * store read by parserErrDoc and the activity stack used by the login branch.
 */
public class ResponceErrHandleUtil {
    /**
     * Synchronized on the class, so calls from several threads run one at a time. The activity is
     * used only by the login-expiry branch, and every other branch ignores it. A null activity
     * there skips both the push logout and the dialog, so that case ends with no feedback.
     */
    public static synchronized void parserErrDoc(final Activity activity, String errCode) {
        // The document is read and parsed on each call, so a newly stored document takes effect on
        // the next error. This line has no try block, so a parse exception from stored text that
        // is not valid JSON propagates to the caller.
        final ErrDocument document = JSON.parseObject(SpUtils.getString(UiUtils.getContext(), "ErrDoc", ""), ErrDocument.class);
        // A parsed document can still carry no data section, and that case is folded into the same
        // null that a missing document produces.
        final ErrDocument.DataBean d = document == null ? null : document.getData();
        // This guard runs before the switch, so without a stored document even the fixed-text
        // codes and the login-expiry codes get no toast, dialog or push logout. A null code also
        // returns here, because switching on a null String would throw.
        if (d == null || errCode == null) {
            return;
        }
        // A String switch compares with equals, so codes must match exactly, including case and
        // spacing. For example, "err_token" falls to the default branch and is toasted as is,
        // without the login handling. The first group takes its text from the parsed document, so
        // those messages can change without an app update.
        switch (errCode) {
            case "BLACK":
                ToastUtils.showShortToast(d.getBLACK());
                break;
            case "ERR_ACCOUNT_FORMAT":
                ToastUtils.showShortToast(d.getERR_ACCOUNT_FORMAT());
                break;
            case "ERR_BUSINESS_AUTH_ERR":
                ToastUtils.showShortToast(d.getERR_BUSINESS_AUTH_ERR());
                break;
            // Maps a second spelling of the business auth code to the same text as
            // ERR_BUSINESS_AUTH_ERR, so both server spellings show one message.
            case "ERR_BUSINESS_AUTH_ERROR":
                ToastUtils.showShortToast(d.getERR_BUSINESS_AUTH_ERR());
                break;
            case "ERR_BUSINESS_NOT_SET":
                ToastUtils.showShortToast(d.getERR_BUSINESS_NOT_SET());
                break;
            case "ERR_CASH_OVER_LIMIT":
                ToastUtils.showShortToast(d.getERR_CASH_OVER_LIMIT());
                break;
            case "ERR_DB_ERROR":
                ToastUtils.showShortToast(d.getERR_DB_ERROR());
                break;
            case "ERR_DOWN_PRICE_TOO_HIGH":
                ToastUtils.showShortToast(d.getERR_DOWN_PRICE_TOO_HIGH());
                break;
            case "ERR_DOWN_RATE_TOO_LOWER":
                ToastUtils.showShortToast(d.getERR_DOWN_RATE_TOO_LOWER());
                break;
            case "ERR_EMAIL_EXIST":
                ToastUtils.showShortToast(d.getERR_EMAIL_EXIST());
                break;
            case "ERR_EMAIL_INVALID":
                ToastUtils.showShortToast(d.getERR_EMAIL_INVALID());
                break;
            case "ERR_EMAIL_NOT_VERIFIED":
                ToastUtils.showShortToast(d.getERR_EMAIL_NOT_VERIFIED());
                break;
            case "ERR_EMAIL_VERIFIED":
                ToastUtils.showShortToast(d.getERR_EMAIL_VERIFIED());
                break;
            case "ERR_ERROR_COUNT_EXCEED":
                ToastUtils.showShortToast(d.getERR_ERROR_COUNT_EXCEED());
                break;
            case "ERR_GOOGLE_AUTH_ERROR":
                ToastUtils.showShortToast(d.getERR_GOOGLE_AUTH_ERROR());
                break;
            case "ERR_HAS_UNPAY_TICKET":
                ToastUtils.showShortToast(d.getERR_HAS_UNPAY_TICKET());
                break;
            case "ERR_IP_BANNED":
                ToastUtils.showShortToast(d.getERR_IP_BANNED());
                break;
            case "ERR_MOBILE_AUTH_ERROR":
                ToastUtils.showShortToast(d.getERR_MOBILE_AUTH_ERROR());
                break;
            case "ERR_MOBILE_NOT_VERIFIED":
                ToastUtils.showShortToast(d.getERR_MOBILE_NOT_VERIFIED());
                break;
            case "ERR_MOBILE_USERNAME":
                ToastUtils.showShortToast(d.getERR_MOBILE_USERNAME());
                break;
            case "ERR_MOBILE_VERIFIED":
                ToastUtils.showShortToast(d.getERR_MOBILE_VERIFIED());
                break;
            case "ERR_NEED_SAFE_AUTH":
                ToastUtils.showShortToast(d.getERR_NEED_SAFE_AUTH());
                break;
            case "ERR_OAUTH_BIND_OID_EXIST":
                ToastUtils.showShortToast(d.getERR_OAUTH_BIND_OID_EXIST());
                break;
            case "ERR_OAUTH_BIND_UID_EXIST":
                ToastUtils.showShortToast(d.getERR_OAUTH_BIND_UID_EXIST());
                break;
            case "ERR_OLD_PWD_ERROR":
                ToastUtils.showShortToast(d.getERR_OLD_PWD_ERROR());
                break;
            case "ERR_PARAM_ERROR":
                ToastUtils.showShortToast(d.getERR_PARAM_ERROR());
                break;
            // PARAM_ERROR without the ERR_ prefix reuses the ERR_PARAM_ERROR text from the
            // document.
            case "PARAM_ERROR":
                ToastUtils.showShortToast(d.getERR_PARAM_ERROR());
                break;
            case "ERR_PASSWORD_INVALID":
                ToastUtils.showShortToast(d.getERR_PASSWORD_INVALID());
                break;
            case "ERR_PASSWORD_NOT_EXIST":
                ToastUtils.showShortToast(d.getERR_PASSWORD_NOT_EXIST());
                break;
            case "ERR_PWD_ERROR":
                ToastUtils.showShortToast(d.getERR_PWD_ERROR());
                break;
            case "ERR_QUESTION_NOT_SET":
                ToastUtils.showShortToast(d.getERR_QUESTION_NOT_SET());
                break;
            case "ERR_REQ_PARAM_INVALID":
                ToastUtils.showShortToast(d.getERR_REQ_PARAM_INVALID());
                break;
            case "ERR_SEND_FREQUENT":
                ToastUtils.showShortToast(d.getERR_SEND_FREQUENT());
                break;
            case "ERR_SEND_SMS_ERROR":
                ToastUtils.showShortToast(d.getERR_SEND_SMS_ERROR());
                break;
            case "ERR_SIGN_INVALID":
                ToastUtils.showShortToast(d.getERR_SIGN_INVALID());
                break;
            case "ERR_SYSTEM_ERROR":
                ToastUtils.showShortToast(d.getERR_SYSTEM_ERROR());
                break;
            case "ERR_UP_PRICE_TOO_LOWER":
                ToastUtils.showShortToast(d.getERR_UP_PRICE_TOO_LOWER());
                break;
            case "ERR_UP_RATE_TOO_LOWER":
                ToastUtils.showShortToast(d.getERR_UP_RATE_TOO_LOWER());
                break;
            case "ERR_USERNAME_EXIST":
                ToastUtils.showShortToast(d.getERR_USERNAME_EXIST());
                break;
            case "ERR_USERNAME_INVALID":
                ToastUtils.showShortToast(d.getERR_USERNAME_INVALID());
                break;
            case "ERR_USER_BANNED":
                ToastUtils.showShortToast(d.getERR_USER_BANNED());
                break;
            case "ERR_USER_DANGER":
                ToastUtils.showShortToast(d.getERR_USER_DANGER());
                break;
            case "ERR_USER_EXIST":
                ToastUtils.showShortToast(d.getERR_USER_EXIST());
                break;
            case "ERR_USER_MOBILE_NOT_EXIST":
                ToastUtils.showShortToast(d.getERR_USER_MOBILE_NOT_EXIST());
                break;
            case "ERR_USER_NOT_EXIST":
                ToastUtils.showShortToast(d.getERR_USER_NOT_EXIST());
                break;
            case "ERR_WAITING":
                ToastUtils.showShortToast(d.getERR_WAITING());
                break;
            case "ERR_WRONG_ANSWER":
                ToastUtils.showShortToast(d.getERR_WRONG_ANSWER());
                break;
            case "ERR_WRONG_OLD_PASSWORD":
                ToastUtils.showShortToast(d.getERR_WRONG_OLD_PASSWORD());
                break;
            case "ERR_WRONG_PASSWORD":
                ToastUtils.showShortToast(d.getERR_WRONG_PASSWORD());
                break;
            case "ERR_WRONG_SAFE_AUTH_CODE":
                ToastUtils.showShortToast(d.getERR_WRONG_SAFE_AUTH_CODE());
                break;
            case "ERR_WRONG_SAFE_AUTH_TYPE":
                ToastUtils.showShortToast(d.getERR_WRONG_SAFE_AUTH_TYPE());
                break;
            case "ERR_AMOUNT":
                ToastUtils.showShortToast(d.getERR_AMOUNT());
                break;
            case "ERR_ARGS":
                ToastUtils.showShortToast(d.getERR_ARGS());
                break;
            case "ERR_CONF":
                ToastUtils.showShortToast(d.getERR_CONF());
                break;
            case "ERR_COUNT_LIMIT":
                ToastUtils.showShortToast(d.getERR_COUNT_LIMIT());
                break;
            case "ERR_FETCH":
                ToastUtils.showShortToast(d.getERR_FETCH());
                break;
            case "ERR_NOT_ENOUGH":
                ToastUtils.showShortToast(d.getERR_NOT_ENOUGH());
                break;
            case "ERR_SYS":
                ToastUtils.showShortToast(d.getERR_SYS());
                break;
            case "ERR_TIME_LIMIT":
                ToastUtils.showShortToast(d.getERR_TIME_LIMIT());
                break;
            // NEED_AUTH, with an underscore, only shows a toast. It is a different string from
            // "NEED LOGIN" with a space, which triggers the logout dialog below.
            case "NEED_AUTH":
                ToastUtils.showShortToast(d.getNEED_AUTH());
                break;
            case "NOT_SET":
                ToastUtils.showShortToast(d.getNOT_SET());
                break;

            // From here on, texts are written into the code and do not depend on the document.
            // They still run only after the document guard above has passed.
            case "ERR_MOBILE_EXIST":
                ToastUtils.showShortToast("手机号已存在");
                break;
            case "ERR_WRONG_TYPE":
                ToastUtils.showShortToast("类型错误");
                break;
            case "ERR_PWD_FORMAT_ERROR":
                ToastUtils.showShortToast("密码格式错误, 必须为6-16位字母加数字");
                break;
            case "ERR_WRONG_VALUE":
                ToastUtils.showShortToast("值错误");
                break;
            // Several codes here are the message text itself, and each is toasted unchanged. That
            // gives the same output as the default branch, but listing them keeps them explicit.
            case "内容不可为空":
                ToastUtils.showShortToast("内容不可为空");
                break;
            case "操作过于频繁, 5分钟后重试":
                ToastUtils.showShortToast("操作过于频繁, 5分钟后重试");
                break;
            case "手机已被注册（或绑定），请重新输入或直接登录":
                ToastUtils.showShortToast("手机已被注册（或绑定），请重新输入或直接登录");
                break;
            case "数据已过期":
                ToastUtils.showShortToast("数据已过期");
                break;
            case "ERR_CONFIRM_PWD_ERROR":
                ToastUtils.showShortToast("确认密码错误");
                break;
            case "ERR_SETTING_CHECK_ERROR":
                ToastUtils.showShortToast("安全工具检测失败, 手机和邮箱都未绑定");
                break;
            case "ERR_WRONG_AUTH_TOOL":
                ToastUtils.showShortToast("验证工具错误");
                break;
            case "ERR_MOBILE_NOT_SET":
                ToastUtils.showShortToast("未绑定手机");
                break;
            case "ERR_GOOGLE_NOT_SET":
                ToastUtils.showShortToast("未绑定谷歌验证器");
                break;
            case "ERR_NEED_AUTH_CURRENT_SAFE_TOOL":
                ToastUtils.showShortToast("需要验证当前安全工具");
                break;
            case "OLD_PWD_ERROR":
                ToastUtils.showShortToast("原交换密码错误");
                break;
            case "ERR_CODE_ERROR":
                ToastUtils.showShortToast("验证码错误");
                break;
            case "ERR_SMS":
                ToastUtils.showShortToast("短信验证码错误");
                break;
            case "ERR_BUSINESS_SAME_AS_LOGIN":
                ToastUtils.showShortToast("交换密码与登陆密码相同");
                break;
            case "ERR_BUSINESS_EXIST":
                ToastUtils.showShortToast("交换密码已设置");
                break;
            case "ERR_KB_ORDER_ERROR":
                ToastUtils.showShortToast("下单失败");
                break;
            case "ERR_PRODUCT_ORDER_STATUS_ERROR":
                ToastUtils.showShortToast("订单已关闭");
                break;
            case "ERR_KB_NOT_ENOUGH":
                ToastUtils.showShortToast("快币余额不足");
                break;
            case "ERR_KB_LOCK_ERROR":
                ToastUtils.showShortToast("冻结快币失败");
                break;
            case "ERR_KB_SALE_OVER_LIMIT":
                ToastUtils.showShortToast("数量超过限额");
                break;
            case "ERR_LQ_NOT_ENOUGH":
                ToastUtils.showShortToast("零钱余额不足");
                break;
            case "ERR_LQ_LOCK_ERROR":
                ToastUtils.showShortToast("零钱余额不足");
                break;
            case "ERR_KB_CANCLE_ORDER_ERROR":
                ToastUtils.showShortToast("撤单失败");
                break;
            case "ERR_KB_ORDER_NOT_EXIST":
                ToastUtils.showShortToast("订单不存在");
                break;
            case "ERR_KB_ORDER_STATUS_NOT_MATCH":
                ToastUtils.showShortToast("订单状态错误");
                break;
            case "ERR_KB_UNLOCK_ERRO":
                ToastUtils.showShortToast("解冻快币失败");
                break;
            case "ERR_LQ_UNLOCK_ERROR":
                ToastUtils.showShortToast("解冻零钱失败");
                break;
            case "ERR_PRODUCT_OFF_SALE":
                ToastUtils.showShortToast("产品已下架");
                break;
            case "ERR_PRODUCT_NOT_BEGIN_BOOKING":
                ToastUtils.showShortToast("产品未开始预订");
                break;
            case "ERR_PRODUCT_BOOKING_HAS_ENDED":
                ToastUtils.showShortToast("产品预订已结束");
                break;
            case "ERR_HAS_BOOKING":
                ToastUtils.showShortToast("已预订过");
                break;
            case "ERR_BOOKING_ERROR":
                ToastUtils.showShortToast("预订失败");
                break;
            case "ERR_PRODUCT_NO_NEED_BOOKING":
                ToastUtils.showShortToast("该产品无需预订");
                break;
            case "ERR_FIRST_BOOKING_NEED_MOBILE_CODE":
                ToastUtils.showShortToast("首次预订需要验证手机");
                break;
            case "ERR_WRONG_MOBILE_CODE":
                ToastUtils.showShortToast("验证码错误");
                break;
            case "ERR_PRODUCT_HAS_SOLD_OUT":
                ToastUtils.showShortToast("产品已卖完");
                break;
            case "ERR_PRODUCT_NOT_BEGIN_SALE":
                ToastUtils.showShortToast("产品未开始销售");
                break;
            case "ERR_PRODUCT_SALE_HAS_ENDED":
                ToastUtils.showShortToast("产品销售已结束");
                break;
            case "ERR_NO_BOOKING":
                ToastUtils.showShortToast("未预订");
                break;
            case "ERR_HAS_BUY":
                ToastUtils.showShortToast("已购买");
                break;
            // ERR_KB_ORDER_ERROR, ERR_ADD_ORDER_ERROR and ERR_WITHDRAW_ORDER_ERROR all show the
            // same text, so a user cannot tell these failures apart from the toast alone.
            case "ERR_ADD_ORDER_ERROR":
                ToastUtils.showShortToast("下单失败");
                break;
            case "ERR_F_CODE_ERROR_LIMIT":
                ToastUtils.showShortToast("F码错误次数超过限制");
                break;
            case "ERR_F_CODE_NOT_EXIST":
                ToastUtils.showShortToast("F码不存在");
                break;
            case "ERR_NOT_ALLOWED_TO_BUY":
                ToastUtils.showShortToast("不允许购买该产品");
                break;
            case "ERR_BIND_F_CODE_ERROR":
                ToastUtils.showShortToast("绑定失败");
                break;
            case "ERR_F_CODE_HAS_BIND":
                ToastUtils.showShortToast("验证码已被绑定");
                break;
            case "ERR_PAY_INFO_NOT_EXIST":
                ToastUtils.showShortToast("支付信息不存在");
                break;
            case "ERR_BALANCE_NOT_ENOUGH":
                ToastUtils.showShortToast("余额不足");
                break;
            case "ERR_WITHDRAW_ORDER_ERROR":
                ToastUtils.showShortToast("下单失败");
                break;
            case "ERR_AUTH_DEAL_PWD_ERROR":
                ToastUtils.showShortToast("交换密码验证服务出错");
                break;
            case "ERR_DEAL_PWD_NOT_SET":
                ToastUtils.showShortToast("未设置交换密码");
                break;
            // These three labels fall through to one shared toast, so CODE_ERROR and SECRET_ERROR
            // show the same message as ERR_DEAL_PWD_ERROR.
            case "ERR_DEAL_PWD_ERROR":
            case "CODE_ERROR":
            case "SECRET_ERROR":
                ToastUtils.showShortToast("交换密码错误");
                break;
            case "ERR_DEAL_PWD_ERROR_EXCEED":
                ToastUtils.showShortToast("验证错误次数超过限制");
                break;
            case "ERR_AUTH_MOBILE_CODE_ERROR":
                ToastUtils.showShortToast("手机验证码验证服务出错");
                break;
            case "ERR_MOBILE_CODE_ERROR":
                ToastUtils.showShortToast("手机验证码错误");
                break;
            case "ERR_MOBILE_CODE_ERROR_EXCEED":
                ToastUtils.showShortToast("验证错误次数超过限制");
                break;
            case "ERR_BIND_LLT_ADDRESS_FAILED":
                ToastUtils.showShortToast("获取LLT地址失败");
                break;
            case "ERR_NOTHING":
                ToastUtils.showShortToast("商品信息不对");
                break;


            case "ERR_NOMOBILE":
                ToastUtils.showShortToast("没有绑定手机号");
                break;
            case "ERR_GOOD_NOT_EXIST":
                ToastUtils.showShortToast("商品不存在");
                break;
            case "ERR_BID_DO_NOT_START":
                ToastUtils.showShortToast("出价失败，竞价未开始");
                break;
            case "ERR_BID_IS_OVER":
                ToastUtils.showShortToast("出价失败，竞价已结束");
                break;
            case "ERR_BID_PRICE_LESS_THAN_MIN_PRICE":
                ToastUtils.showShortToast("出价失败，价格低于最低出价");
                break;
            case "ERR_BID_PRICE_LESS_THAN_STARTING_PRICE":
                ToastUtils.showShortToast("出价失败，价格低于起拍价");
                break;
            case "ERR_FREEZE_LLT_ERROR":
                ToastUtils.showShortToast("冻结LLT失败");
                break;
            case "ERR_BID_COUNT_LIMIT":
                // The count inside this message is fixed text and is not linked to any limit value
                // in this code.
                ToastUtils.showShortToast("您的10次出价机会已经用完，请等待下一轮商品竞价");
                break;
            case "ERR_PRICE_EXIST":
                ToastUtils.showShortToast("出价失败，该价格已有人出价，请重新出价");
                break;

            case "ERR_CAPTCHA":
                ToastUtils.showShortToast("验证码错误");
                break;
            case "ERR_MOBILE":
                ToastUtils.showShortToast("手机号码错误");
                break;
            case "ERR_ORDER_NOT_EXIST":
                ToastUtils.showShortToast("订单不存在");
                break;
            case "ERR_ORDER_HAS_CONFIRM":
                ToastUtils.showShortToast("订单已确认");
                break;
            case "ERR_UPDATE_ORDER_ERROR":
                ToastUtils.showShortToast("更新订单失败");
                break;

            case "ERR_RECHARGE_ERROR":
                ToastUtils.showShortToast("充值失败/获取卡密失败");
                break;

            case "ERR_REALNAME":
                ToastUtils.showShortToast("未实名认证");
                break;
            // Three codes fall through to the session-expiry handling. This is the only branch
            // that uses the activity argument and the only one that does more than show a toast.
            case "ERR_USER_NOT_LOGIN":
            case "ERR_TOKEN":
            case "NEED LOGIN":
                // Push logout runs before the activity check, so the alias is cleared and push is
                // stopped even when the activity is finishing and no dialog can be shown.
                logOutJPush(activity);
                // The dialog needs a live activity window. When the activity is null or finishing,
                // the branch ends after the push logout and shows nothing else.
                if (activity != null && !activity.isFinishing()) {
                    // The dialog offers only a positive button. The token is cleared inside its
                    // click handler, so until the user taps it the stored token is left unchanged.
                    NormalDialog normalDialog = new NormalDialog.Builder(activity)
                            .setMessage("账号在其他地方登录!")
                            .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The dismiss runs only while the activity is alive. The token
                                    // clearing and navigation below run either way, because they
                                    // sit outside this check.
                                    if (!activity.isFinishing()) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                    //清除登录数据,跳到登录界面
                                    SpUtils.putString(UiUtils.getContext(), "Token", "");
                                    // The login screen is started from this activity before the
                                    // stack is cleared, so the start call uses a context that has
                                    // not yet been finished by killAllActivity.
                                    ActivityUtil.toAnotherActivity(activity, LoginActivity.class);

                                    ActivityStack.getInstance().killAllActivity();
                                }
                            }).create();
                    // The check is made on the instance built just above. Each matching error
                    // builds its own new dialog, so this check does not look at dialogs from
                    // earlier calls.
                    if (!normalDialog.isShowing()) {
                        normalDialog.show();
                    }

                }
                break;
            // Any code not listed above, such as a new server code, is toasted as the raw string.
            // The user then sees the code itself rather than a translated message.
            default:
                ToastUtils.showShortToast(errCode);
                break;
        }
    }


    /**
     * Clears the push alias for this device and then stops the push service. A null context skips
     * both steps, which matches the null activity case in the caller.
     */
    private static void logOutJPush(Activity context) {
        if (context != null) {
            // An empty alias is passed to replace the current one. The result arrives later in the
            // callback, so stopPush below runs without waiting for it.
            JPushInterface.setAlias(context, "", new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    // The result code is only logged. A failed alias change is not retried, and it
                    // does not stop the logout flow.
                    Log.d("alias", "set alias result is" + i);
                }
            });
            // Push is stopped right after the alias request is sent, so no more notifications come
            // in for the logged-out account until push is started again elsewhere.
            JPushInterface.stopPush(context);
        }
    }
}
