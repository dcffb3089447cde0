package app.modules.base.bus

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * App-wide event bus: events posted to [subject] reach, on the main thread, every owner registered
 * for their class until it unregisters.
 */
class EventBus private constructor() {
    val subject: Subject<Any> = PublishSubject.create<Any>().toSerialized()
    private val subscriptions = HashMap<Any, CompositeDisposable>()

    fun <T : Any> register(owner: Any, type: Class<T>, onEvent: (T) -> Unit) {
        val disposable = subject.ofType(type).observeOn(AndroidSchedulers.mainThread()).subscribe { onEvent(it) }
        synchronized(subscriptions) { subscriptions.getOrPut(owner) { CompositeDisposable() }.add(disposable) }
    }

    fun unregister(owner: Any) {
        synchronized(subscriptions) { subscriptions.remove(owner) }?.dispose()
    }

    companion object {
        private val instance = EventBus()

        @JvmStatic
        fun getInstance(): EventBus = instance
    }
}
