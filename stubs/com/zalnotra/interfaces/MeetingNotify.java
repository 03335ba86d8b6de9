// Stand-in for the classroom SDK's room notifications.
package com.zalnotra.interfaces;

public interface MeetingNotify {
    void onEnterRoomFailed(int code, String message);

    void onWarning(int code);

    void onClassDismiss();

    void onClassBegin();

    void onCameraDidOpenError();

    void onRoomDestroy();

    void onLeftRoomComplete();

    void onKickOut(int code, String reason);

    void onOpenEyeProtection(boolean open);
}
