package com.yanzhenjie.album;

/**
 * Replacement for Album's Action: receives the picker's result.
 *
 * @param <T> the result type, the list of chosen files
 */
public interface Action<T> {
    void onAction(T result);
}
