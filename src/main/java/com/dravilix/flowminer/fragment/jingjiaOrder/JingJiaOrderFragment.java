/*
 * Shows a paged list of bid orders, filtered by the status passed to newInstance, and runs the
 * confirmation of an order. loadOrders fetches page 1 and showOrders builds the adapter, while
 * onLoadMore and appendOrders add later pages using the pageNo/totalPage pair. A tap on a row
 * button first has to pass a server check in checkAndConfirm. handleItemClick then copies a value,
 * opens the consult page, or opens one of three confirm dialogs chosen by the order's auc_type.
 * Each dialog's commit button calls submitOrder, whose success reloads the rows already shown
 * through refreshOrders, and the send-code buttons start a countdown kept in one field that
 * onDestroyView cancels.
 */
package com.dravilix.flowminer.fragment.jingjiaOrder;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.JingJiaOrderAdapter;
import com.dravilix.flowminer.activity.AddressMangerActivity;
import com.dravilix.flowminer.activity.ChangeTradePasswordActivity;
import com.dravilix.flowminer.activity.WebNoRefreshActivity;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.JingJiaConfirmCardEntry;
import com.dravilix.flowminer.bean.JingJiaOrderEntry;
import com.dravilix.flowminer.bean.jingjia.ConfimOrderYzm;
import com.dravilix.flowminer.bean.jingjia.ConfirmOrder;
import com.dravilix.flowminer.bean.responseEntry.AddressListResEntry;
import com.dravilix.flowminer.listener.InputDialogListener;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.RegUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.view.LoadMoreListView;
import com.dravilix.flowminer.view.dialog.CardTwoButtonDialog;
import com.dravilix.flowminer.view.dialog.ConfirmOrderDialog;
import com.dravilix.flowminer.view.dialog.JingJiaCardConfirmDialog;
import com.dravilix.flowminer.view.dialog.JingJiaMobileConfirmDialog;
import com.dravilix.flowminer.view.dialog.MessageDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 竞价订单
 */
public class JingJiaOrderFragment extends BaseFragment implements LoadMoreListView.LoadMoreListener {
    @BindView(R.id.lv_jingjia_order)
    LoadMoreListView mLvJingjiaOrder;
    @BindView(R.id.ll_jingjia_order_no_data)
    LinearLayout mLlJingjiaOrderNoData;

