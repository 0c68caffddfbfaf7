package com.ixravia.epal.onpocket.business.manager.generated

import android.content.pm.PackageManager
import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.ManagerBase
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.business.action.CreateExpenseAction
import com.ixravia.epal.onpocket.business.action.GetEmployeeExpenseAction
import com.ixravia.epal.onpocket.business.action.GetEmployeeExpensesAction
import com.ixravia.epal.onpocket.business.action.GetExpenseAction
import com.ixravia.epal.onpocket.business.action.GetExpensesAction
import com.ixravia.epal.onpocket.business.action.GetTeamExpenseAction
import com.ixravia.epal.onpocket.business.action.GetTeamExpensesAction
import com.ixravia.epal.onpocket.business.action.ValidateExpensesAction
import com.ixravia.epal.onpocket.business.action.ValidateNotMineExpensesAction
import com.ixravia.epal.onpocket.business.event.OnCreateExpenseEvent
import com.ixravia.epal.onpocket.business.event.OnEmployeeExpenseEvent
import com.ixravia.epal.onpocket.business.event.OnEmployeeExpensesEvent
import com.ixravia.epal.onpocket.business.event.OnExpenseEvent
import com.ixravia.epal.onpocket.business.event.OnExpensesEvent
import com.ixravia.epal.onpocket.business.event.OnTeamExpenseEvent
import com.ixravia.epal.onpocket.business.event.OnTeamExpensesEvent
import com.ixravia.epal.onpocket.business.event.OnValidateExpensesEvent
import com.ixravia.epal.onpocket.business.event.OnValidateNotMineExpensesEvent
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
 * ExpensesManagerGenerated
 */
abstract class ExpensesManagerGenerated protected constructor(): ManagerBase() {
    //<editor-fold desc="_Properties">

    companion object {
        private val TAG = "ExpensesManagerGenerated"
    }

    /**
     * Car Api Repository
     */
    protected val carApiRepository: CarApiRepository

    /**
     * CarAssignment Api Repository
     */
    protected val carAssignmentApiRepository: CarAssignmentApiRepository

    /**
     * Canteen Api Repository
     */
    protected val canteenApiRepository: CanteenApiRepository

    /**
     * Expenses Api Repository
     */
    protected val expensesApiRepository: ExpensesApiRepository

    /**
     * News Api Repository
     */
    protected val newsApiRepository: NewsApiRepository

    /**
     * Pois Api Repository
     */
    protected val poisApiRepository: PoisApiRepository

    /**
     * Report Api Repository
     */
    protected val reportApiRepository: ReportApiRepository

    /**
     * ReportMe Api Repository
     */
    protected val reportMeApiRepository: ReportMeApiRepository

    /**
     * Magazine Api Repository
     */
    protected val magazineApiRepository: MagazineApiRepository

    /**
     * Pandemic Api Repository
     */
    protected val pandemicApiRepository: PandemicApiRepository

    /**
     * Feeds Api Repository
     */
    protected val feedsApiRepository: FeedsApiRepository

    /**
     * User Api Repository
     */
    protected val userApiRepository: UserApiRepository

    /**
     * App Api Repository
     */
    protected val appApiRepository: AppApiRepository

    /**
     * Streaming Api Repository
     */
    protected val streamingApiRepository: StreamingApiRepository

    /**
     * Cache repository
     */
    protected val cacheRepository: CacheRepository

    /**
     * Persistence repository
     */
    protected val persistenceRepository: PersistenceRepository

    //</editor-fold desc="_Properties">

    //<editor-fold desc="_Life Cycle">

    override fun setup() {
        // Base setup runs before registration, so whatever ManagerBase.setup prepares is in place
        // before the bus can deliver actions here. Registration lives in setup rather than init,
        // so no action reaches these listeners before setup has been called.
        super.setup()
        BusHelper.register(this)
    }

    //</editor-fold desc="_Life Cycle">

    //<editor-fold desc="_Actions Listeners">

    /**
     * ASYNC : Handles the action GetExpensesAction
     *
     * @param action GetExpensesAction
     * */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetExpensesAction(action: GetExpensesAction) {
        // ASYNC mode means EventBus runs this on one of its pool threads, never on the posting or
        // main thread, and several actions can run at the same time. Every handle* implementation
        // must tolerate concurrent calls and may block on network or disk. The literal passed to
        // the initialization check matches TAG.
        checkInitialization("ExpensesManagerGenerated")
        // Kotlin has no checked exceptions. @Throws only adds these exceptions to the JVM
        // signature, so that Java callers and Java overrides can declare and catch them.
        handleGetExpensesAction(action)
    }

    /**
     * ASYNC : Handles the action GetTeamExpensesAction
     *
     * @param action GetTeamExpensesAction
     * */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetTeamExpensesAction(action: GetTeamExpensesAction) {
        // Same pattern as onGetExpensesAction: check initialization on the pool thread, then
        // delegate to the abstract handler.
        checkInitialization("ExpensesManagerGenerated")
        handleGetTeamExpensesAction(action)
    }

