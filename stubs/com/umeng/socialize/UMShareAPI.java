// Stand-in for Umeng share (com.umeng.socialize): the share service entry; platform SDKs would get the activity
// results here, and there are none.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
