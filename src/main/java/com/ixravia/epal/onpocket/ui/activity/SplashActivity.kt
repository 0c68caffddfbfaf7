/*
 * Starts MainActivity as soon as it is created, then calls finishAffinity, which closes this
 * screen and the activities beneath it in its task that share its affinity.
 */
package com.ixravia.epal.onpocket.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, MainActivity::class.java))
        finishAffinity()
    }

}
