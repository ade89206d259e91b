/*
 * Looks up the add view and the list of a SpeechcraftNewFragment in its layout and stores them in
 * the fragment's fields. unbind nulls them again. A repeated unbind throws because the binding has
 * dropped its target.
 */
package com.welrolin.huituo.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welrolin.huituo.R;

/**
 * Hand-written ButterKnife binding of SpeechcraftNewFragment's views (no clicks: the fragment sets
 * the add listener itself).
 */
public class SpeechcraftNewFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a later unbind sees null and throws.
     */
    private SpeechcraftNewFragment target;

    @UiThread
    public SpeechcraftNewFragment_ViewBinding(SpeechcraftNewFragment target, View source) {
        this.target = target;
        // Each lookup throws if source lacks the id or the view has another type, so a layout
        // without add or recy fails at bind time.
        target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
        target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeechcraftNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding lets go of its target first. The fragment's view fields are nulled next, so
        // they do not outlive unbind.
        this.target = null;

        target.add = null;
        target.recy = null;
    }
}
