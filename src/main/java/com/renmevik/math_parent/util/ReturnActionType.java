package com.renmevik.math_parent.util;

/**
 * User actions on the one-tap login page; each label is the method name Flutter receives.
 */
public enum ReturnActionType {
    CLOSE_PAGE("closePage"),
    OTHER_METHOD("otherMethod"),
    SUBMIT_DATA("submitData");

    private final String label;

    ReturnActionType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
