/*
 * Fixed strings shared across the app: its name, language code, a date pattern and the token key.
 */
package com.fensavio.scanandcheck.core.constants;

public class AppConstants {
    public final static String APP_NAME = "ScanAndCheck";
    public final static String APP_LANGUAGE = "vi";
    /**
     * Day/month/year, then hour:minute:second on the 24-hour clock.
     */
    public final static String DATE_SCAN = "dd/MM/yyyy-HH:mm:ss";
    public final static String APP_TOKEN_KEY = "YOUR_APP_TOKEN_KEY";

}
