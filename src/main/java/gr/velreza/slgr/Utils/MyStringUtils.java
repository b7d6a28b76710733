package gr.velreza.slgr.Utils;

/**
 * Class with stirng utility methods
 */

public class MyStringUtils {


    /**
     *
     * @param string to be checked whether it has a value or not
     * @return true/false
     */
    public static boolean isNoE(String string) {
        // Whitespace-only strings count as empty: "  " gives true.
        return string == null || string.trim().isEmpty();
    }

    /**
     * Compares two verion codes.
     * @param str1 first verstion , e.g. 1.4.22
     * @param str2 second version, e.g. 1.3.22
     * @return -1, 0 or 1 if the first version is lower, equal or greater than the second
     */
    public static Integer versionCompare(String str1, String str2) {
        int result=0;
        // Null arguments throw, and so does a non-numeric part reaching the numeric compare.
        // "1.4.22" against "1.3.22" stops at index 1 and gives 1.
        String[] vals1 = str1.split("\\.");
        String[] vals2 = str2.split("\\.");
        int i = 0;
        // set index to first non-equal ordinal or length of shortest version string
        while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
            i++;
        }
        // compare first non-equal ordinal number
        if (i < vals1.length && i < vals2.length) {
            int diff = Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]));
            result= Integer.signum(diff);
        }
        // the strings are equal or one string is a substring of the other
        // e.g. "1.2.3" = "1.2.3" or "1.2.3" < "1.2.3.4"
        else {
            // Trailing zeros count: "1.2" against "1.2.0" gives -1.
            result= Integer.signum(vals1.length - vals2.length);
        }

        return result;
    }

}
