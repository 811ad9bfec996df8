package com.dravizo;

import com.google.android.gms.cast.framework.CastContext;

/**
 * Wraps the shared Cast context lookup so callers get null instead of an exception.
 */
public abstract class CastContextHelper {
    // Returns null when the Cast framework is unavailable
    public static CastContext getSharedCastContext() {
        try {
            return CastContext.getSharedInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
