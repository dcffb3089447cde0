/*
 * Activities for the pray routes, each calling a pray service and moving on by ARouter. Requests
 * go through two shared clients built once by ApiFactory. Their bodies are encrypted JSON from
 * payload, and onMain handles the answers on the main thread, calling back only for a success
 * code. The light wish page reuses the wish page's layout and fields and changes only the request
 * and the next page.
 */
package com.lanberia.library_weather.wnl.module.pray

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import app.core.base.image.ImageLoader
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_base.encrypt.CryptoUtils
import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_base.net.ApiFactory
import com.lanberia.library_weather.R
import com.lanberia.library_weather.api.PrayApi
import com.lanberia.library_weather.api.PrayService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject

// The pray pages the app routes to but the tree lacks (god detail, wish, give back, ranking, lamp wish).

internal fun prayService(): PrayService = PrayService.Holder.instance
    ?: ApiFactory.create(PrayService::class.java, "https://api.weather-app.example").also { PrayService.Holder.instance = it }

/**
 * Builds the client on first use and keeps it in the holder, so later calls reuse it.
 */
internal fun prayApi(): PrayApi = PrayApi.Holder.instance
    ?: ApiFactory.create(PrayApi::class.java, "https://api.calendar-app.example").also { PrayApi.Holder.instance = it }

/**
 * Turns name/value pairs into one JSON object string and encrypts it as a single request body, as
 * payload("wish_id" to 3) does.
 */
internal fun payload(vararg pairs: Pair<String, Any?>) = CryptoUtils.encrypt(JSONObject(mapOf(*pairs)).toString())

/** Answers on the main thread: the data of a code-0 answer, else the service's message as a toast. */
internal fun <T> Observable<ApiResponse<T>>.onMain(activity: BaseActivity, ok: (T?) -> Unit) {
    // The request runs on the IO scheduler and the result comes to the main thread, so ok may
    // touch views.
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
        // A thrown error goes to the empty handler: no toast is shown and ok is not called.
        if (it.code == ApiResponse.SUCCESS_CODE) ok(it.data) else Toast.makeText(activity, it.msg, Toast.LENGTH_SHORT).show()
    }, {})
}

/** A god: its picture and story; 恭请 invites it and opens its altar. */
@Route(path = "/pray/godDetail")
class PrayGodDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pray_activity_page)
        // A missing god_code becomes an empty string for both the detail request and the invite
        // request.
        val code = intent.getStringExtra("god_code").orEmpty()
        prayService().getGodDetail(code).onMain(this) { god ->
            findViewById<TextView>(R.id.tv_name)!!.text = god?.godName
            findViewById<TextView>(R.id.tv_desc)!!.text = god?.godDesc
            ImageLoader.load(findViewById<ImageView>(R.id.img_god)!!, god?.godImg)
        }
        findViewById<TextView>(R.id.tv_action)!!.apply {
            setText(R.string.pray_invite)
            setOnClickListener {
                prayService().inviteGod(payload("god_code" to code)).onMain(this@PrayGodDetailActivity) {
                    // Opens the invited god's page with from set to 1, then finishes so that back
                    // skips this page.
                    ARouter.getInstance().build("/pray/godInVite").withString("god_code", code).withInt("from", 1).navigation()
                    finish()
                }
            }
        }
    }
}

/** A wish before a god: who wishes and what. */
@Route(path = "/pray/godWish")
open class PrayGodWishActivity : BaseActivity() {
    /**
     * Set in onCreate before the button can call submit, and read by the subclass's submit too.
     */
    protected lateinit var people: EditText
    protected lateinit var desc: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pray_activity_wish)
        people = findViewById(R.id.et_wish_people)!!
        desc = findViewById(R.id.et_wish_desc)!!
        findViewById<TextView>(R.id.tv_action)!!.setOnClickListener { submit() }
    }

    protected open fun submit() {
        // Both texts are trimmed; a success closes the page.
        prayService().makeWish(payload("god_code" to intent.getStringExtra("god_code"),
            "wish_people" to people.text.toString().trim(), "wish_desc" to desc.text.toString().trim()))
            .onMain(this) { finish() }
    }
}

/** A lamp lit with a wish; then its detail page. */
@Route(path = "/pray/lightWish")
class PrayLightWishActivity : PrayGodWishActivity() {
    /**
     * Sends the same fields, trimmed the same way, but posts light_code to the light API and then
     * opens the lamp's detail.
     */
    override fun submit() {
        prayApi().lightWish(payload("light_code" to intent.getStringExtra("light_code"),
            "wish_people" to people.text.toString().trim(), "wish_desc" to desc.text.toString().trim()))
            .onMain(this) {
                // A null answer opens the detail with wish id 0.
                ARouter.getInstance().build("/pray/lightDetail").withInt("wish_id", it?.wishId ?: 0).navigation()
                finish()
            }
    }
}

/** 还愿: thanks the god for a wish. */
@Route(path = "/pray/godGiveBack")
class PrayGodGiveBackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pray_activity_page)
        findViewById<TextView>(R.id.tv_name)!!.setText(R.string.pray_give_back)
        findViewById<TextView>(R.id.tv_action)!!.apply {
            setText(R.string.pray_give_back)
            setOnClickListener {
                // A missing wish_id is sent as 0.
                prayService().giveBack(payload("wish_id" to intent.getIntExtra("wish_id", 0))).onMain(this@PrayGodGiveBackActivity) { finish() }
            }
        }
    }
}

/** Gods ranked by the wishes made before them. */
@Route(path = "/pray/ranking")
class PrayRankingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pray_activity_page)
        findViewById<TextView>(R.id.tv_name)!!.setText(R.string.pray_ranking)
        prayService().getRanking().onMain(this) { list ->
            findViewById<ListView>(R.id.list_ranking)!!.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
                list.orEmpty().mapIndexed { i, god -> getString(R.string.pray_ranking_row, i + 1, god.godName, god.wishCount) })
        }
    }
}
