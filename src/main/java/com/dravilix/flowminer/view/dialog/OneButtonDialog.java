/*
 * Builds a title-less one-button message dialog that Back may dismiss. The Builder only stores the
 * message, the button text and its listener. create() inflates the same one-button layout as
 * NormalDialog, applies the cancel rules, sets the message and passes the button to
 * DialogButtons.bind. The setters can be called in any order before create(). A null message
 * leaves the message view empty.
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
 * Centred notice without a title that points to one action: a message and one button (for
 * example "立即处理"). Unlike NormalDialog it can be left with Back, which closes it without
 * calling the listener; touching outside does not close it.
 */
public class OneButtonDialog extends Dialog {

    private OneButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The only button. Its listener gets BUTTON_POSITIVE and decides whether the dialog closes.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public OneButtonDialog create() {
            final OneButtonDialog dialog = new OneButtonDialog(context, R.style.CommonDialogStyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_one_button_layout, null);
            dialog.setContentView(layout);
            // Back ends the dialog as a cancel without touching the button listener. Code that
            // must react to every close therefore needs a cancel or dismiss listener on the dialog
            // itself.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);

            ((TextView) layout.findViewById(R.id.tv_dialog_message)).setText(message);
            DialogButtons.bind(dialog, (TextView) layout.findViewById(R.id.btn_dialog_positive),
                    positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }
    }
}
