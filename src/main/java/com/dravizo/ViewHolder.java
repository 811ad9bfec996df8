package com.dravizo;

/**
 * Hears casting start and stop, with the cast device's name.
 */
public interface ViewHolder {
    void onDravizoPlayerMediaCastChanged(boolean isCasting, String castName);
}
