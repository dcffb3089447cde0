/*
 * Covers the VIP purchase flow against a BackendRule. open() signs a phone number in, follows the
 * /vip/vip route and waits for the first page item, whose holder carries the product grid. After
 * pay is tapped, the page starts VipOrderResultActivity. Which result layout it shows depends on
 * whether Backend marked the account paid first. Order history is reached by its own route and
 * checked through its first row or its empty view.
 */
package com.lanberia.library_weather.vip

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.BackendRule
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_base.net.awaitMain
import com.lanberia.library_base.user.UserManager
import com.lanberia.library_base.user.ui.signIn
import com.lanberia.library_base.user.ui.started
import com.lanberia.library_weather.R
import com.lanberia.library_weather.vip.adapter.VipPageAdapter
import com.lanberia.library_weather.vip.bean.VipProductBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VipTest {
    @get:Rule
    val backend = BackendRule()

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    /** Opened by the /vip/vip route, as the Mine tab does for a signed-in user. */
    private fun open(): VipActivity {
        signIn("13800001234")
        ARouter.getInstance().build("/vip/vip").navigation()
        val page = started(VipActivity::class.java)
        // Page items arrive after loading, so the wait holds until the holder at position 0
        // exists.
        awaitMain { page.pageRecycler.findViewHolderForAdapterPosition(0) != null }
        return page
    }

    private fun products(page: VipActivity): RecyclerView =
        (page.pageRecycler.findViewHolderForAdapterPosition(0) as VipPageAdapter.VipProductViewHolder).productList

    /** Pays the chosen product; the page then asks whether the order is paid and opens the result. */
    private fun payAndAwaitResult(page: VipActivity): VipOrderResultActivity {
        page.payButton.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Waits until any activity start is recorded, then builds the result screen.
        awaitMain { app.peekNextStartedActivity() != null }
        return started(VipOrderResultActivity::class.java)
    }

    @Test
    fun choosesAProductAndAnUnpaidOrderShowsTheFailedResult() {
        val page = open()
        // The shown name uses the last four digits of the signed-in number.
        assertEquals("用户1234", page.userNameText.text.toString())
        assertEquals("您当前还不是VIP会员", page.vipDescText.text.toString())
        assertEquals("98", page.paymentResultText.text.toString()) // the product the service marks selected
        val grid = products(page)
        assertEquals("永久会员", text(grid.findViewHolderForAdapterPosition(0)!!.itemView, R.id.tv_vip_time)) // top first
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Tapping the product at position 1 replaces the price with that product's 12, the monthly
        // product listed in the order history below.
        assertEquals("12", page.paymentResultText.text.toString())

        // WeChat pay (the first method) cannot pay here: the order stays unpaid
        val result = payAndAwaitResult(page)
        assertEquals(View.VISIBLE, result.failLayout.visibility)
        assertEquals(View.GONE, result.successLayout.visibility)
        // An unpaid order leaves the user without VIP.
        assertTrue(!UserManager.isVip())

        ARouter.getInstance().build("/vip/orderHistory").navigation()
        val history = started(OrderHistoryActivity::class.java)
        awaitMain { history.adapter.itemCount == 1 }
        // Measuring with 0, which is UNSPECIFIED, and then laying out gives the list a child view
        // at row 0.
        history.recyclerView.measure(0, 0)
        history.recyclerView.layout(0, 0, 1080, 1920)
        val row = history.recyclerView.getChildAt(0)
        assertEquals("月度会员", text(row, R.id.tv_order_name))
        assertEquals("未支付", text(row, R.id.tv_order_status))
        // The order total matches the price of the chosen product.
        assertEquals("共计：¥12", text(row, R.id.tv_pay_result))
    }

    @Test
    fun aProductBeanWithoutAProductListBindsNoProducts() {
        val holder = open().pageRecycler.findViewHolderForAdapterPosition(0) as VipPageAdapter.VipProductViewHolder
        // A bean with no product list binds an empty adapter rather than failing.
        holder.bindItem(VipPageAdapter.VipPageItem().apply { product = VipProductBean() })
        assertEquals(0, holder.productList.adapter!!.itemCount)
    }

    @Test
    fun anOrderPaidByTheBillingServiceMakesTheUserVip() {
        val page = open()
        // Marked paid before pay is tapped, so the check that follows the payment finds the order
        // paid.
        Backend.setPaid("13800001234", "2027-12-31")
        val result = payAndAwaitResult(page)
        assertEquals(View.VISIBLE, result.successLayout.visibility)
        // A successful payment also finishes the VIP page.
        assertTrue(page.isFinishing)
        awaitMain { UserManager.isVip() }
    }

    @Test
    fun noOrdersShowsTheEmptyView() {
        // A number with no orders on the backend.
        signIn("13700000000")
        ARouter.getInstance().build("/vip/orderHistory").navigation()
        val history = started(OrderHistoryActivity::class.java)
        awaitMain { history.emptyLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, history.recyclerView.visibility)
    }
}
