/*
 * Builds a two-way lookup between names and ids from a list of NameIdEntry, and writes it back to
 * a Parcel as a version plus a typed list of entries. Both maps are filled in the constructor's
 * single pass. Writing rebuilds the list from the name-to-id map alone.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import converter.ValueConverter;
import creator.ParcelCreator;
import parcelable.BaseParcelable;
import support.ParcelWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class StringIntMapParcel extends BaseParcelable implements ValueConverter {
    public static final Parcelable.Creator<StringIntMapParcel> CREATOR = new ParcelCreator(23);

    public final int version;
    public final HashMap<String, Integer> idsByName;
    public final SparseArray<String> namesById;

    public StringIntMapParcel(ArrayList<NameIdEntry> entries, int version) {

        this.version = version;
        this.idsByName = new HashMap();
        this.namesById = new SparseArray();

        // When a name or an id appears twice, the later entry wins in that map. For example,
        // entries (a,1) and (b,1) give idsByName {a:1, b:1} but namesById {1:b}.
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            NameIdEntry entry = entries.get(i);
            String name = entry.name;
            int id = entry.id;
            idsByName.put(name, id);
            namesById.put(id, name);
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int l = ParcelWriter.beginObjectHeader(20293, dest);
        ParcelWriter.writeInt(dest, 1, this.version);
        // The list is rebuilt only from idsByName, in HashMap key order rather than input order,
        // so names that share an id are all written out. Each entry gets the default version 1.
        ArrayList<NameIdEntry> arrayList = new ArrayList<>();
        Set<String> strings = this.idsByName.keySet();
        for (String key : strings) {
            arrayList.add(new NameIdEntry(key, idsByName.get(key)));
        }
        ParcelWriter.writeTypedList(dest, 2, arrayList, false);
        ParcelWriter.finishObjectHeader(l, dest);
    }
}
