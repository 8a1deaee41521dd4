/*
 * Bottom sheet offering two share targets and a cancel button. Tapping the first target reports 0
 * to OnChoseWeiChatListener and the second reports 1. The sheet stays open after either choice, so
 * the owner decides when to dismiss it. showTip makes the tip image visible.
 */
package com.evritro.jxy.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.evritro.jxy.R;

/**
 * 微信分享的弹窗
 */
public class ShareArticleDialog extends BaseDialog {


    Button mbtCancel;

    /**
     * There is no null check before use: it must be set before the user taps a share target, or
     * the click throws NullPointerException.
     */
    OnChoseWeiChatListener onChoseWeiChatListener;

    ImageView mivTip;


    Context mContext;
    public ShareArticleDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public void setOnChoseWeiChatListener(OnChoseWeiChatListener onChoseWeiChatListener) {
        this.onChoseWeiChatListener = onChoseWeiChatListener;
    }

    public void showTip(){
        mivTip.setVisibility(View.VISIBLE);
    }

    private void init() {


        setDialogView(R.layout.dialog_share_article)
                .setSize(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimations(R.style.myDialogAnim)
                .setDialogOnBottom()
                .show();

        // Overrides BaseDialog's false, so a tap outside closes the sheet.
        setCanceledOnTouchOutside(true);


        mbtCancel = (Button) findViewById(R.id.btn_cancel);

        View mbtShareWeichat = findViewById(R.id.lay_share_weichat);
        View mbtShareCircle = findViewById(R.id.lay_share_circle);
        mivTip = (ImageView) findViewById(R.id.iv_tip);




        mbtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mbtShareWeichat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends 0 for lay_share_weichat and 1 for lay_share_circle. The sheet is not
                // dismissed here.
                onChoseWeiChatListener.onChoseWeiChat(0);
            }
        });
        mbtShareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChoseWeiChatListener.onChoseWeiChat(1);
            }
        });
    }

    public interface OnChoseWeiChatListener{

        /**
         * type is 0 for the lay_share_weichat target and 1 for lay_share_circle.
         */
        void onChoseWeiChat(int type);
    }
}
