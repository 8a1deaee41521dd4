/*
 * Reward popup shown after registration. Construction shows it at once and fills the reward text.
 * setNumber rewrites that text later with NumberUtil's money format and a 元 suffix. The submit
 * button dismisses the popup and then calls the optional listener.
 */
package com.evritro.jxy.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.evritro.jxy.R;
import com.evritro.jxy.utils.NumberUtil;

/**
 * 注册成功弹窗
 */
public class RegisterSuccessDialog extends BaseDialog {


    Button mbtnSuccess;

    TextView mtvNumber;

    /**
     * Optional; it is checked for null before use.
     */
    RegisterSuccessDialog.OnClickListener listener;

    int number;

    public RegisterSuccessDialog(Context context) {
        super(context);

        init();
    }

    public RegisterSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public void setNumber(int number) {
        this.number = number;

        if(mtvNumber!=null){
            // A different format from init's: init shows number followed by 金币, while this shows
            // NumberUtil's money form followed by 元.
            mtvNumber.setText(NumberUtil.getMoneyNumber(number)+"元");
        }
    }



    public void setListener(RegisterSuccessDialog.OnClickListener listener) {
        this.listener = listener;
    }

    private void init() {


        setDialogView(R.layout.dialog_register_success)
                .setSize(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimations(R.style.myDialogAnim)
                .show();

        setCanceledOnTouchOutside(true);


        mbtnSuccess = findViewById(R.id.btn_submit);

        mtvNumber = findViewById(R.id.tv_reward_money);
        // number is still its default 0 here, because setNumber can only run after the
        // constructor. The text reads 0金币 until setNumber replaces it.
        mtvNumber.setText(number+"金币");

        mbtnSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismisses before notifying, so the listener runs with the popup already closed.
                dismiss();

                if(listener!=null){
                    listener.onClick();
                }
            }
        });



    }

    public interface OnClickListener{
        void onClick();
    }
}
