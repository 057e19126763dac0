package com.ss.android.lark.utils.rxjava;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Runs work on the IO scheduler and hands its result or error to the main thread. */
public final class RxScheduledExecutor {
    private RxScheduledExecutor() {
    }

    public interface Producer<T> {
        T produce();
    }

    public interface Consumer<T> {
        void consume(T value);
    }

    public static <T> void execInIO(Producer<T> producer, Consumer<T> onResult, Consumer<Throwable> onError) {
        Single.fromCallable(producer::produce)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult::consume, onError::consume);
    }
}
