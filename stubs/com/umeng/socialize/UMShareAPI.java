/* Stand-in for the share SDK's API (plain stand-in): no platform app here, so sign-in is refused with an error. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("UMShareAPI", "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        Log.d("UMShareAPI", "doOauthVerify " + media);
        listener.onError(media, 0, new UnsupportedOperationException("sign-in with " + media + " is not available"));
    }
}
