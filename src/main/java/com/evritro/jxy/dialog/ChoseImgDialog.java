/*
 * Bottom sheet that lets the user take a photo or pick one from the gallery. The constructor
 * builds and shows the sheet at once, then wires three buttons. Cancel dismisses the sheet. The
 * other two start activities through the host BaseActivity's startActivityForResult, with request
 * code 1 for the camera and 2 for the gallery, so the activity must handle both codes. A camera
 * shot is written to the path that getTakePhoto returns.
 */
package com.evritro.jxy.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.base.Constant;

import java.io.File;

/**
 * 选择图片的弹窗
 */
public class ChoseImgDialog extends BaseDialog {


    Button mbtCancel, mbtTakePhoto, mbtChosePicture;
    /**
     * Must be a BaseActivity: both picker methods cast it, and any other Context makes them throw
     * ClassCastException.
     */
    Context mContext;


    public ChoseImgDialog(Context context) {
        super(context);
        mContext = context;


        // Runs this class's private init. BaseDialog's own private init already ran inside super,
        // so both set up the window.
        init();
    }

    private void init() {

        setDialogView(R.layout.dialog_chose_img)
                .setSize(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimations(R.style.myDialogAnim)
                .setDialogOnBottom()
                .show();

        // Replaces the false that BaseDialog set, so a tap outside closes this sheet.
        setCanceledOnTouchOutside(true);


        mbtCancel = (Button) findViewById(R.id.btn_cancel);
        mbtTakePhoto = (Button) findViewById(R.id.btn_take_photo);
        mbtChosePicture = (Button) findViewById(R.id.btn_chose_picture);


        mbtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mbtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                takePhoto();

            }
        });
        mbtChosePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                chosePicture();

            }
        });


    }

    /**
     * Same file that takePhoto passes as EXTRA_OUTPUT, so after request code 1 returns the caller
     * reads the new image here.
     */
    public String getTakePhoto(){


        return Constant.APP_ROOT_DIR+"/temp.png";
    }

    private void takePhoto() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Constant.APP_ROOT_DIR+"/temp.png")));


        ((BaseActivity)mContext).startActivityForResult(intent,1);

    }

    private void chosePicture() {

        // Gallery picker restricted to images; the chosen item comes back as request code 2.
        Intent i = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        i.setType("image/*");




        ((BaseActivity)mContext).startActivityForResult(i,2);
    }


}
