/*
 * Lets the user pick a game recharge product from a server list and returns that choice to the
 * calling screen as a result. initData sends a GET request with HeadUtil headers to
 * Constant.mGameRechargeTypeList, and ProductResponseCallback receives the reply. On an ok reply,
 * showProducts stores the product list in the shared products field and either installs an adapter
 * or shows the empty layout. A row tap reads that same list by position and passes the corp name,
 * shop id and position back through ActivityUtil.backActivitySetResult. Rows exist only after an
 * adapter with a non-empty list is set, so products is already assigned when onItemClick runs.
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
 * 活动描述：游戏充值类型界面
 */

public class GameTypeListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.img_game_type_list_back)
    ImageButton mImgGameTypeListBack;
    @BindView(R.id.rl_game_type_list_back)
    RelativeLayout mRlGameTypeListBack;
    @BindView(R.id.lv_has_game_type_list)
    ListView mLvHasGameTypeList;
    @BindView(R.id.ll_no_game_type_list)
    LinearLayout mLlNoGameTypeList;
    /**
     * Shared by showProducts and onItemClick. A list-view position indexes it directly, because
     * the adapter shows the same list in the same order.
     */
    private List<GameTypeListEntry.DataBean.ProductsBean> products;

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_type_list;
    }

    @Override
    public void initData() {
        // The request is asynchronous, so initData returns at once and the list stays empty until
        // a callback runs.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.mGameRechargeTypeList).build()
                .execute(new ProductResponseCallback());
    }

    @Override
    public void initListener() {
        mLvHasGameTypeList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        //传入游戏充值类型
        intent.putExtra("GAME_TYPE", products.get(position).getCorp());
        intent.putExtra("GAME_TYPE_SHOPID",products.get(position).getShopid());
        intent.putExtra("GAME_TYPE_POSITION",position);
        // The result is delivered with request or result code 1 through ActivityUtil.
        ActivityUtil.backActivitySetResult(this, intent, 1);
    }
    private class ProductResponseCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            parseResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // On a network failure the user sees a toast and the empty layout, and no adapter is
            // installed.
            ToastUtils.showShortToast("网络异常，请稍后重试");
            mLlNoGameTypeList.setVisibility(View.VISIBLE);
        }

        public void parseResponse(String response, int id) {
            // A reply can arrive but still report failure in its ok node. In that case the reason
            // text goes to ResponceErrHandleUtil, and neither the list nor the empty layout is
            // changed here.
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String mReason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(GameTypeListActivity.this, mReason);
            } else {
                GameTypeListEntry pp = JSON.parseObject(response, GameTypeListEntry.class);
                showProducts(pp);
            }
        }
    }
    private void showProducts(GameTypeListEntry pp){
        // This assumes the reply has a data object with a products list. A list of size zero shows
        // the empty layout and leaves the list view without an adapter.
        products = pp.getData().getProducts();
        if (products.size() != 0) {
            ProductListAdapter adapter = new ProductListAdapter(products);
            mLvHasGameTypeList.setAdapter(adapter);
        } else {
            mLlNoGameTypeList.setVisibility(View.VISIBLE);
        }
    }

    private class ProductListAdapter extends BaseAdapter {
        /**
         * The adapter holds its own reference to the list that showProducts also stores in the
         * activity field.
         */
        List<GameTypeListEntry.DataBean.ProductsBean> products;

        private ProductListAdapter(List<GameTypeListEntry.DataBean.ProductsBean> products) {
            super();
            this.products = products;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows instead of failing.
            return products != null ? products.size() : 0;
        }


        @Override
        public Object getItem(int position) {
            // getItem always returns null, so code that needs a product uses the position against
            // the products list, as onItemClick does.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position, which matches the index used in onItemClick.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;
            // A recycled row already carries a holder in its tag, so inflating and findViewById
            // happen only for new row views.
            if (convertView == null) {
                holder = new ItemViewHolder();
                // Passing the parent with false lets the row use the parent's layout params, while
                // ListView attaches the row itself.
                convertView = UiUtils.getInflater().inflate(R.layout.item_game_type_list, parent, false);

                holder.nameText = (TextView) convertView.findViewById(R.id.tv_game_type_list);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            GameTypeListEntry.DataBean.ProductsBean product = products.get(position);
            // Each row shows only the corp name, the same value that is returned as GAME_TYPE.
            holder.nameText.setText(product.getCorp());
            return convertView;
        }
    }

    /**
     * The holder is static so it keeps no reference to the activity, and it caches the one
     * TextView each row needs.
     */
    private static class ItemViewHolder {
        TextView nameText;
    }

    @OnClick({R.id.rl_game_type_list_back, R.id.img_game_type_list_back})
    public void onClick(View view) {
        // Both back views take the same path and call handleBackPressed. This path does not call
        // backActivitySetResult.
        switch (view.getId()) {
            case R.id.rl_game_type_list_back:
            case R.id.img_game_type_list_back:
                handleBackPressed();
                break;
        }
    }
}
