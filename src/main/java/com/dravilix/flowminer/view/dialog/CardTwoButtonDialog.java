/*
 * The Builder collects text and listeners, and create() builds a new dialog from them each time it
 * is called. It inflates the layout, fills the title and the two labelled lines, and hands each
 * button to DialogButtons.bind with its text, listener and which value. Nothing is shown; the
 * caller calls show() on the result.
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
 * Centred dialog that hands over a won card: title, the card secret and its expiry, and two
 * buttons, the positive one ("关闭") on the left and the negative one ("复制") on the right. It
 * cannot be cancelled with Back or by touching outside, so the secret stays on screen until a
 * button closes it.
 */
public class CardTwoButtonDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.create, which always applies CommonDialogStyle.
     */
    private CardTwoButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        /**
         * Used for the theme, the inflation and the label strings in create().
         */
        private Context context;
        private String title;
        private String secret;
        private String secretExp;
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

        /**
         * The card secret, shown as "卡密: " + secret; null or empty shows only the label.
         */
        public Builder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        /**
         * The secret's expiry as the server sends it, shown as "有效期: " + secretExp.
         */
        public Builder setSecretExp(String secretExp) {
            this.secretExp = secretExp;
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

        /**
         * The secret and expiry lines always show their label; a null value becomes an empty
         * string, so a missing expiry reads as the label and colon alone.
         */
        public CardTwoButtonDialog create() {
            final CardTwoButtonDialog dialog = new CardTwoButtonDialog(context, R.style.CommonDialogStyle);
            // Inflated without a parent; setContentView then makes it the whole dialog content.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_card_two_button_layout, null);
            dialog.setContentView(layout);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            ((TextView) layout.findViewById(R.id.tv_dialog_title)).setText(title);
            ((TextView) layout.findViewById(R.id.tv_dialog_card_secret)).setText(
                    context.getString(R.string.dlg_card_secret) + ": " + (secret == null ? "" : secret));
            ((TextView) layout.findViewById(R.id.tv_dialog_card_secret_exp)).setText(
                    context.getString(R.string.dlg_card_secret_exp) + ": " + (secretExp == null ? "" : secretExp));
            // The which constants let a single listener tell the buttons apart; a button whose
            // text or listener was never set receives null from the builder.
            DialogButtons.bind(dialog, (TextView) layout.findViewById(R.id.btn_dialog_positive),
                    positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            DialogButtons.bind(dialog, (TextView) layout.findViewById(R.id.btn_dialog_negative),
                    negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }
    }
}
