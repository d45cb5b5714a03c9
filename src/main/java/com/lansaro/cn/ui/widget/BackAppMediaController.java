package com.lansaro.cn.ui.widget;

import android.content.Context;
import android.widget.MediaController;

/**
 * The controller (play, pause, seek) that the playback room hands to its player.
 */
public class BackAppMediaController extends MediaController {

    public BackAppMediaController(Context context) {
        super(context);
    }
}
