/*
 * Announces a new version from a VersionEntity. "Update now" opens its download URL with an
 * ACTION_VIEW intent, and "later" only closes. setUpdateData fills in the text and stores the URL
 * that the confirm click reads.
 */
package com.norveren.tongji.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.library.util.PageSwitchUtil;
import com.norveren.tongji.R;
import com.norveren.tongji.entity.VersionEntity;

/**
 * 新版本提示，立即更新时交给系统打开下载地址
 */
public class UpdateVersionDialog extends BaseDialog<UpdateVersionDialog> {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCancle;
    private TextView mTvCheck;
    /**
     * Stays "" until setUpdateData runs, so confirming before that parses an empty URI.
     */
    private String mUrl = "";

    public UpdateVersionDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new BounceTopEnter());
        View inflate = View.inflate(mContext, R.layout.dialog_confirm, null);
        mTvTitle = inflate.findViewById(R.id.tv_title);
        mTvContent = inflate.findViewById(R.id.tv_content);
        mTvCancle = inflate.findViewById(R.id.tv_cancel);
        mTvCancle.setText("以后再说");
        mTvCheck = inflate.findViewById(R.id.tv_check);
        mTvCheck.setText("立即更新");
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mTvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The URL is read at click time, so the latest setUpdateData call wins.
                PageSwitchUtil.start(mContext, new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
            }
        });
    }

    public void setUpdateData(VersionEntity entity) {
        // Needs the text views from onCreateView, so it must follow view creation. The title joins
        // a V prefix to the version name, so "2.1" gives 发现新版本V2.1, and the content gets the URL
        // on its own line.
        mUrl = entity.getUrl();
        mTvTitle.setText("发现新版本V" + entity.getVersionName());
        mTvContent.setText(entity.getContent() + "\n下载地址：" + mUrl);
    }
}
