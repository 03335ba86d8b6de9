// Stand-in for the carrier login SDK's callback.
package com.rich.oauth.callback;

public interface CheckboxCheckedChangeListener {
    void onCheckboxCheckedChange(boolean isChecked);
}
