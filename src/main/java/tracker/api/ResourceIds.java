/*
 * Four fixed integers, assigned in a static block, so they are read at run time rather than
 * inlined.
 */
package tracker.api;

public final class ResourceIds {
    public static final int ICON_ID;
    public static final int LOGO_ID;
    public static final int BANNER_ID;
    public static final int SPLASH_ID;

    static {
        ICON_ID = 2131230809;
        LOGO_ID = 2131230810;
        BANNER_ID = 2131230811;
        SPLASH_ID = 2131230812;
    }
}
