/*
 * Maps a range number from 1 to 4 to a short distance label, and any other number to an empty
 * string.
 */
package ee.dalnorix.basketball.distance;

/**
 * Maps distance range (1-4) to human-readable label.
 */
public final class DistanceLabels {

    public static String describeRange(int range) {
        switch (range) {
        case 1: return "short";
        case 2: return "middle";
        case 3: return "mid-long";
        case 4: return "long";
        default: return "";
        }
    }
}
