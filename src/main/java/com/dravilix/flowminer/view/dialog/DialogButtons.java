/*
 * Wires one button of a builder dialog. It either hides the button, or gives it its text and a
 * click handler that passes the dialog and the caller's which code to the listener, falling back
 * to dismiss().
 */
package com.dravilix.flowminer.view.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

/**
 * Button wiring shared by the builder dialogs of this package. A button given no text is hidden
 * (a two-button dialog then shows the other one alone); a button with text but no listener only
 * closes the dialog. A button with a listener reports to it and leaves closing to the listener.
 */
final class DialogButtons {

    /**
     * which is passed through unchanged, so callers choose the code, e.g. BUTTON_POSITIVE or
     * BUTTON_NEGATIVE.
     */
    static void bind(final DialogInterface dialog, TextView button, String text,
                     final DialogInterface.OnClickListener listener, final int which) {
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            }
        });
    }
}
