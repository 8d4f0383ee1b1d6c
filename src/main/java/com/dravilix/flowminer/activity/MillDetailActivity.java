/*
 * Shows the details of one miner. initData reads the mac passed in the intent and, when it is
 * present, fetches the detail from one of two endpoints chosen by the stored IsLLTMill flag. A
 * successful response is parsed into MillDetailResEntry, and showDetail fills the status images,
 * name, network data, counters and resource figures, choosing labels and units by the same flag.
 * Tapping the name row opens ModifyMillNameActivity for a result, and onActivityResult writes any
 * returned name into both name views. The mac is taken from the response and kept so that the
 * rename screen receives it.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.responseEntry.MillDetailResEntry;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.DataFormatUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 挖矿详情Activity
 */
public class MillDetailActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_miner_name_title)
    TextView mTvMinerNameTitle;//矿机名称
    @BindView(R.id.img_mill_state)
    ImageView mImgMillState;//矿机状态
    @BindView(R.id.tv_mill_type)
    TextView mTvMillType;//矿机类型
    @BindView(R.id.img_state)
    ImageView mImgState;//矿机状态图
    @BindView(R.id.mill_detail_back)
    RelativeLayout mMillDetailBack;
    @BindView(R.id.img_mill_detail_back)
    ImageButton mImgMillDetailBack;

    @BindView(R.id.tv_miner_name)
    TextView mTvMinerName;//矿机的名称
    @BindView(R.id.tv_miner_ip)
    TextView mTvMinerIp;//矿机的ip
    @BindView(R.id.tv_miner_area)
    TextView mTvMinerArea;//矿机的地域
    @BindView(R.id.tv_isp)
    TextView mTvIsp;//矿机的运营商
    @BindView(R.id.tv_speed)
    TextView mTvSpeed;//矿机的速度
    @BindView(R.id.tv_today_num)
    TextView mTvTodayNum;//今日数量
    @BindView(R.id.tv_today_num_title)
    TextView mTvTodayNumTitle;
    @BindView(R.id.tv_yesterday_num)
    TextView mTvYesterdayNum;//昨日数量
    @BindView(R.id.tv_yesterday_num_title)
    TextView mTvYesterdayNumTilte;//昨日数量题目
    @BindView(R.id.tv_sum_num)
    TextView mTvSumNum;//累计数量
    @BindView(R.id.tv_sum_num_title)
    TextView mTvSumNumTilte;//累计数量题目

    @BindView(R.id.tv_cpu_rate)
    TextView mTvCpuRate;//CPU占用率
    @BindView(R.id.tv_ava_mem)
    TextView mTvAvaMem;//可用内存
    @BindView(R.id.tv_disk_capacity)
    TextView mTvDiskCapacity;//硬盘容量
    @BindView(R.id.ll_tv_miner_name)
    LinearLayout mLlMinerName;//挖矿名称点击

    /**
     * Read once in initData and used again by showDetail, so the endpoint and the labels and units
     * follow the same value.
     */
    private boolean isLltMill;
    /**
     * Set from the server response in showDetail, not from the intent; it stays null until a load
     * succeeds and is then passed to the rename screen.
     */
    private String mac;//矿机的mac

    @Override
    public int getLayoutId() {
        return R.layout.activity_mill_detail;
    }


    @Override
    public void initData() {
        String mMachine = getIntent().getStringExtra("mill_mac");//得到mac地址
       isLltMill = SpUtils.getBoolean(this, "IsLLTMill", false);
        // With no mac in the intent nothing is requested, and the views keep their layout
        // defaults.
        if (!(StringUtils.isEmptyOrNull(mMachine))) {
            loadDetail(mMachine, isLltMill ? Constant.minerDetailLLTUrl : Constant.minerDetailUrl);
        }
    }

    //加载矿机详情
    private void loadDetail(String mac, String url) {
        // The mac goes into a single mac query parameter on the chosen URL, and the request
        // headers come from HeadUtil.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(url + "?mac=" + mac).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Every transport failure shows the same toast and leaves the views as they were.
                ToastUtils.showShortToast("网络不可用");
            }

            public void handleResponse(String response, int id) {
                // A reply can arrive successfully and still carry a failure flag; in that case its
                // reason text goes to ResponceErrHandleUtil and is not shown as detail.
                boolean parserOkNode = ResponceHandleUtil.parserOkNode(response);
                if (!parserOkNode) {
                    final String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(MillDetailActivity.this, reason);
                } else {
                    showDetail(response);
                }
            }
        });
    }


    private void showDetail(String response) {
        // Called only for replies that passed parserOkNode in handleResponse.
        MillDetailResEntry millEntry = JSON.parseObject(response, MillDetailResEntry.class);
        MillDetailResEntry.DataBean data = millEntry.getData();
        mac = data.getMac();
        int is_sp = data.getIs_sp();
        String status = data.getStatus();
        // The six checks pair a status word with is_sp (0 normal, 1 super) to choose the large
        // state image; for example, status "online" with is_sp 1 picks super_online. They are
        // separate ifs, so a status containing several words ends on the last match, and an is_sp
        // other than 0 or 1 leaves the image unchanged.
        if (status.contains("unknow") && is_sp == 0) {
            mImgState.setImageResource(R.mipmap.normal_unknown);
        }
        if (status.contains("unknow") && is_sp == 1) {
            mImgState.setImageResource(R.mipmap.super_unknown);
        }
        if (status.contains("online") && is_sp == 0) {
            mImgState.setImageResource(R.mipmap.normal_online);
        }
        if (status.contains("online") && is_sp == 1) {
            mImgState.setImageResource(R.mipmap.super_online);
        }
        if (status.contains("offline") && is_sp == 0) {
            mImgState.setImageResource(R.mipmap.normal_offline);
        }
        if (status.contains("offline") && is_sp == 1) {
            mImgState.setImageResource(R.mipmap.super_offline);
        }
        String name = data.getName();
        String ip = data.getIp();
        // An empty or null name falls back to the IP for the title, the same rule used for the
        // body name further down.
        if (StringUtils.isEmptyOrNull(name)) {
            mTvMinerNameTitle.setText(ip);
        } else {
            mTvMinerNameTitle.setText(name);
        }
        // Any is_sp value other than 0 or 1 leaves the type text as the layout set it.
        if (is_sp == 0) {
            mTvMillType.setText("普通节点");
        } else if (is_sp == 1) {
            mTvMillType.setText("超级节点");
        }
        // The small status badge uses the same words but ignores is_sp. Its check order (online,
        // offline, unknow) differs from the image block above, which matters only when a status
        // contains more than one word.
        if (status.contains("online")) {
            mImgMillState.setBackgroundResource(R.mipmap.mill_online);
        }
        if (status.contains("offline")) {
            mImgMillState.setBackgroundResource(R.mipmap.mill_offline);
        }
        if (status.contains("unknow")) {
            mImgMillState.setBackgroundResource(R.mipmap.mill_unknown);
        }
        if (StringUtils.isEmptyOrNull(name)) {
            mTvMinerName.setText(ip);
        } else {
            mTvMinerName.setText(name);
        }
        mTvMinerIp.setText(ip);
        mTvMinerArea.setText(data.getArea());
        mTvIsp.setText(data.getIsp());
        mTvSpeed.setText(DataFormatUtil.speedFormatToOneDec(data.getSpeed()));

        // The flag picks both the three titles and the value set: the *_llt values with the
        // R.string.ge suffix, or the *_mineral values with the R.string.kg suffix.
        if (isLltMill) {
            mTvTodayNumTitle.setText("今日收益");
            mTvYesterdayNumTilte.setText("昨日收益");
            mTvSumNumTilte.setText("累计收益");
            mTvTodayNum.setText(data.getToday_llt().concat(getResources().getString(R.string.ge)));
            mTvYesterdayNum.setText(data.getYest_llt().concat(getResources().getString(R.string.ge)));
            mTvSumNum.setText(data.getTotal_llt().concat(getResources().getString(R.string.ge)));
        } else {
            mTvTodayNumTitle.setText("今日挖矿");
            mTvYesterdayNumTilte.setText("昨日挖矿");
            mTvSumNumTilte.setText("累计挖矿");
            mTvTodayNum.setText(data.getToday_mineral().concat(getResources().getString(R.string.kg)));
            mTvYesterdayNum.setText(data.getYest_mineral().concat(getResources().getString(R.string.kg)));
            mTvSumNum.setText(data.getTotal_mineral().concat(getResources().getString(R.string.kg)));
        }
        mTvCpuRate.setText(data.getCpu());
        mTvAvaMem.setText(data.getMem());
        mTvDiskCapacity.setText(data.getDisk());
    }

    @OnClick({R.id.mill_detail_back, R.id.img_mill_detail_back, R.id.ll_tv_miner_name})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mill_detail_back:
            case R.id.img_mill_detail_back:
                handleBackPressed();
                break;
            case R.id.ll_tv_miner_name:
                openModifyName();
                break;
        }
    }

    /**
     * Reads the displayed name, so when the IP fallback is showing, the IP is passed as the
     * current name.
     */
    private void openModifyName() {
        String mill_Name = mTvMinerName.getText().toString();
        Intent intent = new Intent(this, ModifyMillNameActivity.class);
        // Nothing opens while the name view is empty.
        if ((!(StringUtils.isEmptyOrNull(mill_Name)))) {
            intent.putExtra("MillName", mill_Name);
            intent.putExtra("Mac", mac);
            // 10086 is the request code that onActivityResult checks, so the two must change
            // together.
            ActivityUtil.toAnotherActivityForResult(this, intent, 10086);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // resultCode is not checked: any result whose data carries a non-empty mill_name updates
        // both name views.
        if (requestCode == 10086 && data != null) {
            String millName = data.getStringExtra("mill_name");
            if ((!(StringUtils.isEmptyOrNull(millName)))) {
                mTvMinerName.setText(millName);
                mTvMinerNameTitle.setText(millName);
            }
        }

        // The base class still receives every result, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
