/*
 * Builds a titled two-button dialog. The Builder stores the title, the message and a text plus
 * listener for each button. create() inflates the two-button layout, sets the title and message,
 * then binds each button through DialogButtons.bind. Nothing is read before create(), so the
 * setters can be called in any order.
 */
package com.dravilix.flowminer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravilix.flowminer.R;

/**
 * Centred question with a title: title, message, the positive button on the left and the negative
 * one on the right (callers put "下次再说"/"取 消" left and the action right). Back cancels it
 * without calling a listener; touching outside does not.
 */
public class TwoButtonDialog extends Dialog {

    private TwoButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Left button. Its listener gets BUTTON_POSITIVE.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Right button. Its listener gets BUTTON_NEGATIVE.
         */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public TwoButtonDialog create() {
            final TwoButtonDialog dialog = new TwoButtonDialog(context, R.style.CommonDialogStyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_two_button_layout, null);
            dialog.setContentView(layout);
            // Back cancels the dialog without calling either button listener. Code that must run
            // on every close cannot rely on those two listeners alone.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);

            ((TextView) layout.findViewById(R.id.tv_dialog_title)).setText(title);
            ((TextView) layout.findViewById(R.id.tv_dialog_message)).setText(message);
            // Each bind gets its own which value, so one listener shared by both buttons can tell
            // them apart. It sees BUTTON_POSITIVE for the left view and BUTTON_NEGATIVE for the
            // right one.
            DialogButtons.bind(dialog, (TextView) layout.findViewById(R.id.btn_dialog_positive),
                    positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            DialogButtons.bind(dialog, (TextView) layout.findViewById(R.id.btn_dialog_negative),
                    negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }
    }
}
