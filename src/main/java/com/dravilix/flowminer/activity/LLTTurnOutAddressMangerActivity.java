/*
 * Lists the user's saved transfer-out addresses, lets one be picked and returned to the caller,
 * and lets one be deleted after confirmation. On every onStart the list is fetched with an
 * authenticated GET. If the response's ok node passes, it is parsed into addressList and shown
 * through AddressAdapter, or the empty state is shown. Tapping a row returns that row's content
 * through setResult and closes the screen. Tapping a row's delete label opens a dialog whose
 * confirm button posts the row's aid and then reloads the list.
 */
package com.dravilix.flowminer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.classic.common.MultipleStatusView;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.requestEntry.AddressOpearEntry;
import com.dravilix.flowminer.bean.responseEntry.llt.TurnOutLltAddrList;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonCancelableDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

// 流量转出地址管理器 ， 可以选择和删除地址
public class LLTTurnOutAddressMangerActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.img_llt_turn_out_address_manager_back)
    ImageButton mImgAddressManagerBack;
    @BindView(R.id.rl_llt_turn_out_address_manager_back)
    RelativeLayout mRlAddressManagerBack;
    @BindView(R.id.ms_llt_turn_out_address_manager)
    MultipleStatusView mStatusView;
    @BindView(R.id.lv_has_address)
    ListView mLvHasAddress;
    @BindView(R.id.btn_llt_turn_out_add_address)
    Button mBtnAddAddress;

    /**
     * Last list parsed from the server; null until the first successful load. The adapter shares
     * this same instance, so a row position in onItemClick maps directly to its entry.
     */
    private List<TurnOutLltAddrList.DataBean> addressList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_llt_turn_out_address_maneger;
    }

    /**
     * Loading here rather than once at creation re-fetches the list each time the screen becomes
     * visible, so an address added on the add-address screen appears on return.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 请求地址列表
        loadAddressList();
    }

    @Override
    public void initListener() {
        mLvHasAddress.setOnItemClickListener(this);
    }


    /**
     * Fetches the list using the shared header map. A transport failure only shows a toast and
     * leaves whatever is displayed unchanged. A reply whose ok node is false passes its reason
     * string to the common error handler instead of rendering.
     */
    private void loadAddressList() {
        OkHttpUtils.get()
                .url(Constant.getTurnOutLltAddrList)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    private void handleResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String err = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(LLTTurnOutAddressMangerActivity.this, err);
                        } else {
                            // 拿到地址列表显示到view
                            showAddresses(response);
                        }
                    }
                });
    }

    /**
     * Parses the raw JSON with fastjson and replaces addressList. An empty list switches the
     * status view to its empty state and leaves the old adapter in place. Otherwise a new adapter
     * is built over the same list instance.
     */
    private void showAddresses(String response) {
        TurnOutLltAddrList lltAddrList = JSON.parseObject(response, TurnOutLltAddrList.class);
        addressList = lltAddrList.getData();
        if (addressList.isEmpty()) {
            mStatusView.showEmpty();
        } else {
            mStatusView.showContent();
            AddressAdapter adapter = new AddressAdapter(addressList);
            mLvHasAddress.setAdapter(adapter);
        }
    }


    /**
     * Both back controls share one branch so either closes the screen. The add button only opens
     * the add screen; the new entry shows up through the reload in onStart.
     */
    @OnClick({R.id.rl_llt_turn_out_address_manager_back, R.id.img_llt_turn_out_address_manager_back, R.id.btn_llt_turn_out_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_llt_turn_out_address_manager_back:
            case R.id.img_llt_turn_out_address_manager_back:
                handleBackPressed();
                break;
            case R.id.btn_llt_turn_out_add_address:
                ActivityUtil.toAnotherActivity(this, LLTTurnOutAddAddressActivity.class);
                break;
        }
    }


    /**
     * Asks before deleting. The parameter receives the entry's aid from the adapter, not a list
     * position. The listener set through setPositiveButton only dismisses, while the one set
     * through setNegativeButton starts the delete.
     */
    private void showDeleteDialog(final int position) {

        new NoTitleTwoButtonCancelableDialog.Builder(this)
                .setMessage("确定删除转出地址?")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The request is started before the dialog closes, and dismissal is skipped once
                // the activity is finishing, so no window of a closing screen is touched.
                deleteAddress(position);
                if (!isFinishing()) {
                    dialog.dismiss();
                }
            }
        })
                .create().show();
    }

    // 删除地址
    private void deleteAddress(int addressId) {
        // Sends the aid as a string inside AddressOpearEntry as a JSON body; for example aid 17 is
        // sent as "17". On success it toasts and calls loadAddressList, so the row disappears, or
        // the empty state shows if none remain.
        OkHttpUtils.postString()
                .url(Constant.deleteTurnOutLltAddr)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new AddressOpearEntry(String.valueOf(addressId))))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用");
                    }

                    private void handleResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String err = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(LLTTurnOutAddressMangerActivity.this, err);
                        } else {
                            ToastUtils.showShortToast("删除成功");
                            loadAddressList();
                        }
                    }
                });
    }

    /**
     * Taps are ignored until a non-empty list has loaded. Otherwise the screen returns result code
     * 2 with the row's content under the key selecteAddress, then leaves through
     * handleBackPressed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (addressList == null || addressList.isEmpty()) {
            return;
        }
        setResult(2, new Intent().putExtra("selecteAddress", addressList.get(position).getContent()));
        handleBackPressed();
    }


    /**
     * Caches a row's three text views in its tag so a recycled row is filled without repeated
     * findViewById lookups.
     */
    private static class ViewHolder {
        TextView addressView;
        TextView remarkView;
        TextView deleteView;
    }

    /**
     * Renders each entry's content and title, and wires its delete label to showDeleteDialog with
     * that entry's aid.
     */
    private class AddressAdapter extends BaseAdapter {

        private List<TurnOutLltAddrList.DataBean> addresses;

        private AddressAdapter(List<TurnOutLltAddrList.DataBean> addresses) {
            this.addresses = addresses;
        }

        @Override
        public int getCount() {
            return addresses.isEmpty() ? 0 : addresses.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when the ListView has none to recycle. attachToRoot is
            // false because the ListView adds the row itself.
            if (convertView == null) {
                convertView = UiUtils.getInflater().inflate(R.layout.item_listview_turn_out_llt_address_list, parent, false);
                holder = new ViewHolder();
                holder.addressView = (TextView) convertView.findViewById(R.id.tv_turn_out_llt_address_list_addr);
                holder.remarkView = (TextView) convertView.findViewById(R.id.tv_turn_out_llt_address_list_addr_remark);
                holder.deleteView = (TextView) convertView.findViewById(R.id.tv_turn_out_llt_address_list_addr_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.addressView.setText(addresses.get(position).getContent());
            holder.remarkView.setText(addresses.get(position).getTitle());
            // A new listener is set on every bind. A recycled row would otherwise keep the
            // listener, and so the aid, of the entry it showed before.
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(addresses.get(position).getAid());
                }
            });

            return convertView;
        }
    }
}
