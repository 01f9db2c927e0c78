/*
 * Serializable record for one reading entry or bookmark, kept as public fields plus a few
 * accessors. Two logo URLs are stored: the local one, set by setLogoUrl or the 15-argument
 * constructor, wins over the online one in getLogoUrl. The 16-argument constructor fills sync
 * status and time range but only the online logo; the 15-argument one fills author, book type,
 * both logos and bookMarkType; the 14-argument one delegates with bookMarkType -1.
 */
package logic.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ReadBook implements Serializable
{
    /**
     * Fixed so serialized instances stay readable while this value is unchanged.
     */
    private static final long serialVersionUID = -5968811011184963336L;
    /** 排序ID */
    public long id;
    /** 文件ID */
    public String bookId;
    /** 文件名称 */
    public String name;
    public int bookType2;
    // 0在线 ,1 离线
    public int isOnline;
    /** 文件章节目录ID */
    public long chapterId;
    /** 文件章节目录描述 */
    public String chapterName;
    /** 阅读时间戳 */
    public long createTime;
    /** 用户账号 */
    public String account;
    /** 图书文件所属企业ID */
    public String enterpriseId;

    public int bookType;
    public String author;

    public String contentType;

    /**
     * Local logo; takes precedence over logoUrl whenever it is non-empty.
     */
    private String logoUrl2;

    /**
     * Falls back when logoUrl2 is null or empty: with logoUrl2 "" and logoUrl "a.png", this
     * returns "a.png".
     */
    public String getLogoUrl()
    {
        return !TextUtils.isEmpty(logoUrl2) ? logoUrl2 : logoUrl;
    }

    /**
     * Writes the local slot, not logoUrl, so the value given here is what getLogoUrl returns if
     * non-empty; logoUrl is set only by constructors.
     */
    public void setLogoUrl(String logoUrl)
    {
        this.logoUrl2 = logoUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String _contentType)
    {
        this.contentType = _contentType;
    }

    private String logoUrl;

    public int  bookMarkType = -1;//-1 默认值,0-单本书签，1-批量书签

    public int status;

    public int syncStatus;

    public long startTime;

    public long endTime;

    public int styleId = 0;

    public ReadBook()
    {

    }

    /**
     * Sets only the online logo, so logoUrl2 stays null and getLogoUrl returns logoUrl; author,
     * bookType and contentType keep their defaults and bookMarkType stays -1.
     */
    public ReadBook(long id, String bookId, int isOnline, String name, int bookType2,
                    String logoUrl, long chapterId, String chapterName, long createTime,
                    String account, String enterpriseId, int status, int syncStatus,
                    long startTime, long endTime, int styleId)
    {
        super();
        this.id = id;
        this.bookId = bookId;
        this.isOnline = isOnline;
        this.name = name;
        this.bookType2 = bookType2;
        this.logoUrl = logoUrl;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.createTime = createTime;
        this.account = account;
        this.enterpriseId = enterpriseId;

        this.status = status;

        this.syncStatus = syncStatus;

        this.startTime = startTime;

        this.endTime = endTime;

        this.styleId = styleId;
    }

    /**
     * Leaves status, syncStatus, startTime, endTime and styleId at their defaults.
     */
    public ReadBook(long id, String bookId, int isOnline, String name,
                    String author, int bookType, int bookType2,
                    String logoUrl_online, String logoUrl_local, long chapterId,
                    String chapterName, long createTime, String account,
                    String enterpriseId, int bookMarkType)
    {
        super();
        this.id = id;
        this.bookId = bookId;
        this.isOnline = isOnline;
        this.name = name;
        this.author = author;
        this.bookType = bookType;
        this.bookType2 = bookType2;
        this.logoUrl = logoUrl_online;
        this.logoUrl2 = logoUrl_local;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.createTime = createTime;
        this.account = account;
        this.enterpriseId = enterpriseId;
        this.bookMarkType = bookMarkType;
    }

    @Override
    public String toString() {
        // Omits author, contentType, bookMarkType, status, syncStatus, startTime, endTime and
        // styleId.
        return "ReadBook [id=" + id + ", bookId=" + bookId + ", isOnline="
                + isOnline + ", name=" + name + ", bookType=" + bookType

                + ", bookType2=" + bookType2
                + ", logoUrl=" + logoUrl
                + ", logoUrl2=" + logoUrl2
                + ", chapterId=" + chapterId
                + ", chapterName=" + chapterName
                + ", createTime=" + createTime + ", account=" + account
                + ", enterpriseId=" + enterpriseId + "]";
    }

    public ReadBook(long id, String bookId, int isOnline, String name,
                    String author, int bookType, int bookType2,
                    String logoUrl_online, String logoUrl_local,
                    long chapterId, String chapterName, long createTime,
                    String account, String enterpriseId)
    {
      // -1 is the same value the field holds by default.
      this(id, bookId, isOnline, name, author, bookType, bookType2
                , logoUrl_online, logoUrl_local, chapterId, chapterName
                , createTime, account, enterpriseId, -1);
    }

}
