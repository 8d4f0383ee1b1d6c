/*
 * Builds a bottom-sheet dialog to confirm a mobile top-up order. It follows the card confirm
 * dialog, but adds a phone number field with a small hint. All five clickable views call
 * InputDialogListener.onInputDialogConfirm with the tapped view, the two code fields, the phone
 * field and the send view, so every action is decided by the listener. listBean and actionListener
 * must be set before create().
 */
package com.dravilix.flowminer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.JingJiaOrderEntry;
import com.dravilix.flowminer.listener.InputDialogListener;
import com.dravilix.flowminer.util.StringUtils;

public class JingJiaMobileConfirmDialog extends Dialog {
    private JingJiaMobileConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class JingJiaMobileConfirmDialogBuilder {
        private Context context;
        private JingJiaOrderEntry.DataBean.ListBean listBean;
        private InputDialogListener actionListener;


        public JingJiaMobileConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public JingJiaMobileConfirmDialogBuilder setListBean(JingJiaOrderEntry.DataBean.ListBean bean) {
            this.listBean = bean;
            return this;
        }

        public JingJiaMobileConfirmDialogBuilder setActionListener(InputDialogListener listener) {
            this.actionListener = listener;
            return this;
        }

        public JingJiaMobileConfirmDialog create() {
            final JingJiaMobileConfirmDialog dialog = new JingJiaMobileConfirmDialog(context, R.style.pay_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_jingjia_mobile_confirm_order, null);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, which the window attributes below
            // repeat for a full-width, content-high sheet.
            dialog.addContentView(view, new ViewGroup.LayoutParams(-1, -2));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if(window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.pay_dialog_anim);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = -1;
                params.height = -2;
                params.gravity = Gravity.BOTTOM;
                params.alpha = 9;
                window.setAttributes(params);
            }

            RelativeLayout rlExit = (RelativeLayout) view.findViewById(R.id.rl_jingjia_mobile_confirm_order_exit);
            ImageButton ibgExit = (ImageButton) view.findViewById(R.id.ibg_jingjia_mobile_confirm_order_exit);
            TextView tvServeName = (TextView) view.findViewById(R.id.tv_jingjia_mobile_confirm_order_dialog_serve_name);
            TextView tvMobileNum = (TextView) view.findViewById(R.id.tv_jingjia_mobile_confirm_order_dialog_charge_amount);
            final EditText edtMobileNum = (EditText) view.findViewById(R.id.edt_jingjia_mobile_confirm_order_charge_mobile);
            // The span covers the whole hint, from 0 to its length, and sets it to 10
            // density-independent pixels because the second constructor argument is true. Only the
            // hint shrinks; typed text keeps the field's own size.
            SpannableString hint = new SpannableString("请确保充值手机号的填写正确, 充值成功后不可申请退还");
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(10, true);
            hint.setSpan(span, 0, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The hint is passed as an immutable SpannedString copy, so the size span travels with
            // the hint text.
            edtMobileNum.setHint(new SpannedString(hint));
            final EditText edtCode = (EditText) view.findViewById(R.id.edt_jingjia_mobile_confirm_order_dialog_jiaohuan_pwd);
            TextView tvCodeForget = (TextView) view.findViewById(R.id.tv_jingjia_mobile_confirm_order_dialog_jiaohuan_pwd_forget);
            final EditText edtVerifyCode = (EditText) view.findViewById(R.id.edt_jingjia_mobile_confirm_order_dialog_yzm);
            final TextView tvCodeSend = (TextView) view.findViewById(R.id.tv_jingjia_mobile_confirm_order_dialog_yzm_send);
            Button btnCommint = (Button) view.findViewById(R.id.btn_jingjia_mobile_confirm_order_dialog_commit);

            // A null or empty title leaves the layout's default text in place.
            String title = listBean.getTitle();
            if(!StringUtils.isEmptyOrNull(title)) {
                tvServeName.setText(title);
            }
            // The price attribute is dereferenced without a null check, so it must be present on
            // the list entry.
            JingJiaOrderEntry.DataBean.ListBean.PriceAttrBean priceAttr = listBean.getPrice_attr();
            String name = priceAttr.getName();
            if(!StringUtils.isEmptyOrNull(name)) {
                // Despite its name, tvMobileNum shows the price-attribute line in the same "name:
                // value+unit" form as the card dialog, for example "Amount: 50yuan".
                tvMobileNum.setText(name.concat(": ").concat(String.valueOf(priceAttr.getValue()).concat(priceAttr.getUnit())));
            }

            rlExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the card dialog, the fourth argument here is the phone EditText, so
                    // the listener can read the number on any tap, including the commit tap.
                    actionListener.onInputDialogConfirm(dialog, v, edtCode, edtVerifyCode, edtMobileNum, tvCodeSend);
                }
            });
            ibgExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onInputDialogConfirm(dialog, v, edtCode, edtVerifyCode, edtMobileNum, tvCodeSend);
                }
            });
            tvCodeForget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onInputDialogConfirm(dialog, v, edtCode, edtVerifyCode, edtMobileNum, tvCodeSend);
                }
            });
            tvCodeSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onInputDialogConfirm(dialog, v, edtCode, edtVerifyCode, edtMobileNum, tvCodeSend);
                }
            });
            btnCommint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onInputDialogConfirm(dialog, v, edtCode, edtVerifyCode, edtMobileNum, tvCodeSend);
                }
            });

            dialog.setContentView(view);
            return dialog;
        }
    }

}
