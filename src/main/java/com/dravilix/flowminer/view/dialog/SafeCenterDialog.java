/*
 * Builds a titled one-button dialog whose message is put together from three string resources,
 * with the middle piece made tappable. create() inflates the message layout, sets the title and
 * builds the spanned message. It then enables link movement on the message view and binds the
 * button through DialogButtons.bind. The link and the button report through separate listeners,
 * which the Builder stores and the handlers read only when tapped.
 */
package com.dravilix.flowminer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravilix.flowminer.R;

/**
 * Centred notice sent before an action that needs a bound phone: a title, the fixed message
 * "为了您的账户安全, 出价前请先前往安全中心绑定手机号" whose "安全中心" is a link, and one button.
 * Back closes it without calling a listener.
 */
public class SafeCenterDialog extends Dialog {

    private SafeCenterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String title;
        private DialogInterface.OnClickListener linkListener;
        private String buttonText;
        private DialogInterface.OnClickListener buttonListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Called with BUTTON_NEUTRAL when the "安全中心" link is tapped; the dialog then closes,
         * since the link leaves for another screen.
         */
        public Builder setLinkListener(DialogInterface.OnClickListener listener) {
            this.linkListener = listener;
            return this;
        }

        /**
         * The only button. Its listener gets BUTTON_POSITIVE and decides whether the dialog closes.
         */
        public Builder setButton(String text, DialogInterface.OnClickListener listener) {
            this.buttonText = text;
            this.buttonListener = listener;
            return this;
        }

        public SafeCenterDialog create() {
            final SafeCenterDialog dialog = new SafeCenterDialog(context, R.style.CommonDialogStyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_message_layout, null);
            dialog.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);

            ((TextView) layout.findViewById(R.id.tv_dialog_title)).setText(title);

            // The message is before + link + after. linkStart is the length after the first piece,
            // so the span covers exactly the appended link text; for example, a 10-character first
            // piece and a 4-character link give a span from 10 to 14.
            SpannableStringBuilder message = new SpannableStringBuilder(context.getString(R.string.dlg_safe_center_before));
            int linkStart = message.length();
            message.append(context.getString(R.string.dlg_safe_center_link));
            // This handler reads linkListener at tap time. It dismisses even when no listener was
            // set, so the link always closes the dialog.
            message.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (linkListener != null) {
                        linkListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                    dialog.dismiss();
                }
            }, linkStart, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            message.append(context.getString(R.string.dlg_safe_center_after));
            TextView messageView = (TextView) layout.findViewById(R.id.tv_dialog_message);
            messageView.setText(message);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and
            // the link would do nothing.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());

            DialogButtons.bind(dialog, (TextView) layout.findViewById(R.id.btn_dialog_positive),
                    buttonText, buttonListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }
    }
}
