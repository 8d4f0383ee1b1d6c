/*
 * Builds a bottom-sheet dialog for placing a bid. It shows the user's available amount, the
 * current price (or a no-bid message when that price is zero) and the minimum price, and it
 * pre-fills the bid field with the minimum. Every clickable view calls
 * InputDialogListener.onInputDialogConfirm with the tapped view and both EditTexts. Every text
 * change in either field goes to EditTextWatcher, tagged with the field it came from. All
 * behaviour beyond display therefore lives in those two listeners. bidData and both listeners must
 * be set before create(), which uses them without null checks.
 */
package com.dravilix.flowminer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.dravilix.flowminer.bean.JingJiaBidCheack;
import com.dravilix.flowminer.listener.EditTextWatcher;
import com.dravilix.flowminer.listener.InputDialogListener;

public class JingJiaBidDialog extends Dialog {

    private JingJiaBidDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class JingJiaBidDialogBuilder {
        private Context context;
        /**
         * Receives every click. It tells the sources apart by the View argument, because the
         * remaining arguments are the same for all of them.
         */
        private InputDialogListener actionListener;
        /**
         * Receives the before, on and after text events of both EditTexts. The field is passed
         * first, so one watcher serves both.
         */
        private EditTextWatcher textListener;
        private JingJiaBidCheack bidData;

        public JingJiaBidDialogBuilder(Context context) {
            this.context = context;
        }

        public JingJiaBidDialogBuilder setBidData(JingJiaBidCheack data) {
            this.bidData = data;
            return this;
        }

        public JingJiaBidDialogBuilder setActionListener(InputDialogListener listener) {
            this.actionListener = listener;
            return this;
        }

        public JingJiaBidDialogBuilder setTextListener(EditTextWatcher listener) {
            this.textListener = listener;
            return this;
        }

        public JingJiaBidDialog create() {
            final JingJiaBidDialog dialog = new JingJiaBidDialog(context, R.style.pay_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_jingjia_bid_layout, null);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the window attributes below repeat
            // them, so the sheet is full width and as tall as its content.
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

            RelativeLayout rlExit = (RelativeLayout) view.findViewById(R.id.rl_jingjia_detail_bit_dialog_exit);
            ImageButton ibgExit = (ImageButton) view.findViewById(R.id.ibg_jingjia_detail_bit_dialog_exit);
            TextView tvAvailable = (TextView) view.findViewById(R.id.tv_jingjia_detail_bit_dialog_available);
            TextView tvNowPrice = (TextView) view.findViewById(R.id.tv_jingjia_detail_bit_dialog_now_price);
            TextView tvNowPriceUnit = (TextView) view.findViewById(R.id.tv_jingjia_detail_bit_dialog_now_price_uint);
            TextView tvLowestPrice = (TextView) view.findViewById(R.id.tv_jingjia_detail_bit_dialog_lowest_price);
            Button btnMinus = (Button) view.findViewById(R.id.btn_jingjia_detail_bit_dialog_minus_price);
            final EditText edtNum = (EditText) view.findViewById(R.id.edt_jingjia_detail_bit_dialog_give_price);
            Button btnPlus = (Button) view.findViewById(R.id.btn_jingjia_detail_bit_dialog_plus_price);
            final EditText edtCode = (EditText) view.findViewById(R.id.edt_jingjia_detail_bit_dialog_jiaohuan_pwd);
            TextView tvForget = (TextView) view.findViewById(R.id.tv_jingjia_detail_bit_dialog_jiaohuan_pwd_forget);
            Button btnOffer = (Button) view.findViewById(R.id.btn_jingjia_detail_bit_dialog_offer);

            // Reads the payload once. All displayed values come from this object, and later
            // changes to bidData do not reach the open dialog.
            JingJiaBidCheack.DataBean data = this.bidData.getData();
            tvAvailable.setText(data.getUser_llt());
            // The string is parsed as a double, so "0" and "0.00" both count as no current bid and
            // the unit label is hidden. A non-numeric price makes create() throw
            // NumberFormatException.
            if(Double.parseDouble(data.getCurr_price()) == 0) {
                tvNowPrice.setText("当前未出价");
                tvNowPriceUnit.setVisibility(View.GONE);
            } else {
                tvNowPrice.setText(data.getCurr_price());
                tvNowPriceUnit.setVisibility(View.VISIBLE);
            }
            tvLowestPrice.setText(data.getMin_price());
            // The bid field is filled before its watcher is attached at the addTextChangedListener
            // call below, so textListener gets no events for this pre-fill. The cursor goes to the
            // end; a minimum of "100" puts it at index 3.
            edtNum.setText(data.getMin_price());
            edtNum.setSelection(data.getMin_price().length());

            // All six click handlers pass null as the last two arguments. The card and mobile
            // confirm dialogs fill those two slots.
            rlExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onInputDialogConfirm(dialog, v, edtNum, edtCode, null, null);
                }
            });
            ibgExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onInputDialogConfirm(dialog, v, edtNum, edtCode, null, null);
                }
            });
            btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onInputDialogConfirm(dialog, v, edtNum, edtCode, null, null);
                }
            });
            // Each callback forwards the edited field along with the event, so the watcher can
            // tell the bid field from the code field.
            edtNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    textListener.beforeTextChanged(edtNum, s, start, count, after);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    textListener.onTextChanged(edtNum, s, start, before, count);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    textListener.afterTextChanged(edtNum, s);
                }
            });
            btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onInputDialogConfirm(dialog, v, edtNum, edtCode, null, null);
                }
            });
            edtCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    textListener.beforeTextChanged(edtCode, s, start, count, after);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    textListener.onTextChanged(edtCode, s, start, before, count);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    textListener.afterTextChanged(edtCode, s);
                }
            });
            tvForget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onInputDialogConfirm(dialog, v, edtNum, edtCode, null, null);
                }
            });
            btnOffer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onInputDialogConfirm(dialog, v, edtNum, edtCode, null, null);
                }
            });

            dialog.setContentView(view);
            return dialog;
        }
    }

}
