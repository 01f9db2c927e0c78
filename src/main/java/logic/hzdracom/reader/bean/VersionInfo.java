/*
 * Serializable holder for the download address of a new version.
 */
package logic.hzdracom.reader.bean;

import java.io.Serializable;

public class VersionInfo implements Serializable
{
    /** 新版本安装包下载地址 */
    public String fileUrl;
}
