package com.ixravia.epal.onpocket.ui.fragment

import android.animation.Animator
import android.os.Bundle
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.google.android.material.snackbar.Snackbar
import com.kofigyan.stateprogressbar.StateProgressBar
import com.ixravia.appbase.enumeration.ActiveStatus
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.KeyboardHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.AssignmentExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.business.action.CreateExpenseAction
import com.ixravia.epal.onpocket.business.event.OnCreateExpenseEvent
import com.ixravia.epal.onpocket.ui.adapter.ViewPagerAdapter
import com.ixravia.epal.onpocket.ui.fragment.generated.NewExpensePagerFragmentGenerated
import kotlinx.android.synthetic.main.fragment_new_expense_pager.*
import kotlinx.android.synthetic.main.scrim_loading_view.*

class NewExpensePagerFragment : NewExpensePagerFragmentGenerated () {

    //<editor-fold desc="Private attributes">

    /**
     * The action that creates the expense; null until the first submit.
     */
    private var mAction: CreateExpenseAction? = null

    /**
     * The ViewPagerAdapter to handle the Fragments the user will see during the expense creation process.
     */
    private lateinit var mViewPagerAdapter: ViewPagerAdapter

    /**
     * The position of the fragment inside ViewPager.
     */
    private var mPosition: Int = 0

    /**
     * List of steps.
     */
    private val stepList: MutableList<String> = mutableListOf()


    /**
     * The expense model
     */
    var newExpenseModel = ExpenseModel()

    //</editor-fold>



    //<editor-fold desc="Overrided methods">


    /**
     * Setup method, usually used to initialize objects and data.
     * @param savedInstanceState Optional saved state of the fragment to be restored.
     */
    override fun setup(savedInstanceState: Bundle?) {

        prepareSteps()

        // Every new expense starts as a company assignment with active status.
        newExpenseModel.assignmentType = (AssignmentExpenseTypeServiceEnum.Company)
        newExpenseModel.activeStatus = (ActiveStatus.Active)

        // These labels come from prepareSteps(), so it must run first. Their order must match the
        // addFragment calls below and the StateNumber mapping in onPageSelected.
        stateProgressBar.setStateDescriptionData(stepList.toTypedArray())
        stateProgressBar.currentStateNumber = StateProgressBar.StateNumber.ONE

        // ViewPagerAdapter to handle the Fragments the user will see during the expense creation process
        mViewPagerAdapter = ViewPagerAdapter(childFragmentManager)
        viewPager_steps.setAdapter(mViewPagerAdapter)
        viewPager_steps.addOnPageChangeListener(onPageChangeListener)
        // A limit of 3 keeps all three step fragments alive, so data typed on earlier pages
        // survives while moving between steps.
        viewPager_steps.offscreenPageLimit = 3

        mViewPagerAdapter
            .addFragment(NewExpenseCarDataFragment.newInstance(), getString(R.string.label_step_car))
        mViewPagerAdapter
            .addFragment(NewExpenseDataFragment.newInstance(), getString(R.string.label_step_expense))
        mViewPagerAdapter
            .addFragment(NewExpenseOverviewFragment.newInstance(), getString(R.string.label_step_overview))

        // Notify after all three pages are added so the pager shows them.
        mViewPagerAdapter.notifyDataSetChanged()

        // Back navigation uses the activity's back press, the same exit taken after a successful
        // creation.
        this.toolbar.setNavigationOnClickListener { appCompatActivity.onBackPressed() }
    }

    //<editor-fold desc=" Public methods">

    fun sendCreateExpenseEvent() {
        mAction = this.sendCreateExpenseAction(this.newExpenseModel)
    }

    //</editor-fold>


    //<editor-fold desc="Overrided event methods">


