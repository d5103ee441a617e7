package com.eldelin.panonia2.events;

/**
 * Listener for an HTTP request outcome. Success gets the full body and error gets the status code
 * and message.
 */
public interface OnDataProviderEvent {
    /**
     * Called when HTTP request was completed successfully
     * @param resp Response as String (completely)
     * @param context Context object in order to reach specific object provided when event is registered
     */
    void onHttpRequestSuccess(String resp, Object context);

    /**
     * Called when HTTP request was completed unsuccessfully
     * @param response_code HTTP Response code
     * @param response_message HTTP Response message (if any)
     * @param context Context object in order to reach specific object provided when event is registered
     */
    void onHttpRequestError(int response_code, String response_message, Object context);
}
