/*
 * Form for creating or editing a delivery address. initData() reads the mode from the intent and,
 * for edits, fills the fields from the passed address; the region line holds province, city and
 * area joined by two spaces, both when filled there and when chosen in the region picker.
 * saveAddress() checks each field in order and shows the first failing message, then splits the
 * region line back into three parts and posts the entry to the edit or create endpoint. A
 * successful edit may notify the order confirmation screen through EventBus; a successful create
 * returns the entry to the caller as a result.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.RegionSelected;
import com.dravilix.flowminer.bean.eventBean.IsModifyAddress;
import com.dravilix.flowminer.bean.requestEntry.AddressEntry;
import com.dravilix.flowminer.bean.responseEntry.AddressListResEntry;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.RegUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.view.dialog.RegionPickerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加收货地址
 */
public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.img_add_address_back)    //返回按钮
    ImageButton mImgAddAddressBack;
    @BindView(R.id.rl_add_address_back)     //返回区域
    RelativeLayout mRlAddAddressBack;
    @BindView(R.id.edt_add_address_consignee)  //收货人
    EditText mEdtAddAddressConsignee;
    @BindView(R.id.edt_add_address_phone)      //电话
    EditText mEdtAddAddressPhone;
    @BindView(R.id.tv_address_region)         //区域地址
    TextView mTvAddressRegion;
    @BindView(R.id.edt_add_address_detail)     //详细地址
    EditText mEdtAddAddressDetail;
    @BindView(R.id.rl_save_address)           //保存地址
    RelativeLayout mRlSaveAddress;
    @BindView(R.id.tv_save_address)           //保存地址
    TextView mTvSaveAddress;

    /**
     * Created anew each time the region text is tapped; onConfirm reads the choice from this
     * field.
     */
    private RegionPickerDialog regionPicker;

    /**
     * Mode from the intent, "forEdit" or "forAdd"; with any other value saveAddress() validates
     * the form but sends nothing.
     */
    private String addressOperate;
    /**
     * Set only in edit mode; editAddress() takes the record id for the request address from it.
     */
    private AddressListResEntry.DataBean editingAddress;

    /**
     * Position of the edited address as given by the caller, -1 when the extra is absent; compared
     * with the order screen's current index after a successful edit.
     */
    private int addressIndex;//地址编辑index

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initData() {
        // Caps input at 11 characters, the exact length the phone pattern in saveAddress()
        // accepts: a leading 1, one more digit, then nine.
        mEdtAddAddressPhone.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(11)
        });

        Intent intent = getIntent();
        addressOperate = intent.getStringExtra("AddressOperate");
        //区分编辑和新建
        if ("forEdit".equals(addressOperate)) {
            editingAddress = (AddressListResEntry.DataBean) intent
                    .getSerializableExtra("AddressEntry");
            //获取index
            addressIndex = intent.getIntExtra("AddressIndexForEdit", -1);
            //填充数据
            if (editingAddress != null) {
                mEdtAddAddressConsignee.setText(editingAddress.getName());//收件人
                mEdtAddAddressPhone.setText(editingAddress.getPhone());//手机号
                // The two spaces between parts are the separator saveAddress() splits on, so the
                // region line must keep exactly this format.
                mTvAddressRegion.setText(editingAddress.getProvince().concat("  ")
                        .concat(editingAddress.getCity().concat("  ")
                                .concat(editingAddress.getArea())));//区域地址
                mEdtAddAddressDetail.setText(editingAddress.getDesc());//详细地址
            }
        }
    }

    @OnClick({R.id.rl_add_address_back, R.id.img_add_address_back,
            R.id.rl_save_address, R.id.tv_address_region, R.id.tv_save_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add_address_back:
            case R.id.img_add_address_back:
                handleBackPressed();
                break;
            case R.id.rl_save_address:
            case R.id.tv_save_address:
                saveAddress();
                break;
            case R.id.tv_address_region:
                //选择地址区域
                showRegionPicker();
                break;
        }
    }

    /**
     * 保存新地址，包括编辑和新建
     */
    private void saveAddress() {
        String addConsignee = mEdtAddAddressConsignee.getText().toString().trim();
        String addPhone = mEdtAddAddressPhone.getText().toString().trim();
        String addRegion = mTvAddressRegion.getText().toString().trim();
        String addDetail = mEdtAddAddressDetail.getText().toString().trim();

        // Checks run top to bottom and stop at the first failure, so only one message shows per
        // tap.
        if (StringUtils.isEmptyOrNull(addConsignee)) {
            ToastUtils.showShortToast("收货人不能为空");
        } else if (!RegUtil.startCheck("^[a-zA-Z0-9_\\u4e00-\\u9fa5]{1,25}$", addConsignee)) {
            ToastUtils.showShortToast("收货人只能包含1-25位中文、数字、字母、下划线");
        } else if (StringUtils.isEmptyOrNull(addPhone)) {
            ToastUtils.showShortToast("手机号不能为空");
        } else if (!RegUtil.startCheck("^1[3|4|5|6|7|8|9][0-9]{9}$", addPhone)) {
            ToastUtils.showShortToast("手机号格式错误");
        } else if (StringUtils.isEmptyOrNull(addRegion)) {
            ToastUtils.showShortToast("区域地址不能为空");
        } else if (StringUtils.isEmptyOrNull(addDetail)) {
            ToastUtils.showShortToast("详细地址不能为空");
        } else if (!RegUtil.startCheck("^[a-zA-Z0-9_\\u4e00-\\u9fa5]{1,120}$", addDetail)) {
            ToastUtils.showShortToast("详细地址只能包含1-120位中文、数字、字母、下划线");
        } else {
            //组装请求数据
            AddressEntry entry = new AddressEntry();
            entry.setName(addConsignee);
            entry.setPhone(addPhone);
            entry.setDesc(addDetail);
            // Expects three parts, as produced by initData() or the picker: "A  B  C" splits into
            // A, B and C.
            String[] regions = addRegion.split("  ");
            entry.setProvince(regions[0]);
            entry.setCity(regions[1]);
            entry.setArea(regions[2]);
            //网络请求
            if ("forEdit".equals(addressOperate)) {
                editAddress(entry);
            } else if ("forAdd".equals(addressOperate)) {
                addAddress(entry);
            }
        }
    }

    /**
     * 地址编辑
     */
    private void editAddress(final AddressEntry entry) {
        // The record id is appended straight onto the edit address, and the body is the whole
        // entry as JSON with the shared request headers.
        OkHttpUtils.postString()
                .url(Constant.editAddress + String.valueOf(editingAddress.getAid()))
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(entry))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleEditResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure shows this toast and leaves the form as typed, so
                        // the user can tap save again.
                        ToastUtils.showShortToast("网络不可用");
                    }

                    /**
                     * 地址编辑响应处理
                     */
                    public void handleEditResponse(String response, int id) {
                        // A response without the ok node goes to the shared error handler with the
                        // server's reason, and the screen stays open.
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(AddAddressActivity.this, reason);
                        } else {//修改地址成功后,若为确认订单界面当前地址则发送通知
                            // currentAddressIndex is a static field of the order screen; the event
                            // goes out only when the edited address is the one that screen holds,
                            // so other edits stay silent.
                            if (addressIndex == FBoxConfirmOrderActivity.currentAddressIndex) {
                                EventBus.getDefault().post(new IsModifyAddress(true, addressIndex));
                            }
                            ToastUtils.showShortToast("修改成功");
                            handleBackPressed();
                        }
                    }
                });
    }

    /**
     * 新建地址
     */
    private void addAddress(final AddressEntry addressEntry) {
        OkHttpUtils.postString()
                .url(Constant.newAddress)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(addressEntry))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleAddResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用");
                    }

                    /**
                     * 新建地址响应处理
                     */
                    public void handleAddResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(AddAddressActivity.this, reason);
                        } else {
                            ToastUtils.showShortToast("保存成功");
                            //返回填充数据到 确认订单 界面
                            Intent intent = new Intent();
                            // The result is set before handleBackPressed(), so the caller gets
                            // code 120 with the saved entry when this screen closes; the caller
                            // must match on 120.
                            intent.putExtra("fbox_confirm_order", addressEntry);
                            setResult(120, intent);
                            handleBackPressed();
                        }
                    }
                });
    }

    /**
     * 选择区域地址
     */
    private void showRegionPicker() {
        regionPicker = new RegionPickerDialog(this);
        // Converts the current region text back into picker positions, which buildDialog receives
        // as the starting selection.
        int[] selectedIndex = RegionSelected.getCityCode(mTvAddressRegion.getText().toString());
        regionPicker.buildDialog(selectedIndex)
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .setOnConfirmListener(new RegionPickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mTvAddressRegion.setText(regionPicker.getProvince() + "  "
                                + regionPicker.getCity() + "  " + regionPicker.getTown());
                        // Recolors the region text with black_text_3 after a choice is confirmed;
                        // without a confirm, both text and color stay unchanged.
                        mTvAddressRegion.setTextColor(
                                getResources().getColor(R.color.black_text_3));
                    }
                });
        regionPicker.show();
    }
}//end
