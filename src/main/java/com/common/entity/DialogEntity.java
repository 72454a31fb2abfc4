/*
 * Carries the options of one DialogUtils dialog, filled through a chained Builder that needs the
 * context up front. Texts left unset keep the defaults below. The dialog can be dismissed from
 * outside unless outSideCancelable is turned off.
 */
package com.common.entity;

import android.content.Context;

import com.common.interfaces.OnDialogClickListener;

/**
 * What DialogUtils.show shows: a message, the cancel and confirm texts and their listener.
 */
public class DialogEntity {
    public Context context;
    public String message;
    public String cancleStr = "取消";
    public String confirmStr = "确定";
    public boolean outSideCancelable = true;
    /**
     * May stay null; DialogUtils then shows the buttons without callbacks.
     */
    public OnDialogClickListener mOnDialogClickListener;

    public static class Builder {
        private final DialogEntity entity = new DialogEntity();

        public Builder(Context context) {
            entity.context = context;
        }

        public Builder message(String message) {
            entity.message = message;
            return this;
        }

        public Builder cancleStr(String cancleStr) {
            entity.cancleStr = cancleStr;
            return this;
        }

        public Builder confirmStr(String confirmStr) {
            entity.confirmStr = confirmStr;
            return this;
        }

        public Builder outSideCancelable(boolean cancelable) {
            entity.outSideCancelable = cancelable;
            return this;
        }

        public Builder mOnDialogClickListener(OnDialogClickListener listener) {
            entity.mOnDialogClickListener = listener;
            return this;
        }

        public DialogEntity build() {
            // Returns the builder's single instance, so builder calls made after build still
            // change the entity already returned.
            return entity;
        }
    }
}
