/*
 * Unwraps a server envelope: code 200 hands the data, or the message when data is null, to
 * onSuccess; any other code throws RequestException, which RxJava routes to the subscriber's error
 * consumer such as HttpError.
 */
package com.bravomex.illumihome.http;

import io.reactivex.functions.Consumer;

/**
 * 请求成功处理回调
 *
 * @param <T> 返回数据类型
 */
public abstract class HttpSuccess<T> implements Consumer<HttpResponse<T>> {
    @Override
    public void accept(HttpResponse<T> response) throws Exception {
        if (response.getCode() == 200) {
            //通知成功
            if (response.getData() != null) {
                onSuccess(response.getData());
            } else {
                onSuccess((T) response.getMsg());
            }
        } else {
            //非正常返回值，抛出异常进行处理
            throw new RequestException(response.getCode(), response.getMsg());
        }
    }

    protected abstract void onSuccess(T data);
}
