/*
 * Connects StartActivity's annotated fields and click handlers to the views in its layout. The
 * constructor looks up each required view by id, casts it to the field type and installs debounced
 * click listeners that call onClickAD and skip. It keeps those two views so that unbind can remove
 * their listeners. unbind clears every field and listener and may run only once.
 */
package com.evritro.jxy.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class StartActivity_ViewBinding<T extends StartActivity> implements Unbinder {
    protected T target;

    private View viewAd;
    private View viewSkip;

    @UiThread
    public StartActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mViewStart = Utils.findRequiredView(source, R.id.lay_start, "field 'mViewStart'");
        // The description names both the field and the method, so an error for a missing view
        // reports both uses.
        View viewIvAd = Utils.findRequiredView(source, R.id.iv_ad, "field 'mivAd' and method 'onClickAD'");
        target.mivAd = Utils.castView(viewIvAd, R.id.iv_ad, "field 'mivAd'", ImageView.class);
        viewAd = viewIvAd;
        viewIvAd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickAD();
            }
        });
        View viewTvSkip = Utils.findRequiredView(source, R.id.tv_skip, "field 'mbtnSkip' and method 'skip'");
        target.mbtnSkip = Utils.castView(viewTvSkip, R.id.tv_skip, "field 'mbtnSkip'", TextView.class);
        viewSkip = viewTvSkip;
        viewTvSkip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.skip();
            }
        });
        target.mtvVersion = Utils.findRequiredViewAsType(source, R.id.tv_right_version, "field 'mtvVersion'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of repeating the
        // work.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mViewStart = null;
        target.mivAd = null;
        target.mbtnSkip = null;
        target.mtvVersion = null;

        // Removing the listeners drops the reference to the activity that they hold through
        // target.
        viewAd.setOnClickListener(null);
        viewAd = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;

        this.target = null;
    }
}
