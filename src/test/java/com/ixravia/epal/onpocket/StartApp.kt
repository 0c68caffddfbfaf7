package com.ixravia.epal.onpocket

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.ixravia.epal.onpocket.ui.activity.LoginActivity
import com.ixravia.stubs.server.StandInServer
import org.junit.Assume.assumeTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`mvn -q test -Dtest=StartApp -Dstart.app=true`): starts the app from its
 * launcher against the stand-in server, signs in, waits for the News tab and its first picture, prints the
 * texts it shows and saves a picture of it to target/start-app.png. The normal test run skips it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @get:Rule
    val robot = AppRobot()

    @Test
    fun start() {
        assumeTrue(System.getProperty("start.app") == "true")
        robot.launch(LoginActivity::class.java)
        val main = robot.signIn()
        val news = StandInServer.store.news.first().getString("title")
        robot.waitFor("the News tab") { news in robot.texts() }
        robot.waitForPicture(main.findViewById(R.id.imageView_news))

        robot.texts().forEach { println(it) }
        val root = main.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        val file = File("target/start-app.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }
}
