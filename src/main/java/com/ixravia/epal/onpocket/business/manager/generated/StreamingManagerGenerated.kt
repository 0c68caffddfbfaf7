/*
 * Defines the base for the streaming manager, which receives stream-list requests from the event
 * bus and answers them with a posted event. After setup() registers the instance,
 * onGetStreamListAction runs on an EventBus background thread. It checks initialization with this
 * class's tag and then hands the action to the subclass's handleGetStreamListAction. The subclass
 * builds its reply with the repository fields and returns it through sendOnStreamListEvent, which
 * wraps the action and the list, posts the event and returns it.
 */
package com.ixravia.epal.onpocket.business.manager.generated

import android.content.pm.PackageManager
import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.ManagerBase
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.api.model.StreamModel
import com.ixravia.epal.onpocket.business.action.GetStreamListAction
import com.ixravia.epal.onpocket.business.event.OnStreamListEvent
import com.ixravia.epal.onpocket.business.repository.AppApiRepository
import com.ixravia.epal.onpocket.business.repository.CacheRepository
import com.ixravia.epal.onpocket.business.repository.CanteenApiRepository
import com.ixravia.epal.onpocket.business.repository.CarApiRepository
import com.ixravia.epal.onpocket.business.repository.CarAssignmentApiRepository
import com.ixravia.epal.onpocket.business.repository.ExpensesApiRepository
import com.ixravia.epal.onpocket.business.repository.FeedsApiRepository
import com.ixravia.epal.onpocket.business.repository.MagazineApiRepository
import com.ixravia.epal.onpocket.business.repository.NewsApiRepository
import com.ixravia.epal.onpocket.business.repository.PandemicApiRepository
import com.ixravia.epal.onpocket.business.repository.PersistenceRepository
import com.ixravia.epal.onpocket.business.repository.PoisApiRepository
import com.ixravia.epal.onpocket.business.repository.ReportApiRepository
import com.ixravia.epal.onpocket.business.repository.ReportMeApiRepository
import com.ixravia.epal.onpocket.business.repository.StreamingApiRepository
import com.ixravia.epal.onpocket.business.repository.UserApiRepository
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.security.GeneralSecurityException

/**
 * A subclass only has to implement handleGetStreamListAction. It may override the open send
 * helper.
 */
abstract class StreamingManagerGenerated : ManagerBase() {

    companion object {
        /**
         * Passed to checkInitialization so that a failed check names this class.
         */
        private const val TAG = "StreamingManagerGenerated"
    }

    // Api Repositories
    protected val carApiRepository: CarApiRepository = CarApiRepository.instance
    /**
     * Like the field above, every repository field reads its class's instance once at
     * construction, and the subclass uses those objects for every request.
     */
    protected val carAssignmentApiRepository: CarAssignmentApiRepository = CarAssignmentApiRepository.instance
    protected val canteenApiRepository: CanteenApiRepository = CanteenApiRepository.instance
    protected val expensesApiRepository: ExpensesApiRepository = ExpensesApiRepository.instance
    protected val newsApiRepository: NewsApiRepository = NewsApiRepository.instance
    protected val poisApiRepository: PoisApiRepository = PoisApiRepository.instance
    protected val reportApiRepository: ReportApiRepository = ReportApiRepository.instance
    protected val reportMeApiRepository: ReportMeApiRepository = ReportMeApiRepository.instance
    protected val magazineApiRepository: MagazineApiRepository = MagazineApiRepository.instance
    protected val pandemicApiRepository: PandemicApiRepository = PandemicApiRepository.instance
    protected val feedsApiRepository: FeedsApiRepository = FeedsApiRepository.instance
    protected val userApiRepository: UserApiRepository = UserApiRepository.instance
    protected val appApiRepository: AppApiRepository = AppApiRepository.instance
    protected val streamingApiRepository: StreamingApiRepository = StreamingApiRepository.instance

    // Cache Repository
    protected val cacheRepository: CacheRepository = CacheRepository.instance

    // Persistence Repository
    protected val persistenceRepository: PersistenceRepository = PersistenceRepository.instance

    /**
     * Calls the superclass setup first, then registers. No stream action reaches this manager
     * before setup() has run.
     */
    override fun setup() {
        super.setup()
        BusHelper.register(this)
    }

    /**
     * ASYNC delivery runs this on an EventBus pool thread, away from the poster and the main
     * thread. The poster does not wait, so exceptions stay with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetStreamListAction(action: GetStreamListAction) {
        // The handler runs only if checkInitialization returns normally.
        checkInitialization(TAG)
        handleGetStreamListAction(action)
    }

    // region Abstracts

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetStreamListAction(action: GetStreamListAction)

    // endregion Abstracts

    protected open fun sendOnStreamListEvent(action: ActionBase, streamList: List<StreamModel>?) : OnStreamListEvent {
        // The event carries the originating action so receivers can match replies to requests. A
        // null streamList is posted unchanged.
        val event: OnStreamListEvent = OnStreamListEvent(action, streamList)
        // The event is posted before it is returned, so subscribers may see it first.
        BusHelper.post(event)
        return event
    }

}
