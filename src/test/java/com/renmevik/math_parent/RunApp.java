package com.renmevik.math_parent;

import com.google.gson.Gson;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: launches MainActivity and sends it the call given as -Dchannel, -Dmethod and
 * -Dargs (-Dmap sends a JSON object in args as the map Dart would; -Dmethod=a,b sends a, then b),
 * then prints each answer and each call the app made to Dart.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() {
        Dart dart = new Dart();
        Object arguments = System.getProperty("args");
        if (arguments != null && System.getProperty("map") != null) {
            arguments = new Gson().fromJson((String) arguments, HashMap.class);
        }
        for (String method : System.getProperty("method").split(",")) {
            System.out.println(dart.call(System.getProperty("channel"), method, arguments));
        }
        for (String line : dart.executor.toDart) {
            System.out.println("toDart: " + line);
        }
    }
}
