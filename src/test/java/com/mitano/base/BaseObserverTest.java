/*
 * Checks how BaseObserver routes what it receives to its three callbacks. Each check feeds a fresh
 * Recorder directly through onNext or onError, with no network involved. A Result with code 200
 * goes to onSuccess and any other Result goes to onError2. A payload that is not a Result goes to
 * onError with code 0, and each thrown error maps to a fixed code and text by its type.
 */
package com.mitano.base;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Response;

public class BaseObserverTest {

    /** Records which callback was called, and with what. */
    private static class Recorder extends BaseObserver<Object> {
        /**
         * Holds the name and arguments of the last callback that was called; it stays null if none
         * was called.
         */
        String called;

        @Override
        public void onError(int code, String message) {
            called = "onError " + code + " " + message;
        }

        @Override
        public void onError2(Object data) {
            called = "onError2";
        }

        @Override
        public void onSuccess(Object data) {
            called = "onSuccess";
        }
    }

    private static String next(Object payload) {
        Recorder recorder = new Recorder();
        recorder.onNext(payload);
        return recorder.called;
    }

    private static String error(Throwable e) {
        Recorder recorder = new Recorder();
        recorder.onError(e);
        return recorder.called;
    }

    private static Result<Object> result(int code) {
        Result<Object> result = new Result<>();
        result.code = code;
        return result;
    }

    @Test
    public void payloadsGoToSuccessErrorOrParseFailure() {
        assertEquals("onSuccess", next(result(200)));
        assertEquals("onError2", next(result(404)));
        // A String payload is not a Result, so BaseObserver reports code 0 with its parse-failure
        // text.
        assertEquals("onError 0 接口解析失败", next("<html>"));
    }

    @Test
    public void errorsMapToTheirCodes() {
        assertEquals("onError 1002 网络问题", error(new HttpException(Response.error(500, ResponseBody.create(null, "")))));
        assertEquals("onError 1003 连接错误", error(new ConnectException()));
        assertEquals("onError 1003 连接错误", error(new UnknownHostException()));
        assertEquals("onError 1004 连接超时", error(new SocketTimeoutException()));
        assertEquals("onError 1001 宇宙也是有尽头的", error(new JsonParseException("bad")));
        // An exception of no listed type gets code 409, and its toString becomes the message, here
        // java.lang.IllegalStateException: odd.
        assertEquals("onError 409 java.lang.IllegalStateException: odd", error(new IllegalStateException("odd")));
        // Even a null throwable reaches a callback, with code 407.
        assertEquals("onError 407 未知错误", error(null));
    }
}
