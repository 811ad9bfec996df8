/*
 * One callback reporting whether casting is on, with a name that may be null.
 */
package com.dravizo.sdk.android.core.player.listeners;

import org.jetbrains.annotations.Nullable;

public interface DravizoPlayerCastListener {

    void onCastChanged(boolean isCasting, @Nullable String name);

}
