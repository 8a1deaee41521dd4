/*
 * Popup with a QR code and a money amount, saved and shared as a single image. init shows the
 * money text as given and draws the QR code through showShareView. Tapping save asks for storage
 * write permission. Once it is granted, saveFile captures the bg_qr frame, writes it as a jpg
 * named by the current millisecond in the app root directory, has the media scanner index it,
 * dismisses the popup and opens sharing with the file path.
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
 * 类型2的保存
 */
public class SaveShareType2QRDialog  extends Dialog{



    FrameLayout mLay;

    Button mbtn;

    ImageView mivCode;

    TextView mtvMoney;

    /**
     * Stored but not used by any method shown here; the other methods use getContext instead.
     */
    Context mContext;



    public SaveShareType2QRDialog(Context context, String qrContent, String money) {
        super(context);
        mContext = context;
        init(qrContent, money);
    }

    private void init( String qrContent,String money) {


        setContentView(R.layout.dialog_save_share_type2);
        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);


        mLay = findViewById(R.id.bg_qr);

        mbtn = findViewById(R.id.btn_save);

        mivCode = findViewById(R.id.iv_code);

        mtvMoney = findViewById(R.id.tv_money);

        // money is shown exactly as passed, with no formatting or unit added here.
        mtvMoney.setText(money);


        mbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });


        // Draws the QR code after the views are bound, because showShareView writes into mivCode.
        showShareView(qrContent );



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



        // The snapshot includes whatever bg_qr holds on screen at that moment, so it must run
        // while the dialog is visible. A zero width or height makes createBitmap throw.
        Bitmap bitmap = createViewBitmap(mLay);

        // The timestamp file name keeps each save separate instead of overwriting an earlier one.
        String path = Constant.APP_ROOT_DIR+"/"+System.currentTimeMillis()+".jpg";

        ImageUtil.saveBitmap(bitmap,path);


        Uri uri = AppUtils.getFileUri(getContext(),new File(path) );

        // The scan broadcast makes the saved jpg visible to gallery apps.
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri));

        Toast.makeText(getContext(),"已保存",Toast.LENGTH_SHORT).show();

        dismiss();

        AppUtils.sharePicture(getContext(),path);




    }


    /**
     * Makes an ARGB_8888 bitmap of v's current size and draws v into it, so v must already be
     * measured and laid out.
     */
    public Bitmap createViewBitmap(View v){
        Bitmap bitmap = Bitmap
                .createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }


    /**
     * Leaves the image unchanged when qrContent is null or empty. Any exception from create2DCode
     * is swallowed.
     */
    private void showShareView( String qrContent ){


        try{

            if (!(TextUtils.isEmpty(qrContent))){
                Bitmap bitmap = ImageUtil.create2DCode(qrContent);

                mivCode.setImageBitmap(bitmap);

            }
        }catch (Exception e){}




    }
}
