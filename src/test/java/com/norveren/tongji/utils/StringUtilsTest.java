/*
 * Checks that StringUtils.getBusinessId finds the businessId value in scanned text, whether it
 * comes in a custom-scheme link, in an http link among other parameters, or as the bare id. It
 * also checks that the QR code ZxingDialog shows, once decoded with zxing's QRCodeReader, yields
 * the logged-in user's id_code. The second test runs under Robolectric, so a real Activity hosts
 * the dialog and the drawn bitmap can be read pixel by pixel.
 */
package com.norveren.tongji.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norveren.tongji.R;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.widget.dialog.ZxingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void getBusinessId_ofAScannedStoreCode() {
        assertEquals("12", StringUtils.getBusinessId("tongji://store?businessId=12"));
        // The id sits between other parameters here, so the expected result stops before the
        // following &v=1: businessId=12&v=1 must still give 12.
        assertEquals("12", StringUtils.getBusinessId("http://app.teashop.example/store?from=qr&businessId=12&v=1"));
        // A bare id with no query is expected back as it is.
        assertEquals("12", StringUtils.getBusinessId("12"));
    }

    @Test
    public void theStoreQrCodeOfZxingDialog_scansToTheOwnersBusinessId() throws Exception {
        // StandIn.start() and login(...) come before the dialog is shown, because the final
        // comparison reads id_code through UserInfoUtil and needs a logged-in user.
        StandIn.start();
        StandIn.login("13800138000", "123456");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZxingDialog dialog = new ZxingDialog(activity);
        dialog.showDialog();
        // The iv_code view is expected to hold a BitmapDrawable; any other drawable fails the cast
        // and so the test.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        // The ARGB pixels are copied into one int array with a stride of the bitmap width.
        // RGBLuminanceSource turns them into luminance, and HybridBinarizer thresholds that for
        // QRCodeReader, whose decode throws if no code is found.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(UserInfoUtil.getUserValue("id_code"), StringUtils.getBusinessId(scanned));
    }
}
