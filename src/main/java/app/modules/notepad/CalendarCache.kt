package app.modules.notepad

import com.lanberia.notepad.db.NotepadDatabase
import com.lanberia.notepad.db.entity.NotepadEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The user's notes for the calendar tab, read from the notes database. The app keeps no user
 * festivals or reminders, so there are none to load.
 */
class CalendarCache private constructor() {
    @Volatile
    var notepadList: List<NotepadEntity>? = null
    var festivalList: List<Any>? = null

    /** Starts reading the notes on the IO thread; the returned Completable ends once they are in. */
    fun loadNotepads(): Completable = Completable.fromAction { notepadList = NotepadDatabase.getInstance().notepadDao().queryAll() }
        .subscribeOn(Schedulers.io()).onErrorComplete().cache().apply { subscribe() }

    fun loadFestivals() {}

    fun loadReminders() {}

    companion object {
        private val instance = CalendarCache()

        @JvmStatic
        fun getInstance() = instance
    }
}
