/*
 * Wraps every back end answer as a status code and the typed data; only code 200 counts as
 * success.
 */
package com.mitano.base;

public class Result<T> {
    public int code;
    public T data;

    public boolean isSuccessful() {
        return code == 200;
    }
}
