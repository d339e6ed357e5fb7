/*
 * Stand-in for the RxHttpUtils-based HTTP library's CommonObserver: a BaseObserver that hands the
 * value to onSuccess and an error's message to onError.
 */
package com.yeahka.android.retrofit.observer;

import com.yeahka.android.retrofit.base.BaseObserver;

import io.reactivex.disposables.Disposable;

public abstract class CommonObserver<T> extends BaseObserver<T> {

    protected abstract void onSuccess(T t);

    protected abstract void onError(String errorMsg);

    /**
     * A name for the request. None by default.
     */
    protected String setTag() {
        return null;
    }

    @Override
    public void doOnSubscribe(Disposable d) {
    }

    @Override
    public void doOnError(String errorMsg) {
        onError(errorMsg);
    }

    @Override
    public void doOnCompleted() {
    }

    @Override
    public void doOnNext(T t) {
        onSuccess(t);
    }
}
