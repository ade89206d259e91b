// Stand-in for the XBanner library (no registry serves it): the app only binds it, so it is a
// plain frame.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows nothing here, unlike the library, which pages through banner images.
 */
public class XBanner extends FrameLayout {

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
