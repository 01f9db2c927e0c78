/*
 * getEnterpriseId returns the fixed ENTERPRISE_ID constant.
 */
package logic.util;

public class AppConfig
{
    /** 本应用所属企业ID */
    private static final String ENTERPRISE_ID = "1001";

    public static String getEnterpriseId()
    {
        return ENTERPRISE_ID;
    }
}
