/*
 * Builds a full-width payment dialog pinned to the bottom of the screen that shows an amount and
 * an optional positive button. The builder stores the amount, the button text and its
 * DialogInterface listener. build inflates the layout, sizes the window to the layout's measured
 * height, then wires the exit and positive buttons.
 */
package com.dravilix.flowminer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dravilix.flowminer.R;

public class PayDialog extends Dialog {

    public PayDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Every PayDialog, including one constructed without the builder, is cancelled by a touch
        // outside it.
        configureWindow();
    }

    private void configureWindow() {
        setCanceledOnTouchOutside(true);
    }

    public static class PayDialogBuilder {
        private Context context;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private String money;
        public PayDialogBuilder(Context context) {
            this.context = context;
        }

        public PayDialogBuilder setPositiveButton(String text,DialogInterface.OnClickListener listener){
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public PayDialogBuilder setMoney(String money){
            this.money = money;
            return this;
        }

        public PayDialog build() {

            final PayDialog dialog = new PayDialog(context, R.style.pay_dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_pay_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp;
            if(window != null){
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.pay_dialog_anim);
                lp = window.getAttributes();
                lp.x = 0;
                // Offsets the bottom-anchored window by -100 pixels vertically and not at all
                // horizontally.
                lp.y = -100;
                lp.width = context.getResources().getDisplayMetrics().widthPixels;
                // measure(0, 0) passes MeasureSpec UNSPECIFIED with size 0 on both axes. The
                // layout therefore reports its natural height, which becomes the window height.
                layout.measure(0, 0);
                lp.height = layout.getMeasuredHeight();

                lp.alpha = 9.0f;
                window.setAttributes(lp);
            }

            TextView tv_pay_money = layout.findViewById(R.id.tv_pay_money);
            // setMoney must be called before build, because concat throws on a null argument. An
            // amount of "12.50" is shown as "¥ 12.50".
            tv_pay_money.setText("¥ ".concat(money));

            layout.findViewById(R.id.rl_pay_type).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Swallows clicks on the payment type row
                }
            });

            layout.findViewById(R.id.btn_exit_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // A null positiveText hides the button. Text without a listener shows a button that
            // does nothing when clicked. With a listener, the click is reported as BUTTON_POSITIVE
            // and the dialog is not dismissed.
            if(positiveText != null) {
                Button onepositiveButton = (Button) layout.findViewById(R.id.onepositiveButton);
                onepositiveButton.setText(positiveText);

                if(positiveListener != null) {
                    layout.findViewById(R.id.onepositiveButton).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            positiveListener.onClick(dialog,Dialog.BUTTON_POSITIVE);
                        }
                    });
                }

            }else{
                layout.findViewById(R.id.onepositiveButton).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
