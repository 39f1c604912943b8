package unnamed;

/**
 * The soft keys' codes. Mode 1 is the common pair, left -6 and right -7.
 */
public final class Platform {
    static int leftSoftKey;
    static int rightSoftKey;

    public static void setMode(int mode) {
        if (mode == 1) {
            leftSoftKey = -6;
            rightSoftKey = -7;
        }
    }
}
