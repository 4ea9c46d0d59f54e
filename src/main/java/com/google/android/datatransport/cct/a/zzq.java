/*
 * Offers one static factory, c(), which returns a new BuilderImpl typed as Builder.
 */
package com.google.android.datatransport.cct.a;

import unnamed.Builder;
import unnamed.BuilderImpl;

public abstract class zzq {
    public static Builder c() {
        return new BuilderImpl();
    }
}
