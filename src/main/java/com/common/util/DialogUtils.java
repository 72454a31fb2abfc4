/*
 * Builds and shows AlertDialogs from a DialogEntity, with its cancel text on the negative button
 * and its confirm text on the positive one. showCommonDialog fills only the message and listener
 * and keeps the entity's defaults.
 */
package com.common.util;

import android.app.AlertDialog;
import android.content.Context;

import com.common.entity.DialogEntity;
import com.common.interfaces.OnDialogClickListener;

/**
 * Two-button dialogs: cancel on the left, confirm on the right.
 */
public class DialogUtils {

    public static AlertDialog show(DialogEntity entity) {
        // Read once, so the buttons call whichever listener the entity held when show ran.
        final OnDialogClickListener listener = entity.mOnDialogClickListener;
        AlertDialog dialog = new AlertDialog.Builder(entity.context)
                .setMessage(entity.message)
                .setNegativeButton(entity.cancleStr, (d, which) -> {
                    if (listener != null) listener.cancel();
                })
                .setPositiveButton(entity.confirmStr, (d, which) -> {
                    if (listener != null) listener.confirm();
                })
                .setCancelable(entity.outSideCancelable)
                .create();
        // outSideCancelable governs both the back key, through setCancelable, and taps outside;
        // dismissing the dialog either way calls neither listener method.
        dialog.setCanceledOnTouchOutside(entity.outSideCancelable);
        dialog.show();
        return dialog;
    }

    public static AlertDialog showCommonDialog(Context context, String message, OnDialogClickListener listener) {
        return show(new DialogEntity.Builder(context).message(message).mOnDialogClickListener(listener).build());
    }
}
