/*
 * Renders a QR code for the current user's store link into an ImageView each time the dialog UI is
 * prepared. The link is built from the stored id_code and encoded by ZXing into a 400-pixel square
 * matrix. The matrix is then copied pixel by pixel into a bitmap.
 */
package com.norveren.tongji.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norveren.tongji.R;
import com.norveren.tongji.utils.UserInfoUtil;

/**
 * 门店的二维码：tongji://store?businessId=店主的 id_code，会员扫码后绑定本店（见 StringUtils.getBusinessId）
 */
public class ZxingDialog extends BaseDialog<ZxingDialog> {

    private static final int QR_SIZE = 400;

    private ImageView mIvCode;

    public ZxingDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_zxing, null);
        mIvCode = inflate.findViewById(R.id.iv_code);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // With no stored id_code, getUserValue returns "", so the code still encodes the link,
        // with an empty businessId.
        String code = "tongji://store?businessId=" + UserInfoUtil.getUserValue("id_code");
        try {
            BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    // Uses a row-major index, so pixel (x=3, y=2) lands at 2*400+3 = 803. Set
                    // modules become black and the rest white.
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            mIvCode.setImageBitmap(Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.RGB_565));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public void showDialog() {
        show();
    }
}
