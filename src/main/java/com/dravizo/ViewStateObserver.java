/*
 * Empty interface that declares no methods for implementers to supply.
 */
package com.dravizo;

public interface ViewStateObserver {
}
