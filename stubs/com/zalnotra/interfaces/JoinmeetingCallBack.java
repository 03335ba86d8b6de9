// Stand-in for the classroom SDK's join callback.
package com.zalnotra.interfaces;

public interface JoinmeetingCallBack {
    void callBack(int result);

    void joinRoomComplete();
}
