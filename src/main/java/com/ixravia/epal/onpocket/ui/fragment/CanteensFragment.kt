/*
 * Shows a horizontally scrolled strip of canteen menus, one per date, and below it the dishes of
 * the chosen menu. On the first resume it sends a GetCanteensAction and keeps it, and
 * handleOnCanteensEvent only accepts events carrying that same action. The event fills the adapter
 * with MenuWrapper items, sets the date-range header and, after the next layout, clicks the item
 * whose date falls on today's day of year. The fragment is the MenuChosenListener, so a chosen
 * item arrives in onMenuChosen, which fills the dish cards through setMenuInfo and scrolls the
 * strip. isInitial is shared by onResume and onMenuChosen and stays true until the first menu is
 * chosen.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.CanteenModel
import com.ixravia.epal.onpocket.business.action.GetCanteensAction
import com.ixravia.epal.onpocket.business.event.OnCanteensEvent
import com.ixravia.epal.onpocket.listener.MenuChosenListener
import com.ixravia.epal.onpocket.ui.adapter.CanteenAdapter
import com.ixravia.epal.onpocket.ui.adapter.wrapper.MenuWrapper
import com.ixravia.epal.onpocket.ui.controller.StartSnapHelper
import com.ixravia.epal.onpocket.ui.fragment.generated.CanteensFragmentGenerated

import java.text.MessageFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.fragment_canteens.*
import kotlinx.android.synthetic.main.scrim_loading_view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CanteensFragment : CanteensFragmentGenerated(), MenuChosenListener {

    // MARK: - Variables and properties (Static)

    // region Variables and properties (Static)

    companion object {

        const val TAG = "CanteensFragment"

        fun newInstance(): CanteensFragment {
            return CanteensFragment()
        }
    }

    // endregion

    // MARK: - Variables and properties (Private)

    // region Variables and properties (Private)

    private lateinit var mAction: GetCanteensAction

    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Adapter position of today's menu, set while building the list; it is not reset between
     * events, so with no matching date it keeps its earlier value (0 at first).
     */
    private var startIndex = 0

    /**
     * While true, each onResume fetches again; the first onMenuChosen clears it, after which the
     * first fully visible check and delayed scroll apply.
     */
    private var isInitial = true

    // endregion

    // MARK: - Business methods (Public)

    // region Business methods (Public)

    override fun onMenuChosen(itemPosition: Int) {

        (mAdapter as? CanteenAdapter)?.apply {
            notifyDataSetChanged()
        }

        // Assumes every adapter item is a MenuWrapper; its obj is the CanteenModel shown in the
        // cards.
        setMenuInfo((mAdapter.getItem(itemPosition) as MenuWrapper).obj)

        if (isInitial) {

            // The first choice scrolls straight to position 0 with no delay.
            mLayoutManager.smoothScrollToPosition(recyclerView, RecyclerView.State(), 0)

            isInitial = false

        } else {

            // Wait briefly before scrolling to the chosen menu (on the main thread, as it touches the list)
            GlobalScope.launch(Dispatchers.Main) {
                delay(150)

                // The fragment's view may be gone by the time the delay ends, so the scroll is
                // dropped.
                if (view == null || recyclerView == null) return@launch

                // Picking an item that is not the first fully visible one targets two positions
                // further. For example, choosing item 3 while item 1 is first fully visible
                // scrolls toward item 5.
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() != itemPosition) {
                    mLayoutManager.smoothScrollToPosition(recyclerView, RecyclerView.State(), itemPosition + 2)
                } else {
                    mLayoutManager.smoothScrollToPosition(recyclerView, RecyclerView.State(), itemPosition)
                }
            }
        }
    }

    // endregion

    // MARK: - Business methods (Private)

    // region Business methods (Private)

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        toolbar.setNavigationOnClickListener {
            appCompatActivity.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()

        // The scrim is shown on every resume: later resumes hide it at once, while the first one
        // leaves it up until the matching event arrives.
        showLoadingView(scrim_loading_view)

        if (isInitial) {

            // Kept so handleOnCanteensEvent can tell its own result from other GetCanteensAction
            // events.
            mAction = sendGetCanteensAction()

        } else if (!isInitial) {

            hideLoadingView(scrim_loading_view)
        }
    }

    override fun onStop() {
        super.onStop()

        // The selected position lives on the adapter class, not on this instance, so it is reset
        // to 0 whenever the fragment stops.
        CanteenAdapter.selectedItemPosition = 0
    }

    // endregion

    // MARK: - Actions/Listeners (Event)

    // region Actions/Listeners (Event)

    override fun handleOnCanteensEvent(event: OnCanteensEvent) {

        if (mAction == event.action) {

            val date = Calendar.getInstance()

            val items: MutableList<MenuWrapper> = arrayListOf()

            // A null or empty list leaves items empty and the header text unchanged.
            event.canteens?.takeIf { it.isNotEmpty() }?.apply {

                // The range comes from the first and last elements, so it relies on the list being
                // in date order.
                textView_date_range.text = this@CanteensFragment.setHeaderText(this.first().date, this.last().date)

                this.forEach {

                    val cDate = Calendar.getInstance()

                    cDate.time = it.date

                    // Only the day of year is compared, not the year; if several dates match, the
                    // later one wins.
                    if (cDate.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {

                        startIndex = items.size
                    }

                    items.add(MenuWrapper(it))
                }
            }

            mAdapter.updateDataSet(items.toMutableList())

            mAdapter.notifyDataSetChanged()

            // Select today's menu once the list has been laid out
            recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removed first so the click fires only on the first layout after this update.
                    view.removeOnLayoutChangeListener(this)

                    // Nothing is clicked if that position has no laid-out view holder, as with an
                    // empty list.
                    recyclerView
                        ?.findViewHolderForAdapterPosition(startIndex)
                        ?.itemView
                        ?.performClick()
                }
            })

            if (items.isEmpty()) {
                // INVISIBLE keeps the strip's space while emptyView is shown instead.
                frameLayout_dates.visibility = View.INVISIBLE
            } else {
                frameLayout_dates.visibility = View.VISIBLE
            }

            if (items.isEmpty()) {
                emptyView.visibility = View.VISIBLE
            } else {
                emptyView.visibility = View.GONE
            }

            hideLoadingView(scrim_loading_view)
        }
    }

    // endregion

    // MARK: - Getters/Setters

    // region Getters/Setters

    override fun setupRecyclerView() {
        super.setupRecyclerView()

        mLayoutManager = LinearLayoutManager(appCompatActivity)

        mLayoutManager.orientation = RecyclerView.HORIZONTAL

        recyclerView.layoutManager = mLayoutManager

        recyclerView.adapter = mAdapter

        // Snaps scrolled items to the start edge of the horizontal list.
        StartSnapHelper().attachToRecyclerView(recyclerView)
    }

    /**
     * Each of the five dish cards is hidden when its food is null; otherwise it shows the dish
     * text and a chip such as "650 Kcal".
     */
    private fun setMenuInfo(canteenModel: CanteenModel) {

        if (canteenModel.meatFood == null) {

            cardView_meat.visibility = View.GONE

        } else {

            cardView_meat.visibility = View.VISIBLE

            textView_meat_plate.text = canteenModel.meatFood.toString()

            chip_meat_calories.text = "${canteenModel.meatKcal} Kcal"
        }

        if (canteenModel.fishFood == null) {

            cardView_fish.visibility = View.GONE

        } else {

            cardView_fish.visibility = View.VISIBLE

            textView_fish_plate.text = canteenModel.fishFood.toString()

            chip_fish_calories.text = "${canteenModel.fishKcal} Kcal"
        }

        if (canteenModel.dietFood == null) {

            cardView_diet.visibility = View.GONE

        } else {

            cardView_diet.visibility = View.VISIBLE

            textView_diet_plate.text = canteenModel.dietFood.toString()

            chip_diet_calories.text = "${canteenModel.dietKcal} Kcal"
        }

        if (canteenModel.vegetarianFood == null) {

            cardView_vegetarian.visibility = View.GONE

        } else {

            cardView_vegetarian.visibility = View.VISIBLE

            textView_vegetarian_plate.text = canteenModel.vegetarianFood.toString()

            chip_vegetarian_calories.text = "${canteenModel.vegetarianKcal} Kcal"
        }

        if (canteenModel.bitoqueFood == null) {

            cardView_bitoque.visibility = View.GONE

        } else {

            cardView_bitoque.visibility = View.VISIBLE

            textView_bitoque_plate.text = canteenModel.bitoqueFood.toString()

            chip_bitoque_calories.text = "${canteenModel.bitoqueKcal} Kcal"
        }
    }

    /**
     * Fills the title_canteen_header pattern with start day, start month name, end day and end
     * month name, in the default locale. For example, 3 March to 7 March gives the arguments 3,
     * "March", 7, "March" in an English locale.
     */
    private fun setHeaderText(initDate: Date, finalDate: Date): String {

        val cDate = Calendar.getInstance()

        cDate.time = initDate

        val cDay = cDate.get(Calendar.DAY_OF_MONTH)

        val cMonth = cDate.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())

        // One Calendar is reused, so the start values are read before its time is replaced.
        cDate.time = finalDate

        val dDay = cDate.get(Calendar.DAY_OF_MONTH)

        val dMonth = cDate.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())

        return MessageFormat.format(
            getString(R.string.title_canteen_header),
            cDay,
            cMonth,
            dDay,
            dMonth
        )
    }

    // endregion
}
