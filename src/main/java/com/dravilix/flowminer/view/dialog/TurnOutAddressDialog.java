/*
 * Builds a full-width dialog pinned to the bottom of the screen with three labelled options and a
 * cancel row. Each choice is reported through a DialogInterface.OnClickListener as a numeric code.
 * The builder stores the listener and the three labels. build inflates the layout, sizes the
 * window to its measured height, sets the labels and wires the four rows. None of the handlers
 * dismiss the dialog.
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
import android.widget.TextView;

import com.dravilix.flowminer.R;

public class TurnOutAddressDialog extends Dialog {

    public TurnOutAddressDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Any instance, whether built or constructed directly, is cancelled when touched outside.
        configureWindow();
    }

    private void configureWindow() {
        setCanceledOnTouchOutside(true);
    }

    public static class TurnOutAddressDialogBuilder {
        private Context context;
        /**
         * Receives which = 1, 2 or 3 for the three option rows and 0 for cancel. It must be set
         * before a row is clicked, since no handler checks it for null.
         */
        private DialogInterface.OnClickListener listener;
        /**
         * These labels go on the option rows; the cancel row keeps the layout's own text.
         */
        private String addressText;
        private String scanText;
        private String pasteText;

        public TurnOutAddressDialogBuilder(Context context) {
            this.context = context;
        }

        public TurnOutAddressDialogBuilder setListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public TurnOutAddressDialogBuilder setAddressText(String addressText) {
            this.addressText = addressText;
            return this;
        }

        public TurnOutAddressDialogBuilder setScanText(String scanText) {
            this.scanText = scanText;
            return this;
        }

        public TurnOutAddressDialogBuilder setPasteText(String pasteText) {
            this.pasteText = pasteText;
            return this;
        }

        public TurnOutAddressDialog build() {

            final TurnOutAddressDialog dialog = new TurnOutAddressDialog(context, R.style.pay_dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_llt_turn_out_address_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp;
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.pay_dialog_anim);
                lp = window.getAttributes();
                lp.x = 0;
                lp.y = -100;
                lp.width = context.getResources().getDisplayMetrics().widthPixels;
                // Unspecified measuring yields the layout's natural height, which the window then
                // takes at full display width.
                layout.measure(0, 0);
                lp.height = layout.getMeasuredHeight();

                lp.alpha = 9.0f;
                window.setAttributes(lp);
            }

            TextView tv_llt_turn_out_addr_selecte = layout.findViewById(R.id.tv_llt_turn_out_addr_selecte);
            // Shown as given. The codes passed to the listener do not depend on these texts.
            tv_llt_turn_out_addr_selecte.setText(addressText);
            tv_llt_turn_out_addr_selecte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                 // Code 1 marks this row. The codes are fixed per row and are not
                 // DialogInterface's BUTTON constants.
                 listener.onClick(dialog,1);
                }
            });

            TextView tv_llt_turn_out_addr_scan = layout.findViewById(R.id.tv_llt_turn_out_addr_scan);
            tv_llt_turn_out_addr_scan.setText(scanText);
            tv_llt_turn_out_addr_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(dialog,2);
                }
            });

            TextView tv_llt_turn_out_addr_paste = layout.findViewById(R.id.tv_llt_turn_out_addr_paste);
            tv_llt_turn_out_addr_paste.setText(pasteText);
            tv_llt_turn_out_addr_paste.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(dialog,3);
                }
            });

            TextView tv_llt_turn_out_addr_cancle = layout.findViewById(R.id.tv_llt_turn_out_addr_cancle);
            tv_llt_turn_out_addr_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel reports 0 instead of dismissing, so the listener must close the
                    // dialog itself.
                    listener.onClick(dialog,0);
                }
            });


            // Makes layout the content view. Showing the dialog is left to the caller.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
