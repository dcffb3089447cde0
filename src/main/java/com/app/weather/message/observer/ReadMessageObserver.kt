package com.app.weather.message.observer

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/** The read report of one message: the row already hid its dot, so the answer changes nothing. */
class ReadMessageObserver : Observer<Any> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(t: Any) {}
    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
