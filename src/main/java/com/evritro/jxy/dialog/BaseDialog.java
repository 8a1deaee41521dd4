/*
 * Base for the app's popups. Each constructor takes the window, makes its background transparent,
 * turns off closing on an outside tap and centers the window. The setters each return this, so
 * subclasses can chain layout, size, animation and position before calling show.
 */
package com.evritro.jxy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialog extends Dialog {

    private Window window;
    /**
     * Taken once from the window in init and shared by the setters. setSize writes it back with
     * setAttributes, while setDialogOnBottom only edits its gravity.
     */
    protected WindowManager.LayoutParams attr;

    public BaseDialog(Context context) {
        super(context);
        window = getWindow();
        init();
    }


    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);

        window = getWindow();
        init();
    }

    private void init() {


        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);

        attr = window.getAttributes();
        attr.gravity = Gravity.CENTER;


    }


    public BaseDialog setDialogView(int layId) {
        setContentView(layId);
        return this;
    }


    public BaseDialog setSize(int width, int height) {
        attr.width = width;
        attr.height = height;
        window.setAttributes(attr);
        return this;
    }


    public BaseDialog setAnimations(int anim) {


        window.setWindowAnimations(anim);

        return this;
    }


    /** 设置在下面*/
    public BaseDialog setDialogOnBottom(){

        // Changes only the shared attr. Unlike setSize it does not call setAttributes, so in a
        // chain it should come before show, as the subclasses do.
        attr.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;


        return this;
    }

}
