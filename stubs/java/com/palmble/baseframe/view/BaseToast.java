// Stand-in for BaseToast of the maker's helper library com.palmble.baseframe (no public artifact): shows
// a plain short Toast.
package com.palmble.baseframe.view;

import android.content.Context;
import android.widget.Toast;

public class BaseToast {

    private Context context;

    public BaseToast(Context context) {
        this.context = context;
    }

    public void showShortToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
