package com.dravilix.flowminer.bean;

import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.UiUtils;

/**
 * 服务器地址. 所有地址在 init() 中由主机 + 路径拼出:
 * 主机按 SpUtils "OUT_NET" 选内网/外网 (默认 false = 内网);
 * 系统属性 "flowminer.server" (如 "http://127.0.0.1:18080") 设置时, 内外网都换成它.
 * 各主机上的路径相同:
 *
 * | 字段 | 路径 | 用途 |
 * |---|---|---|
 * | LOGIN | /user/login | 登录 POST |
 * | mSecurityCheckUrl | /user/security_check | 登录/提现安全检查 GET ?type=login/cash |
 * | QQLoginUrl | /user/login/qq | QQ登录 POST |
 * | WeChatLoginUrl | /user/login/wechat | 微信登录 POST |
 * | WeiBoLoginUrl | /user/login/weibo | 微博登录 POST |
 * | QQBindUrl | /user/bind/qq | 绑定QQ POST |
 * | WeChatBindUrl | /user/bind/wechat | 绑定微信 POST |
 * | WeiBoBindUrl | /user/bind/weibo | 绑定微博 POST |
 * | unBindUrl | /user/unbind | 解绑第三方账号 POST |
 * | SecurityLoginUrl | /user/security_login | 登录二次验证 POST |
 * | sendEmailUrl | /user/send_active_email | 重发激活邮件 POST |
 * | registerImgVerifyUrl | /user/register/captcha | 注册图片验证码 GET |
 * | YzmUrl | /user/send_code | 发送短信/邮件验证码 POST |
 * | registerUrl | /user/register | 注册 POST |
 * | retrievePasswordUrl | /page/retrieve_password | 找回密码(网页) |
 * | modifyAccountUrl | /page/modify_account | 修改登录名(网页, ?u=&p=&n=) |
 * | userAccountInfoUrl | /user/info | 用户信息 GET/POST |
 * | upLoadHeadImgUrl | /user/avatar/upload | 上传头像 POST(file) |
 * | getVerifyInfo | /user/verify_info | 验证方式信息 GET |
 * | mobileEmailSafeVerify | /user/safe_verify | 手机/邮箱安全验证 POST |
 * | mSafeCenter | /safe/center | 安全中心 GET |
 * | mSafeCenterBindMobile | /safe/bind_mobile | 绑定手机 POST |
 * | mSafeCenterBindEmail | /safe/bind_email | 绑定邮箱 POST |
 * | setAuthTool | /safe/auth_tool | 设置验证工具 POST |
 * | sendMsgUrl | /safe/send_sms | 发送短信验证码 GET |
 * | setTradePassword | /safe/trade_password | 设置交易密码 POST |
 * | changeTradePassword | /safe/trade_password/change | 修改交易密码 POST (ChangeTradePasswordActivity) |
 * | validateEmailSetTradePassword | /safe/trade_password/email_code | 邮箱验证设置交易密码 GET |
 * | validateMobileSetTradePassword | /safe/trade_password/mobile_code | 手机验证设置交易密码 GET |
 * | checkDealPassword | /safe/check_trade_password | 校验交易密码 POST |
 * | mRealNameCheck | /safe/realname_check | 实名检查 GET |
 * | errDocUrl | /common/err_doc | 错误码文案(启动时获取, 存 SpUtils "ErrDoc") GET |
 * | menuConfig | /common/menu_config | 菜单配置 GET |
 * | upDataVersionUrl | /common/version | 版本检查 GET |
 * | mErrorLogUrl | /common/error_log | 错误日志上报 POST |
 * | suggestionUrl | /common/suggestion | 意见反馈 POST |
 * | mUserAgreementUrl | /page/user_agreement | 用户协议(网页) |
 * | ConsultationOnLineUrl | /page/consultation | 在线咨询(网页) |
 * | JoinQQGroupUrl | /page/join_qq_group | 加入QQ群(网页) |
 * | messageUrl | /msg/summary | 消息概览 GET |
 * | messgeListUrl | /msg/list | 消息列表 GET |
 * | markAllReadUrl | /msg/mark_all_read | 全部已读 POST |
 * | selectedActivityUrl | /msg/activity_list | 精选活动 GET |
 * | tradingAssisListUrl | /msg/trading_assistant | 交易助手 GET |
 * | priceRemindUrl | /msg/price_remind | 价格提醒 GET |
 * | setPriceTipsUrl | /msg/price_remind/set | 设置价格提醒 POST |
 * | pocketRecordMsgListUrl | /msg/pocket_record | 零钱消息 GET |
 * | minerLLTDigUrl | /miner/llt/dig | 首页挖矿概况 GET |
 * | minerLLT24hUrl | /miner/llt/24h | 首页24小时收益 GET |
 * | minerListUrl | /miner/list | 矿机列表 GET |
 * | minerListLLTUrl | /miner/llt/list | 矿机列表(LLT) GET |
 * | minerDetailUrl | /miner/detail | 矿机详情 GET |
 * | minerDetailLLTUrl | /miner/llt/detail | 矿机详情(LLT) GET |
 * | singleMiner24hUrl | /miner/single/24h | 单台24小时 GET |
 * | singleMiner24hLLTUrl | /miner/llt/single/24h | 单台24小时(LLT) GET |
 * | singleMiner30DayLLTUrl | /miner/llt/single/30day | 单台30天(LLT) GET |
 * | day30ProductionList | /miner/production/30day | 30天产量 GET |
 * | day30ProductionLLTList | /miner/llt/production/30day | 30天产量(LLT) GET |
 * | changeMillName | /miner/rename | 修改矿机名 POST |
 * | upToLLTMillModeUlr | /miner/llt/switch_mode | 切换LLT模式 POST |
 * | mMillSumUrl | /page/mill_sum | 矿机汇总(网页) |
 * | mApplySuperMillUrl | /page/apply_super_mill | 申请超级矿机(网页) |
 * | sendCmdFlowBox | /flowbox/cmd/send | 发送设备命令 POST |
 * | getCmdResultFlowBox | /flowbox/cmd/result | 设备命令结果 GET |
 * | getSysInfoFlowBox | /flowbox/sysinfo | 设备系统信息 GET |
 * | checkFlowBoxUpdate | /flowbox/check_update | 固件更新检查 GET |
 * | unbindFlowBox | /flowbox/unbind | 解绑设备 POST |
 * | flowBoxExpUrl | /page/flowbox_exp | 网络检测说明(网页) |
 * | flowBoxShareUrl | /page/flowbox_share | 流量盒分享(网页) |
 * | latestProductUrl | /product/latest | 最新商品 GET |
 * | buyCheckProductUrl | /product/buy_check | 购买检查 GET |
 * | bookProductUrl | /product/book | 预约 POST |
 * | buyProductUrl | /product/buy | 购买 POST |
 * | payCheckProductUrl | /product/pay_check | 支付检查 GET |
 * | buyProductRecordUrl | /product/record | 购买记录 GET |
 * | getFlowBoxOrderDetailUrl | /product/order_detail | 订单详情 GET |
 * | getFbPayInfo | /product/pay_info | 流量盒支付信息 GET |
 * | getFCodeUrl | /fcode/list | F码列表 GET |
 * | bindFCodeUrl | /fcode/bind | 绑定F码 POST |
 * | accountBalanceUrl | /account/balance | 账户余额 GET |
 * | mAccountSumUrl | /page/account_sum | 账户汇总(网页) |
 * | mKuaiBiSumUrl | /page/kuaibi_sum | 快币汇总(网页) |
 * | mLLTSumUrl | /page/llt_sum | LLT汇总(网页) |
 * | getLltAddress | /llt/address | 转入地址 GET |
 * | bindLltAddress | /llt/address/bind | 生成转入地址 POST |
 * | getLltRechargeList | /llt/recharge_list | 转入记录 GET |
 * | getLltWithdrawList | /llt/withdraw_list | 转出记录 GET |
 * | getMaxAmountServiceCharge | /llt/withdraw_fee | 转出额度/手续费 GET |
 * | withdrawLllt | /llt/withdraw | 转出 POST |
 * | getTurnOutLltAddrList | /llt/out_address/list | 转出地址列表 GET |
 * | setTurnOutLltAddr | /llt/out_address/set | 新增转出地址 POST |
 * | deleteTurnOutLltAddr | /llt/out_address/delete | 删除转出地址 POST |
 * | getAddressList | /address/list | 收货地址列表 GET |
 * | newAddress | /address/new | 新增地址 POST |
 * | editAddress | /address/edit/ | 修改地址(后接 aid) POST |
 * | deleteAddress | /address/delete | 删除地址 POST |
 * | setDefaultAddress | /address/set_default | 设为默认 POST |
 * | flowMinerPayUrl | /pay/create | 充值下单 POST |
 * | flowMinerPayResultUrl | /pay/result | 充值结果 GET |
 * | flowMinerBuyKuaibiPayResultUrl | /pay/buy_kuaibi_result | 买快币支付结果 GET |
 * | flowMinerRechargeRecord | /record/recharge | 充值记录 GET |
 * | queryAvailableKuaibiUrl | /pay/available_kuaibi | 可用快币 GET |
 * | queryVoucherUrl | /pay/voucher | 代金券 GET |
 * | pocketMonetRecharge | /pocket/recharge | 零钱充值 POST |
 * | pocketMonetWithdrawal | /page/pocket_withdrawal | 零钱提现(网页) |
 * | buyAndSellKuaibi | /kuaibi/deal | 买卖快币 POST |
 * | buyAndSellKuaibiRecordOredeDetail | /kuaibi/order_detail | 快币订单详情 GET |
 * | getSellKuaibiLimit | /kuaibi/sell_limit | 卖出限额 GET |
 * | kuaibikDealCancleOrder | /kuaibi/cancel_order | 撤单 POST |
 * | kuaibikDealRecordUrl | /kuaibi/deal_record | 成交记录 GET |
 * | kuaibiPriceTop | /kuaibi/price_top | 价格榜 GET |
 * | kbDealRecord | /record/kb_deal | 快币交易记录 GET |
 * | kbGiveRecord | /record/kb_give | 快币赠送记录 GET |
 * | kbGiveRecordConfirm | /kb_give/confirm | 赠送确认 POST |
 * | kbGiveRecordCancle | /kb_give/cancel | 赠送取消 POST |
 * | kbGiveRecordConfirmCancle | /kb_give/confirm_cancel | 确认取消 POST |
 * | gameCenterRecord | /record/game_center | 游戏中心记录 GET |
 * | giftsExRecord | /record/gifts_ex | 礼品兑换记录 GET |
 * | selectedAcivityRecord | /record/selected_activity | 精选活动记录 GET |
 * | getBannerRes | /store/banner | 兑换大厅轮播 GET |
 * | hasUndealTicket | /store/undeal_ticket | 未处理票据 GET |
 * | dealTicketWebUrl | /page/deal_ticket | 票据(网页) |
 * | exchangeGoodsOrderDetailUrl | /store/order_detail | 兑换订单详情 GET |
 * | mMobileRechargeEntry | /store/mobile/entry | 话费充值入口 GET |
 * | mNumberRegion | /store/mobile/region | 号码归属地 GET |
 * | mMobileRecharge | /store/mobile/recharge | 话费充值 POST |
 * | mGameRechargeTypeList | /store/game/types | 游戏充值类型 GET |
 * | mGameRecharge | /store/game/recharge | 游戏充值 POST |
 * | mJDECardStock | /store/jd/stock | 京东E卡库存 GET |
 * | mJDECard | /store/jd/buy | 京东E卡购买 POST |
 * | getJingJiaInfo | /auction/info | 竞价信息 GET |
 * | getJingJiaHistory | /auction/history | 竞价历史 GET |
 * | getJingJiaTx | /auction/notice | 竞价公告/规则 GET |
 * | getJingJiaDetail | /auction/detail | 竞价详情 POST |
 * | getJingJiaDetailPeriodic | /auction/detail/periodic | 竞价详情(轮询) POST |
 * | jingJiaBidCheck | /auction/bid/check | 出价检查 POST |
 * | jingJiaBidSubmit | /auction/bid/submit | 出价 POST |
 * | getJingJiaBidOrderRecord | /auction/order/list | 竞价订单 GET |
 * | jingjiaOrderConfirm | /auction/order/confirm | 订单确认 POST |
 * | jingjiaOrderConfirmAuth | /auction/order/confirm_auth | 订单确认验证 GET |
 * | jingJiaBidOrderConfirmYzm | /auction/order/confirm_code | 订单确认验证码 GET |
 * | workOrderCateType | /work_order/category | 工单分类 GET |
 * | workOrderList | /work_order/list | 工单列表 GET |
 * | workOrderListDetail | /work_order/detail | 工单详情 GET |
 * | createWorkOrder | /work_order/create | 创建工单 POST |
 * | workOrderHandlder | /work_order/handle | 处理工单 POST |
 * | authAndRoles | /work_order/auth_roles | 工单权限 GET |
 */
