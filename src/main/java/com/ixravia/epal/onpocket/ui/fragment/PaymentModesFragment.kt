/*
 * Lets the user choose between two payment modes, shown as two cards, and whether to be notified
 * by email, then saves the choice to their user record. Each time the fragment resumes it shows a
 * loading scrim and sends a get-user action. The matching event fills mUserModel and highlights
 * the card for the stored mode. Card clicks swap the active and inactive styling, and setActive
 * records the chosen mode in activePaymentMethod. Save copies that mode and the checkbox into
 * mUserModel and sends an update action. Its event then shows either a retry snackbar or a success
 * animation.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.animation.Animator
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.PaymentModeServiceEnum
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.action.UpdateUserAction
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnUpdateUserEvent
import com.ixravia.epal.onpocket.ui.fragment.generated.PaymentModesFragmentGenerated

class PaymentModesFragment : PaymentModesFragmentGenerated() {

    /**
     * The last update action sent. handleOnUpdateUserEvent ignores any event whose action is not
     * this one, and a retry replaces it.
     */
    private lateinit var mAction: UpdateUserAction
    /**
     * Set in onResume before the get-user event can arrive. handleOnMyUserEvent compares against
     * it to ignore responses to other requests.
     */
    private lateinit var mUserAction: GetMyUserAction
    /**
     * Assigned only when a get-user event carries a user. Save and retry both read it, so it must
     * have loaded before either is used.
     */
    private lateinit var mUserModel: UserModel
    /**
     * Written only by setActive. That is why save checks isInitialized before copying it.
     */
    private lateinit var activePaymentMethod: PaymentModeServiceEnum

    /**
     * One listener serves both cards and the save button, telling them apart by comparing the
     * clicked view with each looked-up view.
     */
    private val onClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            if (view == requireView().findViewById<CardView>(R.id.cardView_banking_transfer)) {
                // The activated flag marks the enlarged card. Clicking the card that is already
                // active does nothing, so it is not scaled up a second time.
                if (!requireView().findViewById<CardView>(R.id.cardView_banking_transfer).isActivated) {
                    setActive(requireView().findViewById(R.id.cardView_banking_transfer), requireView().findViewById(R.id.textView_banking_transfer), requireView().findViewById(R.id.imageView_banking_transfer))
                    // setActive runs first and records the new mode. setInactive leaves
                    // activePaymentMethod alone, so the chosen mode survives.
                    setInactive(requireView().findViewById(R.id.cardView_at_income), requireView().findViewById(R.id.textView_at_income), requireView().findViewById(R.id.imageView_at_income))

                }
            } else if (view == requireView().findViewById<CardView>(R.id.cardView_at_income)) {
                if (!requireView().findViewById<CardView>(R.id.cardView_at_income).isActivated) {
                    setActive(requireView().findViewById(R.id.cardView_at_income), requireView().findViewById(R.id.textView_at_income), requireView().findViewById(R.id.imageView_at_income))
                    setInactive(requireView().findViewById(R.id.cardView_banking_transfer), requireView().findViewById(R.id.textView_banking_transfer), requireView().findViewById(R.id.imageView_banking_transfer))

                }
            } else if (view == requireView().findViewById<MaterialButton>(R.id.button_save)) {
                // The scrim stays up until handleOnUpdateUserEvent hides it on failure, or until
                // the success animation ends.
                showLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))
                // If no card was ever activated, the mode loaded with the user is sent unchanged.
                if (::activePaymentMethod.isInitialized) mUserModel.paymentMode = activePaymentMethod
                mUserModel.notifiedByEmail = requireView().findViewById<AppCompatCheckBox>(R.id.checkbox).isChecked
                // The returned action is kept so the response event can be matched to this
                // request.
                mAction = sendUpdateUserAction(mUserModel)
            }
        }
    }

    companion object {
        const val TAG = "PaymentModesFragment"
        /**
         * A single interpolator shared by every instance, applied by toggleButton.
         */
        private val INTERPOLATOR = FastOutSlowInInterpolator()

        fun newInstance(): PaymentModesFragment {
            val fragment = PaymentModesFragment()
            return fragment
        }
    }

    /**
     * A null user in the event means the update failed; a non-null user means it was saved.
     */
    override fun handleOnUpdateUserEvent(event: OnUpdateUserEvent) {
        if (mAction == event.action) {
            if (event.user == null) {
                // An indefinite snackbar stays on screen until the user retries or it is
                // dismissed.
                val snackbar = Snackbar.make(requireView().findViewById<CoordinatorLayout>(R.id.coordinatorLayout), getString(R.string.error_something_went_wrong), Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction(getString(R.string.action_retry),
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // Retry resends the same mUserModel, which already holds the mode
                                // and checkbox value copied in by save.
                                mAction = sendUpdateUserAction(mUserModel)
                                showLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))
                            }
                        })
                snackbar.show()
                // On failure the scrim is hidden at once, and the retry action shows it again.
                hideLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))
            } else {
                // On success the spinner is swapped for the Lottie animation and a saved label,
                // with the scrim kept up while it plays.
                requireView().findViewById<ProgressBar>(R.id.scrim_progressBar).visibility = View.GONE
                requireView().findViewById<LottieAnimationView>(R.id.lottie_animation).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textView_operation).text = getString(R.string.label_saved)
                requireView().findViewById<LottieAnimationView>(R.id.lottie_animation).playAnimation()

                val lottie = requireView().findViewById<LottieAnimationView>(R.id.lottie_animation)
                lottie.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(p0: Animator?) {
                        // The listener removes itself, so repeated saves do not pile up listeners
                        // on the same animation view.
                        lottie.removeAnimatorListener(this)
                        // The fragment's view may have been destroyed while the animation played.
                        // Returning here avoids requireView throwing.
                        if (view == null) return
                        // Resets the scrim to its spinner state with no label, ready for the next
                        // load or save.
                        hideLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))
                        requireView().findViewById<ProgressBar>(R.id.scrim_progressBar).visibility = View.VISIBLE
                        requireView().findViewById<LottieAnimationView>(R.id.lottie_animation).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.textView_operation).text = null


                    }

                    override fun onAnimationCancel(p0: Animator?) {
                    }

                    override fun onAnimationRepeat(p0: Animator?) {

                    }

                    override fun onAnimationStart(p0: Animator?) {
                    }
                })
            }
        }
    }

    override fun handleOnMyUserEvent(event: OnMyUserEvent) {
        if (mUserAction == event.action) {
            // When the event has no user, nothing is filled in, but the scrim is still hidden
            // below.
            event.user?.let {
                mUserModel = it

                // Salary selects the at-income card and MBReference selects the banking-transfer
                // card. Only these two values highlight a card.
                when (it.paymentMode) {
                    PaymentModeServiceEnum.Salary -> {
                        setActive(view!!.findViewById<CardView>(R.id.cardView_at_income), view!!.findViewById<TextView>(R.id.textView_at_income), view!!.findViewById<ImageView>(R.id.imageView_at_income))
                        // The other card is deactivated only if it is active. setInactive animates
                        // from 1.2 to 1.0 scale, which would visibly jump on a card that was never
                        // enlarged.
                        if (view!!.findViewById<CardView>(R.id.cardView_banking_transfer).isActivated) setInactive(view!!.findViewById<CardView>(R.id.cardView_banking_transfer), view!!.findViewById<TextView>(R.id.textView_banking_transfer), view!!.findViewById<ImageView>(R.id.imageView_banking_transfer))
                    }
                    PaymentModeServiceEnum.MBReference -> {
                        setActive(view!!.findViewById<CardView>(R.id.cardView_banking_transfer), view!!.findViewById<TextView>(R.id.textView_banking_transfer), view!!.findViewById<ImageView>(R.id.imageView_banking_transfer))
                        if (view!!.findViewById<CardView>(R.id.cardView_at_income).isActivated) setInactive(view!!.findViewById<CardView>(R.id.cardView_at_income), view!!.findViewById<TextView>(R.id.textView_at_income), view!!.findViewById<ImageView>(R.id.imageView_at_income))
                    }
                }

                // A missing URL and this particular default-avatar URL both show the local profile
                // drawable instead of loading a remote image.
                if (it.profileImageUrl == null || it.profileImageUrl == "https://www.gravatar.com/avatar?d=mm") {
                    requireView().findViewById<SimpleDraweeView>(R.id.imageView_user).setActualImageResource(R.drawable.ic_profile)
                } else {
                    requireView().findViewById<SimpleDraweeView>(R.id.imageView_user).setImageURI(it.profileImageUrl)
                }

                requireView().findViewById<TextView>(R.id.texView_username).text = it.name
                requireView().findViewById<TextView>(R.id.texView_userjob).text = it.jobTitle
                // This mirrors setActive: the checkbox shows only for Salary. INVISIBLE keeps its
                // layout space so the content does not shift.
                if (it.paymentMode == PaymentModeServiceEnum.Salary) {
                    requireView().findViewById<AppCompatCheckBox>(R.id.checkbox).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<AppCompatCheckBox>(R.id.checkbox).visibility = View.INVISIBLE
                }
                // The checked state is restored even when the checkbox is hidden, so save still
                // sends the loaded value.
                requireView().findViewById<AppCompatCheckBox>(R.id.checkbox).isChecked = it.notifiedByEmail
            }
            // Runs whether or not the event carried a user, so the scrim shown in onResume is
            // always removed.
            hideLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))
        }
    }

    /**
     * Styles the card as selected and also records the mode. Any card other than the at-income
     * card is treated as MBReference.
     */
    private fun setActive(cardView: CardView, textView: TextView, imageView: ImageView) {
        cardView.setCardBackgroundColor(ResourceHelper.getColor(appCompatActivity, R.color.colorTeal, null))
        activePaymentMethod = if (cardView == requireView().findViewById<CardView>(R.id.cardView_at_income)) PaymentModeServiceEnum.Salary else PaymentModeServiceEnum.MBReference
        cardView.isActivated = true
        imageView.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.colorCheckOutBackground))
        imageView.clearColorFilter()
        textView.setTextColor(ResourceHelper.getColor(appCompatActivity, R.color.material_white, null))
        // Scales from 1.0 to 1.2. fillAfter in scaleView keeps the card enlarged after the
        // animation.
        scaleView(cardView, 1.0f, 1.2f)
        when (activePaymentMethod) {
            PaymentModeServiceEnum.Salary -> {
                requireView().findViewById<AppCompatCheckBox>(R.id.checkbox).visibility = View.VISIBLE
            }
            else -> {
                requireView().findViewById<AppCompatCheckBox>(R.id.checkbox).visibility = View.INVISIBLE
            }

        }
    }

    /**
     * Only restyles the card and leaves activePaymentMethod unchanged, so it must be paired with a
     * setActive call on the other card.
     */
    private fun setInactive(cardView: CardView, textView: TextView, imageView: ImageView) {
        cardView.setCardBackgroundColor(ResourceHelper.getColor(appCompatActivity, R.color.colorCardInactive, null))
        cardView.isActivated = false
        imageView.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.colorLightText))
        imageView.setColorFilter(ResourceHelper.getColor(appCompatActivity, R.color.colorLightText, null))
        textView.setTextColor(ResourceHelper.getColor(appCompatActivity, R.color.colorLightText, null))
        scaleView(cardView, 1.2f, 1.0f)
    }

    /**
     * Scales about the view's centre over 300 ms. A new call replaces any animation already
     * running on the view.
     */
    private fun scaleView(v: View, startScale: Float, endScale: Float) {
        val anim = ScaleAnimation(
                startScale, endScale, // Start and end values for the X axis scaling
                startScale, endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f) // Pivot point of Y scaling
        anim.fillAfter = true // Needed to keep the result of the animation
        anim.duration = 300
        v.startAnimation(anim)
    }

    /**
     * Whether the cards are currently scaled out. The scroll listener checks it so each animation
     * runs once per crossing of the threshold.
     */
    private var areButtonsHidden = false

    //Button animator
    private fun toggleButton(animResource: Int, isHidden: Boolean) {
        // Both cards get the same loaded animation: 200 ms, with fillAfter keeping the end state.
        // The flag is updated immediately, not when the animation ends.
        val animation = AnimationUtils.loadAnimation(appCompatActivity, animResource)
        animation.interpolator = INTERPOLATOR
        animation.duration = 200L
        animation.fillAfter = true
        requireView().findViewById<CardView>(R.id.cardView_at_income).startAnimation(animation)
        requireView().findViewById<CardView>(R.id.cardView_banking_transfer).startAnimation(animation)
        areButtonsHidden = isHidden
    }

    /**
     * Only wires listeners here; user data is loaded in onResume.
     */
    override fun setup(savedInstanceState: Bundle?) {
        requireView().findViewById<CardView>(R.id.cardView_banking_transfer).setOnClickListener(onClickListener)
        requireView().findViewById<CardView>(R.id.cardView_at_income).setOnClickListener(onClickListener)
        requireView().findViewById<MaterialButton>(R.id.button_save).setOnClickListener(onClickListener)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                appCompatActivity.onBackPressed()
            }
        })

        requireView().findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {

                // For example, scrollY 300 is at least 250, so the cards scale out if they are not
                // already hidden. Scrolling back to 100 scales them in, but only if they are
                // hidden.
                val absoluteScrollY = requireView().findViewById<NestedScrollView>(R.id.scrollView).scrollY
                if (Math.abs(absoluteScrollY) >= 250) {
                    if (!areButtonsHidden) {
                        toggleButton(R.anim.scale_out, true)
                    }
                } else {
                    if (areButtonsHidden) {
                        toggleButton(R.anim.scale_in, false)
                        // Starting scale_in replaced the active card's earlier 1.2 scale.
                        // Re-running setActive for the current mode enlarges and restyles that
                        // card again.
                        when (activePaymentMethod) {
                            PaymentModeServiceEnum.Salary -> {
                                setActive(view!!.findViewById<CardView>(R.id.cardView_at_income), view!!.findViewById<TextView>(R.id.textView_at_income), view!!.findViewById<ImageView>(R.id.imageView_at_income))
                            }
                            PaymentModeServiceEnum.MBReference -> {
                                setActive(view!!.findViewById<CardView>(R.id.cardView_banking_transfer), view!!.findViewById<TextView>(R.id.textView_banking_transfer), view!!.findViewById<ImageView>(R.id.imageView_banking_transfer))
                            }
                        }
                    }
                }
            }
        })

    }

    /**
     * Reloads the user on every resume, so any unsaved card selection is overwritten by the stored
     * mode. The action is kept so the event can be matched.
     */
    override fun onResume() {
        super.onResume()
        showLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))
        mUserAction = sendGetMyUserAction()
    }
}
