/*
 * Holds in-memory cached results as nullable public properties. It offers one reset function per
 * property, plus clearAll to empty them all together. Subclasses read and write the properties
 * directly and may override any clear function.
 */
package com.ixravia.epal.onpocket.business.repository.generated

import com.ixravia.appbase.base.MemoryCacheRepositoryBase
import com.ixravia.epal.onpocket.api.model.AppModel
import com.ixravia.epal.onpocket.api.model.CanteenModel
import com.ixravia.epal.onpocket.api.model.CarModel
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.api.model.MagazineModel
import com.ixravia.epal.onpocket.api.model.NewsModel
import com.ixravia.epal.onpocket.api.model.PoisModel
import com.ixravia.epal.onpocket.api.model.ReportCategoryModel
import com.ixravia.epal.onpocket.api.model.ReportMeModel
import com.ixravia.epal.onpocket.api.model.UserModel

/**
 * The protected constructor means only subclasses can create instances.
 */
abstract class CacheRepositoryGenerated protected constructor() : MemoryCacheRepositoryBase() {

    companion object {
        private const val TAG = "CacheRepositoryGenerated"
    }

    /*****************************
     *  Cached variables
     *****************************/
    var canteens : List<CanteenModel>? = null
    var cars : List<CarModel>? = null
    var departments : List<String>? = null
    var myEmployeesDepartments : List<String>? = null
    var expenses : List<ExpenseModel>? = null
    var teamExpenses : List<ExpenseModel>? = null
    var employeeExpenses : List<ExpenseModel>? = null
    var users: List<UserModel>? = null
    var user: UserModel? = null
    /**
     * reports and magazines are typed MutableList, so holders of the reference can change the
     * cached list in place. The other lists are exposed through the read-only List interface.
     */
    var reports: MutableList<ReportMeModel>? = null
    var news: List<NewsModel>? = null
    var pois: List<PoisModel>? = null
    var magazines: MutableList<MagazineModel>? = null
    var app: List<AppModel>? = null
    var reportCategory: List<ReportCategoryModel>? = null

    /*****************************
     *  Clearing functions
     *****************************/
    open fun clearCanteens() { canteens = null }
    open fun clearCars() { cars = null }
    open fun clearDepartments() { departments = null }
    open fun clearMyEmployeesDepartments() { myEmployeesDepartments = null }
    open fun clearExpenses() { expenses = null }
    open fun clearTeamExpenses() { teamExpenses = null }
    open fun clearEmployeeExpenses() { employeeExpenses = null }
    open fun clearUsers() { users = null }
    open fun clearUser() { user = null }
    open fun clearReports() { reports = null }
    open fun clearNews() { news = null }
    open fun clearPois() { pois = null }
    open fun clearMagazines() { magazines = null }
    open fun clearApp() { app = null }
    open fun clearReportCategory() { reportCategory = null }
    /**
     * Calls each single clear function instead of nulling fields directly, so a subclass override
     * of any of them also runs here. The order follows the property declarations.
     */
    open fun clearAll() {
        clearCanteens()
        clearCars()
        clearDepartments()
        clearMyEmployeesDepartments()
        clearExpenses()
        clearTeamExpenses()
        clearEmployeeExpenses()
        clearUsers()
        clearUser()
        clearReports()
        clearNews()
        clearPois()
        clearMagazines()
        clearApp()
        clearReportCategory()
    }
}
