/*
 * Lists the user's saved delivery addresses fetched from the server and lets the user set a
 * default, edit, delete or add one. The list is fetched again after each change and whenever the
 * screen starts. loadAddressList feeds showAddresses, which builds an AddressAdapter whose row
 * buttons call setDefaultAddress, editAddress, or confirmDelete followed by deleteAddress. When
 * opened with ChangeOrderAddress true, tapping a row posts the chosen position as an
 * IsModifyAddress event over EventBus and closes the screen; deletions also post a corrected index
 * so the caller's selection follows the same address or falls back to 0. addressList is shared
 * between loading and the add button, which uses its size to enforce a cap of six addresses.
 */
package com.dravilix.flowminer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.dravilix.flowminer.bean.eventBean.IsModifyAddress;
import com.dravilix.flowminer.bean.requestEntry.AddressOpearEntry;
import com.dravilix.flowminer.bean.responseEntry.AddressListResEntry;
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

import org.greenrobot.eventbus.EventBus;

public class AddressMangerActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.img_address_manager_back)
    ImageButton mImgAddressManagerBack;
    @BindView(R.id.rl_address_manager_back)
    RelativeLayout mRlAddressManagerBack;
    @BindView(R.id.ms_address_manager)
    MultipleStatusView mStatusView;
    @BindView(R.id.lv_has_address)
    ListView mLvHasAddress;
    @BindView(R.id.btn_add_address)
    Button mBtnAddAddress;
    /**
     * The last list parsed from the server. It stays null until the first successful load, and
     * until then the add button does nothing.
     */
    private List<AddressListResEntry.DataBean> addressList;
    /**
     * True when the screen was opened to pick an address for an order; only then does onItemClick
     * react to row taps.
     */
    private boolean changeOrderAddress;
    /**
     * Position of the address the caller has selected. It is read from the intent only in
     * selection mode; otherwise it keeps the int default of 0. deleteAddress shifts it as rows are
     * removed.
     */
    private int addressIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_maneger;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        changeOrderAddress = intent.getBooleanExtra("ChangeOrderAddress", false);
        if (changeOrderAddress) {
            // Defaults to -1 when the extra is absent. No row position equals -1, so deletions
            // then post no index event.
            addressIndex = intent.getIntExtra("AddressIndex", -1);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in initData fetches the list again each time the screen becomes
        // visible, for example on return from AddAddressActivity after an add or an edit.
        loadAddressList();
    }

    @Override
    public void initListener() {
        mLvHasAddress.setOnItemClickListener(this);
    }


    private void loadAddressList() {
        // GET with the shared headers from HeadUtil; the raw body string goes to
        // handleAddressResponse.
        OkHttpUtils.get()
                .url(Constant.getAddressList)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleAddressResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast. addressList and the status view
                        // keep their previous state.
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    private void handleAddressResponse(String response, int id) {
                        // parserOkNode decides success. On failure, the reason text from the body
                        // is handed to ResponceErrHandleUtil with this activity as context, and
                        // the list on screen is left as it was.
                        boolean isData = ResponceHandleUtil.parserOkNode(response);
                        if (!isData) {
                            String errReason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(AddressMangerActivity.this, errReason);
                        } else {
                            showAddresses(response);
                        }
                    }
                });

    }

    private void showAddresses(String response) {
        // fastjson maps the whole body to AddressListResEntry and keeps only its data list, which
        // replaces addressList.
        addressList = JSON.parseObject(response, AddressListResEntry.class).getData();
        // An empty list switches the status view to its empty state and leaves the list view
        // untouched. A non-empty list gets a fresh adapter on every load rather than an update to
        // the old one.
        if (addressList.isEmpty()) {
            mStatusView.showEmpty();
        } else {
            mStatusView.showContent();
            AddressAdapter addressAdapter = new AddressAdapter(addressList);
            mLvHasAddress.setAdapter(addressAdapter);
        }
    }

    @OnClick({R.id.rl_address_manager_back, R.id.img_address_manager_back, R.id.btn_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_address_manager_back:
            case R.id.img_address_manager_back:
                // Both back views share the handleBackPressed path from BaseActivity.
                handleBackPressed();
                break;
            case R.id.btn_add_address:
                goToAddAddress();
                break;
        }
    }

    private void goToAddAddress() {
        if (addressList != null) {
            // Cap of six: with five addresses saved the add screen opens, with six a toast
            // refuses. The count comes from the last successful load.
            if (addressList.size() < 6) {
                Intent intent = new Intent(AddressMangerActivity.this, AddAddressActivity.class);
                // AddressOperate tells AddAddressActivity whether to create (forAdd) or update
                // (forEdit, set in editAddress).
                intent.putExtra("AddressOperate", "forAdd");
                ActivityUtil.toAnotherActivityForIntent(AddressMangerActivity.this, intent);
            } else {
                ToastUtils.showShortToast("最多保存6个地址");
            }
        }
    }

    private void setDefaultAddress(int aid) {
        // POSTs a JSON body, built by Gson from an AddressOpearEntry holding the aid as a string.
        // On success the list is reloaded, and the adapter styles whichever row comes back first
        // as the default.
        OkHttpUtils.postString()
                .url(Constant.setDefaultAddress)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new AddressOpearEntry(String.valueOf(aid))))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleAddressResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用");
                    }

                    private void handleAddressResponse(String response, int id) {
                        boolean isData = ResponceHandleUtil.parserOkNode(response);
                        if (!isData) {
                            String errReason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(AddressMangerActivity.this, errReason);
                            // On failure the user sees the result of ResponceErrHandleUtil plus a
                            // failure toast, and nothing is reloaded.
                            ToastUtils.showShortToast("修改失败");
                        } else {
                            ToastUtils.showShortToast("修改成功");
                            loadAddressList();
                        }
                    }
                });
    }

    private void editAddress(int position, AddressListResEntry.DataBean addressDataBean) {
        Intent intent = new Intent(AddressMangerActivity.this, AddAddressActivity.class);
        intent.putExtra("AddressOperate", "forEdit");
        // The bean goes in as an extra, so AddressListResEntry.DataBean must be Serializable or
        // Parcelable for this putExtra overload to apply. The row position travels with it as
        // AddressIndexForEdit.
        intent.putExtra("AddressEntry", addressDataBean);
        intent.putExtra("AddressIndexForEdit", position);
        ActivityUtil.toAnotherActivityForIntent(AddressMangerActivity.this, intent);
    }

    private void confirmDelete(final int position, final int aid) {
        // The positive slot carries the cancel label and only dismisses. The negative slot carries
        // the confirm label and starts the delete.
        NoTitleTwoButtonCancelableDialog deleteDialog = new NoTitleTwoButtonCancelableDialog.Builder(AddressMangerActivity.this)
                .setMessage("确定删除该收货地址?")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAddress(position, aid);
                        // deleteAddress only starts the request, so the dialog closes at once,
                        // except when the activity is already finishing.
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        deleteDialog.show();
    }

    /**
     * position is final because the response callback uses it to adjust addressIndex.
     */
    private void deleteAddress(final int position, int aid) {
        OkHttpUtils.postString().url(Constant.deleteAddress)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new AddressOpearEntry(String.valueOf(aid))))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleAddressResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用");
                    }

                    private void handleAddressResponse(String response, int id) {
                        boolean isData = ResponceHandleUtil.parserOkNode(response);
                        if (!isData) {
                            String errReason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(AddressMangerActivity.this, errReason);
                        } else {
                            // Keeps the caller's selection aligned after a row is removed. With
                            // addressIndex 3, deleting position 1 moves it to 2 and posts 2;
                            // deleting position 3 resets it to 0 and posts 0; deleting position 4
                            // changes nothing and posts nothing. Outside selection mode
                            // addressIndex is 0, so only deleting row 0 posts.
                            if (addressIndex > position) {
                                addressIndex = addressIndex - 1;
                                EventBus.getDefault().post(new IsModifyAddress(true, addressIndex));
                            } else if (addressIndex == position) {
                                addressIndex = 0;
                                EventBus.getDefault().post(new IsModifyAddress(true, 0));
                            }
                            // The list is reloaded after every successful delete, whether or not
                            // an index event was posted.
                            loadAddressList();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row taps are ignored outside selection mode. Inside it, the event carries the tapped
        // list position, not an aid.
        if (changeOrderAddress) {
            EventBus.getDefault().post(new IsModifyAddress(true, position));
            handleBackPressed();
        }
    }

    /**
     * Caches a row's six text views so a recycled row view skips the findViewById lookups.
     */
    private static class ViewHolder {
        TextView nameView;
        TextView addressView;
        TextView phoneView;
        TextView defView;
        TextView editView;
        TextView deleteView;
    }


    /**
     * Rows are read directly from the list by position; getItem returns null, and nothing in this
     * class uses it.
     */
    private class AddressAdapter extends BaseAdapter {
        private List<AddressListResEntry.DataBean> addresses;

        private AddressAdapter(List<AddressListResEntry.DataBean> addresses) {
            this.addresses = addresses;
        }

        @Override
        public int getCount() {
            // Same as addresses.size(). showAddresses builds this adapter only over a non-empty
            // list.
            return addresses.isEmpty() ? 0 : addresses.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A null view means there is no row to recycle. The layout is inflated with the parent
            // for its layout params but not attached, and the holder is stored in the tag;
            // otherwise the holder is taken back from the tag.
            if (view == null) {
                view = UiUtils.getInflater().inflate(R.layout.item_listview_address_record, viewGroup, false);
                viewHolder = new ViewHolder();
                viewHolder.nameView = (TextView) view.findViewById(R.id.tv_item_add_address_name);
                viewHolder.addressView = (TextView) view.findViewById(R.id.tv_item_add_address_address);
                viewHolder.phoneView = (TextView) view.findViewById(R.id.tv_item_add_address_phone);
                viewHolder.defView = (TextView) view.findViewById(R.id.tv_item_add_address_def_address);
                viewHolder.editView = (TextView) view.findViewById(R.id.tv_item_add_address_edt_address);
                viewHolder.deleteView = (TextView) view.findViewById(R.id.tv_item_add_address_delete_address);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            //设置姓名
            viewHolder.nameView.setText(addresses.get(position).getName());
            //设置地址
            viewHolder.addressView.setText(
                    addresses.get(position).getProvince().concat(addresses.get(position).getCity())
                            .concat(addresses.get(position).getArea()).concat(addresses.get(position).getDesc()));
            //设置电话
            String phone = addresses.get(position).getPhone();
            // Masks the middle of the phone number: 13812345678 becomes 1381****678, hiding
            // characters 4 to 7. The number needs at least 8 characters, or substring throws.
            viewHolder.phoneView.setText(phone.substring(0, 4) + "****" + phone.substring(8));
            Drawable drawable;
            // Row 0 is always drawn as the default, with the selected icon and no set-default
            // listener. Every other row shows the selector drawable, and its set-default label
            // sends that row's aid to setDefaultAddress.
            if (position == 0) {
                viewHolder.defView.setTextColor(getResources().getColor(R.color.blue_text));
                drawable = getResources().getDrawable(R.mipmap.address_def_selected);

            } else {
                viewHolder.defView.setTextColor(getResources().getColor(R.color.selector_opear_address_color));
                drawable = getResources().getDrawable(R.drawable.selector_address_def);
                //设置默认地址
                viewHolder.defView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int aid = addresses.get(position).getAid();
                        setDefaultAddress(aid);
                    }
                });
            }
            // setCompoundDrawables draws nothing for a drawable without bounds, so the drawable's
            // minimum size is applied first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.defView.setCompoundDrawables(drawable, null, null, null);

            //编辑地址
            viewHolder.editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editAddress(position, addresses.get(position));
                }
            });
            //删除地址
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDelete(position, addresses.get(position).getAid());
                }
            });
            return view;
        }
    }
}