public class Constant {
    /** 内网主机 */
    private static final String HOST_INTERNAL = "https://api.internal.example";
    /** 外网主机 */
    private static final String HOST_EXTERNAL = "https://api.public.example";
    /** 设置时内外网都指向它 */
    public static final String SERVER_PROPERTY = "flowminer.server";

    public static String LOGIN;
    public static String mSecurityCheckUrl;
    public static String QQLoginUrl;
    public static String WeChatLoginUrl;
    public static String WeiBoLoginUrl;
    public static String QQBindUrl;
    public static String WeChatBindUrl;
    public static String WeiBoBindUrl;
    public static String unBindUrl;
    public static String SecurityLoginUrl;
    public static String sendEmailUrl;
    public static String registerImgVerifyUrl;
    public static String YzmUrl;
    public static String registerUrl;
    public static String retrievePasswordUrl;
    public static String modifyAccountUrl;
    public static String userAccountInfoUrl;
    public static String upLoadHeadImgUrl;
    public static String getVerifyInfo;
    public static String mobileEmailSafeVerify;
    public static String mSafeCenter;
    public static String mSafeCenterBindMobile;
    public static String mSafeCenterBindEmail;
    public static String setAuthTool;
    public static String sendMsgUrl;
    public static String setTradePassword;
    public static String changeTradePassword;
    public static String validateEmailSetTradePassword;
    public static String validateMobileSetTradePassword;
    public static String checkDealPassword;
    public static String mRealNameCheck;
    public static String errDocUrl;
    public static String menuConfig;
    public static String upDataVersionUrl;
    public static String mErrorLogUrl;
    public static String suggestionUrl;
    public static String mUserAgreementUrl;
    public static String ConsultationOnLineUrl;
    public static String JoinQQGroupUrl;
    public static String messageUrl;
    public static String messgeListUrl;
    public static String markAllReadUrl;
    public static String selectedActivityUrl;
    public static String tradingAssisListUrl;
    public static String priceRemindUrl;
    public static String setPriceTipsUrl;
    public static String pocketRecordMsgListUrl;
    public static String minerLLTDigUrl;
    public static String minerLLT24hUrl;
    public static String minerListUrl;
    public static String minerListLLTUrl;
    public static String minerDetailUrl;
    public static String minerDetailLLTUrl;
    public static String singleMiner24hUrl;
    public static String singleMiner24hLLTUrl;
    public static String singleMiner30DayLLTUrl;
    public static String day30ProductionList;
    public static String day30ProductionLLTList;
    public static String changeMillName;
    public static String upToLLTMillModeUlr;
    public static String mMillSumUrl;
    public static String mApplySuperMillUrl;
    public static String sendCmdFlowBox;
    public static String getCmdResultFlowBox;
    public static String getSysInfoFlowBox;
    public static String checkFlowBoxUpdate;
    public static String unbindFlowBox;
    public static String flowBoxExpUrl;
    public static String flowBoxShareUrl;
    public static String latestProductUrl;
    public static String buyCheckProductUrl;
    public static String bookProductUrl;
    public static String buyProductUrl;
    public static String payCheckProductUrl;
    public static String buyProductRecordUrl;
    public static String getFlowBoxOrderDetailUrl;
    public static String getFbPayInfo;
    public static String getFCodeUrl;
    public static String bindFCodeUrl;
    public static String accountBalanceUrl;
    public static String mAccountSumUrl;
    public static String mKuaiBiSumUrl;
    public static String mLLTSumUrl;
    public static String getLltAddress;
    public static String bindLltAddress;
    public static String getLltRechargeList;
    public static String getLltWithdrawList;
    public static String getMaxAmountServiceCharge;
    public static String withdrawLllt;
    public static String getTurnOutLltAddrList;
    public static String setTurnOutLltAddr;
    public static String deleteTurnOutLltAddr;
    public static String getAddressList;
    public static String newAddress;
    public static String editAddress;
    public static String deleteAddress;
    public static String setDefaultAddress;
    public static String flowMinerPayUrl;
    public static String flowMinerPayResultUrl;
    public static String flowMinerBuyKuaibiPayResultUrl;
    public static String flowMinerRechargeRecord;
    public static String queryAvailableKuaibiUrl;
    public static String queryVoucherUrl;
    public static String pocketMonetRecharge;
    public static String pocketMonetWithdrawal;
    public static String buyAndSellKuaibi;
    public static String buyAndSellKuaibiRecordOredeDetail;
    public static String getSellKuaibiLimit;
    public static String kuaibikDealCancleOrder;
    public static String kuaibikDealRecordUrl;
    public static String kuaibiPriceTop;
    public static String kbDealRecord;
    public static String kbGiveRecord;
    public static String kbGiveRecordConfirm;
    public static String kbGiveRecordCancle;
    public static String kbGiveRecordConfirmCancle;
    public static String gameCenterRecord;
    public static String giftsExRecord;
    public static String selectedAcivityRecord;
    public static String getBannerRes;
    public static String hasUndealTicket;
    public static String dealTicketWebUrl;
    public static String exchangeGoodsOrderDetailUrl;
    public static String mMobileRechargeEntry;
    public static String mNumberRegion;
    public static String mMobileRecharge;
    public static String mGameRechargeTypeList;
    public static String mGameRecharge;
    public static String mJDECardStock;
    public static String mJDECard;
    public static String getJingJiaInfo;
    public static String getJingJiaHistory;
    public static String getJingJiaTx;
    public static String getJingJiaDetail;
    public static String getJingJiaDetailPeriodic;
    public static String jingJiaBidCheck;
    public static String jingJiaBidSubmit;
    public static String getJingJiaBidOrderRecord;
    public static String jingjiaOrderConfirm;
    public static String jingjiaOrderConfirmAuth;
    public static String jingJiaBidOrderConfirmYzm;
    public static String workOrderCateType;
    public static String workOrderList;
    public static String workOrderListDetail;
    public static String createWorkOrder;
    public static String workOrderHandlder;
    public static String authAndRoles;

