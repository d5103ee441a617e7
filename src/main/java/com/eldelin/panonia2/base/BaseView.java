/*
 * Generic view contract whose one method receives an error cause as text.
 */
package com.eldelin.panonia2.base;

public interface BaseView<T> {

    void showError(String cause);
}
