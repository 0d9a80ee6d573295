// Stand-in for Transferee (com.hitomi.tilibrary): the image-viewer configuration; the app only declares a field of it.
package com.hitomi.tilibrary.transfer;

public class TransferConfig {
}
