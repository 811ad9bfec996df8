/*
 * Stores and reads strings by key; both the value saved and the default handed back may be null.
 */
package com.dravizo.sdk.android.data.datasources;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PrefsDataSource {

    void saveString(@NotNull String key, @Nullable String value);

    @Nullable
    String getString(@NotNull String key, @Nullable String defaultValue);

}
