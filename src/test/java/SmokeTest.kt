import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test fun appName() {
        org.junit.Assert.assertEquals("OnPocket", RuntimeEnvironment.getApplication().getString(com.ixravia.epal.onpocket.R.string.app_name))
    }
}