    /** 当前主机: "flowminer.server" 优先, 否则按 OUT_NET 选外网/内网 */
    private static String host() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && server.length() > 0) {
            return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        }
        return SpUtils.getBoolean(UiUtils.getContext(), "OUT_NET", false) ? HOST_EXTERNAL : HOST_INTERNAL;
    }

    /** 地址在当前主机上时为 true: 网页只对它带 Token */
    public static boolean isServerUrl(String url) {
        return url.startsWith(host() + "/");
    }

    /** (重新) 生成所有地址, 切换内外网后调用 */
    public static void init() {
        String host = host();
        LOGIN = host + "/user/login";
        mSecurityCheckUrl = host + "/user/security_check";
        QQLoginUrl = host + "/user/login/qq";
        WeChatLoginUrl = host + "/user/login/wechat";
        WeiBoLoginUrl = host + "/user/login/weibo";
        QQBindUrl = host + "/user/bind/qq";
        WeChatBindUrl = host + "/user/bind/wechat";
        WeiBoBindUrl = host + "/user/bind/weibo";
        unBindUrl = host + "/user/unbind";
        SecurityLoginUrl = host + "/user/security_login";
        sendEmailUrl = host + "/user/send_active_email";
        registerImgVerifyUrl = host + "/user/register/captcha";
        YzmUrl = host + "/user/send_code";
        registerUrl = host + "/user/register";
        retrievePasswordUrl = host + "/page/retrieve_password";
        modifyAccountUrl = host + "/page/modify_account";
        userAccountInfoUrl = host + "/user/info";
        upLoadHeadImgUrl = host + "/user/avatar/upload";
        getVerifyInfo = host + "/user/verify_info";
        mobileEmailSafeVerify = host + "/user/safe_verify";
        mSafeCenter = host + "/safe/center";
        mSafeCenterBindMobile = host + "/safe/bind_mobile";
        mSafeCenterBindEmail = host + "/safe/bind_email";
        setAuthTool = host + "/safe/auth_tool";
        sendMsgUrl = host + "/safe/send_sms";
        setTradePassword = host + "/safe/trade_password";
        changeTradePassword = host + "/safe/trade_password/change";
        validateEmailSetTradePassword = host + "/safe/trade_password/email_code";
        validateMobileSetTradePassword = host + "/safe/trade_password/mobile_code";
        checkDealPassword = host + "/safe/check_trade_password";
        mRealNameCheck = host + "/safe/realname_check";
        errDocUrl = host + "/common/err_doc";
        menuConfig = host + "/common/menu_config";
        upDataVersionUrl = host + "/common/version";
        mErrorLogUrl = host + "/common/error_log";
        suggestionUrl = host + "/common/suggestion";
        mUserAgreementUrl = host + "/page/user_agreement";
        ConsultationOnLineUrl = host + "/page/consultation";
        JoinQQGroupUrl = host + "/page/join_qq_group";
        messageUrl = host + "/msg/summary";
        messgeListUrl = host + "/msg/list";
        markAllReadUrl = host + "/msg/mark_all_read";
        selectedActivityUrl = host + "/msg/activity_list";
        tradingAssisListUrl = host + "/msg/trading_assistant";
        priceRemindUrl = host + "/msg/price_remind";
        setPriceTipsUrl = host + "/msg/price_remind/set";
        pocketRecordMsgListUrl = host + "/msg/pocket_record";
        minerLLTDigUrl = host + "/miner/llt/dig";
        minerLLT24hUrl = host + "/miner/llt/24h";
        minerListUrl = host + "/miner/list";
        minerListLLTUrl = host + "/miner/llt/list";
        minerDetailUrl = host + "/miner/detail";
        minerDetailLLTUrl = host + "/miner/llt/detail";
        singleMiner24hUrl = host + "/miner/single/24h";
        singleMiner24hLLTUrl = host + "/miner/llt/single/24h";
        singleMiner30DayLLTUrl = host + "/miner/llt/single/30day";
        day30ProductionList = host + "/miner/production/30day";
        day30ProductionLLTList = host + "/miner/llt/production/30day";
        changeMillName = host + "/miner/rename";
        upToLLTMillModeUlr = host + "/miner/llt/switch_mode";
        mMillSumUrl = host + "/page/mill_sum";
        mApplySuperMillUrl = host + "/page/apply_super_mill";
        sendCmdFlowBox = host + "/flowbox/cmd/send";
        getCmdResultFlowBox = host + "/flowbox/cmd/result";
        getSysInfoFlowBox = host + "/flowbox/sysinfo";
        checkFlowBoxUpdate = host + "/flowbox/check_update";
        unbindFlowBox = host + "/flowbox/unbind";
        flowBoxExpUrl = host + "/page/flowbox_exp";
        flowBoxShareUrl = host + "/page/flowbox_share";
        latestProductUrl = host + "/product/latest";
        buyCheckProductUrl = host + "/product/buy_check";
        bookProductUrl = host + "/product/book";
        buyProductUrl = host + "/product/buy";
        payCheckProductUrl = host + "/product/pay_check";
        buyProductRecordUrl = host + "/product/record";
        getFlowBoxOrderDetailUrl = host + "/product/order_detail";
        getFbPayInfo = host + "/product/pay_info";
        getFCodeUrl = host + "/fcode/list";
        bindFCodeUrl = host + "/fcode/bind";
        accountBalanceUrl = host + "/account/balance";
        mAccountSumUrl = host + "/page/account_sum";
        mKuaiBiSumUrl = host + "/page/kuaibi_sum";
        mLLTSumUrl = host + "/page/llt_sum";
        getLltAddress = host + "/llt/address";
        bindLltAddress = host + "/llt/address/bind";
        getLltRechargeList = host + "/llt/recharge_list";
        getLltWithdrawList = host + "/llt/withdraw_list";
        getMaxAmountServiceCharge = host + "/llt/withdraw_fee";
        withdrawLllt = host + "/llt/withdraw";
        getTurnOutLltAddrList = host + "/llt/out_address/list";
        setTurnOutLltAddr = host + "/llt/out_address/set";
        deleteTurnOutLltAddr = host + "/llt/out_address/delete";
        getAddressList = host + "/address/list";
        newAddress = host + "/address/new";
        editAddress = host + "/address/edit/";
        deleteAddress = host + "/address/delete";
        setDefaultAddress = host + "/address/set_default";
        flowMinerPayUrl = host + "/pay/create";
        flowMinerPayResultUrl = host + "/pay/result";
        flowMinerBuyKuaibiPayResultUrl = host + "/pay/buy_kuaibi_result";
        flowMinerRechargeRecord = host + "/record/recharge";
        queryAvailableKuaibiUrl = host + "/pay/available_kuaibi";
        queryVoucherUrl = host + "/pay/voucher";
        pocketMonetRecharge = host + "/pocket/recharge";
        pocketMonetWithdrawal = host + "/page/pocket_withdrawal";
        buyAndSellKuaibi = host + "/kuaibi/deal";
        buyAndSellKuaibiRecordOredeDetail = host + "/kuaibi/order_detail";
        getSellKuaibiLimit = host + "/kuaibi/sell_limit";
        kuaibikDealCancleOrder = host + "/kuaibi/cancel_order";
        kuaibikDealRecordUrl = host + "/kuaibi/deal_record";
        kuaibiPriceTop = host + "/kuaibi/price_top";
        kbDealRecord = host + "/record/kb_deal";
        kbGiveRecord = host + "/record/kb_give";
        kbGiveRecordConfirm = host + "/kb_give/confirm";
        kbGiveRecordCancle = host + "/kb_give/cancel";
        kbGiveRecordConfirmCancle = host + "/kb_give/confirm_cancel";
        gameCenterRecord = host + "/record/game_center";
        giftsExRecord = host + "/record/gifts_ex";
        selectedAcivityRecord = host + "/record/selected_activity";
        getBannerRes = host + "/store/banner";
        hasUndealTicket = host + "/store/undeal_ticket";
        dealTicketWebUrl = host + "/page/deal_ticket";
        exchangeGoodsOrderDetailUrl = host + "/store/order_detail";
        mMobileRechargeEntry = host + "/store/mobile/entry";
        mNumberRegion = host + "/store/mobile/region";
        mMobileRecharge = host + "/store/mobile/recharge";
        mGameRechargeTypeList = host + "/store/game/types";
        mGameRecharge = host + "/store/game/recharge";
        mJDECardStock = host + "/store/jd/stock";
        mJDECard = host + "/store/jd/buy";
        getJingJiaInfo = host + "/auction/info";
        getJingJiaHistory = host + "/auction/history";
        getJingJiaTx = host + "/auction/notice";
        getJingJiaDetail = host + "/auction/detail";
        getJingJiaDetailPeriodic = host + "/auction/detail/periodic";
        jingJiaBidCheck = host + "/auction/bid/check";
        jingJiaBidSubmit = host + "/auction/bid/submit";
        getJingJiaBidOrderRecord = host + "/auction/order/list";
        jingjiaOrderConfirm = host + "/auction/order/confirm";
        jingjiaOrderConfirmAuth = host + "/auction/order/confirm_auth";
        jingJiaBidOrderConfirmYzm = host + "/auction/order/confirm_code";
        workOrderCateType = host + "/work_order/category";
        workOrderList = host + "/work_order/list";
        workOrderListDetail = host + "/work_order/detail";
        createWorkOrder = host + "/work_order/create";
        workOrderHandlder = host + "/work_order/handle";
        authAndRoles = host + "/work_order/auth_roles";
    }
}
