/*
 * Checks MainActivity's channels from the Dart side. Each of the three channels answers unknown
 * methods, and initTky leaves the classroom SDK settings and crash handler in place during setup.
 * joinTkyRoom and tkyViewBack fill RoomClient for live or playback mode and report leaving, and
 * bad room arguments get an error.
 */
package com.renmevik.math_parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalnotra.interfaces.MeetingNotify;
import com.zalnotra.room.RoomClient;
import com.zalnotra.tools.CrashHandler;
import com.zalnotra.tools.FunctionSetManage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String ROOM = "{\"serial\":\"1001\",\"nickname\":\"Ann\",\"userrole\":2}";
    private final Dart dart = new Dart();

    @Test
    public void startAnswersOnAllThreeChannels() {
        for (String channel : new String[] {"flutter_tky", "flutter_fast_login", "flutter_face_auth"}) {
            // An unregistered channel would give no answer, so this would return null instead.
            assertEquals("not implemented", dart.call(channel, "nothing", null));
        }
        assertEquals("reply: 0", dart.call("flutter_tky", "joinTkyRoom", ROOM));
    }

    @Test
    public void initTkyConfiguresTheSdk() {
        // These values were set while the activity was set up, before any call.
        FunctionSetManage settings = FunctionSetManage.getInstance();
        assertEquals(R.string.main_app_name, settings.appName);
        assertEquals(R.drawable.ic_launcher, settings.appLogo);
        assertEquals("ExampleEdu", settings.carshEnterprise);
        assertFalse(settings.skipDeviceTesting);
        assertTrue(settings.guide);
        assertTrue(settings.hidePermissionDialog);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }

    @Test
    public void liveClassThenPlaybackOpenTheRoomAndReportLeaving() {
        List<String> toDart = dart.executor.toDart;
        assertEquals("reply: 0", dart.call("flutter_tky", "joinTkyRoom", ROOM));
        RoomClient room = RoomClient.getInstance();
        assertEquals("Ann", room.params.get("nickname"));
        assertEquals(2, room.params.get("userrole"));
        assertFalse(room.playBack);
        assertFalse(FunctionSetManage.getInstance().hideViewFlipper);
        // Leaving the room sends exitTkyRoom to Dart, with the name of the method that opened it
        // as the argument.
        room.meetingNotify.onLeftRoomComplete();
        assertEquals("flutter_tky exitTkyRoom joinTkyRoom", toDart.get(0));

        // tkyViewBack switches to playback: the serial comes from its JSON, and playBack and
        // hideViewFlipper turn on.
        assertEquals("reply: 0", dart.call("flutter_tky", "tkyViewBack", "{\"serial\":\"1002\"}"));
        assertEquals("1002", room.params.get("serial"));
        assertTrue(room.playBack);
        assertTrue(FunctionSetManage.getInstance().hideViewFlipper);
        room.meetingNotify.onLeftRoomComplete();
        assertEquals("flutter_tky exitTkyRoom tkyViewBack", toDart.get(1));

        // The listener is kept before destroy, since once flutterTky is cleared it must send
        // nothing more.
        MeetingNotify notify = room.meetingNotify;
        dart.controller.destroy();
        notify.onLeftRoomComplete();
        assertEquals(2, toDart.size());
    }

    @Test
    public void badRoomArgumentsAnswerAnError() {
        // Null and non-JSON arguments each get one error reply.
        assertTrue(dart.call("flutter_tky", "joinTkyRoom", null).startsWith("error: "));
        assertTrue(dart.call("flutter_tky", "tkyViewBack", "not json").startsWith("error: "));
        assertEquals(2, dart.replies.size());
    }
}
