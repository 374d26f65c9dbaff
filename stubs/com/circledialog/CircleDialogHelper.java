/*
 * Stand-in for CircleDialogHelper of the dialog library copy (com.circledialog), written from the
 * app's calls. Each factory returns a DialogBuilder; show() builds and shows a plain AlertDialog.
 * - initDefaultDialog: a question with a confirm button and a cancel button; the cancel button
 *   only closes the dialog unless setNegative gives it a text and an action.
 * - initDefaultToastDialog: a notice (with an optional title) and one confirm button.
 * A button's action (may be null) runs when it is tapped, with the button's view; the dialog then
 * closes.
 */
package com.circledialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

public class CircleDialogHelper {

    public static DialogBuilder initDefaultDialog(Context context, String message, View.OnClickListener onConfirm) {
        DialogBuilder builder = new DialogBuilder(context, null, message, onConfirm);
        builder.negativeText = context.getString(android.R.string.cancel);
        return builder;
    }

    public static DialogBuilder initDefaultToastDialog(Context context, String message, View.OnClickListener onConfirm) {
        return new DialogBuilder(context, null, message, onConfirm);
    }

    public static DialogBuilder initDefaultToastDialog(Context context, String title, String message, View.OnClickListener onConfirm) {
        return new DialogBuilder(context, title, message, onConfirm);
    }

    public static class DialogBuilder {
        private final Context context;
        private final String title;
        private final String message;
        private final View.OnClickListener onConfirm;
        private String negativeText;
        private View.OnClickListener onNegative;

        DialogBuilder(Context context, String title, String message, View.OnClickListener onConfirm) {
            this.context = context;
            this.title = title;
            this.message = message;
            this.onConfirm = onConfirm;
        }

        public DialogBuilder setNegative(String text, View.OnClickListener listener) {
            negativeText = text;
            onNegative = listener;
            return this;
        }

        public AlertDialog show() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            builder.setPositiveButton(android.R.string.ok, forward(onConfirm));
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, forward(onNegative));
            }
            return builder.show();
        }

        private static DialogInterface.OnClickListener forward(final View.OnClickListener listener) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                }
            };
        }
    }
}
