/*
 * Holds the app's custom ad SDK permission name as a constant.
 */
package com.lorlelia.space;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.lorlelia.space.openadsdk.permission.TT_PANGOLIN";
    }
}
