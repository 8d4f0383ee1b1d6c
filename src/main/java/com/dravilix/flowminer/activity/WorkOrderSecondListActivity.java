/*
 * Lists the sub-types of a work order category and returns the picked one to the calling screen.
 * initData reads the string list from the WORK_ORDER_SECOND_LIST extra and shows it through
 * SecondTypeAdapter, without any network call. A tap sends the chosen string back under
 * SECOND_TYPE with the value 4. The back button and its layout just leave the screen.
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

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.UiUtils;

import java.util.ArrayList;

public class WorkOrderSecondListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * These are the ids of activity_work_order_list, the same layout WorkOrderFirstListActivity
     * uses, which is why the field names mention the first list.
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
     * Null when the caller sent no extra. The adapter then shows no rows and onItemClick does
     * nothing.
     */
    private ArrayList<String> secondTypes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_order_list;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        secondTypes = intent.getStringArrayListExtra("WORK_ORDER_SECOND_LIST");
        // The adapter keeps the same list instance, so positions in onItemClick map directly onto
        // secondTypes.
        mLvHasWorkOrderFirstList.setAdapter(new SecondTypeAdapter(secondTypes));
    }

    @Override
    public void initListener() {
        mLvHasWorkOrderFirstList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The size check also covers an empty list, where there is no row to tap.
        if (secondTypes != null && secondTypes.size() != 0){
            Intent intent = new Intent();
            intent.putExtra("SECOND_TYPE",secondTypes.get(position));
            ActivityUtil.backActivitySetResult(this,intent,4);
        }
    }

    @OnClick({R.id.rl_work_order_first_list_back, R.id.img_work_order_first_list_back})
    public void onClick(View view) {
        // Both ids go to the same back handling.
        switch (view.getId()) {
            case R.id.img_work_order_first_list_back:
            case R.id.rl_work_order_first_list_back:
                handleBackPressed();
                break;
            default:
                break;
        }
    }

    private class SecondTypeAdapter extends BaseAdapter {

        private ArrayList<String> items;

        private SecondTypeAdapter(ArrayList<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            // getView reads items directly instead of calling getItem.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Only new rows are inflated and looked up. Recycled rows reuse the holder stored in
            // their tag.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = UiUtils.getInflater().inflate(R.layout.item_game_type_list,viewGroup,false);
                viewHolder.textView = (TextView) view.findViewById(R.id.tv_game_type_list);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.textView.setText(items.get(i));
            return view;

        }
    }

    /**
     * Static, so a row's tag does not hold the activity.
     */
    private static class ViewHolder {
        TextView textView;
    }
}
