/*
 * Holds the log tag and the activity that the Unity bridge classes share, read from Unity's
 * current activity.
 */
package com.ms.sdk.plugin.unity.impl;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * The base of the Unity bridge: its log tag and Unity's current activity.
 */
public class MSUnityBase {

    protected String TAG = "MSUnityBase";
    protected Activity activity = UnityPlayer.currentActivity;
}
