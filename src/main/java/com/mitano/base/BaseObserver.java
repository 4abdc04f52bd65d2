/*
 * Routes RxJava events from network calls to three abstract callbacks: a non-String result, cast
 * to Result, goes to onSuccess or onError2 by its success flag, while a String result or any
 * thrown error goes to onError(int, String) with a code and a Chinese message. Throwables are
 * sorted by type into the four codes declared here, which onException maps to fixed messages;
 * other errors get 409 with the throwable text, and a null error gets 407.
 */
package com.mitano.base;

import com.google.gson.JsonParseException;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {
    public static final int BAD_NETWORK = 1002;
    public static final int CONNECT_ERROR = 1003;
    public static final int CONNECT_TIMEOUT = 1004;
    public static final int PARSE_ERROR = 1001;

    public abstract void onError(int code, String message);

    public abstract void onError2(T data);

    public abstract void onSuccess(T data);

    @Override
    public void onNext(T obj) {
        if (obj instanceof String) {
            onError(0, "接口解析失败");
            return;
        }
        // Any non-String value must be a Result, or this cast throws ClassCastException.
        Result result = (Result) obj;
        if (result.isSuccessful()) {
            onSuccess(obj);
        } else {
            onError2(obj);
        }
    }

    @Override
    public void onError(Throwable e) {
        // HttpException is tested first, so an HTTP error status reports BAD_NETWORK.
        if (e instanceof HttpException) {
            onException(BAD_NETWORK);
        } else if ((e instanceof ConnectException) || (e instanceof UnknownHostException)) {
            onException(CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            onException(CONNECT_TIMEOUT);
        } else if ((e instanceof JsonParseException) || (e instanceof JSONException) || (e instanceof ParseException)) {
            onException(PARSE_ERROR);
        } else if (e != null) {
            onError(409, e.toString());
        } else {
            onError(407, "未知错误");
        }
    }

    /**
     * A code outside the four constants produces no callback at all.
     */
    private void onException(int errorCode) {
        if (errorCode == PARSE_ERROR) {
            onError(PARSE_ERROR, "宇宙也是有尽头的");
        } else if (errorCode == BAD_NETWORK) {
            onError(BAD_NETWORK, "网络问题");
        } else if (errorCode == CONNECT_ERROR) {
            onError(CONNECT_ERROR, "连接错误");
        } else if (errorCode == CONNECT_TIMEOUT) {
            onError(CONNECT_TIMEOUT, "连接超时");
        }
    }

    @Override
    public void onComplete() {
    }
}
