package app.playback;

import android.util.LongSparseArray;

import org.joda.time.DateTime;

public final class SampleWindow {

    /**
     * Keyed by millisecond timestamp; total is the sum of the values kept here.
     */
    public final LongSparseArray<Long> samples;

    public long total;

    public SampleWindow(int sec) {
        this.samples = new LongSparseArray<>();
    }

    public final synchronized void add(long sample) {
        DateTime dateTime = new DateTime();
        int index = samples.indexOfKey(dateTime.getMillis());

        if (index >= 0) {
            // A sample already exists for this millisecond; retry until the clock moves on
            add(sample);
        } else {
            samples.put(dateTime.getMillis(), sample);

            total += sample;

            // Pruning runs only on add, so total can include old samples until the next add.
            prune();
        }
    }


    // Drops samples older than 10 seconds and subtracts them from the total
    public final synchronized void prune() {
        int next;
        for (int index = 0; index < samples.size(); index = next) {
            next = index + 1;
            long time = samples.keyAt(index);
            // Age is checked against the current time on every pass, e.g. a sample at 1000 ms goes
            // once now passes 11000.
            if (time + 10000 < new DateTime().getMillis()) {
                Long sample = samples.get(time);
                if (sample != null) {

                    long size = sample;
                    total -= size;
                }

                samples.remove(time);
                // the following keys have shifted down by one
                next = index;
            }
        }
    }
}