    /**
     * ASYNC : Handles the action GetExpenseAction
     *
     * @param action GetExpenseAction
     * */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onGetExpenseAction(action: GetExpenseAction) {
        // Unlike the list variants, this has no @Throws. A Java subclass implementing
        // handleGetExpenseAction therefore cannot declare those checked exceptions.
        checkInitialization("ExpensesManagerGenerated")
        handleGetExpenseAction(action)
    }

    /**
     * ASYNC : Handles the action GetTeamExpenseAction
     *
     * @param action GetTeamExpenseAction
     * */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onGetTeamExpenseAction(action: GetTeamExpenseAction) {
        checkInitialization("ExpensesManagerGenerated")
        handleGetTeamExpenseAction(action)
    }

    /**
     * ASYNC : Handles the action GetEmployeeExpensesAction
     *
     * @param action GetEmployeeExpensesAction
     * */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetEmployeeExpensesAction(action: GetEmployeeExpensesAction) {
        checkInitialization("ExpensesManagerGenerated")
        handleGetEmployeeExpensesAction(action)
    }

    /**
     * ASYNC : Handles the action GetEmployeeExpenseAction
     *
     * @param action GetEmployeeExpenseAction
     * */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onGetEmployeeExpenseAction(action: GetEmployeeExpenseAction) {
        checkInitialization("ExpensesManagerGenerated")
        handleGetEmployeeExpenseAction(action)
    }

    /**
     * ASYNC : Handles the action ValidateExpensesAction
     *
     * @param action ValidateExpensesAction
     * */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onValidateExpensesAction(action: ValidateExpensesAction) {
        checkInitialization("ExpensesManagerGenerated")
        handleValidateExpensesAction(action)
    }

    /**
     * ASYNC : Handles the action CreateExpenseAction
     *
     * @param action CreateExpenseAction
     * */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onCreateExpenseAction(action: CreateExpenseAction) {
        // The listener returns nothing to whoever posted the action. The result of a create
        // reaches the caller only through an event, such as the one sendOnCreateExpenseEvent
        // posts.
        checkInitialization("ExpensesManagerGenerated")
        handleCreateExpenseAction(action)
    }

    /**
     * ASYNC : Handles the action ValidateNotMineExpensesAction
     *
     * @param action ValidateNotMineExpensesAction
     * */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onValidateNotMineExpensesAction(action: ValidateNotMineExpensesAction) {
        // ValidateNotMine has its own action, handler and event, separate from
        // ValidateExpensesAction. A subscriber to OnValidateExpensesEvent does not receive what
        // sendOnValidateNotMineExpensesEvent posts.
        checkInitialization("ExpensesManagerGenerated")
        handleValidateNotMineExpensesAction(action)
    }

    //</editor-fold desc="_Actions Listeners">

    //<editor-fold desc="_abstracts">
    /**
     * Handles the action GetExpensesAction
     *
     * @param action GetExpensesAction
     * */
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetExpensesAction(action: GetExpensesAction);

    /**
     * Handles the action GetTeamExpensesAction
     *
     * @param action GetTeamExpensesAction
     * */
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetTeamExpensesAction(action: GetTeamExpensesAction);

    /**
     * Handles the action GetExpenseAction
     *
     * @param action GetExpenseAction
     * */
    abstract fun handleGetExpenseAction(action: GetExpenseAction);

    /**
     * Handles the action GetTeamExpenseAction
     *
     * @param action GetTeamExpenseAction
     * */
    abstract fun handleGetTeamExpenseAction(action: GetTeamExpenseAction);

    /**
     * Handles the action GetEmployeeExpensesAction
     *
     * @param action GetEmployeeExpensesAction
     * */
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetEmployeeExpensesAction(action: GetEmployeeExpensesAction);

    /**
     * Handles the action GetEmployeeExpenseAction
     *
     * @param action GetEmployeeExpenseAction
     * */
    abstract fun handleGetEmployeeExpenseAction(action: GetEmployeeExpenseAction);

    /**
     * Handles the action ValidateExpensesAction
     *
     * @param action ValidateExpensesAction
     * */
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleValidateExpensesAction(action: ValidateExpensesAction);

    /**
     * Handles the action CreateExpenseAction
     *
     * @param action CreateExpenseAction
     * */
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleCreateExpenseAction(action: CreateExpenseAction);

    /**
     * Handles the action ValidateNotMineExpensesAction
     *
     * @param action ValidateNotMineExpensesAction
     * */
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleValidateNotMineExpensesAction(action: ValidateNotMineExpensesAction);

    //</editor-fold desc="_abstracts">

    //<editor-fold desc="_Events Dispatchers">

    /**
     * Sends an event OnTeamExpensesEvent.
     *
     * @param expenses List<ExpenseModel>
     * @param action ActionBase
     * */
    protected open fun sendOnTeamExpensesEvent(action: ActionBase, expenses: List<ExpenseModel>?): OnTeamExpensesEvent {
        // Each dispatcher builds the event, posts it, then returns the same object so the caller
        // can inspect what was sent. A null list passes through unchanged, so subscribers must
        // handle a null payload as well as an empty one. The event also carries the originating
        // action, so a subscriber can tell which request it answers.
        val event = OnTeamExpensesEvent(action, expenses)
        BusHelper.post(event)
        return event
    }

