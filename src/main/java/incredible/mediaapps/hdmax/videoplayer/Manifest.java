/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package incredible.mediaapps.hdmax.videoplayer;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "incredible.mediaapps.hdmax.videoplayer.permission.C2D_MESSAGE";
    }
}