    /**
     * Handler for the CreateExpenseEvent.
     * @param event Event to be handled by the method.
     */
    override fun handleOnCreateExpenseEvent(event: OnCreateExpenseEvent) {

        if (event.expense == null) {

            // Something went wrong.
            val snackbar = Snackbar
                .make(
                    this.coordinatorLayout,
                    getString(R.string.error_something_went_wrong),
                    Snackbar.LENGTH_INDEFINITE
                )

            // The retry resends the same newExpenseModel, including any edits made since the first
            // attempt, behind the loading view again.
            snackbar.setAction(getString(R.string.action_retry)) {
                this.showLoadingView(this.scrim_loading_view)
                mAction = this.sendCreateExpenseAction(newExpenseModel)
            }
            snackbar.show()

            // The loading view is hidden so the snackbar and its retry action can be used.
            this.hideLoadingView(this.scrim_loading_view)

        } else {

            this.scrim_progressBar.visibility = View.GONE
            this.lottie_animation.visibility = View.VISIBLE

            this.textView_operation.text = getString(R.string.label_expense_created)
            this.lottie_animation.playAnimation()

            // The listener is added after playAnimation(), so only the end callback matters here.
            // It closes the screen once the success animation finishes.
            this.lottie_animation.addAnimatorListener(object : Animator.AnimatorListener {

                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {

                    this@NewExpensePagerFragment.hideLoadingView(this@NewExpensePagerFragment.scrim_loading_view)
                    appCompatActivity.onBackPressed()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
        }
    }

    /**
     * Handler for the OnErrorEvent.
     */
    override fun handleOnErrorEvent(event: OnErrorEvent) {

        super.handleOnErrorEvent(event)

        // Only errors raised by the action this fragment sent are handled here. mAction is set
        // by sendCreateExpenseEvent() and the retry.
        if(event.action == mAction) {
            // A "Date" message means no valid check-in. Any other message gets only the handling
            // in super.
            if(event.message == "Date") {
                Snackbar.make(
                    this.coordinatorLayout,
                    getString(R.string.error_no_valid_checkin),
                    Snackbar.LENGTH_LONG
                ).show()
                this.hideLoadingView(this.scrim_loading_view)
            }
        }
    }

    //</editor-fold>


    //<editor-fold desc="Private methods">

    /**
     * This method fills stepList with the label of each step.
     */
    private fun prepareSteps() {

        stepList.add(getString(R.string.label_step_car))
        stepList.add(getString(R.string.label_step_expense))
        stepList.add(getString(R.string.label_step_overview))
    }


    //</editor-fold>


    //<editor-fold desc="Listeners">

    /**
     * This listener notifies when the page changed.
     */
    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {

            // The selected page is stored so page 2 can fetch its fragment from the adapter.
            mPosition = position

            when (position) {

                0 -> {

                    stateProgressBar.currentStateNumber = StateProgressBar.StateNumber.ONE
                }

                1 -> {

                    stateProgressBar.currentStateNumber = StateProgressBar.StateNumber.TWO
                }

                2 -> {

                    stateProgressBar.currentStateNumber = StateProgressBar.StateNumber.THREE

                    // The cast holds only while the overview fragment stays third in the adapter.
                    // updateFields() lets it show the data entered in the two earlier steps.
                    val fragment = mViewPagerAdapter.getItem(mPosition) as NewExpenseOverviewFragment

                    fragment.updateFields()

                    // view is null when the fragment has no view, and the keyboard is then left as
                    // it is. The overview step has no input, so the keyboard is closed.
                    view?.let {
                        KeyboardHelper.closeKeyboard(appCompatActivity, it)
                    }
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    //</editor-fold>


    //<editor-fold desc="Init object">

    /**
     * This object shares the fragment instantiation.
     */
    companion object {

        /**
         * The class' tag.
         */
        const val TAG = "NewExpensePagerFragment"

        /**
         * This method instantiates a new NewExpensePagerFragment object.
         */
        fun newInstance() =
            NewExpensePagerFragment()
    }

    //</editor-fold>


}
