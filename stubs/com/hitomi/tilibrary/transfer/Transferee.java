// Stand-in for Transferee (com.hitomi.tilibrary): the image viewer; the app only gets an instance and keeps it.
package com.hitomi.tilibrary.transfer;

import android.content.Context;

public class Transferee {

    public static Transferee getDefault(Context context) {
        return new Transferee();
    }
}
