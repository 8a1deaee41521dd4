/*
 * Popup with a QR code, the user's invite code and two fixed share texts from Constant, saved and
 * shared as a single image. init fills the texts and draws the QR code from qrContent. Empty
 * content is skipped and errors while drawing it are ignored. Tapping save asks for storage write
 * permission. Once it is granted, saveFile captures the bg_qr frame, including the texts, writes
 * it as a timestamped jpg in the app root directory, asks the media scanner to index it, dismisses
 * the popup and opens sharing.
 */
package com.evritro.jxy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evritro.jxy.R;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.utils.AppUtils;
import com.evritro.jxy.utils.FileUtils;
import com.evritro.jxy.utils.ImageUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

/**
 * 保存图片的弹窗
 */
public class SaveShareNormalQRDialog extends Dialog{


    FrameLayout mLay;

    Button mbtn;

    TextView mtvCode;

    ImageView mivCode;

    Context mContext;



    public SaveShareNormalQRDialog(Context context, String qrContent,String shareCode) {
        super(context);
        mContext = context;
        init( qrContent, shareCode);
    }

    private void init( String qrContent,  String shareCode) {

        setContentView(R.layout.dialog_save_share_normal_qr);
        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);


        mLay = findViewById(R.id.bg_qr);

        mbtn = findViewById(R.id.btn_save);

        mtvCode = findViewById(R.id.tv_share_code);

        TextView mtvShareUserPrice = findViewById(R.id.tv_share_user_price);
        TextView mtvTotal = findViewById(R.id.tv_share_total);


        mivCode = findViewById(R.id.iv_code);

        // Both share texts are constants, so every instance shows the same wording and only the
        // code and QR change.
        mtvShareUserPrice.setText(Constant.SHARE_FOR_USER_PRICE_TEXT);
        mtvTotal.setText(Constant.SHARE_FOR_USER_RATIO_TEXT);


        // shareCode is concatenated directly, so a null code shows as the text null after the
        // label.
        mtvCode.setText("邀请码："+shareCode);

        mbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });


        // A failure in create2DCode is swallowed; the popup still shows and can still save, just
        // without a QR image.
        try{

            if (!(TextUtils.isEmpty(qrContent))){
                Bitmap bitmap = ImageUtil.create2DCode(qrContent);

                mivCode.setImageBitmap(bitmap);

            }
        }catch (Exception e){}


    }

    private void checkPermission() {
        AndPermission.with(getContext())
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {

                        FileUtils.createDir(Constant.APP_ROOT_DIR);

                       saveFile();

                    }
                }).start();
    }

    private void saveFile(){



        // bg_qr is assumed to hold the code, texts and QR code, so all of them end up in the saved
        // picture. It must be laid out, which holds while the dialog is showing.
        Bitmap bitmap = createViewBitmap(mLay);

        // Uses a millisecond timestamp as the name, so two saves in a row produce two files.
        String path = Constant.APP_ROOT_DIR+"/"+System.currentTimeMillis()+".jpg";

        ImageUtil.saveBitmap(bitmap,path);


        Uri uri = AppUtils.getFileUri(getContext(),new File(path) );

        // Broadcasts the file's uri to the media scanner so the image shows up in the gallery.
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri));

        Toast.makeText(getContext(),"已保存",Toast.LENGTH_SHORT).show();

        dismiss();

        // Sharing starts after dismiss and works from the file path alone.
        AppUtils.sharePicture(getContext(),path);




    }


    /**
     * Copies v's current drawing into a new ARGB_8888 bitmap of v's size. A view that has not been
     * laid out has size 0, and createBitmap throws.
     */
    public Bitmap createViewBitmap(View v){
        Bitmap bitmap = Bitmap
                .createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }
}
