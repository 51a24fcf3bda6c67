// Stand-in for the User Messaging Platform's FormError: never raised here (callbacks get null).
package com.google.android.ump;

public final class FormError {
    private FormError() {
    }
}
