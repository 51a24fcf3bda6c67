/*
 * Holds a version, a name and an id, and writes them to a Parcel as one object with three numbered
 * fields.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelCreator;
import parcelable.BaseParcelable;
import support.ParcelWriter;

public final class NameIdEntry extends BaseParcelable {
    public static final Parcelable.Creator<NameIdEntry> CREATOR = new ParcelCreator(24);

    public final int version;
    public final String name;
    public final int id;

    /**
     * Sets the version to 1.
     */
    public NameIdEntry(String name, int id) {
        this(1, name, id);
    }

    public NameIdEntry(int version, String name, int id) {
        this.version = version;
        this.name = name;
        this.id = id;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value from beginObjectHeader must be handed to finishObjectHeader, so every field
        // write has to sit between these two calls, under field ids 1, 2 and 3.
        int l = ParcelWriter.beginObjectHeader(20293, dest);
        ParcelWriter.writeInt(dest, 1, this.version);
        ParcelWriter.writeString(dest, 2, this.name, false);
        ParcelWriter.writeInt(dest, 3, this.id);
        ParcelWriter.finishObjectHeader(l, dest);
    }
}
