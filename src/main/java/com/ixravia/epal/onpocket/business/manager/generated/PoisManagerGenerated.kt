/*
 * Receives point-of-interest actions from the event bus, passes each to an abstract handler, and
 * offers helpers that post the result event back on the bus. Once setup has registered the
 * manager, a GetPoisAction or GetPoiAction posted anywhere reaches its on...Action method on a
 * background thread. That method checks initialization and calls the handler. The handler then
 * replies through sendOnPoisEvent or sendOnPoiEvent with the same action.
 */
package com.ixravia.epal.onpocket.business.manager.generated

import android.content.pm.PackageManager
import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.ManagerBase
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.api.model.PoisModel
import com.ixravia.epal.onpocket.business.action.GetPoiAction
import com.ixravia.epal.onpocket.business.action.GetPoisAction
import com.ixravia.epal.onpocket.business.event.OnPoiEvent
import com.ixravia.epal.onpocket.business.event.OnPoisEvent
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
import java.security.GeneralSecurityException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A concrete subclass supplies the two handlers; the repository fields below are the instances
 * they can use, read once at construction.
 */
abstract class PoisManagerGenerated : ManagerBase() {

    protected val carApiRepository = CarApiRepository.instance
    protected val carAssignmentApiRepository = CarAssignmentApiRepository.instance
    protected val canteenApiRepository = CanteenApiRepository.instance
    protected val expensesApiRepository = ExpensesApiRepository.instance
    protected val newsApiRepository = NewsApiRepository.instance
    protected val poisApiRepository = PoisApiRepository.instance
    protected val reportApiRepository = ReportApiRepository.instance
    protected val reportMeApiRepository = ReportMeApiRepository.instance
    protected val magazineApiRepository = MagazineApiRepository.instance
    protected val pandemicApiRepository = PandemicApiRepository.instance
    protected val feedsApiRepository = FeedsApiRepository.instance
    protected val userApiRepository = UserApiRepository.instance
    protected val appApiRepository = AppApiRepository.instance
    protected val streamingApiRepository = StreamingApiRepository.instance
    protected val cacheRepository = CacheRepository.instance
    protected val persistenceRepository = PersistenceRepository.instance

    /**
     * Registration follows base setup so no action arrives before the base class is ready; until
     * it runs, nothing is received.
     */
    override fun setup() {
        super.setup()
        BusHelper.register(this)
    }

    /**
     * Runs on a background thread of the bus, so the list lookup may block, and several
     * GetPoisActions can be handled in parallel.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetPoisAction(action: GetPoisAction) {
        checkInitialization(TAG)
        handleGetPoisAction(action)
    }
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetPoisAction(action: GetPoisAction)

    /**
     * Same dispatch for one item; this subscriber and its handler declare no checked exceptions.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onGetPoiAction(action: GetPoiAction) {
        checkInitialization(TAG)
        handleGetPoiAction(action)
    }
    abstract fun handleGetPoiAction(action: GetPoiAction)

    /**
     * Pairs the list, with null passed through, with its originating action so subscribers can
     * match replies to requests. It then posts the event and returns it.
     */
    protected open fun sendOnPoisEvent(action: ActionBase, pois: List<PoisModel>?): OnPoisEvent {
        val event = OnPoisEvent(action, pois)
        BusHelper.post(event)
        return event
    }

    /**
     * Single-item reply; the list event and the item event both carry PoisModel.
     */
    protected open fun sendOnPoiEvent(action: ActionBase, poi: PoisModel?): OnPoiEvent {
        val event = OnPoiEvent(action, poi)
        BusHelper.post(event)
        return event
    }

    companion object {
        private const val TAG = "PoisManagerGenerated"
    }
}
