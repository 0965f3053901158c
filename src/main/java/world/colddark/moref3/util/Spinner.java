/*
 * Text spinner that returns the next animation frame on each call and loops forever.
 */
package world.colddark.moref3.util;

public class Spinner {

    /**
     * Each frame appears twice, so the symbol changes every second call and a full turn takes
     * eight calls.
     */
    private static final String[] FRAMES = new String[] {"|", "|", "/", "/", "-", "-", "\\", "\\"};

    private int step = 0;

    public String next() {
        // Wraps to the first frame once step passes the last index, 7. The post-increment in the
        // return then moves step past the frame just returned.
        if (step > FRAMES.length - 1) {
            step = 0;
        }
        return FRAMES[step++];
    }
}
