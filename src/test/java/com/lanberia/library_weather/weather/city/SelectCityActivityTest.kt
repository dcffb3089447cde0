/*
 * Drives SelectCityActivity against a BackendRule, with CityRepository loaded before each test.
 * One test walks the level list on the pager's second page from province to city to district and
 * checks the picked area becomes current. Another types into the search box, covering a match, the
 * no-result view and picking a result. The last test makes the city list request fail and checks
 * the error view.
 */
package com.lanberia.library_weather.weather.city

import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import backend.BackendRule
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.city.manager.CityRepository
import com.lanberia.library_weather.weather.tab.await
import com.lanberia.library_weather.weather.tab.findText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelectCityActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun setUp() = CityRepository.load()

    private fun open() = Robolectric.buildActivity(SelectCityActivity::class.java).setup().get()

    @Test
    fun drillDownToADistrictKeepsIt() {
        val picker = open()
        val root = picker.window.decorView
        // The level list lives on the pager's second page.
        picker.findViewById<ViewPager>(R.id.view_pager_select_city)!!.currentItem = 1
        root.await { picker.findViewById<View>(R.id.recycler_level_city)?.findText("广东省") != null }
        val level = picker.findViewById<View>(R.id.recycler_level_city)!!
        level.findText("广东省")!!.performClick()
        root.await { level.findText("深圳市") != null }
        level.findText("深圳市")!!.performClick()
        root.await { level.findText("南山区") != null }
        level.findText("南山区")!!.performClick()
        // Picking a district closes the picker.
        root.await { picker.isFinishing }
        // The full name joins province, city and district with spaces.
        assertEquals("广东省 深圳市 南山区", CityRepository.getCurrentArea()!!.areaFullName)
    }

    @Test
    fun searchShowsMatchesAndAnEmptyResultShowsTheNoResultView() {
        val picker = open()
        val root = picker.window.decorView
        val search = picker.findViewById<EditText>(R.id.et_search_city)!!
        search.setText("西湖")
        root.await { root.findText("浙江省 杭州市 西湖区") != null }
        search.setText("火星")
        // A text with no match shows the no-result view and hides the result list.
        root.await { picker.findViewById<View>(R.id.tv_no_result)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, picker.findViewById<View>(R.id.recycler_city_search_result)!!.visibility)
        // Typing a matching text again must bring the results back from the empty state.
        search.setText("西湖")
        root.await { root.findText("浙江省 杭州市 西湖区") != null }
        root.findText("浙江省 杭州市 西湖区")!!.performClick()
        assertEquals("西湖区", CityRepository.getCurrentArea()!!.areaName)
    }

    @Test
    fun noAnswerForTheCityListShowsTheErrorView() {
        // Set before the activity opens, so the first city list request already gets no answer.
        System.setProperty("api.base.url", "http://127.0.0.1:9/")
        val picker = open()
        val root = picker.window.decorView
        root.await { picker.findViewById<View>(R.id.linear_error)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, picker.findViewById<View>(R.id.rel_select_city_container)!!.visibility)
        // The error view offers a retry.
        assertTrue(root.findText("重试") != null)
    }
}
