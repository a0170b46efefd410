// Stand-in for the Unity engine: a message to a GameObject's script is logged under tag Unity where
// Unity would deliver it.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i("Unity", gameObject + "." + method + "(" + arg + ")");
    }
}
