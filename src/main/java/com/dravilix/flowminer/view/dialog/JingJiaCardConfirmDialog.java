/*
 * Builds a bottom-sheet dialog to confirm a card order. It shows the order title and one
 * price-attribute line, and it collects two codes typed into EditTexts. All five clickable views,
 * including the send view, call InputDialogListener.onInputDialogConfirm with the tapped view,
 * both code fields, null for the fourth argument and the send view, so the listener decides what
 * each tap does. listBean and actionListener must be set before create(), which dereferences both.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.JingJiaOrderEntry;
import com.dravilix.flowminer.listener.InputDialogListener;
import com.dravilix.flowminer.util.StringUtils;

public class JingJiaCardConfirmDialog extends Dialog {
    private JingJiaCardConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class JingJiaCardConfirmDialogBuilder {
        private Context context;
        private JingJiaOrderEntry.DataBean.ListBean listBean;
        private InputDialogListener actionListener;

        public JingJiaCardConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public JingJiaCardConfirmDialogBuilder setListBean(JingJiaOrderEntry.DataBean.ListBean bean) {
            this.listBean = bean;
            return this;
        }

        public JingJiaCardConfirmDialogBuilder setActionListener(InputDialogListener listener) {
            this.actionListener = listener;
            return this;
        }

        public JingJiaCardConfirmDialog create() {
            final JingJiaCardConfirmDialog dialog = new JingJiaCardConfirmDialog(context, R.style.pay_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_jingjia_card_confirm_order, null);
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

            RelativeLayout rlExit = (RelativeLayout) view.findViewById(R.id.rl_jingjia_card_confirm_order_exit);
            ImageButton ibgExit = (ImageButton) view.findViewById(R.id.ibg_jingjia_card_confirm_order_exit);
            TextView tvServeName = (TextView) view.findViewById(R.id.tv_jingjia_card_confirm_order_dialog_serve_name);
            TextView tvServeTime = (TextView) view.findViewById(R.id.tv_jingjia_card_confirm_order_dialog_serve_time);
            final EditText edtCode = (EditText) view.findViewById(R.id.edt_jingjia_card_confirm_order_dialog_jiaohuan_pwd);
            TextView tvCodeForget = (TextView) view.findViewById(R.id.tv_jingjia_card_confirm_order_dialog_jiaohuan_pwd_forget);
            final EditText edtVerifyCode = (EditText) view.findViewById(R.id.edt_jingjia_card_confirm_order_dialog_yzm);
            final TextView tvCodeSend = (TextView) view.findViewById(R.id.tv_jingjia_card_confirm_order_dialog_yzm_send);
            Button btnCommint = (Button) view.findViewById(R.id.btn_jingjia_card_confirm_order_dialog_commit);

            // A null or empty title leaves the layout's own text in place.
            String title = listBean.getTitle();
            if(!StringUtils.isEmptyOrNull(title)) {
                tvServeName.setText(title);
            }
            // The price attribute is dereferenced without a null check, so a list entry without
            // one makes create() fail.
            JingJiaOrderEntry.DataBean.ListBean.PriceAttrBean priceAttr = listBean.getPrice_attr();
            String name = priceAttr.getName();
            if(!StringUtils.isEmptyOrNull(name)) {
                // Builds "name: value+unit" with no space before the unit. For example, name
                // "Period", value 30 and unit "days" give "Period: 30days".
                tvServeTime.setText(name.concat(": ").concat(String.valueOf(priceAttr.getValue()).concat(priceAttr.getUnit())));
            }

            rlExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The send view is passed along with the code fields, so the listener can
                    // reach and change it whichever view was tapped.
                    actionListener.onInputDialogConfirm(dialog, v, edtCode, edtVerifyCode, null, tvCodeSend);
                }
            });
            ibgExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onInputDialogConfirm(dialog, v, edtCode, edtVerifyCode, null, tvCodeSend);
                }
            });
            tvCodeForget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onInputDialogConfirm(dialog, v, edtCode, edtVerifyCode, null, tvCodeSend);
                }
            });
            tvCodeSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onInputDialogConfirm(dialog, v, edtCode, edtVerifyCode, null, tvCodeSend);
                }
            });
            btnCommint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onInputDialogConfirm(dialog, v, edtCode, edtVerifyCode, null, tvCodeSend);
                }
            });

            dialog.setContentView(view);
            return dialog;
        }
    }
}
