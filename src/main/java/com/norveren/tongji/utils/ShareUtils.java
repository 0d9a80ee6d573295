/*
 * Shares a web link or an image to social platforms through the Umeng ShareAction API, on behalf
 * of one Activity. A caller names the target in one of two ways: with a two-character code, which
 * getTargetById turns into a payload kind and a SHARE_MEDIA platform, or with a SHARE_MEDIA value
 * directly. Each share method shows a progress dialog, builds the media, registers umShareListener
 * and calls share(). That listener dismisses the dialog when the platform reports start, result,
 * error or cancel. For the last three it also posts a message, so myHandler shows a toast for
 * success, failure or cancel.
 */
package com.norveren.tongji.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.norveren.tongji.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {

    /**
     * A leading digit of 0 or 1 selects a link share, and a leading digit of 2 or 3 selects an
     * image share; getTargetById holds the full mapping from code to platform.
     */
    private static final String URL_WEIXIN = "00";
    private static final String URL_QQ = "01";
    private static final String URL_WEIXIN_CIRCLE = "02";
    private static final String URL_QQZONE = "03";
    private static final String URL_WEIBO = "04";
    private static final String URL_SYSTEM = "10";
    private static final String URL_MASSAGE = "11";
    private static final String URL_MAIL = "12";
    private static final String IMAGE_WEIXIN = "20";
    private static final String IMAGE_QQ = "21";
    private static final String IMAGE_WEIXIN_YUANTU = "22";
    private static final String IMAGE_QQ_YUANTU = "23";
    private static final String IMAGE_WEIXIN_CIRCLE = "24";
    private static final String IMAGE_QQZONE = "25";
    private static final String IMAGE_WEIBO = "26";
    private static final String IMAGE_SYSTEM = "30";
    private static final String IMAGE_MASSAGE = "31";
    private static final String IMAGE_MAIL = "32";
    /**
     * These strings must equal the ShareType.type values that getTargetById assigns, because
     * shareTo switches on them to pick the kind of media.
     */
    private static final String TYPE_URL = "url";
    private static final String TYPE_IMAGE = "image";
    private static final String TYPE_IMAGE_YUANTU = "image_yuantu";
    /**
     * Static, so every ShareUtils instance shares one dialog. Each share call replaces it, and the
     * listener dismisses only the most recently created one.
     */
    private static ProgressDialog dialog;


    /**
     * 根据不同标识获取对应分享对象(type类型和target)
     *
     * @param id 分享目标标识符
     * @return ShareType对象
     */
    private static ShareType getTargetById(String id) {
        // An unknown id leaves this null, and shareTo then shows and shares nothing; a null id
        // throws NullPointerException at the switch. For example, "21" gives an image share to QQ.
        ShareType shareType = null;
        switch (id) {
            case URL_WEIXIN:
                shareType = new ShareType(TYPE_URL, SHARE_MEDIA.WEIXIN);
                break;
            case URL_QQ:
                shareType = new ShareType(TYPE_URL, SHARE_MEDIA.QQ);
                break;
            case URL_QQZONE:
                shareType = new ShareType(TYPE_URL, SHARE_MEDIA.QZONE);
                break;
            case URL_WEIXIN_CIRCLE:
                shareType = new ShareType(TYPE_URL, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case URL_WEIBO:
                shareType = new ShareType(TYPE_URL, SHARE_MEDIA.SINA);
                break;
            case URL_MASSAGE:
                shareType = new ShareType(TYPE_URL, SHARE_MEDIA.SMS);
                break;
            case URL_MAIL:
                shareType = new ShareType(TYPE_URL, SHARE_MEDIA.EMAIL);
                break;
            case URL_SYSTEM:
                shareType = new ShareType(TYPE_URL, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case IMAGE_WEIXIN:
                shareType = new ShareType(TYPE_IMAGE, SHARE_MEDIA.WEIXIN);
                break;
            case IMAGE_QQ:
                shareType = new ShareType(TYPE_IMAGE, SHARE_MEDIA.QQ);
                break;
            case IMAGE_WEIXIN_YUANTU:
                shareType = new ShareType(TYPE_IMAGE_YUANTU, SHARE_MEDIA.WEIXIN);
                break;
            case IMAGE_QQ_YUANTU:
                shareType = new ShareType(TYPE_IMAGE_YUANTU, SHARE_MEDIA.QQ);
                break;
            case IMAGE_WEIXIN_CIRCLE:
                shareType = new ShareType(TYPE_IMAGE, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case IMAGE_QQZONE:
                shareType = new ShareType(TYPE_IMAGE, SHARE_MEDIA.QZONE);
                break;
            case IMAGE_WEIBO:
                shareType = new ShareType(TYPE_IMAGE, SHARE_MEDIA.SINA);
                break;
            case IMAGE_SYSTEM:
                shareType = new ShareType(TYPE_IMAGE, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case IMAGE_MASSAGE:
                shareType = new ShareType(TYPE_IMAGE, SHARE_MEDIA.SMS);
                break;
            case IMAGE_MAIL:
                shareType = new ShareType(TYPE_IMAGE, SHARE_MEDIA.EMAIL);
                break;
        }
        return shareType;
    }

    /**
     * 根据不同分享目标平台
     * @param target 目标平台
     * @return 返回字符串
     */
    private static String getTarget(SHARE_MEDIA target){
        // Any platform other than these seven leaves the text null, and string concatenation then
        // shows "正在前往null..." in the dialog.
        String targetText=null;
        switch (target){
            case QQ:
                targetText="QQ";
                break;
            case QZONE:
                targetText="QQ空间";
                break;
            case WEIXIN:
                targetText="微信";
                break;
            case WEIXIN_CIRCLE:
                targetText="微信朋友圈";
                break;
            case SINA:
                targetText="新浪微博";
                break;
            case SMS:
                targetText="短信";
                break;
            case EMAIL:
                targetText="邮件";
                break;
        }
        return targetText;
    }

    /**
     * A Handler built without a Looper binds to the Looper of the thread that constructs
     * ShareUtils, so the toasts run on that thread. umShareListener sends 0 on result, 1 on error
     * and 2 on cancel.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    ToastUtil.normal("分享成功");
                    break;
                case 1:
                    ToastUtil.normal("分享失败");
                    break;
                case 2:
                    ToastUtil.normal("分享取消");
                    break;
            }
        }
    };
    /**
     * Serves as the context for the dialog, the ShareAction, the media objects and the string and
     * drawable resources, so it must be set before any share call.
     */
    Activity activity;

    public ShareUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Resolves the code, then shares url either as a link or as an image source. For example, "01"
     * shows "正在前往QQ..." and sends a UMWeb whose title is the app name and whose thumbnail is the
     * app logo.
     */
    public void shareTo(String id, String url) {
        ShareType shareType = getTargetById(id);
        if (shareType != null) {
            dialog=new ProgressDialog(activity);
            dialog.setMessage("正在前往"+getTarget(shareType.target)+"...");
            dialog.show();
            ShareAction shareAction=new ShareAction(activity);
            // The listener is attached before share() so that its callbacks can dismiss the dialog
            // and post the toast message.
            shareAction.setPlatform(shareType.target).setCallback(umShareListener);
            switch (shareType.type) {
                case TYPE_URL:
                    //分享链接
                    UMWeb umWeb = new UMWeb(url);
                    UMImage umImage=new UMImage(activity, R.mipmap.ic_logo);
                    umWeb.setTitle(activity.getString(R.string.app_name));
                    umWeb.setThumb(umImage);
                    umWeb.setDescription("来自"+activity.getString(R.string.app_name)+"的分享");
                    shareAction.withMedia(umWeb).share();
                    break;
                case TYPE_IMAGE:
                    //分享图片
                    if(shareType.target==SHARE_MEDIA.WEIXIN){
                        UMEmoji umEmoji=new UMEmoji(activity,url);
                        umEmoji.setThumb(new UMImage(activity,R.mipmap.ic_logo));
                        shareAction.withMedia(umEmoji).share();
                    }else {
                        UMImage image = new UMImage(activity, url);
                        shareAction.withMedia(image).share();
                    }
                    break;
                case TYPE_IMAGE_YUANTU:
                    //如果分享原图
                    break;
            }
        }
    }

    /**
     * Shares url as an image to the given platform, using the same WeChat-emoji versus UMImage
     * choice as the image branch of the code-based shareTo, but without a code lookup.
     */
    public void shareTo(SHARE_MEDIA target,String url){
        dialog=new ProgressDialog(activity);
        dialog.setMessage("正在前往"+getTarget(target)+"...");
        dialog.show();
        ShareAction shareAction=new ShareAction(activity);
        shareAction.setPlatform(target).setCallback(umShareListener);
        if(target==SHARE_MEDIA.WEIXIN){
            UMEmoji umEmoji=new UMEmoji(activity,url);
            umEmoji.setThumb(new UMImage(activity,R.mipmap.ic_logo));
            shareAction.withMedia(umEmoji).share();
        }else {
            UMImage image = new UMImage(activity, url);
            shareAction.withMedia(image).share();
        }
    }

    /**
     * Shares a link whose title falls back to the app name when title is null or empty. Its
     * thumbnail falls back to the bundled ic_logo when logo is null or empty; otherwise logo is
     * used as the image source. The description is always "来自" plus the app name plus "的分享".
     */
    public void shareUrlTo(SHARE_MEDIA target,String title,String url,String logo){
        dialog=new ProgressDialog(activity);
        dialog.setMessage("正在前往"+getTarget(target)+"...");
        dialog.show();
        ShareAction shareAction=new ShareAction(activity);
        shareAction.setPlatform(target).setCallback(umShareListener);
        UMWeb umWeb = new UMWeb(url);
        UMImage umImage;
        if(TextUtils.isEmpty(logo)){
            umImage=new UMImage(activity,R.mipmap.ic_logo);
        }else {
            umImage=new UMImage(activity,logo);
        }
        umWeb.setTitle(TextUtils.isEmpty(title)?activity.getString(R.string.app_name):title);
        umWeb.setThumb(umImage);
        umWeb.setDescription("来自"+activity.getString(R.string.app_name)+"的分享");
        shareAction.withMedia(umWeb).share();
    }

    /**
     * Field initializers run before the constructor body, so this listener exists before any share
     * call. onStart already dismisses the dialog, so the progress indicator covers only the wait
     * until the platform begins its share.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            if(dialog!=null){
                dialog.dismiss();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if(dialog!=null){
                dialog.dismiss();
            }
            myHandler.sendEmptyMessage(0);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The message is queued rather than handled at once, so the failure toast appears
            // after this callback returns, on the handler's thread.
            myHandler.sendEmptyMessage(1);
            if(dialog!=null){
                dialog.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if(dialog!=null){
                dialog.dismiss();
            }
            myHandler.sendEmptyMessage(2);
        }
    };

    /**
     * Pairs a payload kind (link, image or original image) with its target platform. Instances are
     * created only by getTargetById and are read by shareTo.
     */
    static class ShareType {
        String type;
        SHARE_MEDIA target;

        public ShareType(String type, SHARE_MEDIA target) {
            this.type = type;
            this.target = target;
        }
    }
}
