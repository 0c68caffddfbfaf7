/*
 * Provides an abstract base for a manager that keeps the app's API, cache and persistence
 * repository singletons as protected fields and registers itself on the application bus through
 * BusHelper. It declares no subscriber methods or event helpers of its own, so whatever it handles
 * comes from a subclass. Only a subclass can create it, because the class is abstract and the
 * constructor is protected. Registration happens only when setup() is called.
 */
package com.ixravia.epal.onpocket.business.manager.generated

import com.ixravia.appbase.base.ManagerBase
import com.ixravia.appbase.helper.BusHelper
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

/**
 * A subclass that overrides setup() has to keep the super call, because the bus registration is
 * made here and nowhere else in this class.
 */
abstract class MessageManagerGenerated protected constructor() : ManagerBase() {

    /**
     * Each repository is fetched through instance once, when the manager is constructed, so
     * all of them are in place before setup() registers on the bus.
     */
    protected val carApiRepository: CarApiRepository = CarApiRepository.instance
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
    protected val cacheRepository: CacheRepository = CacheRepository.instance
    protected val persistenceRepository: PersistenceRepository = PersistenceRepository.instance


    /**
     * The base setup runs first and registration second, so ManagerBase.setup() has finished
     * before this object is handed to BusHelper. If setup() is never called, this class makes no
     * registration of its own.
     */
    override fun setup() {
        super.setup()
        BusHelper.register(this)
    }


    companion object {

        private const val TAG = "MessageManagerGenerated"
    }
}
