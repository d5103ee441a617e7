/*
 * Empty marker interface with no methods for implementers to provide.
 */
package com.eldelin.panonia2.base;

public interface BaseInteractor {
}
