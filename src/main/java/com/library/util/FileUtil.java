/*
 * Detects a GIF by reading just the first three bytes of the file and matching the ASCII signature
 * letters; the version bytes that follow are not examined.
 */
package com.library.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具
 */
public class FileUtil {

    /** 按文件头判断是否为 gif（GIF87a / GIF89a） */
    public static boolean isGifFile(String path) {
        byte[] head = new byte[3];
        InputStream is = null;
        try {
            is = new FileInputStream(path);
            // Files shorter than three bytes give false here; a missing file or any read error
            // lands in the catch and also gives false, never an exception.
            if (is.read(head) != 3) {
                return false;
            }
            return head[0] == 'G' && head[1] == 'I' && head[2] == 'F';
        } catch (IOException e) {
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
