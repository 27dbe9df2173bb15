package com.evtario.appbase.util;

import android.content.Context;

/**
 * Looks resource ids up by name in the application's own package, for code that only knows a
 * resource by its name string. An unknown name gives 0.
 */
public final class BaseFindIDUtils {

    /**
     * Prevents instances; all methods are static.
     */
    private BaseFindIDUtils() {
        // OOPS, static use only
    }

    /**
     * Uses the bare resource name, for example "activity_main" for R.layout.activity_main, and
     * returns 0 when nothing matches. The lookup is slower than an R constant, so a caller in a
     * loop should keep the result.
     */
    private static int getResIDByName(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * 0 is never a valid resource id, so callers must test for it before inflating.
     */
    public static int getLayoutResIDByName(Context context, String name) {
        return getResIDByName(context, name, "layout");
    }

    public static int getIdResIDByName(Context context, String name) {
        return getResIDByName(context, name, "id");
    }

    public static int getStringResIDByName(Context context, String name) {
        return getResIDByName(context, name, "string");
    }

    public static int getDrawableResIDByName(Context context, String name) {
        return getResIDByName(context, name, "drawable");
    }

    public static int getRawResIDByName(Context context, String name) {
        return getResIDByName(context, name, "raw");
    }

    public static int getArrayResIDByName(Context context, String name) {
        return getResIDByName(context, name, "array");
    }

    /**
     * The "Nmae" spelling is the one FindIDUtils calls.
     */
    public static int getStyleResIDByNmae(Context context, String name) {
        return getResIDByName(context, name, "style");
    }

    /**
     * Attributes are looked up under the "attr" type, the one they are packaged under.
     */
    public static int getStyleableResIDByNmae(Context context, String name) {
        return getResIDByName(context, name, "attr");
    }
}
