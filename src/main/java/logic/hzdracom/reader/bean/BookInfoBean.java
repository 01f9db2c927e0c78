/*
 * A plain serializable holder with a getter and setter for each field. BookMarks_Dao fills it from
 * the bookmarks columns book_id, name, author, type, cover, content_type and last_time, and writes
 * it back to them.
 */
package logic.hzdracom.reader.bean;

import java.io.Serializable;

/**
 * One book on the bookshelf.
 */
public class BookInfoBean implements Serializable
{
    /**
     * Stored in book_id, one of the two columns that make a shelf row unique.
     */
    private String id;
    private String name;
    private String author;
    /**
     * Kept as a number, read with getInt from the type column.
     */
    private int type;
    private String cover;
    private String contentType;
    /**
     * Read with getLong from the last_time column.
     */
    private long lastTime;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getAuthor()
    {
        return author;
    }

    public void setAuthor(String author)
    {
        this.author = author;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public String getCover()
    {
        return cover;
    }

    public void setCover(String cover)
    {
        this.cover = cover;
    }

    public String getContentType()
    {
        return contentType;
    }

    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }

    public long getLastTime()
    {
        return lastTime;
    }

    public void setLastTime(long lastTime)
    {
        this.lastTime = lastTime;
    }
}
