/*
 * Gets one picture from the camera or the gallery and returns it as a file in the app's cache. The
 * host activity must forward both onActivityResult and onRequestPermissionsResult here, since the
 * manager only starts intents and reads the results it is handed. mOutFile and mOutUri hold the
 * current output between the start call and its result, so one request should finish before the
 * next begins. When a crop size is set and a crop screen resolves, a second round trip through
 * REQUEST_CROP happens before the listener is told.
 */
package com.norveren.tongji.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 拍照 / 相册选图：打开系统的相机或相册，结果经 attachToActivityForResult 交回。
 * 拍照先申请相机权限，照片写进缓存目录的文件（经 FileProvider 交给相机）；相册的图片复制到缓存目录。
 * 设置了裁剪（setTailor）且系统有裁剪界面时先裁剪，没有就跳过；isCompressor(true) 时压缩后交回。
 */
public class TakePictureManager {

    private static final int REQUEST_CAMERA = 0x1001;
    private static final int REQUEST_ALBUM = 0x1002;
    private static final int REQUEST_CROP = 0x1003;
    private static final int REQUEST_PERMISSION_CAMERA = 0x1004;

    private Activity mActivity;
    private boolean isCompressor;
    /**
     * Null means no cropping. When set, it holds aspectX, aspectY, outputX and outputY in that
     * order.
     */
    private int[] mTailor;
    private File mOutFile;
    private Uri mOutUri;
    private takePictureCallBackListener mListener;

    public TakePictureManager(Activity activity) {
        this.mActivity = activity;
    }

    public void isCompressor(boolean compressor) {
        this.isCompressor = compressor;
    }

    /**
     * 裁剪比例与输出大小
     */
    public void setTailor(int aspectX, int aspectY, int outputX, int outputY) {
        mTailor = new int[]{aspectX, aspectY, outputX, outputY};
    }

    public void startTakeWayByCarema() {
        // Without permission the camera is not opened yet; onRequestPermissionsResult calls this
        // method again once the user grants access.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output file must exist before launch so the camera has a Uri to write the full-size
        // photo into.
        putOutput(intent);
        mActivity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void startTakeWayByAlbum() {
        mActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM && requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            // A cancel reports the resultCode with an empty denied list, so callers can tell it
            // apart from a permission refusal.
            failed(resultCode, new ArrayList<String>());
            return;
        }
        try {
            if (requestCode == REQUEST_ALBUM) {
                // The picked image is copied into the cache so cropping and compression work on a
                // file the app owns; mOutUri stays the gallery's Uri.
                mOutUri = data.getData();
                mOutFile = newCacheFile();
                copy(mActivity.getContentResolver().openInputStream(mOutUri), mOutFile);
            }
            // Crop results skip this check so a cropped picture is not sent to crop again. Camera
            // and album results go to crop only when a crop size is set and a crop activity
            // resolves.
            if (requestCode != REQUEST_CROP && mTailor != null && startCrop()) {
                return;
            }
            // For a crop result, mOutFile is the file putOutput made inside startCrop, so the
            // cropped image is what gets compressed or returned.
            File file = isCompressor ? CompressHelper.getDefault(mActivity).compressToFile(mOutFile) : mOutFile;
            if (mListener != null) {
                mListener.successful(requestCode == REQUEST_CROP, file, mOutUri);
            }
        } catch (IOException e) {
            failed(resultCode, new ArrayList<String>());
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION_CAMERA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startTakeWayByCarema();
        } else {
            failed(requestCode, Arrays.asList(permissions));
        }
    }

    public void setTakePictureCallBackListener(takePictureCallBackListener listener) {
        this.mListener = listener;
    }

    private boolean startCrop() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The crop input is the current mOutFile, exposed through this app's FileProvider, whose
        // authority must be the package name plus .fileprovider.
        intent.setDataAndType(FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", mOutFile), "image/*");
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            return false;
        }
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", mTailor[0]);
        intent.putExtra("aspectY", mTailor[1]);
        intent.putExtra("outputX", mTailor[2]);
        intent.putExtra("outputY", mTailor[3]);
        // putOutput swaps mOutFile and mOutUri for a new file that receives the cropped result;
        // the input Uri was already set above.
        putOutput(intent);
        mActivity.startActivityForResult(intent, REQUEST_CROP);
        return true;
    }

    /**
     * 新建缓存文件，作为相机 / 裁剪的输出
     */
    private void putOutput(Intent intent) {
        mOutFile = newCacheFile();
        mOutUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", mOutFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutUri);
        // The ClipData carries the Uri so the grant flags below reach the receiving app, which
        // EXTRA_OUTPUT alone does not do.
        intent.setClipData(ClipData.newRawUri("", mOutUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    private File newCacheFile() {
        File dir = new File(mActivity.getCacheDir(), "pictures");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    private static void copy(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private void failed(int errorCode, List<String> deniedPermissions) {
        if (mListener != null) {
            mListener.failed(errorCode, deniedPermissions);
        }
    }

    public interface takePictureCallBackListener {
        /**
         * @param isTailor 是否经过裁剪
         * @param outFile  图片文件
         * @param filePath 图片的 Uri
         */
        void successful(boolean isTailor, File outFile, Uri filePath);

        /**
         * @param errorCode         取消或读取失败时为 resultCode，未获相机权限时为权限请求码
         * @param deniedPermissions 被拒绝的权限
         */
        void failed(int errorCode, List<String> deniedPermissions);
    }
}
