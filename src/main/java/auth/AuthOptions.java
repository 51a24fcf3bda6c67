/*
 * Immutable options holding an enabled flag and an account name, both read from a ValueBox at
 * construction, with a shared DEFAULT instance. Equality and hashing both use the flag and the
 * name, so options with the same two values count as the same.
 */
package auth;

import com.google.android.gms.common.api.e_2;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import common.ValueBox;

public final class AuthOptions implements e_2 {
    public static final AuthOptions DEFAULT;
    public final String accountName;
    public final boolean enabled;

    static {
        ValueBox values = new ValueBox(16);
        DEFAULT = new AuthOptions(values);
    }

    public AuthOptions(ValueBox values) {
        // The box's first value must be a Boolean; unboxing a null there throws
        // NullPointerException.
        this.enabled = ((Boolean) values.first).booleanValue();
        this.accountName = (String) values.second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuthOptions)) {
            return false;
        }
        AuthOptions authOptions = (AuthOptions) obj;
        return Intrinsics.areEqual(null, null) && this.enabled == authOptions.enabled && Intrinsics.areEqual(
                this.accountName, authOptions.accountName);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.enabled), this.accountName});
    }
}
