/*
 * Holds one measurement event, fixed when the holder is built.
 */
package measurement;

import com.google.android.gms.internal.measurement.zzef;

public final class MeasurementHolder {
    public final zzef measurementEvent;

    public MeasurementHolder(zzef event) {
        this.measurementEvent = event;
    }
}
