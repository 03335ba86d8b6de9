/*
 * Connects Flutter to the classroom SDK over a method channel named "flutter_tky". initTky
 * configures the SDK singletons, registers this object for room notifications and installs a
 * handler for two calls: one joins a live room and one opens a playback. Each call stores its
 * method name in a static field. When the SDK reports that the room was left, that name is sent
 * back to Flutter with "exitTkyRoom". clear() resets the room singletons and drops the channel,
 * after which exitRoom does nothing. Most other callbacks only log or have empty bodies.
 */
package com.renmevik.math_parent.bridge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.classroomsdk.utils.TKLog;
import com.zalnotra.interfaces.JoinmeetingCallBack;
import com.zalnotra.interfaces.MeetingNotify;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.CrashHandler;
import com.zalnotra.tools.FunctionSetManage;
import com.llew.huawei.verifier.LoadedApkHuaWei;
import com.renmevik.math_parent.R;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public class FlutterTky implements MeetingNotify, JoinmeetingCallBack {
    private MethodChannel methodChannel;
    /**
     * Static, so every instance shares it and it holds the last method name handled. It stays
     * empty until the first call arrives, and exitRoom reports whatever was last set.
     */
    private static String funcName = "";

    public void initTky(FlutterActivity activity, BinaryMessenger messenger) {
        TKLog.enableLog(false);
        LoadedApkHuaWei.hookHuaWeiVerifier(activity.getApplication());
        // This object is passed as both the meeting notifier and the join callback, so all the SDK
        // events below arrive here.
        RoomClient.getInstance().regiestInterface(this, this);

        FunctionSetManage.getInstance().setAppName(R.string.main_app_name);
        FunctionSetManage.getInstance().setAppLogo(R.drawable.ic_launcher);
        FunctionSetManage.getInstance().setCarshEnterprise("ExampleEdu");
        FunctionSetManage.getInstance().setIsSkipDeviceTesting(activity.getContext(), false);
        FunctionSetManage.getInstance().setIsGuide(activity.getContext(), true);
        FunctionSetManage.getInstance().setHidePermissionDialog(true);
        new CrashHandler(activity.getActivity());

        methodChannel = new MethodChannel(messenger, "flutter_tky");
        // Both known methods answer with 0 right after handing the request to the SDK, not after
        // the room opens. Any other method name gets notImplemented.
        methodChannel.setMethodCallHandler((call, result) -> {
            if (call.method.equals("joinTkyRoom")) {
                funcName = "joinTkyRoom";
                result.success(enterRoomTky(activity, call.arguments().toString()));
            } else if (call.method.equals("tkyViewBack")) {
                funcName = "tkyViewBack";
                result.success(tkyViewBack(activity, call.arguments().toString()));
            } else {
                result.notImplemented();
            }
        });
    }

    //加入拓课云教室
    private int enterRoomTky(FlutterActivity activity, String json) {
        System.out.println("拓课云进入教室接收参数============" + json);
        // The view-flipper flag lives in a shared singleton, so each entry point sets its own
        // value before joining: false for a live room, true for playback.
        FunctionSetManage.getInstance().setHideViewFlipper(false);
        // fastjson parses the JSON arguments string into a raw Map, which is passed unchanged as
        // the join parameters.
        Map map = JSON.parseObject(json, Map.class);
        RoomClient.getInstance().joinRoom(activity.getActivity(), map);
        return 0;
    }

    //查看拓课云回放
    private int tkyViewBack(FlutterActivity activity, String json) {
        FunctionSetManage.getInstance().setHideViewFlipper(true);
        System.out.println("拓课云进入回放接收参数============" + json);
        // The anonymous TypeReference subclass keeps the generic type, so fastjson yields a
        // Map<String, Object> for the playback call.
        Map<String, Object> map = JSON.parseObject(json, new TypeReference<Map<String, Object>>() {
        });
        System.out.println("拓课云进入回放接收参数============" + map);
        RoomClient.getInstance().joinPlayBackRoom(activity.getActivity(), map);

        return 0;
    }

    public void exitRoom() {
        if (methodChannel != null) {
            // Tells Flutter the room was left and which entry, "joinTkyRoom" or "tkyViewBack", led
            // there, so Flutter can react per flow.
            methodChannel.invokeMethod("exitTkyRoom", funcName);
        }
    }

    public void clear() {
        RoomClient.getInstance().resetInstance();
        RoomSession.getInstance().resetInstance();
        methodChannel = null;
    }

    @Override
    public void onEnterRoomFailed(int i, String s) {
        //进入教室失败
    }

    @Override
    public void onWarning(int i) {
        //教室警告
    }

    @Override
    public void onClassDismiss() {
        //解散教室
    }

    @Override
    public void onClassBegin() {
        //教室开始上课
    }

    @Override
    public void onCameraDidOpenError() {
        //摄像头打开失败
    }

    @Override
    public void callBack(int result) {
    }

    @Override
    public void joinRoomComplete() {
    }

    @Override
    public void onRoomDestroy() {
        //教室销毁
        System.out.println("拓课云教室销毁============");
    }

    @Override
    public void onLeftRoomComplete() {
        //退出教室
        System.out.println("退出拓课云教室============");
        // Leaving the room is the only SDK event forwarded to Flutter.
        exitRoom();
    }

    @Override
    public void onKickOut(int code, String reason) {
        //踢出教室
    }

    @Override
    public void onOpenEyeProtection(boolean open) {
        //眼部保护提醒
    }

}
