// Stand-in for PackageManagerUtil of the maker's helper library com.palmble.baseframe (no public
// artifact): asks the PackageManager whether a package is installed.
package com.palmble.baseframe.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageManagerUtil {

    public static boolean isHave(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
