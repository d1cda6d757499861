/*
 * Maps any RxJava error to one int code and passes it to onRequestError, so subscribers handle
 * server, HTTP, network and parsing failures through a single callback.
 */
package com.bravomex.illumihome.http;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import io.reactivex.functions.Consumer;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class HttpError implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        int errCode;
        // Server-reported codes from RequestException pass through unchanged and share the
        // callback with the negative codes below.
        if (throwable instanceof RequestException) {
            errCode = ((RequestException) throwable).getCode();
        } else if (throwable instanceof HttpException) { //http错误均为负数，且小于-200000
            HttpException httpException = (HttpException) throwable;
            // For example a 404 response gives -200000 - 404 = -200404; any status from 100 upward
            // lands at or below -200100, clear of the fixed codes -200001 to -200003.
            errCode = -200000 - httpException.code();
        } else if (throwable instanceof ConnectException
                || throwable instanceof UnknownHostException
                || throwable instanceof InterruptedIOException
                || throwable instanceof SSLException) { // 网络链接错误、socket超时也算链接错误，为-200001
            errCode = -200001;
        } else if (throwable instanceof JsonParseException //解析错误为-200002
                || throwable instanceof JSONException
                || throwable instanceof ParseException){
            errCode = -200002;
        } else { //未知错误为-200003
            errCode = -200003;
        }
        //处理 code 后，回调接口
        onRequestError(errCode);
    }

    protected abstract void onRequestError(int code);
}
