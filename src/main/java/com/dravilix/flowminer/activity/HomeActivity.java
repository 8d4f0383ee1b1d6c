package com.dravilix.flowminer.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.LoginUserAccountInfo;
import com.dravilix.flowminer.bean.eventBean.MessageSum;
import com.dravilix.flowminer.bean.responseEntry.MenuConfigResEntry;
import com.dravilix.flowminer.fragment.TabFragmentFactory;
import com.dravilix.flowminer.util.AndroidRomUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.view.TabFragmentHost;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * 应用主体界面
 * 4个放置tabhost的页面（共享、竞价、消息、我的）
 */

public class HomeActivity extends BaseActivity {

    private String[] mTabTitles = {"共享", "竞价", "消息", "我"};
    private int[] mTabIcons = {R.drawable.selector_tab_mill, R.drawable.selector_tab_exchange,
            R.drawable.selector_tab_news, R.drawable.selector_tab_me};

    @BindView(R.id.fragmenttabhost)
    TabFragmentHost mFragmentTabHost; //Fragment实现的FragmentTabHost

    private TextView mMsgSumView;//消息的未读消息总数
    private long mLastBackPressTime = 0;//上次按返回键时间

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        // 按照TabHost实现步骤来配置TabHost
        mFragmentTabHost.setup(this, getSupportFragmentManager(), R.id.fragment_container);
        mFragmentTabHost.getTabWidget().setDividerDrawable(null); // 去掉 Tab 之间的分隔线
        TabHost.TabSpec tabSpec;
        for (int i = 0; i < mTabTitles.length; i++) {
            tabSpec = mFragmentTabHost.newTabSpec(mTabTitles[i]).setIndicator(createTabView(i));
            mFragmentTabHost.addTab(tabSpec, TabFragmentFactory.createFragment(i).getClass(), null);
        }
        initJPush();
        requestMenuConfig();
    }

    /**
     * 初始化极光推送
     */
    private void initJPush() {
        JPushInterface.setDebugMode(false); //设置debug模式
        JPushInterface.init(this);
        //如果停止后要重新启动推送服务调用此方法
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
        String jsonString = SpUtils.getString(this, "LoginUserAccountInfo", "");
        if (!StringUtils.isEmptyOrNull(jsonString)) {
            LoginUserAccountInfo userAccountInfo = JSON.parseObject(jsonString, LoginUserAccountInfo.class);
            int uid = userAccountInfo.getData().getUid();
            JPushInterface.setAlias(this, String.valueOf(uid), new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    Log.d("alias", "set alias result is" + i);
                }
            });
        }
    }

    /**
     * 请求后台的菜单配置
     */
    private void requestMenuConfig() {
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.menuConfig)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String o, int i) {
                        handleResponse(o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    public void handleResponse(String o, int i) {
                        if (!ResponceHandleUtil.parserOkNode(o)) {
                            String errReason = ResponceHandleUtil.parserReasonNode(o);
                            ResponceErrHandleUtil.parserErrDoc(HomeActivity.this, errReason);
                        } else {
                            //请求成功，保存菜单属性值
                            Log.d("MenuConfig", o);
                            saveMenuConfig(o);
                        }
                    }
                });
    }

    private void saveMenuConfig(String menuConfigString) {
        MenuConfigResEntry responseEntry = JSON.parseObject(menuConfigString, MenuConfigResEntry.class);
        MenuConfigResEntry.DataBean dataBean = responseEntry.getData();
        //我的-礼包商城-底部
        MenuConfigResEntry.DataBean.MyGiftStoreBean myGiftStoreBean = dataBean.getMy_gift_store();
        if (myGiftStoreBean != null) {
            SpUtils.putBoolean(this, "my_gift_store_is_open", myGiftStoreBean.isIs_open());
            SpUtils.putString(this, "my_gift_store_title", myGiftStoreBean.getTitle());
        }

        //我的-礼包商城（总）-底部
        MenuConfigResEntry.DataBean.MyGiftStoreAllBean myGiftStoreAllBean = dataBean.getMy_gift_store_all();
        if (myGiftStoreAllBean != null) {
            SpUtils.putBoolean(this, "my_gift_store_all_is_open", myGiftStoreAllBean.isIs_open());
            SpUtils.putString(this, "my_gift_store_all_title", myGiftStoreAllBean.getTitle());
        }

        //我的-我的作业
        MenuConfigResEntry.DataBean.MsgJobsBean msgJobsBean = dataBean.getMsg_jobs();
        if (msgJobsBean != null) {
            SpUtils.putBoolean(this, "msg_jobs_is_open", msgJobsBean.isIs_open());
            SpUtils.putString(this, "msg_jobs_title", msgJobsBean.getTitle());
        }
        MenuConfigResEntry.DataBean.MyGiftStoreBannerBean myGiftStoreBannerBean = dataBean.getMy_gift_store_banner();
        if (myGiftStoreBannerBean != null) {
            //我的列表页-礼包商城区新手指南
            SpUtils.putBoolean(this, "my_gift_store_banner_is_open", myGiftStoreBannerBean.isIs_open());
            SpUtils.putString(this, "my_gift_store_banner_title", myGiftStoreBannerBean.getTitle());
        }
        MenuConfigResEntry.DataBean.MyGiftStoreBuykbBean myGiftStoreBuykbBean = dataBean.getMy_gift_store_buykb();
        if (myGiftStoreBuykbBean != null) {
            //礼包商城列表页-我要买库币
            SpUtils.putBoolean(this, "my_gift_store_buykb_is_open", myGiftStoreBuykbBean.isIs_open());
            SpUtils.putString(this, "my_gift_store_buykb_title", myGiftStoreBuykbBean.getTitle());
        }
        MenuConfigResEntry.DataBean.MyGiftStoreSellkbBean myGiftStoreSellkbBean = dataBean.getMy_gift_store_sellkb();
        if (myGiftStoreSellkbBean != null) {
            //礼包商城列表页-我要卖库币
            SpUtils.putBoolean(this, "my_gift_store_sellkb_is_open", myGiftStoreSellkbBean.isIs_open());
            SpUtils.putString(this, "my_gift_store_sellkb_title", myGiftStoreSellkbBean.getTitle());
        }
        MenuConfigResEntry.DataBean.MyGiftStoreTelBean myGiftStoreTelBean = dataBean.getMy_gift_store_tel();
        if (myGiftStoreTelBean != null) {
            //礼包商城列表页-我要卖话费券
            SpUtils.putBoolean(this, "my_gift_store_tel_is_open", myGiftStoreTelBean.isIs_open());
            SpUtils.putString(this, "my_gift_store_tel_title", myGiftStoreTelBean.getTitle());
        }
        MenuConfigResEntry.DataBean.MyGiftStoreGameBean myGiftStoreGameBean = dataBean.getMy_gift_store_game();
        if (myGiftStoreGameBean != null) {
            //礼包商城列表页-我要卖游戏券
            SpUtils.putBoolean(this, "my_gift_store_game_is_open", myGiftStoreGameBean.isIs_open());
            SpUtils.putString(this, "my_gift_store_game_title", myGiftStoreGameBean.getTitle());
        }
        MenuConfigResEntry.DataBean.MyGiftStoreJdBean myGiftStoreJdBean = dataBean.getMy_gift_store_jd();
        if (myGiftStoreJdBean != null) {
            //礼包商城列表页-我要卖京东卡
            SpUtils.putBoolean(this, "my_gift_store_jd_is_open", myGiftStoreJdBean.isIs_open());
            SpUtils.putString(this, "my_gift_store_jd_title", myGiftStoreJdBean.getTitle());
        }
        MenuConfigResEntry.DataBean.MyGiftStoreProductSaleBeginTimeBean myGiftStoreProductSaleBeginTimeBean = dataBean.getMy_gift_store_product_sale_begin_time();
        if (myGiftStoreProductSaleBeginTimeBean != null) {
            //我的列表页面即将开售礼包
            SpUtils.putBoolean(this, "product_sale_begin_time_is_open", myGiftStoreProductSaleBeginTimeBean.isIs_open());
            SpUtils.putString(this, "product_sale_begin_time_title", myGiftStoreProductSaleBeginTimeBean.getTitle());
        }
        MenuConfigResEntry.DataBean.MyGiftStoreFlowboxBean myGiftStoreFlowboxBean = dataBean.getMy_gift_store_flowbox();
        if (myGiftStoreFlowboxBean != null) {
            //我的-礼包商城-流量银行入口
            SpUtils.putBoolean(this, "my_gift_store_flowbox_is_open", myGiftStoreFlowboxBean.isIs_open());
            SpUtils.putString(this, "my_gift_store_flowbox_title", myGiftStoreFlowboxBean.getTitle());
        }
        MenuConfigResEntry.DataBean.MyGiftStoreFlowboxHotBean myGiftStoreFlowboxHotBean = dataBean.getMy_gift_store_flowbox_hot();
        if (myGiftStoreFlowboxHotBean != null) {
            //礼包列表-流量银行入口
            SpUtils.putBoolean(this, "my_gift_store_flowbox_hot_is_open", myGiftStoreFlowboxHotBean.isIs_open());
            SpUtils.putString(this, "my_gift_store_flowbox_hot_title", myGiftStoreFlowboxHotBean.getTitle());
        }
        MenuConfigResEntry.DataBean.MyAccountinfoBean myAccountinfoBean = dataBean.getMy_accountinfo();
        if (myAccountinfoBean != null) {
            //我的-账户信息
            SpUtils.putBoolean(this, "my_accountinfo_is_open", myAccountinfoBean.isIs_open());
            SpUtils.putString(this, "my_accountinfo_title", myAccountinfoBean.getTitle());
        }
        MenuConfigResEntry.DataBean.MyChargekbBean myChargekbBean = dataBean.getMy_chargekb();
        if (myChargekbBean != null) {
            //我的-使用在线充
            SpUtils.putBoolean(this, "my_chargekb_is_open", myChargekbBean.isIs_open());
            SpUtils.putString(this, "my_chargekb_title", myChargekbBean.getTitle());
        }
        MenuConfigResEntry.DataBean.MyFlowboxBean myFlowboxBean = dataBean.getMy_flowbox();
        if (myFlowboxBean != null) {
            //我的-流量银行
            SpUtils.putBoolean(this, "my_flowbox_is_open", myFlowboxBean.isIs_open());
            SpUtils.putString(this, "my_flowbox_title", myFlowboxBean.getTitle());
        }
        MenuConfigResEntry.DataBean.MyGiftStoreAccountinfoBean myGiftStoreAccountinfoBean = dataBean.getMy_gift_store_accountinfo();
        if (myGiftStoreAccountinfoBean != null) {
            //我的-礼包商城（顶部）使用状态
            SpUtils.putBoolean(this, "my_gift_store_accountinfo_is_open", myGiftStoreAccountinfoBean.isIs_open());
            SpUtils.putString(this, "my_gift_store_accountinfo_title", myGiftStoreAccountinfoBean.getTitle());
        }
        MenuConfigResEntry.DataBean.MyLltInBean myLltInBean = dataBean.getMy_lltin();
        if (myLltInBean != null) {
            //我的-转入
            SpUtils.putBoolean(this, "my_lltin_is_open", myLltInBean.isIs_open());
            SpUtils.putString(this, "my_lltin_title", myLltInBean.getTitle());
        }
        MenuConfigResEntry.DataBean.MyLltOutBean myLltOutBean = dataBean.getMy_lltout();
        if (myLltOutBean != null) {
            //我的-转出
            SpUtils.putBoolean(this, "my_lltout_is_open", myLltOutBean.isIs_open());
            SpUtils.putString(this, "my_lltout_title", myLltOutBean.getTitle());
        }
        MenuConfigResEntry.DataBean.MyInfodetailAsset myInfodetailAsset = dataBean.getMy_infodetail_asset();
        if (myInfodetailAsset != null) {
            //与我相关-我的资产
            SpUtils.putBoolean(this, "my_infodetail_asset_is_open", myInfodetailAsset.isIs_open());
            SpUtils.putString(this, "my_infodetail_asset_title", myInfodetailAsset.getTitle());
        }
        MenuConfigResEntry.DataBean.MySettingReview mySettingReview = dataBean.getMy_setting_review();
        if (mySettingReview != null) {
            //设置-去评论
            SpUtils.putBoolean(this, "my_setting_review_is_open", mySettingReview.isIs_open());
            SpUtils.putString(this, "my_setting_review_title", mySettingReview.getTitle());
        }
        MenuConfigResEntry.DataBean.MsgQuestion msgQuestion = dataBean.getMsg_question();
        if (msgQuestion != null) {
            //问题反馈
            SpUtils.putBoolean(this, "msg_question_is_open", msgQuestion.isIs_open());
            SpUtils.putString(this, "msg_question_title", msgQuestion.getTitle());
        }
    }

    private View createTabView(int position) {
        View view;
        //消息列表单独处理
        if (position == 2) {
            view = LayoutInflater.from(this).inflate(R.layout.item_tabhost_msg_view, null);
            mMsgSumView = (TextView) view.findViewById(R.id.tv_msg_sum_num);

        } else {
            view = LayoutInflater.from(this).inflate(R.layout.item_tabhost_other_view, null);
        }
        ImageView iconImg = (ImageView) view.findViewById(R.id.tab_imageview);
        TextView titleTv = (TextView) view.findViewById(R.id.tab_textview);
        iconImg.setBackgroundResource(mTabIcons[position]);
        titleTv.setText(mTabTitles[position]);
        titleTv.setTextColor(getResources().getColorStateList(R.color.selector_tabhost_txt_color));
        return view;
    }

    /***************************************** 消息列表设置 ****************************************/
    /**
     * 接收eventbus的数据-消息列表
     *
     * @param messageSum 消息列表中的消息数
     */
    @Subscribe
    public void getMessage(MessageSum messageSum) {
        if (messageSum.messageSum > 0) {
            mMsgSumView.setVisibility(View.VISIBLE);
            if (messageSum.messageSum < 100) {
                mMsgSumView.setText(String.valueOf(messageSum.messageSum));
            } else {
                if (AndroidRomUtil.isColorOS()) {//ColorOS 使用单独的省略文案
                    mMsgSumView.setText(R.string.message_ellipsis_oppo);
                } else {
                    mMsgSumView.setText(R.string.message_ellipsis);
                }
                mMsgSumView.getPaint().setFakeBoldText(true);
            }
        } else {
            mMsgSumView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void handleBackPressed() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - mLastBackPressTime) >= 2000) {
            ToastUtils.showShortToast("再按一次退出程序");
            mLastBackPressTime = currentTime;
        } else {
            //结束程序 进程
            super.handleBackPressed();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
}