    /**
     * Next page for onLoadMore to fetch. Starts at 2 because loadOrders always fetches page 1
     * itself, and showOrders sets it back to 2. It moves forward in appendOrders; refreshOrders
     * leaves it alone.
     */
    private int pageNo = 2;
    /**
     * Page count reported by page 1 in showOrders; onLoadMore stops once pageNo passes it. For
     * example, with totalPage 3, pages 2 and 3 are fetched, and the next scroll to the end finds
     * pageNo 4 > 3 and only ends the footer.
     */
    private int totalPage;
    /**
     * Rows on screen: set from page 1 in showOrders, grown by appendOrders and refilled in place
     * by updateOrderList. Its size decides how many rows refreshOrders asks for, and
     * handleItemClick indexes into it by the position the adapter reports.
     */
    private List<JingJiaOrderEntry.DataBean.ListBean> orderList;
    /**
     * Only created in showOrders when page 1 has rows, so while the no-data view is shown it stays
     * null and updateOrderList leaves the list untouched.
     */
    private JingJiaOrderAdapter adapter;
    /**
     * Holds the most recently started verification-code countdown so onDestroyView can cancel it;
     * starting another one replaces the reference.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set in createView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_jingjia_order,container,false);
        unbinder = ButterKnife.bind(this,root);
        return root;
    }

    /**
     * Stores the status under the "o_status" argument key, which getOrderStatus reads back and
     * every list request sends as the o_status query parameter.
     */
    public static JingJiaOrderFragment newInstance(String status){
        JingJiaOrderFragment fragment = new JingJiaOrderFragment();
        Bundle args = new Bundle();
        args.putString("o_status",status);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Returns an empty string when the fragment was built without arguments, in which case the
     * requests carry an empty o_status value.
     */
    public String getOrderStatus(){
        Bundle args = getArguments();
        return args!=null?args.getString("o_status"):"";
    }


    @Override
    public void initListener() {
        // Registers this fragment with the list so that reaching its end calls onLoadMore.
        mLvJingjiaOrder.setInterface(this);
    }

    @Override
    public void initData() {
        mLvJingjiaOrder.addHeaderView(new ViewStub(getContext()));//给listview添加隐藏的headerview
        loadOrders(getOrderStatus());
    }

    /**
     * Always asks for page 1 with 20 rows; onLoadMore uses the same page size, so page numbers
     * line up across both requests.
     */
    private void loadOrders(String status) {
        OkHttpUtils
                .get()
                .url(Constant.getJingJiaBidOrderRecord+"?page=1&page_size=20&o_status="+status)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    public void handleResponse(String response,int id) {
                        // Failure path used by every request in this class: the reason text read
                        // from the response goes to ResponceErrHandleUtil.parserErrDoc with the
                        // activity, and no field or view is changed.
                        if(!ResponceHandleUtil.parserOkNode(response)){
                            String errorMsg = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(getActivity(),errorMsg);
                        }else{
                            showOrders(response);
                        }
                    }
                });
    }

    private void showOrders(String response) {
        // ButterKnife's unbind in onDestroyView clears the bound views, so a response that arrives
        // after the view is gone is dropped here instead of touching null views.
        if(mLvJingjiaOrder==null || mLlJingjiaOrderNoData==null){
            return;
        }
        Log.d("JingJiaOrderFragment","response length: "+response.length());
        JingJiaOrderEntry entry = JSON.parseObject(response, JingJiaOrderEntry.class);
        orderList = entry.getData().getList();
        // Resets paging so the next onLoadMore asks for page 2, since page 1 was just loaded.
        pageNo = 2;
        totalPage = entry.getData().getTotal_page();
        // An empty first page swaps the list for the no-data layout and creates no adapter or
        // click listener.
        if(orderList.isEmpty()){
            mLlJingjiaOrderNoData.setVisibility(View.VISIBLE);
            mLvJingjiaOrder.setVisibility(View.GONE);
        }else{
            mLlJingjiaOrderNoData.setVisibility(View.GONE);
            mLvJingjiaOrder.setVisibility(View.VISIBLE);
            adapter = new JingJiaOrderAdapter(getActivity(), orderList);
            mLvJingjiaOrder.setAdapter(adapter);
            // The listener reads the orderList field at click time, so taps after appends or
            // refreshes index the current rows. Every button tap goes through the server check in
            // checkAndConfirm before any action runs.
            adapter.setListener(new JingJiaOrderAdapter.OnOrderActionListener() {
                @Override
                public void onOrderAction(View v, int pos) {
                    checkAndConfirm(v,pos,orderList);
                }
            });
        }
    }

    //向服务器请求地址列表数据
    private void loadAddressList(final JingJiaOrderEntry.DataBean.ListBean bean) {
        OkHttpUtils.get()
                .url(Constant.getAddressList)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShortToast("网络异常，请稍后重试");
                    }
                    public void handleResponse(String response,int id) {
                        if(!ResponceHandleUtil.parserOkNode(response)){
                            String errorMsg = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(getActivity(),errorMsg);
                        }else{
                            // The clicked order travels with the address response so that the
                            // dialog's commit knows which order to confirm.
                            showRealConfirmDialog(response,bean);
                        }
                    }
                });
    }

    /**
     * The dialog shows the fetched addresses. Commit sends the first one in the list, or asks
     * for one when the list is empty.
     */
    private void showRealConfirmDialog(String response, final JingJiaOrderEntry.DataBean.ListBean bean) {
        // addrList is final so the commit branch inside the listener can check it and take its
        // first entry.
        AddressListResEntry entry = JSON.parseObject(response, AddressListResEntry.class);
        final List<AddressListResEntry.DataBean> addrList = entry.getData();
            new ConfirmOrderDialog.ConfirmOrderDialogBuilder(getActivity())
                    .setAddresses(addrList)
                    .setListener(new InputDialogListener() {
                        @Override
                        public void onInputDialogConfirm(Dialog dialog, View v, EditText etPwd, EditText etYzm, EditText etPhone, TextView tvSendcode) {
                            // One callback serves every clickable view in the dialog; the view id
                            // picks the action, and ids not listed do nothing.
                            switch (v.getId()){
                                case R.id.rl_jingjia_real_confirm_order_exit:
                                case R.id.ibg_jingjia_real_confirm_order_exit:
                                    dialog.dismiss();
                                    break;
                                case R.id.rl_jingjia_real_confirm_order_dialog_addr_container:
                                case R.id.tv_jingjia_real_confirm_order_dialog_set_addr:
                                    // Going to address management closes this dialog, so a newly
                                    // added address only appears after the user taps confirm again
                                    // and loadAddressList fetches the list anew.
                                    ActivityUtil.toAnotherActivity(getActivity(),AddressMangerActivity.class);
                                    dialog.dismiss();
                                    break;
                                case R.id.tv_jingjia_real_confirm_order_dialog_jiaohuan_pwd_forget:
                                    dialog.dismiss();
                                    ActivityUtil.toAnotherActivity(getActivity(),ChangeTradePasswordActivity.class);
                                    break;
                                case R.id.tv_jingjia_real_confirm_order_dialog_yzm_send:
                                    // Requests a code; on success the countdown runs on this
                                    // dialog's send-code TextView.
                                    requestConfirmCode(tvSendcode);
                                    break;
                                case R.id.btn_jingjia_real_confirm_order_dialog_commit:
                                    // With no saved address nothing is sent: the dialog stays
                                    // open on its row that leads to setting one.
                                    if(addrList.isEmpty()){
                                        ToastUtils.showShortToast("请添加收货地址");
                                        break;
                                    }
                                    dialog.dismiss();
                                    submitOrder(bean,etPwd,etYzm,etPhone,addrList.get(0));
                                    break;
                            }
                        }
                    }).build().show();
    }

    /**
     * Mobile-recharge orders: the commit passes no address, and submitOrder reads the phone number
     * from the dialog's phone field instead.
     */
    private void showMobileConfirmDialog(final JingJiaOrderEntry.DataBean.ListBean bean) {
        new JingJiaMobileConfirmDialog.JingJiaMobileConfirmDialogBuilder(getActivity())
                .setListBean(bean)
                .setActionListener(new InputDialogListener() {
                    @Override
                    public void onInputDialogConfirm(Dialog dialog, View v, EditText etPwd, EditText etYzm, EditText etPhone, TextView tvsendCode) {
                        switch (v.getId()){
                            case R.id.rl_jingjia_mobile_confirm_order_exit:
                            case R.id.ibg_jingjia_mobile_confirm_order_exit:
                                dialog.dismiss();
                                break;
                            case R.id.tv_jingjia_mobile_confirm_order_dialog_jiaohuan_pwd_forget:
                                dialog.dismiss();
                                ActivityUtil.toAnotherActivity(getActivity(),ChangeTradePasswordActivity.class);
                                break;
                            case R.id.tv_jingjia_mobile_confirm_order_dialog_yzm_send:
                                requestConfirmCode(tvsendCode);
                                break;
                            // The dialog is dismissed before submitOrder checks the phone number,
                            // so a number that fails the check ends with a toast and no request.
                            case R.id.btn_jingjia_mobile_confirm_order_dialog_commit:
                                dialog.dismiss();
                                submitOrder(bean,etPwd,etYzm,etPhone,null);
                                break;
                        }

                    }
                })
                .create()
                .show();
    }

    /**
     * Builds a ConfirmOrder from the typed code and trade password plus the order's o_sn and
     * auc_type, and posts it as JSON. On success it refreshes the list and shows a follow-up
     * dialog that depends on auc_type. addrBean is only read for REAL orders and is null for the
     * other two dialogs.
     */
    private void submitOrder(JingJiaOrderEntry.DataBean.ListBean bean, EditText etPwd, EditText etYzm, EditText etPhone, AddressListResEntry.DataBean addrBean) {
        String yzm = etYzm.getText().toString().trim();
        String o_sn = bean.getO_sn();
        String pwd = etPwd.getText().toString().trim();
        String auc_type = bean.getAuc_type();
        // Empty strings are sent for the fields an order type does not use, so card orders send
        // all three empty.
        String realname="",phone_num="",addr="";
        if("REAL".equals(auc_type)){
            realname = addrBean.getName();
            phone_num = addrBean.getPhone();
            // Joins province, city, area and desc directly, with no separator between the parts.
            addr = addrBean.getProvince()
                    .concat(addrBean.getCity())
                    .concat(addrBean.getArea())
                    .concat(addrBean.getDesc());
        }else if("MOBILE".equals(auc_type)){
            phone_num = etPhone.getText().toString().trim();
            // The number must match this pattern (11 characters starting with 1); otherwise only a
            // toast is shown and nothing is sent.
            if (!RegUtil.startCheck("^1[3|4|5|6|7|8|9][0-9]{9}$", phone_num)) {
                ToastUtils.showShortToast("手机号格式错误");
                return;
            }
        }
        // The argument order follows the ConfirmOrder constructor; Gson serializes the object into
        // the JSON body posted below.
        ConfirmOrder confirmOrder = new ConfirmOrder(yzm,o_sn,pwd,realname,phone_num,addr,auc_type);
        OkHttpUtils.postString()
                .url(Constant.jingjiaOrderConfirm)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(confirmOrder))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    public void handleResponse(String response,int id) {
                        if(!ResponceHandleUtil.parserOkNode(response)){
                            String errorMsg = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(getActivity(),errorMsg);
                        }else{
                            ToastUtils.showShortToast("确认成功");
                            // Reloads the rows already loaded so the confirmed order shows its new
                            // state, without resetting pageNo or rebuilding the adapter.
                            refreshOrders(getOrderStatus());
                            // Mobile orders get a notice that the recharge is in progress; REAL
                            // orders get only the toast.
                            if("MOBILE".equals(auc_type)){
                                new MessageDialog.Builder(getActivity())
                                        .setMessage("充值中, 预计半小时之内到账, 请留意竞价订单的充值状态!")
                                        .setTitle("温馨提示")
                                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if(getActivity()!=null && !getActivity().isFinishing()){
                                                    dialog.dismiss();
                                                    dialog.cancel();
                                                }
                                            }
                                        })
                                        .create().show();
                            }
                            // Any other auc_type is handled as a card order: the same success
                            // response carries data.secret and data.secret_exp, which are shown in
                            // a dialog with close and copy buttons.
                            if(!"REAL".equals(auc_type)
                                    && !"MOBILE".equals(auc_type)){
                                //弹出secret确认框
                                JingJiaConfirmCardEntry cardEntry = JSON.parseObject(response, JingJiaConfirmCardEntry.class);
                                final String secret = cardEntry.getData().getSecret();
                                String secret_exp = cardEntry.getData().getSecret_exp();
                                new CardTwoButtonDialog.Builder(getActivity())
                                        .setTitle("温馨提示")
                                        .setSecret(secret)
                                        .setSecretExp(secret_exp)
                                        .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Both buttons here only dismiss while the activity
                                                // is still present and not finishing.
                                                if(getActivity()!=null && !getActivity().isFinishing()){
                                                    dialog.dismiss();
                                                    dialog.cancel();
                                                }
                                            }
                                        })
                                        .setNegativeButton("复制", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Copy closes the dialog only when there is a secret
                                                // and a clipboard service; otherwise the dialog
                                                // stays open with no toast.
                                                if(!StringUtils.isEmptyOrNull(secret) && getActivity()!=null){
                                                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                                    if(cmb!=null){
                                                        cmb.setPrimaryClip(ClipData.newPlainText(null, secret));
                                                        ToastUtils.showShortToast("复制成功");
                                                        dialog.dismiss();
                                                        dialog.cancel();
                                                    }
                                                }
                                            }
                                        })
                                        .create().show();
                            }
                        }
                    }
                });
    }
    //重新加载已显示的订单数据
    public void refreshOrders(String status){
        // Asks for page 1 with page_size equal to the number of rows now held, so one request
        // covers every page loaded so far. For example, after two pages of 20 the URL carries
        // page_size=40.
        OkHttpUtils
                .get()
                .url(Constant.getJingJiaBidOrderRecord+"?page=1&page_size="+orderList.size()+"&o_status="+status)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    public void handleResponse(String response,int id) {
                        if(!ResponceHandleUtil.parserOkNode(response)){
                            String errorMsg = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(getActivity(),errorMsg);
                        }else{
                            updateOrderList(response);
                        }
                    }
                });
    }
    //刷新订单数据
    private void updateOrderList(String response) {
        Log.d("JingJiaOrderRefresh","response length: "+response.length());
        JingJiaOrderEntry entry = JSON.parseObject(response, JingJiaOrderEntry.class);
        List<JingJiaOrderEntry.DataBean.ListBean> refreshList = entry.getData().getList();
        // An empty result, or a list that never got an adapter, leaves the displayed rows as they
        // were. Otherwise orderList is cleared and refilled as the same list object rather than
        // reassigned.
        if(!refreshList.isEmpty() && adapter!=null){
            orderList.clear();
            orderList.addAll(refreshList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Card orders, meaning any auc_type other than REAL or MOBILE. The commit passes no address,
     * and submitOrder sends empty name, phone and address fields.
     */
    private void showCardConfirmDialog(final JingJiaOrderEntry.DataBean.ListBean bean) {
        new JingJiaCardConfirmDialog.JingJiaCardConfirmDialogBuilder(getActivity())
                .setListBean(bean)
                .setActionListener(new InputDialogListener() {
                    @Override
                    public void onInputDialogConfirm(Dialog dialog, View v, EditText etPwd, EditText etYzm, EditText etPhone, TextView tvsendYzm) {
                        switch (v.getId()){
                            case R.id.rl_jingjia_card_confirm_order_exit:
                            case R.id.ibg_jingjia_card_confirm_order_exit:
                                dialog.dismiss();
                                break;
                            case R.id.tv_jingjia_card_confirm_order_dialog_jiaohuan_pwd_forget:
                                dialog.dismiss();
                                ActivityUtil.toAnotherActivity(getActivity(),ChangeTradePasswordActivity.class);
                                break;
                            case R.id.tv_jingjia_card_confirm_order_dialog_yzm_send:
                                requestConfirmCode(tvsendYzm);
                                break;
                            // As in the mobile dialog, the dialog closes before the request is
                            // sent.
                            case R.id.btn_jingjia_card_confirm_order_dialog_commit:
                                dialog.dismiss();
                                submitOrder(bean,etPwd,etYzm,etPhone,null);
                                break;
                        }
                    }
                }).create().show();

    }

    /**
     * The orderList parameter shadows the field and is the list passed from the adapter listener.
     * The confirm-auth endpoint is called on every row button tap, including copy and after-sale,
     * and only a success lets handleItemClick run.
     */
    private void checkAndConfirm(final View v, final int pos, final List<JingJiaOrderEntry.DataBean.ListBean> orderList) {
        OkHttpUtils
                .get()
                .url(Constant.jingjiaOrderConfirmAuth)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    public void handleResponse(String response,int id) {
                        if(!ResponceHandleUtil.parserOkNode(response)){
                                String errorMsg = ResponceHandleUtil.parserReasonNode(response);
                                // ERR_REALNAME gets its own message dialog asking for real-name
                                // verification, and every other reason goes to the shared error
                                // handler. In both cases the tapped action is not carried out.
                                if("ERR_REALNAME".equals(errorMsg)){
                                    new MessageDialog.Builder(getActivity())
                                    .setMessage("请前往demochain官网完成实名认证后, 再确认订单!")
                                    .setTitle("温馨提示")
                                    .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if(getActivity()!=null && !getActivity().isFinishing()){
                                                dialog.dismiss();
                                                dialog.cancel();
                                            }
                                        }
                                    })
                                    .create().show();
                                }else{
                                    ResponceErrHandleUtil.parserErrDoc(getActivity(),errorMsg);
                                }
                        }else{
                            //检查成功然后进行操作
                            handleItemClick(v,pos,orderList);
                        }
                    }
                });
    }

    private void handleItemClick(View v, int pos, List<JingJiaOrderEntry.DataBean.ListBean> orderList) {
        // pos is used as given, so it must be the index into orderList that the adapter reported.
        JingJiaOrderEntry.DataBean.ListBean model = orderList.get(pos);
        // The tapped view's id selects the action; unknown ids fall to default and do nothing.
        switch (v.getId()){
            case R.id.tv_jingjia_order_secret_copy:
                String secret = model.getSecret();
                // Copies only a non-empty secret and only while the fragment has an activity;
                // otherwise the tap has no effect.
                if(!StringUtils.isEmptyOrNull(secret) && getActivity()!=null){
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    if(cmb!=null){
                        cmb.setPrimaryClip(ClipData.newPlainText(null, secret));
                        ToastUtils.showShortToast("复制成功");
                    }
                }
                break;
            case R.id.tv_jingjia_order_express_num_copy:
                String express_num = model.getShipping_num();
                if(!StringUtils.isEmptyOrNull(express_num) && getActivity()!=null){
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    if(cmb!=null){
                        cmb.setPrimaryClip(ClipData.newPlainText(null, express_num));
                        ToastUtils.showShortToast("复制成功");
                    }
                }
                break;
            // After-sale support opens the online consult web page.
            case R.id.tv_jingjia_order_after_sale:
                openOnlineConsult();
                break;
            case R.id.tv_jingjia_order_order_confirm:
                // auc_type chooses the flow: REAL first fetches the user's addresses, MOBILE opens
                // the phone dialog, and anything else, including null, opens the card dialog.
                String aucType = model.getAuc_type();
                if("REAL".equals(aucType)){
                    loadAddressList(model);
                }else if("MOBILE".equals(aucType)){
                    showMobileConfirmDialog(model);
                }else{
                    showCardConfirmDialog(model);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the fragment has no activity. Otherwise it starts WebNoRefreshActivity
     * with the "Title" and "WebUrl" extras, the latter set to Constant.ConsultationOnLineUrl.
     */
    private void openOnlineConsult() {
        FragmentActivity activity = getActivity();
        if(activity!=null){
            Intent intent = new Intent(activity, WebNoRefreshActivity.class);
            intent.putExtra("Title","在线咨询");
            intent.putExtra("WebUrl",Constant.ConsultationOnLineUrl);
            ActivityUtil.toAnotherActivityForIntent(activity,intent);
        }

    }

    //向服务器请求确认订单验证码
    private void requestConfirmCode(final TextView tv) {
        // The request carries no order id, so the code request is the same for all three dialog
        // types.
        OkHttpUtils
                .get()
                .url(Constant.jingJiaBidOrderConfirmYzm)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    public void handleResponse(String response,int id) {
                        if(!ResponceHandleUtil.parserOkNode(response)){
                            String errorMsg = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(getActivity(),errorMsg);
                        }else{
                            startCountdown(response,tv);
                        }
                    }
                });
    }

    /**
     * Parses the mobile number and expiry in seconds from the code response, tells the user where
     * the code was sent, and counts down on the given TextView.
     */
    private void startCountdown(String response, final TextView tv) {
        ConfimOrderYzm yzm = JSON.parseObject(response, ConfimOrderYzm.class);
        ToastUtils.showLongToast(getContext(),"验证码已发送至".concat(yzm.getData().getMobile()).concat("请查收"),1);
        int expireTime = yzm.getData().getExpire();
        // Seconds become milliseconds, with one tick per second. For example, an expire of 60
        // gives a 60000 ms timer whose label counts down from about 60秒 and then resets.
        countDownTimer = new CountDownTimer(expireTime*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Set on every tick, so the label stays unclickable until onFinish restores it and
                // its text.
                tv.setClickable(false);
                // Integer division truncates, so 59800 ms left shows as 59.
                long time = millisUntilFinished / 1000;
                String remian_time = String.valueOf(time);
                tv.setText(remian_time.concat("秒"));
            }

            @Override
            public void onFinish() {
                tv.setClickable(true);
                tv.setText("发送验证码");
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the last started timer from updating its TextView after the view is destroyed.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        unbinder.unbind();
    }

    @Override
    public void onLoadMore() {
        // pageNo is 2 after page 1 loads, so with totalPage 1 the first call ends loading at once
        // without a request.
        if(pageNo>totalPage){
            mLvJingjiaOrder.onLoadFinished();
        }else{
            // The page size of 20 matches loadOrders, so each page number maps to the next block
            // of rows.
            OkHttpUtils
                    .get()
                    .url(Constant.getJingJiaBidOrderRecord+"?page="+pageNo+"&page_size=20&o_status="+getOrderStatus())
                    .headers(HeadUtil.getHeadMap())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response,id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShortToast("网络异常，请稍后重试");
                        }

                        public void handleResponse(String response,int id) {
                            if(!ResponceHandleUtil.parserOkNode(response)){
                                String errorMsg = ResponceHandleUtil.parserReasonNode(response);
                                ResponceErrHandleUtil.parserErrDoc(getActivity(),errorMsg);
                            }else{
                                appendOrders(response);
                            }
                        }
                    });
        }
    }

    private void appendOrders(String response) {
        // pageNo advances as soon as a page arrives, before its rows are checked, so an empty page
        // still moves it forward. A failed request never reaches here, which leaves pageNo
        // unchanged and the next onLoadMore asks for the same page.
        pageNo++;
        JingJiaOrderEntry entry = JSON.parseObject(response, JingJiaOrderEntry.class);
        List<JingJiaOrderEntry.DataBean.ListBean> appendList = entry.getData().getList();
        // An empty page ends the load-more footer; otherwise the rows are added to the end of
        // orderList and the adapter is notified.
        if(appendList.isEmpty()){
            mLvJingjiaOrder.onLoadFinished();
        }else{
            orderList.addAll(appendList);
            adapter.notifyDataSetChanged();
        }
    }
}
