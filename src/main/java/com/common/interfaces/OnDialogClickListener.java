/*
 * Callbacks for the confirm and cancel buttons of DialogUtils dialogs.
 */
package com.common.interfaces;

public interface OnDialogClickListener {
    void confirm();

    void cancel();
}
