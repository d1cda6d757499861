/*
 * Turns an RxJava stream into a yes/no result for subclasses: each emitted item reports true, and
 * an error reports true only for a RequestException carrying code 200, otherwise false; completion
 * reports nothing.
 */
package com.bravomex.illumihome.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DefaultObserver implements Observer<Object> {
    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) { }
    @Override
    public void onNext(@io.reactivex.annotations.NonNull Object o) { setResult(true); }
    @Override
    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
        if (e instanceof RequestException) {
            setResult(((RequestException) e).getCode() == 200);
        } else {
            setResult(false);
        }
    }
    @Override
    public void onComplete() { }
    protected void setResult(boolean success) { }
}
