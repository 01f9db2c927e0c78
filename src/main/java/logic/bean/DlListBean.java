/*
 * Serializable record for one audio download entry, holding its URL, file location, sizes,
 * playback position and selection flag in public fields with no logic.
 */
package logic.bean;

import java.io.Serializable;

public class DlListBean implements Serializable
{
	/**
	 * Fixed so serialized instances stay readable while this value is unchanged.
	 */
	private static final long serialVersionUID = 7211046465598670905L;
	/** 书籍ID */
	public String book_id;
	/** 下载情况ID */
	public int dl_id;
	/** 下载网址 */
	public String dl_url;
	/** 下载状态 */
	public int state;
	/** 文件名 */
	public String file_name;
	/** 文件路径 */
	public String file_path;
	/** 文件时长 */
	public int duration;
	/** 文件大小 */
	public long total_size;
	/** 已下载大小 */
	public long current_size;
	/** 上次收听位置 */
	public int listen_pos;
	/** 文件扩展名 */
	public String ext_name;
	public long time_tamp;
	public String chapter_id;
	public String chapter_name;
	/** 码率 */
	public int kbps;
	
	/** 是否选中 */
	public boolean isSelected = false;
}
