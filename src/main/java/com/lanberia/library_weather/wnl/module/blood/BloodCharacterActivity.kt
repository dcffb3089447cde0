/*
 * Shows personality text for a chosen blood type. onCreate wires a list adapter and restores the
 * last selected type from MMKV into the radio group. It then registers the change listener,
 * observes the view model's characterData and requests data from the blood-character service. A
 * selection change saves the new type and redraws from the data already held in the view model.
 * New data redraws for the current selection, so content matches whichever of the two arrives
 * last.
 */
package com.lanberia.library_weather.wnl.module.blood

import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.wnl.module.blood.dto.DTOBloodCharacter
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter
import com.tencent.mmkv.MMKV

/**
 * 血型性格页
 */
class BloodCharacterActivity : BaseActivity() {

    private var titleBar: TitleBar? = null

    private var radioGroup: RadioGroup? = null

    private var recyclerView: RecyclerView? = null

    private var contentAdapter: LabelContentAdapter? = null

    var viewModel: BloodCharacterViewModel? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fortune_activity_blood_character)

        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(true).statusBarColor(R.color.white)
            .init()

        viewModel = ViewModelProvider(this)[BloodCharacterViewModel::class.java]
        titleBar = findViewById(R.id.title_bar_blood_character)
        radioGroup = findViewById(R.id.rg_blood)
        recyclerView = findViewById(R.id.recycler_content)

        val frameLayout = findViewById<FrameLayout>(R.id.frame_ad)

        contentAdapter = LabelContentAdapter()
        recyclerView?.run {
            layoutManager = LinearLayoutManager(this@BloodCharacterActivity)
            adapter = contentAdapter
        }

        // Restoration runs before the checked-change listener is attached, so checking the saved
        // button here neither rewrites MMKV nor redraws. A failed read is only logged and leaves
        // no button checked.
        var lastBloodType: String? = null
        try {
            lastBloodType = MMKV.defaultMMKV().decodeString("cache_key_blood_character", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Values other than A, B, AB or O are ignored, leaving the radio group as inflated.
        lastBloodType?.run {
            when (this) {
                "A" -> {
                    radioGroup?.check(R.id.rb_a)
                }
                "B" -> {
                    radioGroup?.check(R.id.rb_b)
                }
                "AB" -> {
                    radioGroup?.check(R.id.rb_ab)
                }
                "O" -> {
                    radioGroup?.check(R.id.rb_o)
                }
            }
        }

        titleBar?.setLeftButtonClickListener(CharacterBackClickListener(this@BloodCharacterActivity))
        radioGroup?.setOnCheckedChangeListener { _, _ -> onRadioChecked() }
        viewModel?.characterData?.observe(this) { onCharacterChanged(it) }
        // The request runs on every onCreate, including after recreation, even though the view
        // model outlives configuration changes.
        ApiServiceHolder.getService().getBloodCharacter()?.enqueue(CharacterResponseCallback(this@BloodCharacterActivity))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun onRadioChecked() {
        val selectedId = getSelectedBloodType()
        MMKV.defaultMMKV().encode("cache_key_blood_character", selectedId)
        showCharacter(viewModel?.characterData?.value)
    }

    /**
     * Falls back to A when no button or an unknown button is checked, so both the display and the
     * saved value default to A.
     */
    private fun getSelectedBloodType(): String {
        return when (radioGroup?.checkedRadioButtonId) {
            R.id.rb_a -> {
                "A"
            }
            R.id.rb_b -> {
                "B"
            }
            R.id.rb_ab -> {
                "AB"
            }
            R.id.rb_o -> {
                "O"
            }
            else -> {
                "A"
            }
        }
    }

    private fun onCharacterChanged(bloodCharacter: DTOBloodCharacter?) {
        showCharacter(bloodCharacter)
    }

    /**
     * Scans every group and sets the adapter data for each whose tag equals the selected type.
     * With duplicate tags the last match wins. With no match, or with null data, the list keeps
     * its previous content.
     */
    private fun showCharacter(bloodCharacter: DTOBloodCharacter?) {
        if (bloodCharacter != null) {
            bloodCharacter.list?.forEach { dto ->
                if (TextUtils.equals(getSelectedBloodType(), dto.tag)) {
                    contentAdapter?.setData(dto.contentList)
                }
            }
        }
    }

    class BloodCharacterViewModel : ViewModel() {
        var characterData: MutableLiveData<DTOBloodCharacter>? = MutableLiveData()
    }
}
