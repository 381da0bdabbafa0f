/*
 * Keeps a short history of timestamped x and y deltas and turns its latest part into either a tilt
 * fling or a bearing fling. addSample appends a sample, but first drops the history when more than
 * 300 ms have passed since the last one. computeFling zeroes both velocities, then fills
 * tiltVelocity or bearingVelocity plus duration and returns true when a fling is found. The
 * scaling depends on the k and j fields of the r object passed in.
 */
package gesture;

import com.naver.maps.map.r;

import java.util.ArrayList;

public final class FlingTracker {

    public ArrayList<Long> timestamps = new ArrayList<>();
    public ArrayList<Float> xDeltas = new ArrayList<>();
    public ArrayList<Float> yDeltas = new ArrayList<>();
    public int duration;
    public float tiltVelocity;
    public float bearingVelocity;
    public final r map;

    public FlingTracker(r map) {
        this.map = map;
    }

    public void addSample(long timestamp, float dx, float dy) {
        if (!isContinuous(timestamp)) {
            clear();
        }

        timestamps.add(timestamp);
        xDeltas.add(dx);
        yDeltas.add(dy);
    }

    public boolean computeFling(long timeStamp) {
        tiltVelocity = 0;
        bearingVelocity = 0;

        int count = timestamps.size();
        if (count < 2) {
            return false;
        }

        if (!isContinuous(timeStamp)) {
            clear();
            return false;
        }

        float pixelsPerMs;
        // At most the last five samples are used (with 7 samples, i is 2). The value is the time
        // span from sample i to the last one, divided as a long by the sample count, so 64 ms over
        // 5 samples gives 12.
        int i = Math.max(count - 5, 0);
        pixelsPerMs = (timestamps.get(count - 1) - timestamps.get(i)) / (count - i);
        if (pixelsPerMs > 50) {
            // too long
            return false;
        }

        float xSum = 0;
        for (int j = count - 1; j >= i; j--) {
            xSum += xDeltas.get(j);
        }
        float averageXDelta = xSum / (count - i);

        float xVelocity = xSum * 0.5f / Math.max(pixelsPerMs / 200, 0.01f);
        // The x path wins when the mean x delta exceeds 5 and the scaled sum exceeds 1. For
        // example, five deltas of 10 with the 12 above give 25 / 0.06, about 417, which is capped
        // at 100.
        if (Math.abs(averageXDelta) > 5 && Math.abs(xVelocity) > 1) {
            float direction = xVelocity > 0 ? 1 : -1;
            float signedVelocity = Math.min(100, Math.abs(xVelocity)) * direction;
            float duration = Math.abs(signedVelocity) / (((int) (map.k * 800) + 1) * 0.5f);
            tiltVelocity = (duration / 2) * signedVelocity;
            this.duration = (int) (duration * 1000);
            return true;
        } else {
            float ySum = 0;
            for (int j = count - 1; j >= i; j--) {
                ySum += yDeltas.get(j);
            }

            float yVelocity = ySum * 0.5f / Math.max(pixelsPerMs / 200, 0.01f);
            if (Math.abs(yVelocity) >= 1) {
                float direction = yVelocity > 0 ? 1 : -1;
                float signedVelocity = Math.min(7, Math.abs(yVelocity)) * direction;
                float duration = Math.abs(signedVelocity) / (((int) (map.j * 150) + 1) * 0.5f);
                bearingVelocity = (duration / 2) * signedVelocity;
                // The y path caps the velocity at 7 and the duration at 700 ms, while the x path
                // has no duration cap.
                this.duration = (int) Math.min(700, duration * 1000);
                return true;
            }
        }

        return false;
    }

    public boolean isContinuous(long timeStamp) {
        return timestamps.size() <= 0 || timeStamp - timestamps.get(timestamps.size() - 1) <= 300;
    }

    public void clear() {
        timestamps.clear();
        xDeltas.clear();
        yDeltas.clear();
    }
}
