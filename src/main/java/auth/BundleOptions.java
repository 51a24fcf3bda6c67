/*
 * Options that wrap a Bundle, with a shared EMPTY instance built on an empty Bundle. They compare
 * by the Bundle's contents rather than by identity: two options are equal when their bundles hold
 * the same keys mapped to equal values.
 */
package auth;

import android.os.Bundle;

import com.google.android.gms.common.api.e_2;

import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class BundleOptions implements e_2 {
    public static final BundleOptions EMPTY;
    public final Bundle bundle;

    static {
        Bundle bundle = new Bundle();
        EMPTY = new BundleOptions(bundle);
    }

    public BundleOptions(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BundleOptions)) {
            return false;
        }
        Bundle bundle = ((BundleOptions) obj).bundle;
        Bundle bundle2 = this.bundle;
        // A null bundle equals only another null bundle.
        if (bundle2 == null || bundle == null) {
            return bundle2 == bundle;
        }
        if (bundle2.size() != bundle.size()) {
            return false;
        }
        Set<String> keySet = bundle2.keySet();
        // With the sizes already equal, holding every key of the other set means the key sets are
        // identical; for example, {a, b} against {a, c} fails here.
        if (!keySet.containsAll(bundle.keySet())) {
            return false;
        }
        for (String str : keySet) {
            if (!Intrinsics.areEqual(bundle2.get(str), bundle.get(str))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the keys and values that equals compares, so equal options hash alike.
        int hash = 0;
        if (this.bundle != null) {
            for (String key : this.bundle.keySet()) {
                // Each entry adds its key hash XOR its value hash, and a sum does not depend on
                // the order the key set is iterated in.
                hash += Objects.hashCode(key) ^ Objects.hashCode(this.bundle.get(key));
            }
        }
        return hash;
    }
}
