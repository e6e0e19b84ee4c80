// Stand-in for NiceImageView (com.othershe:NiceImageView, not served by any registry): the project uses
// it only as an ImageView, so a plain ImageView subclass with the XML constructors.
package com.othershe.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NiceImageView extends ImageView {

    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
