/*
 * Shows the character reading for one zodiac sign. On start it restores the last chosen sign name
 * from MMKV, shows that name and its image, and requests the reading from the API service. A
 * successful reply is posted into the activity's ViewModel, whose observer redraws the header and
 * fills the label/content list. Tapping the top area opens the sign dialog, saves the choice under
 * the same key and requests again, so the header changes only once the new reply arrives.
 */
package com.lanberia.library_weather.wnl.module.zodiac.page

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_weather.R
import com.lanberia.library_weather.api.ApiServiceHolder
import app.modules.weather.calendar.module.zodiac.ZodiacImages
import app.modules.weather.calendar.module.zodiac.dialog.ZodiacSelectDialog
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.zodiac.dto.DTOZodiacCharacter
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter
import com.tencent.mmkv.MMKV
import retrofit2.Call
import retrofit2.Response

/**
 * 生肖性格
 */
class ZodiacCharacterActivity : BaseActivity() {

    companion object {
        /**
         * MMKV key for the last sign chosen on this screen; it is read in onCreate and written on
         * every dialog selection.
         */
        private const val CACHE_KEY_ZODIAC_SELECT = "cache_key_zodiac_character"
    }

    private var titleBar: TitleBar? = null
    private var topLayout: LinearLayout? = null
    private var zodiacNameView: TextView? = null
    private var zodiacImage: ImageView? = null
    private var contentRecycler: RecyclerView? = null

    private var contentAdapter: LabelContentAdapter? = null

    private var viewModel: ZodiacCharacterViewModel? = null
    /**
     * Current sign name; after onCreate it is never null, because a missing or failed read becomes
     * an empty string.
     */
    private var selectedCharacter: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fortune_activity_zodiac_character)
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()
        viewModel = ViewModelProvider(this).get(ZodiacCharacterViewModel::class.java)
        titleBar = findViewById(R.id.title_bar_zodiac_character)

        topLayout = findViewById(R.id.linear_top)
        zodiacNameView = findViewById(R.id.tv_zodiac_name)
        zodiacImage = findViewById(R.id.img_zodiac)
        contentRecycler = findViewById(R.id.recycler_content)
        findViewById<FrameLayout>(R.id.frame_ad)

        contentAdapter = LabelContentAdapter()
        contentRecycler?.apply {
            layoutManager = LinearLayoutManager(this@ZodiacCharacterActivity)
            adapter = contentAdapter
        }

        // The read defaults to an empty string, a thrown exception is logged and also yields an
        // empty string, and the elvis covers a null return, so a first launch shows and requests
        // an empty name.
        selectedCharacter = try {
            MMKV.defaultMMKV().decodeString(CACHE_KEY_ZODIAC_SELECT, "")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } ?: ""
        updateZodiacView(selectedCharacter)

        // 标题
        titleBar?.setLeftButtonClickListener {
            finish()
        }

        // 选择生肖
        topLayout?.setOnClickListener {
            ZodiacSelectDialog(this).apply {
                callback = object : ZodiacSelectDialog.Callback {
                    override fun onSelected(name: String?) {
                        // A null pick becomes an empty string here, so selectedCharacter stays
                        // non-null for the observer that redraws from it.
                        selectedCharacter = name ?: ""
                        val value = selectedCharacter
                        if (value == null) {
                            MMKV.defaultMMKV().remove(CACHE_KEY_ZODIAC_SELECT)
                        } else {
                            MMKV.defaultMMKV().encode(CACHE_KEY_ZODIAC_SELECT, value)
                        }
                        // The header is not redrawn here; the observer redraws it from
                        // selectedCharacter when the new reply is posted.
                        loadCharacter(name)
                    }

                }
            }.show()
        }

        // Registered before the first request below so the first reply is seen; a null value hands
        // a null list to the adapter.
        viewModel?.characterData?.observe(this, {
            updateZodiacView(selectedCharacter)
            contentAdapter?.setData(it?.contentList)
        })
        loadCharacter(selectedCharacter)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun loadCharacter(name: String?) {
        // The call is enqueued only when the service returns one; a successful result goes to the
        // ViewModel through postValue, which may be called from any thread.
        ApiServiceHolder.getService().getCharacter(name)?.enqueue(object : QueryResultCallback<DTOZodiacCharacter> {
            override fun onSuccess(data: DTOZodiacCharacter?, code: Int, message: String?) {
                val dtoZodiacCharacter = data as DTOZodiacCharacter?
                viewModel?.characterData?.postValue(dtoZodiacCharacter)
            }

            // Nothing is posted on failure, so the list and header keep what they showed before.
            override fun onFailure(call: Call<*>, t: Throwable) {
            }

            override fun onResponse(response: Response<*>) {
            }
        })
    }

    /**
     * Sets the name text and the image that ZodiacImages.resIdOf gives for that name.
     */
    private fun updateZodiacView(name: String?) {
        zodiacNameView?.text = name
        zodiacImage?.setImageResource(ZodiacImages.resIdOf(name))
    }

    /**
     * Holds the latest reply; obtained through ViewModelProvider, it is scoped to this activity
     * and outlives configuration changes.
     */
    class ZodiacCharacterViewModel : ViewModel() {
        var characterData = MutableLiveData<DTOZodiacCharacter?>()
    }
}
