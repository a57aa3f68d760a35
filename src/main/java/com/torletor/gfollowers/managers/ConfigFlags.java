/*
 * One process-wide static loaded flag, false until setLoaded changes it, held apart from
 * ConfigManager's own loaded field.
 */
package com.torletor.gfollowers.managers;

public final class ConfigFlags
{
    private static boolean loaded = false;

    public static boolean isLoaded()
    {
        return loaded;
    }

    public static void setLoaded(boolean value)
    {
        loaded = value;
    }
}
