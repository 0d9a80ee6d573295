// Stand-in for Umeng share (com.umeng.socialize): a shared web link.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
