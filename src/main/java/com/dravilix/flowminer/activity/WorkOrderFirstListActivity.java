/*
 * Shows the top level of work order categories fetched from the server and returns the one the
 * user picks to the screen that opened it. initData sends a GET to Constant.workOrderCateType with
 * the shared headers. bindData parses a successful reply into categories and shows them through
 * FirstTypeAdapter. A network failure or an empty list reveals the empty-state layout instead.
 * Tapping a row packs that category's cate, label and child list into an Intent and hands it back
 * with the value 3. The back button and its layout only leave the screen.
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
import com.dravilix.flowminer.bean.responseEntry.WorkOrderCateTypeResEntry;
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

public class WorkOrderFirstListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The ids belong to activity_work_order_list, which WorkOrderSecondListActivity also inflates.
     */
    @BindView(R.id.img_work_order_first_list_back)
    ImageButton mImgWorkOrderFirstListBack;
    @BindView(R.id.rl_work_order_first_list_back)
    RelativeLayout mRlWorkOrderFirstListBack;
    @BindView(R.id.lv_has_work_order_first_list)
    ListView mLvHasWorkOrderFirstList;
    @BindView(R.id.ll_no_work_order_first_list)
    LinearLayout mLlNoWorkOrderFirstList;

    /**
     * Set only after a successful reply. It stays null after a network error or a refused reply,
     * and onItemClick checks for that before indexing.
     */
    private List<WorkOrderCateTypeResEntry.DataBean> categories;

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_order_list;
    }

    @Override
    public void initData() {
        String url = Constant.workOrderCateType;
        // The request runs asynchronously, so the list stays empty until one of the callbacks
        // below updates the views.
        OkHttpUtils.get().url(url).headers(HeadUtil.getHeadMap())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The empty-state layout is shown on a network failure as well as on an empty
                // reply.
                ToastUtils.showShortToast("网络异常，请稍后重试");
                mLlNoWorkOrderFirstList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                // A reply can arrive without a network error and still be refused by the server.
                // In that case its reason text goes to the shared error handler and nothing is
                // bound.
                if (!ResponceHandleUtil.parserOkNode(response)) {
                    String errInfo = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(WorkOrderFirstListActivity.this, errInfo);
                } else {
                    bindData(response);
                }
            }
        });
    }

    private void bindData(String data) {
        // The list is read from the reply's data node. Both null and an empty list fall to the
        // empty-state branch.
        categories = JSON.parseObject(data, WorkOrderCateTypeResEntry.class).getData();
        if (categories != null && categories.size() != 0) {
            mLvHasWorkOrderFirstList.setAdapter(new FirstTypeAdapter(categories));
        } else {
            mLlNoWorkOrderFirstList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        mLvHasWorkOrderFirstList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against a tap before data has arrived. position indexes categories directly
        // because the adapter shows the same list in the same order.
        if (categories != null && categories.size() != 0) {
            Intent intent = new Intent();
            intent.putExtra("FIRST_TYPE_CATE", categories.get(position).getCate());
            intent.putExtra("FIRST_TYPE",categories.get(position).getLabel());
            // getChild must return an ArrayList of strings for putStringArrayListExtra to accept
            // it.
            intent.putStringArrayListExtra("SECOND_TYPE_LIST", categories.get(position).getChild());
            ActivityUtil.backActivitySetResult(this, intent,3);
        }
    }

    @OnClick({R.id.rl_work_order_first_list_back, R.id.img_work_order_first_list_back})
    public void onClick(View view) {
        // Both ids lead to the same back handling, so tapping the icon or the area around it
        // behaves the same.
        switch (view.getId()) {
            case R.id.img_work_order_first_list_back:
            case R.id.rl_work_order_first_list_back:
                handleBackPressed();
                break;
            default:
                break;
        }
    }

    private class FirstTypeAdapter extends BaseAdapter {

        private List<WorkOrderCateTypeResEntry.DataBean> items;

        private FirstTypeAdapter(List<WorkOrderCateTypeResEntry.DataBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list shows as zero rows instead of failing.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            // Rows are read from items directly in getView, not through getItem.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A recycled row already carries its ViewHolder in its tag, so inflating and
            // findViewById run only for new rows.
            if (view == null) {
                viewHolder = new ViewHolder();
                // Inflating with the parent but attachToRoot false applies the row layout's
                // parameters while leaving the ListView to add the row itself.
                view = UiUtils.getInflater().inflate(R.layout.item_game_type_list,viewGroup,false);
                viewHolder.textView = (TextView) view.findViewById(R.id.tv_game_type_list);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.textView.setText(items.get(i).getLabel());
            return view;

        }
    }

    /**
     * Static, so the holder stored in each row's tag keeps no reference to the activity.
     */
    private static class ViewHolder {
        TextView textView;
    }
}
