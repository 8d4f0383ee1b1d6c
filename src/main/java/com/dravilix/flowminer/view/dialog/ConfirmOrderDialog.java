/*
 * Builds a full-width order confirmation dialog pinned to the bottom of the screen from a list of
 * addresses and one InputDialogListener. The builder collects both through chained setters. build
 * inflates the layout, shows either the no-address panel or the first address, and wires seven
 * clickable views to the same listener callback. Each callback passes the dialog, the clicked
 * view, both EditTexts and the send TextView, so the listener tells the actions apart by the view
 * and reads the input itself. build never dismisses the dialog.
 */
package com.dravilix.flowminer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.responseEntry.AddressListResEntry;
import com.dravilix.flowminer.listener.InputDialogListener;

import java.util.List;

public class ConfirmOrderDialog extends Dialog {

    /**
     * The constructor is private, so instances come only from ConfirmOrderDialogBuilder.build.
     */
    private ConfirmOrderDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Both setters must be called before the dialog is used. build calls addresses.isEmpty(), and
     * every click handler calls listener without a null check.
     */
    public static class ConfirmOrderDialogBuilder {
        private Context context;
        private InputDialogListener listener;
        private List<AddressListResEntry.DataBean> addresses;

        public ConfirmOrderDialogBuilder(Context context) {
            this.context = context;
        }


        public ConfirmOrderDialogBuilder setAddresses(List<AddressListResEntry.DataBean> addresses){
            this.addresses=addresses;
            return this;
        }

        public ConfirmOrderDialogBuilder setListener(InputDialogListener listener) {
            this.listener = listener;
            return this;
        }


        public ConfirmOrderDialog build() {

            // R.style.pay_dialog is the same theme the other builders in this package use, and
            // pay_dialog_anim below gives the window its enter and exit animations.
            final ConfirmOrderDialog dialog = new ConfirmOrderDialog(context, R.style.pay_dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_jingjia_real_confirm_order, null);
            // Attaches the inflated layout at full width and natural height. The setContentView
            // call at the end of build replaces this attachment.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // getWindow can return null, so the sizing block is skipped in that case instead of
            // throwing.
            Window window = dialog.getWindow();
            if(window != null){
                // Bottom gravity combined with MATCH_PARENT width and WRAP_CONTENT height makes a
                // full-width panel sized to its content.
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.pay_dialog_anim);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width=ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.gravity=Gravity.BOTTOM;
                lp.alpha = 9.0f;
                window.setAttributes(lp);
            }

            RelativeLayout dialog_real_confirm_order_exit= (RelativeLayout) layout.findViewById(R.id.rl_jingjia_real_confirm_order_exit);
            final ImageButton ibg_jingjia_real_confirm_order_exit= (ImageButton) layout.findViewById(R.id.ibg_jingjia_real_confirm_order_exit);
            final RelativeLayout rl_jingjia_real_confirm_order_dialog_addr_container= (RelativeLayout) layout.findViewById(R.id.rl_jingjia_real_confirm_order_dialog_addr_container);
            final LinearLayout ll_jingjia_real_confirm_order_dialog_no_addr= (LinearLayout) layout.findViewById(R.id.ll_jingjia_real_confirm_order_dialog_no_addr);
            final TextView tv_jingjia_real_confirm_order_dialog_set_addr= (TextView) layout.findViewById(R.id.tv_jingjia_real_confirm_order_dialog_set_addr);
            final RelativeLayout rl_jingjia_real_confirm_order_dialog_has_addr= (RelativeLayout) layout.findViewById(R.id.rl_jingjia_real_confirm_order_dialog_has_addr);
          final   TextView tv_jingjia_real_confirm_order_dialog_consignee_and_tel= (TextView) layout.findViewById(R.id.tv_jingjia_real_confirm_order_dialog_consignee_and_tel);
           final  TextView tv_jingjia_real_confirm_order_dialog_receiving_address= (TextView) layout.findViewById(R.id.tv_jingjia_real_confirm_order_dialog_receiving_address);
           final EditText edt_jingjia_real_confirm_order_dialog_jiaohuan_pwd= (EditText) layout.findViewById(R.id.edt_jingjia_real_confirm_order_dialog_jiaohuan_pwd);
           final TextView tv_jingjia_real_confirm_order_dialog_jiaohuan_pwd_forget= (TextView) layout.findViewById(R.id.tv_jingjia_real_confirm_order_dialog_jiaohuan_pwd_forget);
          final EditText edt_jingjia_real_confirm_order_dialog_yzm= (EditText) layout.findViewById(R.id.edt_jingjia_real_confirm_order_dialog_yzm);
          final TextView tv_jingjia_real_confirm_order_dialog_yzm_send= (TextView) layout.findViewById(R.id.tv_jingjia_real_confirm_order_dialog_yzm_send);
           final Button btn_jingjia_real_confirm_order_dialog_commit= (Button) layout.findViewById(R.id.btn_jingjia_real_confirm_order_dialog_commit);

