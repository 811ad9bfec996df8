/*
 * Domain-side counterpart of PrefsDataSource with identical methods: it saves and reads strings by
 * key, and nulls are allowed.
 */
package com.dravizo.sdk.android.domain.repositories;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PrefsRepository {

    void saveString(@NotNull String key, @Nullable String value);

    @Nullable
    String getString(@NotNull String key, @Nullable String defaultValue);

}
