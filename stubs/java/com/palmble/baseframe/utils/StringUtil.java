// Stand-in for StringUtil of the maker's helper library com.palmble.baseframe (no public artifact):
// a mainland mobile number is 11 digits starting with 1.
package com.palmble.baseframe.utils;

public class StringUtil {

    public static boolean isPhoneNo(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
