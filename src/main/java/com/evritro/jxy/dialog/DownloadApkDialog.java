/*
 * Confirmation popup for downloading a package described by a ShareWeiChatBeen. Its text comes
 * from the bean's show tip. Cancel just closes it. Confirm closes it and asks for storage write
 * permission through AndPermission. Only when permission is granted does it create the app root
 * directory and pass the url, app name and package name to DownLoadService as intent extras. An
 * empty url stops with a toast instead.
 */
package com.evritro.jxy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.evritro.jxy.R;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.entity.been.ShareWeiChatBeen;
import com.evritro.jxy.service.DownLoadService;
import com.evritro.jxy.utils.FileUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 下载文件的弹窗
 */
public class DownloadApkDialog extends Dialog {



    Context mContext;

    /**
     * Read at once in init and again on download, so it must be non-null.
     */
    ShareWeiChatBeen mShareBeen;
    public DownloadApkDialog(Context context, ShareWeiChatBeen shareWeiChatBeen) {
        super(context);
        mShareBeen = shareWeiChatBeen;
        mContext = context;
        init();
    }

    private void init() {


        // Neither back nor an outside tap closes it, so the user must choose one of the two
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_download_app);



        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        TextView tvContent = findViewById(R.id.tv_content);
        Button btnSubmit = findViewById(R.id.btn_submit);
        Button btnCancel = findViewById(R.id.btn_cancel);

        tvContent.setText(mShareBeen.getShowTip());

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog closes before the permission request. Only onGranted is registered,
                // so a denial simply ends the flow with nothing shown.
                dismiss();
                checkPermission();
            }
        });






    }


    private void checkPermission(){

        AndPermission.with(getContext())
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // Makes sure the app root directory exists before the download service
                        // starts.
                        FileUtils.createDir(Constant.APP_ROOT_DIR);

                        download();

                    }
                }).start();


    }

    private void download(){


        // A null url and an empty url both count as missing here.
        if (TextUtils.isEmpty(mShareBeen.getDownloadUrl())){
            Toast.makeText(getContext(),"当前下载地址为空,无法下载",Toast.LENGTH_LONG).show();

            return;
        }

        Intent intent = new Intent(getContext(),DownLoadService.class);
        intent.putExtra("url", mShareBeen.getDownloadUrl());
        intent.putExtra("appName", mShareBeen.getAppName());
        intent.putExtra("packageName",mShareBeen.getPackageName());
        getContext().startService(intent);



    }
}
