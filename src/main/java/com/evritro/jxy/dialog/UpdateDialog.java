/*
 * Shows a non-cancelable, wrap-sized update prompt that is filled from a VersionBeen on every
 * show(). Callers call setVersionInfo and setListener first, then show(). show() picks the buttons
 * by the optional flag and wires their clicks. Both update buttons open the version URL through a
 * VIEW intent, and cancel reports to the listener and then dismisses.
 */
package com.evritro.jxy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.evritro.jxy.R;
import com.evritro.jxy.entity.been.VersionBeen;
import com.evritro.jxy.utils.UpdateApkUtil;

public class UpdateDialog extends Dialog {

    /**
     * Read only inside showInfoView, so a change made after show() appears on the next show().
     */
    VersionBeen mVersionInfo ;
    Button mbtnMustUpdate;
    Button mbtnSubmit;
    Button mbtnCancel;
    TextView mtvContent;


    /**
     * The cancel button uses this without a null check, so it must be set before an optional
     * update is shown.
     */
    UpdateApkUtil.OnUpdateListener mListener;

    public UpdateDialog(Context context) {
        super(context);
        init(context);
    }

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public void setVersionInfo(VersionBeen versionInfo){
        mVersionInfo = versionInfo;

    }

    public void setListener(UpdateApkUtil.OnUpdateListener listener){
        mListener = listener;
    }

    /**
     * Back presses and outside taps cannot close the dialog, so only the cancel button or a
     * caller's dismiss() closes it.
     */
    private void init(Context context){

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_update);
        WindowManager.LayoutParams lp =getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        mbtnMustUpdate = (Button) findViewById(R.id.btn_submit);
        mbtnSubmit = (Button) findViewById(R.id.btn_optional_submit);
        mbtnCancel = (Button) findViewById(R.id.btn_optional_cancel);
        mtvContent = (TextView) findViewById(R.id.tv_content);

    }

    private void showInfoView(){

        // Without version info the text stays empty and no button gets a click handler.
        if(mVersionInfo==null||mbtnSubmit==null){
            return;
        }

        // Example: optional 0 leaves only the forced button, which never dismisses, so the dialog
        // cannot close. A value of 1, or any other value, shows submit and cancel.
        if(mVersionInfo.getOptional()==0){
            mbtnMustUpdate.setVisibility(View.VISIBLE);
            mbtnCancel.setVisibility(View.GONE);
            mbtnSubmit.setVisibility(View.GONE);
        }else{
            mbtnMustUpdate.setVisibility(View.GONE);
            mbtnSubmit.setVisibility(View.VISIBLE);
            mbtnCancel.setVisibility(View.VISIBLE);
        }

        mtvContent.setText(mVersionInfo.getDesc());

        mbtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadByWeb(mVersionInfo.getUrl());
            }
        });

        mbtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.cancelUpdate();
                dismiss();
            }
        });

        mbtnMustUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadByWeb(mVersionInfo.getUrl());
            }
        });
    }

    @Override
    public void show() {
        super.show();
        showInfoView();
    }

    /**
     * Any exception, such as no app being able to handle the URI, is swallowed and the dialog
     * stays open.
     */
    private void downloadByWeb(String url){
        try {
            Log.i("devUrl",url);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            getContext().startActivity(intent);
        } catch (Exception e) { }
    }
}
