// Stand-in for the Unity engine: the activity that Unity's player runs in, here a plain Activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