           // Only the first address is displayed. An empty list shows the no-address panel
           // instead, and that panel's set-address text is wired below.
           if( addresses.isEmpty()){
                ll_jingjia_real_confirm_order_dialog_no_addr.setVisibility(View.VISIBLE);
                rl_jingjia_real_confirm_order_dialog_has_addr.setVisibility(View.GONE);
           }else {
               ll_jingjia_real_confirm_order_dialog_no_addr.setVisibility(View.GONE);
               rl_jingjia_real_confirm_order_dialog_has_addr.setVisibility(View.VISIBLE);
               // Joins name and phone with seven spaces, so name "A" and phone "123" give "A
               // 123". Neither may be null: calling concat on a null name throws, and concat with
               // a null argument throws.
               tv_jingjia_real_confirm_order_dialog_consignee_and_tel.setText(addresses.get(0).getName().concat("       ").concat(addresses.get(0).getPhone()));
               // Province, city, area and detail are joined with no separator, so "P", "C", "A"
               // and "D" give "PCAD". A null part throws for the same reason as the line above.
               tv_jingjia_real_confirm_order_dialog_receiving_address.setText(addresses.get(0).getProvince().concat(addresses.get(0).getCity()).concat(addresses.get(0).getArea()).concat(addresses.get(0).getDesc()));
           }


                // The seven handlers below all make this same call. Exit, address, set-address,
                // forget, send and commit clicks differ only by the view argument, and the fifth
                // argument is always null.
                dialog_real_confirm_order_exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onInputDialogConfirm(dialog, view, edt_jingjia_real_confirm_order_dialog_jiaohuan_pwd, edt_jingjia_real_confirm_order_dialog_yzm,null, tv_jingjia_real_confirm_order_dialog_yzm_send);
                    }
                });

            ibg_jingjia_real_confirm_order_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onInputDialogConfirm(dialog, view, edt_jingjia_real_confirm_order_dialog_jiaohuan_pwd, edt_jingjia_real_confirm_order_dialog_yzm,null, tv_jingjia_real_confirm_order_dialog_yzm_send);
                }
            });

                rl_jingjia_real_confirm_order_dialog_addr_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onInputDialogConfirm(dialog, view, edt_jingjia_real_confirm_order_dialog_jiaohuan_pwd, edt_jingjia_real_confirm_order_dialog_yzm,null, tv_jingjia_real_confirm_order_dialog_yzm_send);
                    }
                });

            tv_jingjia_real_confirm_order_dialog_set_addr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onInputDialogConfirm(dialog, view, edt_jingjia_real_confirm_order_dialog_jiaohuan_pwd, edt_jingjia_real_confirm_order_dialog_yzm,null, tv_jingjia_real_confirm_order_dialog_yzm_send);
                }
            });

            tv_jingjia_real_confirm_order_dialog_jiaohuan_pwd_forget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onInputDialogConfirm(dialog, view, edt_jingjia_real_confirm_order_dialog_jiaohuan_pwd, edt_jingjia_real_confirm_order_dialog_yzm,null, tv_jingjia_real_confirm_order_dialog_yzm_send);
                }
            });

            tv_jingjia_real_confirm_order_dialog_yzm_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onInputDialogConfirm(dialog, view, edt_jingjia_real_confirm_order_dialog_jiaohuan_pwd, edt_jingjia_real_confirm_order_dialog_yzm,null, tv_jingjia_real_confirm_order_dialog_yzm_send);
                }
            });

             btn_jingjia_real_confirm_order_dialog_commit.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     listener.onInputDialogConfirm(dialog, view, edt_jingjia_real_confirm_order_dialog_jiaohuan_pwd, edt_jingjia_real_confirm_order_dialog_yzm,null, tv_jingjia_real_confirm_order_dialog_yzm_send);
                 }
             });

            // Makes layout the dialog's content view before returning. The caller still has to
            // call show.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
