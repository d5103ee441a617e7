/*
 * Presenter contract whose only required method is a no-argument unsubscribe.
 */
package com.eldelin.panonia2.base;

public interface BasePresenter {

    void unsubscribe();

}
