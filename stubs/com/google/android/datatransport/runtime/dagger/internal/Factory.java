/*
 * Stand-in for datatransport's repackaged dagger Factory: a Provider that builds its object on
 * each get().
 */
package com.google.android.datatransport.runtime.dagger.internal;

import javax.inject.Provider;

public interface Factory<T> extends Provider<T> {
}
