package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's game activity. The engine is the game's host and is not rebuilt
 * here: this is a plain Activity, so the game activity's own code runs on top of it.
 */
public class UnityPlayerActivity extends Activity {
}
