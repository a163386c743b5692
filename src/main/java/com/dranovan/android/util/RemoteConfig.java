/*
 * Reads two display settings from Firebase Remote Config and maps them to enums. Each getter
 * lowercases the fetched string and compares it with fixed names; any value that does not match
 * falls back to DEFAULT. KEY_CONTROL is declared here but is not read in this class.
 */
package com.dranovan.android.util;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RemoteConfig {
    private final static String TAG = RemoteConfig.class.getSimpleName();

    public static final String KEY_LINK_APPEARANCE = "link_appearance";

    public static final String KEY_BODY_FONT = "body_font";

    public static final String KEY_CONTROL = "control";

    public enum BODY_FONT { DEFAULT, SERIF, SANS_SERIF, SANS_SERIF_LIGHT }

    public static BODY_FONT getBodyFont()
    {
        // Lowercasing makes the match ignore case, so "Sans-Serif" gives SANS_SERIF. compareTo
        // returning 0 means exact equality, so a value with surrounding spaces gives DEFAULT.
        String font = FirebaseRemoteConfig.getInstance().getString(KEY_BODY_FONT).toLowerCase();
        if ("sans-serif".compareTo(font) == 0)
        {
            return BODY_FONT.SANS_SERIF;
        }
        else if ("sans-serif-light".compareTo(font) == 0)
        {
            return BODY_FONT.SANS_SERIF_LIGHT;
        }
        else if ("serif".compareTo(font) == 0)
        {
            return BODY_FONT.SERIF;
        }
        else
        {
            return BODY_FONT.DEFAULT;
        }
    }

    public enum LINK_APPEARANCE { DEFAULT, SITE_NAME, SITE_NAME_BARE, DOMAIN, DOMAIN_BARE }

    public static LINK_APPEARANCE getLinkAppearance()
    {
        String appearance = FirebaseRemoteConfig.getInstance().getString(KEY_LINK_APPEARANCE).toLowerCase();
        // The match works the same way as in getBodyFont, so "DOMAIN-BARE" maps to DOMAIN_BARE.
        if (appearance.compareTo("site-name") == 0)
        {
            return LINK_APPEARANCE.SITE_NAME;
        }
        else if (appearance.compareTo("site-name-bare") == 0)
        {
            return LINK_APPEARANCE.SITE_NAME_BARE;
        }
        else if (appearance.compareTo("domain") == 0)
        {
            return LINK_APPEARANCE.DOMAIN;
        }
        else if (appearance.compareTo("domain-bare") == 0)
        {
            return LINK_APPEARANCE.DOMAIN_BARE;
        }
        else
        {
            return LINK_APPEARANCE.DEFAULT;
        }
    }
}
