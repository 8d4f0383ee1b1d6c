/*
 * Shows the purchase amounts for one game recharge product and returns the chosen amount to the
 * caller. initData reads the product index from the launching Intent and requests the product list
 * over HTTP. AmountResponseCallback checks the reply's status, parses it into GameTypeListEntry
 * and passes it to showProducts, which picks the product at that index, stores its ratio and
 * comma-split amounts, and fills the ListView. Tapping a row sends the amount and its computed
 * sell price back through ActivityUtil. The network reply and the click handler share the amounts
 * and kbRatio fields, so clicks do nothing until a reply has filled them.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.GameTypeListEntry;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.DataFormatUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 游戏充值金额页面
 */
public class GameAmountListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.img_game_amount_list_back)
    ImageButton mImgGameAmountListBack;
    @BindView(R.id.rl_game_amount_list_back)
    RelativeLayout mRlGameAmountListBack;
    @BindView(R.id.lv_has_game_amount_list)
    ListView mLvHasGameAmountList;
    @BindView(R.id.ll_no_game_amount_list)
    LinearLayout mLlNoGameAmountList;
    /**
     * Index into the reply's product list. It is -1 when the Intent carried no GameTypePosition
     * extra, and showProducts then shows the empty view.
     */
    private int gameTypePosition;
    /**
     * Set only by showProducts and read by onItemClick, so amounts stays null and kbRatio stays 0
     * until a successful reply.
     */
    private String[] amounts;
    private double kbRatio;


    @Override
    public int getLayoutId() {
        return R.layout.activity_game_amount_list;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        gameTypePosition = intent.getIntExtra("GameTypePosition", -1);
        getGameAmountListData();
    }


    @Override
    public void initListener() {
        mLvHasGameAmountList.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores clicks before the list is loaded, since amounts is null until showProducts runs.
        if (amounts == null || amounts.length == 0)
            return;
        Intent data = new Intent();
        data.putExtra("GAME_AMOUNT", amounts[position]);
        // The sell price is the amount times the ratio. For "50" with kbRatio 0.98 the product is
        // 49.0, which twoDecimalFormat then formats. parseInt throws if an entry is not a plain
        // integer.
        data.putExtra("GAME_AMOUNT_SELL_PRICE", DataFormatUtil.twoDecimalFormat((Integer.parseInt(amounts[position])) * kbRatio));
        ActivityUtil.backActivitySetResult(this, data, 2);
    }


    /**
     * 请求金额列表数据
     */
    private void getGameAmountListData() {
        // The GET carries the shared header map, and the reply or failure arrives in
        // AmountResponseCallback.
        String url = Constant.mGameRechargeTypeList;
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(url)
                .build()
                .execute(new AmountResponseCallback());
    }


    /**
     * 处理金额列表数据的回调
     */
    private class AmountResponseCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            parseResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // On a network failure the ListView gets no adapter, so the empty layout is shown
            // instead.
            ToastUtils.showShortToast("网络异常，请稍后重试");
            mLlNoGameAmountList.setVisibility(View.VISIBLE);
        }

        /**
         * 解析应答码
         */
        public void parseResponse(String responseNodeResult, int id) {
            String reason;
            // parserOkNode reports whether the reply's status marks success. On failure the reason
            // text goes to ResponceErrHandleUtil together with this activity, and no list is
            // built.
            boolean isStatc = ResponceHandleUtil.parserOkNode(responseNodeResult);
            if (!isStatc) {
                reason = ResponceHandleUtil.parserReasonNode(responseNodeResult);
                ResponceErrHandleUtil.parserErrDoc(GameAmountListActivity.this,
                        reason);
            } else {
                GameTypeListEntry WealthListEntry = JSON.parseObject(responseNodeResult, GameTypeListEntry.class);
                showProducts(WealthListEntry);
            }
        }
    }

    /**
     * 显示产品
     */
    private void showProducts(GameTypeListEntry gameTypeListEntry) {
        List<GameTypeListEntry.DataBean.ProductsBean> productsBeanList = gameTypeListEntry.getData().getProducts();
        // An empty product list or a missing index shows the empty layout and leaves amounts null,
        // so row clicks stay ignored.
        if (productsBeanList.size() == 0 || gameTypePosition == -1) {
            mLlNoGameAmountList.setVisibility(View.VISIBLE);
            return;
        }
        // gameTypePosition must be below the list size, because get is called with it directly.
        GameTypeListEntry.DataBean.ProductsBean productsBean = productsBeanList.get(gameTypePosition);
        kbRatio = productsBean.getKb_ratio();
        // rightvalue holds comma-separated amounts; for example, "10,50,100" gives three rows.
        amounts = productsBean.getRightvalue().split(",");
        AmountAdapter mAmountAdapter = new AmountAdapter(amounts);
        mLvHasGameAmountList.setAdapter(mAmountAdapter);
    }

    @OnClick({R.id.rl_game_amount_list_back, R.id.img_game_amount_list_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_game_amount_list_back:
            case R.id.img_game_amount_list_back:
                // The icon and its surrounding layout both lead to the same back handling.
                handleBackPressed();
                break;

        }
    }


    /**
     * 金额列表的适配器
     */
    private class AmountAdapter extends BaseAdapter {

        /**
         * The adapter keeps its own reference to the array it was built with, and getCount treats
         * null as zero rows.
         */
        private String[] amounts;

        private AmountAdapter(String[] amounts) {
            this.amounts = amounts;
        }

        @Override
        public int getCount() {
            return amounts != null ? amounts.length : 0;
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
            // Rows are recycled. A view is inflated only when none is offered, and its ViewHolder
            // is stored as the tag so that reuse skips findViewById.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = UiUtils.getInflater().inflate(R.layout.item_game_type_list, parent, false);
                holder.amountText = (TextView) convertView.findViewById(R.id.tv_game_type_list);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each row shows the amount followed by the R.string.yuan text.
            holder.amountText.setText(amounts[position] + GameAmountListActivity.this.getResources().getString(R.string.yuan));
            return convertView;
        }
    }


    private static class ViewHolder {
        TextView amountText;
    }
}