    /**
     * Sends an event OnEmployeeExpensesEvent.
     *
     * @param expenses List<ExpenseModel>
     * @param action ActionBase
     * */
    protected open fun sendOnEmployeeExpensesEvent(action: ActionBase, expenses: List<ExpenseModel>?): OnEmployeeExpensesEvent {
        val event = OnEmployeeExpensesEvent(action, expenses)
        BusHelper.post(event)
        return event
    }

    /**
     * Sends an event OnEmployeeExpenseEvent.
     *
     * @param expense ExpenseModel
     * @param action ActionBase
     * */
    protected open fun sendOnEmployeeExpenseEvent(action: ActionBase, expense: ExpenseModel?): OnEmployeeExpenseEvent {
        // Single-item dispatchers take a nullable model, so subscribers must be ready for a null
        // expense.
        val event = OnEmployeeExpenseEvent(action, expense)
        BusHelper.post(event)
        return event
    }

    /**
     * Sends an event OnExpensesEvent.
     *
     * @param expenses List<ExpenseModel>
     * @param action ActionBase
     * */
    protected open fun sendOnExpensesEvent(action: ActionBase, expenses: List<ExpenseModel>?): OnExpensesEvent {
        val event = OnExpensesEvent(action, expenses)
        BusHelper.post(event)
        return event
    }

    /**
     * Sends an event OnTeamExpenseEvent.
     *
     * @param expense ExpenseModel
     * @param action ActionBase
     * */
    protected open fun sendOnTeamExpenseEvent(action: ActionBase, expense: ExpenseModel?): OnTeamExpenseEvent {
        val event = OnTeamExpenseEvent(action, expense)
        BusHelper.post(event)
        return event
    }

    /**
     * Sends an event OnExpenseEvent.
     *
     * @param expense ExpenseModel
     * @param action ActionBase
     * */
    protected open fun sendOnExpenseEvent(action: ActionBase, expense: ExpenseModel?): OnExpenseEvent {
        val event = OnExpenseEvent(action, expense)
        BusHelper.post(event)
        return event
    }

    /**
     * Sends an event OnValidateExpensesEvent.
     *
     * @param expensesList List<ExpenseModel>
     * @param action ActionBase
     * */
    protected open fun sendOnValidateExpensesEvent(action: ActionBase, expensesList: List<ExpenseModel>?): OnValidateExpensesEvent {
        // The parameter is named expensesList here and in the not-mine variant, but it has the
        // same nullable List<ExpenseModel> shape as the plain list events.
        val event = OnValidateExpensesEvent(action, expensesList)
        BusHelper.post(event)
        return event
    }

    /**
     * Sends an event OnValidateNotMineExpensesEvent.
     *
     * @param expensesList List<ExpenseModel>
     * @param action ActionBase
     * */
    protected open fun sendOnValidateNotMineExpensesEvent(action: ActionBase, expensesList: List<ExpenseModel>?): OnValidateNotMineExpensesEvent {
        val event = OnValidateNotMineExpensesEvent(action, expensesList)
        BusHelper.post(event)
        return event
    }

    /**
     * Sends an event OnCreateExpenseEvent.
     *
     * @param expense ExpenseModel
     * @param action ActionBase
     * */
    protected open fun sendOnCreateExpenseEvent(action: ActionBase, expense: ExpenseModel?): OnCreateExpenseEvent {
        val event = OnCreateExpenseEvent(action, expense)
        BusHelper.post(event)
        return event
    }

    //</editor-fold desc="_Events Dispatchers">

    //<editor-fold desc="_Constructors">

    init {
        // This runs at construction, before setup and before bus registration. Every manager built
        // this way takes all sixteen repositories, whether or not its handlers use them. No val
        // here has an initializer of its own, so this block must assign every one or the class
        // does not compile.
        carApiRepository = CarApiRepository.instance
        carAssignmentApiRepository = CarAssignmentApiRepository.instance
        canteenApiRepository = CanteenApiRepository.instance
        expensesApiRepository = ExpensesApiRepository.instance
        newsApiRepository = NewsApiRepository.instance
        poisApiRepository = PoisApiRepository.instance
        reportApiRepository = ReportApiRepository.instance
        reportMeApiRepository = ReportMeApiRepository.instance
        magazineApiRepository = MagazineApiRepository.instance
        pandemicApiRepository = PandemicApiRepository.instance
        feedsApiRepository = FeedsApiRepository.instance
        userApiRepository = UserApiRepository.instance
        appApiRepository = AppApiRepository.instance
        streamingApiRepository = StreamingApiRepository.instance
        cacheRepository = CacheRepository.instance
        persistenceRepository = PersistenceRepository.instance
    }

    //</editor-fold desc="_Constructors">

}// class ExpensesManagerGenerated
