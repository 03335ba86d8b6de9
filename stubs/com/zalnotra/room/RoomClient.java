// Stand-in for the classroom SDK's room client: keeps the callbacks and the room it is asked to open.
package com.zalnotra.room;

import android.app.Activity;

import com.zalnotra.interfaces.JoinmeetingCallBack;
import com.zalnotra.interfaces.MeetingNotify;

import java.util.Map;

public class RoomClient {
    private static RoomClient instance;
    public MeetingNotify meetingNotify;
    private JoinmeetingCallBack joinCallBack;
    public Map<String, Object> params;
    public boolean playBack;

    public static synchronized RoomClient getInstance() {
        if (instance == null) {
            instance = new RoomClient();
        }
        return instance;
    }

    public void regiestInterface(MeetingNotify notify, JoinmeetingCallBack callBack) {
        meetingNotify = notify;
        joinCallBack = callBack;
    }

    public void joinRoom(Activity activity, Map<String, Object> params) {
        open(params, false);
    }

    public void joinPlayBackRoom(Activity activity, Map<String, Object> params) {
        open(params, true);
    }

    private void open(Map<String, Object> params, boolean playBack) {
        this.params = params;
        this.playBack = playBack;
        if (joinCallBack != null) {
            joinCallBack.joinRoomComplete();
        }
    }

    public void resetInstance() {
        instance = null;
    }
}
