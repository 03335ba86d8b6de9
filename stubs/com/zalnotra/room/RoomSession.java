// Stand-in for the classroom SDK's room session singleton.
package com.zalnotra.room;

public class RoomSession {
    private static RoomSession instance;

    public static synchronized RoomSession getInstance() {
        if (instance == null) {
            instance = new RoomSession();
        }
        return instance;
    }

    public void resetInstance() {
        instance = null;
    }
}
