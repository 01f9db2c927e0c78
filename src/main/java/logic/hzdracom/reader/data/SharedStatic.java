/*
 * One process-wide field, shared by every screen that reads it.
 */
package logic.hzdracom.reader.data;

public class SharedStatic
{
    /** 正在阅读的书籍ID */
    public static String bookId;
}
