/*
 * isEmpty is true for null or zero length; spaces count as content.
 */
package logic.util;

public class Utils
{
    public static boolean isEmpty(String s)
    {
        return s == null || s.length() == 0;
    }
}
