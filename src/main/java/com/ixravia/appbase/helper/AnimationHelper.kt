/*
 * Static animation helpers. Two of them replace a container's fragment with slide animations and
 * add the change to the back stack, so Back reverses it. The other two drive views with
 * ViewPropertyAnimator. flipToCenter chains two half-duration animations: it hides the front view
 * at the end of the first and spins the back view in. animateToBottom slides a view down, hides it
 * and resets its offset.
 */
package com.ixravia.appbase.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.ixravia.appbase.R

class AnimationHelper {
    companion object {
        /**
         * Uses the enter_from_right and exit_from_left animators, and keeps the replaced fragment
         * on the back stack with no name.
         */
        fun animateFragmentFromRight(activity: AppCompatActivity, containerId: Int, fragment: Fragment) {
            activity.supportFragmentManager
                .beginTransaction()
                .addToBackStack(null)
                .setCustomAnimations(R.animator.enter_from_right, R.animator.exit_from_left)
                .replace(containerId, fragment)
                .commit()
        }

        fun animateFragmentFromLeft(activity: AppCompatActivity, containerId: Int, fragment: Fragment) {
            activity.supportFragmentManager
                .beginTransaction()
                .addToBackStack(null)
                .setCustomAnimations(R.animator.enter_from_left, R.animator.exit_from_right)
                .replace(containerId, fragment)
                .commit()
        }

        /**
         * Animates a Front view to the center of the screen, having it rotate 90 degs and then shows the back view
         * also on the center of the screen at 0 degs degrees.
         */
        fun flipToCenter(front: View, back: View, duration: Int, animationFinishedListener: AnimatorListenerAdapter) {
            val frontAnimator: ViewPropertyAnimator = front.animate()
            frontAnimator.startDelay = 0
            frontAnimator.alpha(1.0f)
            frontAnimator.rotationY(90f)
            frontAnimator.scaleX(3.0f)
            frontAnimator.scaleY(3.0f)
            // Translation is an offset from the layout position, so with no prior translation,
            // subtracting the current x moves the view to x = 370 in its parent. For example, a
            // view at x = 100 gets translationX 270. The same holds for y with 602.
            frontAnimator.translationX((420-50) - front.x)
            frontAnimator.translationY(602 - front.y)
            // Each half gets duration / 2 by integer division, so 301 ms gives two 150 ms halves.
            frontAnimator.duration = (duration / 2).toLong()
            frontAnimator.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    front.visibility = View.GONE
                    // The back view starts edge-on at -90 degrees and turns in to 0.
                    // animationFinishedListener is attached only to this second half.
                    back.rotationY = -90f
                    back.visibility = View.VISIBLE
                    back.animate().setDuration((duration / 2).toLong()).rotationY(0f).setListener(animationFinishedListener)
                }
            })
        }

        fun animateToBottom(view: View, duration: Int) {
            val frontAnimator: ViewPropertyAnimator = view.animate()
            frontAnimator.translationY(700f)
            frontAnimator.duration = duration.toLong()
            frontAnimator.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                    // Resets the offset with a zero-length animation and clears the listener. This
                    // puts the hidden view back in place, and a later animate() call on this view
                    // does not rerun this end handler.
                    view.animate().translationY(0f).setDuration(0).setListener(null)
                }
            })
        }
    }
}
