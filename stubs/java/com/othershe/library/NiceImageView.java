// Stand-in for NiceImageView (com.othershe:NiceImageView, not served by any registry): the project uses
// it only as an ImageView, so a plain ImageView subclass with the XML constructor.
package com.othershe.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NiceImageView extends ImageView {

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
