/*
 * Receives the image list and clicked position from the JavaScript bridge callback, holding the
 * Context supplied at construction.
 */
package com.norveren.tongji.controler.js;

import android.content.Context;

import java.util.ArrayList;

public class JsInjectHandler implements JsInjectObject.JsInjectCallback {
    private Context mContext;

    public JsInjectHandler(Context context){
        this.mContext = context;
    }

    @Override
    public void onPicClick(ArrayList<String> imgList, int position) {
        if(null != mContext){
        }
    }
}
