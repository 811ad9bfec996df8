/*
 * Rotation listener built from a context. It also keeps the loop and keep-screen-on settings and
 * the cast controller it was created for.
 */
package com.dravizo;

import android.content.Context;

public final class PlayerContainer extends RotationListener {
    public final CastPlayerController host;
    public final Context context;
    public final boolean loop;
    public final boolean keepScreenOn;

    public PlayerContainer(Context context, boolean loop, boolean keepScreenOn, CastPlayerController host) {
        super(context);
        this.context = context;
        this.loop = loop;
        this.keepScreenOn = keepScreenOn;
        this.host = host;
    }
}
