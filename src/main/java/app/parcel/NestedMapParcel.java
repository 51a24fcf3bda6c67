/*
 * Wraps a StringIntMapParcel with a version number and writes both to a Parcel, with the map as a
 * nested parcelable in field 2.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelCreator;
import parcelable.BaseParcelable;
import support.ParcelWriter;

public final class NestedMapParcel extends BaseParcelable {
    public static final Parcelable.Creator<NestedMapParcel> CREATOR = new ParcelCreator(22);
    public final int version;
    public final StringIntMapParcel map;

    /**
     * Sets the version to 1.
     */
    public NestedMapParcel(StringIntMapParcel stringIntMapParcel) {
        this(1, stringIntMapParcel);
    }

    public NestedMapParcel(int version, StringIntMapParcel stringIntMapParcel) {
        this.version = version;
        this.map = stringIntMapParcel;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int l = ParcelWriter.beginObjectHeader(20293, dest);
        ParcelWriter.writeInt(dest, 1, this.version);
        // The caller's flags are handed on unchanged to the nested map's write.
        ParcelWriter.writeParcelable(dest, 2, this.map, flags, false);
        ParcelWriter.finishObjectHeader(l, dest);
    }
}
