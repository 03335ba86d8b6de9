// Stand-in for AndroidX's AlertDialog, over the platform's AlertDialog.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private final int themeResId;
        private boolean cancelable = true;

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context, themeResId);
            // Unlike AndroidX's create, this does not also set a cancelable dialog to cancel on
            // outside touch.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
