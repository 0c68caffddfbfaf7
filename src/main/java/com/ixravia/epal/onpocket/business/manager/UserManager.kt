/*
 * Answers user-related actions from an in-memory cache and refreshes that cache from the user API,
 * saving some results to persistent storage. Initialization loads saved users and the signed-in
 * user into the cache. Handlers that only read the cache (get user, pick user, departments)
 * therefore answer with whatever initialization or an earlier fetch stored. Network-backed
 * handlers validate the token, then call a private helper that loads the stored token and calls
 * the API; on HTTP 401 or 403 it collects a new token and calls itself with tries + 1. Results and
 * failures go back to the caller as events, with IOException and JSONException logged and turned
 * into null events.
 */
package com.ixravia.epal.onpocket.business.manager

import android.content.pm.PackageManager
import com.ixravia.appbase.helper.Base64Helper
import com.ixravia.appbase.eventbus.action.InitializeAction
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.action.FetchMyUserAction
import com.ixravia.epal.onpocket.business.action.FetchUserListAction
import com.ixravia.epal.onpocket.business.action.GetDepartmentsAction
import com.ixravia.epal.onpocket.business.action.GetMyEmployeesDepartmentsAction
import com.ixravia.epal.onpocket.business.action.GetMyEmployeesWithExpensesAction
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.action.GetUserAction
import com.ixravia.epal.onpocket.business.action.GetUsersAction
import com.ixravia.epal.onpocket.business.action.PickUserAction
import com.ixravia.epal.onpocket.business.action.UpdateUserAction
import com.ixravia.epal.onpocket.business.manager.generated.UserManagerGenerated

import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Locale

import org.json.JSONException

/**
 * The constructor is private, so other classes reach the manager through the companion's instance
 * field.
 */
class UserManager private constructor(): UserManagerGenerated() {

    companion object {
        const val TAG = "UserManager"

        var instance = UserManager()
    }

    /**
     * Read once when the manager is constructed and reused by every handler that validates or
     * refreshes the token.
     */
    private val authManager = OnPocketAuthManager.instance

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class, JSONException::class)
    override fun handleInitializeAction(initializeAction: InitializeAction) {
        // The base handling runs before the cache is filled from persistence.
        super.handleInitializeAction(initializeAction)
        // Departments are derived from the saved list before the users are stored. If nothing was
        // saved, the cached users and departments are left untouched.
        persistenceRepository.loadUsers()?.let {
            cacheRepository.departments = setupDepartments(it)
            cacheRepository.users = it
        }
        persistenceRepository.loadUser()?.let {
            cacheRepository.user = it
        }
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    override fun handleGetUsersAction(action: GetUsersAction) {
        authManager.validateToken()
        // A non-empty cached list is sent at once, and getUsers still fetches from the API
        // afterwards. One action can therefore produce two events: the cached list, then the fresh
        // list or null.
        cacheRepository.users?.let {
            if (cacheRepository.users!!.isNotEmpty())
                sendOnUsersEvent(action, cacheRepository.users)
        }
        getUsers(action, 1)
    }

    override fun handleGetUserAction(action: GetUserAction) {
        // The comparison ignores case using the default locale. If nothing is cached or no email
        // matches, null is still sent as the result.
        val user = cacheRepository.users?.find {
            it.email?.lowercase(Locale.getDefault()) == action.employeeEmail.lowercase(Locale.getDefault())
        }
        sendOnUserEvent(action, user)
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    override fun handleUpdateUserAction(action: UpdateUserAction) {
        authManager.validateToken()
        updateUser(action, 1)
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    override fun handleGetMyUserAction(action: GetMyUserAction) {
        authManager.validateToken()
        // A cached user is returned without any network call. The API is only used when the cache
        // is empty.
        if (cacheRepository.user != null) {
            sendOnMyUserEvent(action, cacheRepository.user)
        } else {
            getMyUser(action, 1)
        }
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    override fun handleFetchUserListAction(action: FetchUserListAction) {
        authManager.validateToken()
        try {
            // A missing token becomes an empty string. This fetch has no 401/403 retry and sends
            // no event; it only refreshes the cache. An empty or null list leaves the cache
            // unchanged, and the list is not saved to persistence.
            with(persistenceRepository.loadToken() ?: "") {
                (userApiRepository.getUsers(this, "").data as List<UserModel>?)?.let {
                    if (it.isNotEmpty()) {
                        // Builds the same distinct, non-empty, first-seen department list that
                        // setupDepartments produces.
                        val departments = ArrayList<String>()
                        for (item in it) {
                            if (item.department.isNotEmpty()) {
                                if (!departments.contains(item.department)) {
                                    departments.add(item.department)
                                }
                            }
                        }
                        cacheRepository.departments = departments
                        cacheRepository.users = it
                    }
                }
            }
        } catch (e: IOException) {
            logHelper.error(TAG, "Error loading waterquality info from repo IOException", e)
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error loading waterquality info from repo  JSONException", e)
        }
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    override fun handleFetchMyUserAction(action: FetchMyUserAction) {
        authManager.validateToken()
        try {
            with(persistenceRepository.loadToken() ?: "") {
                (userApiRepository.getMyUser(this).data as UserModel?)?.let {
                    cacheRepository.user = it
                }
            }
        } catch (e: IOException) {
            logHelper.error(TAG, "Error loading waterquality info from repo IOException", e)
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error loading waterquality info from repo  JSONException", e)
        }
    }

    override fun handleGetDepartmentsAction(action: GetDepartmentsAction) {
        // Sends the cached list as is, which may be null before any users were loaded.
        sendOnDepartmentsEvent(action, cacheRepository.departments)
    }

    override fun handlePickUserAction(action: PickUserAction) {
        cacheRepository.users?.find {
            // Elvis binds tighter than ==, so a user with no email is compared as an empty string.
            // When no user matches, no event is sent at all.
            it.email?.lowercase(Locale.getDefault()) ?: "" == action.userEmail.lowercase(Locale.getDefault())
        }?.let { sendOnPickUserEvent(action, it) }
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    override fun handleGetMyEmployeesWithExpensesAction(action: GetMyEmployeesWithExpensesAction) {
        authManager.validateToken()
        // The API expects the lowercased e-mail as web-safe Base64
        cacheRepository.user?.email?.let {
            getEmployeesWithExpenses(
                    action,
                    Base64Helper.encodeWebSafe(
                            it.lowercase(Locale.getDefault()).toByteArray(),
                            true
                    ),
                    1
            )
        }
    }

    override fun handleGetMyEmployeesDepartmentsAction(action: GetMyEmployeesDepartmentsAction) {
        // This list is filled by getEmployeesWithExpenses, so it is null or stale until that call
        // has succeeded.
        sendOnMyEmployeesDepartmentsEvent(action, cacheRepository.myEmployeesDepartments)
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    private fun getMyUser(action: GetMyUserAction, tries: Int) {
        // The first call passes 1. After three 401/403 responses, tries reaches 4 and null is
        // sent, so the API is called at most three times. Retries recurse synchronously.
        if (tries > 3) {
            sendOnMyUserEvent(action, null)
        } else {
            try {
                with(persistenceRepository.loadToken() ?: "") {
                    val user = userApiRepository.getMyUser(this)
                    when (user.httpCode) {
                        // Token rejected: refresh it and retry
                        401, 403 -> {
                            authManager.collectTokenApi()
                            getMyUser(action, tries + 1)
                        }
                        else -> (user.data as UserModel?)?.let {
                            cacheRepository.user = it
                            persistenceRepository.saveUser(cacheRepository.user)
                            sendOnMyUserEvent(action, it)
                        } ?: sendOnMyUserEvent(action, null)
                    }
                }
            } catch (e: IOException) {
                logHelper.error(TAG, "Error loading myUser from repo IOException", e)
                sendOnMyUserEvent(action, null)
            } catch (e: JSONException) {
                logHelper.error(TAG, "Error loading myUser info from repo  JSONException", e)
                sendOnMyUserEvent(action, null)
            }
        }
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    private fun getUsers(action: GetUsersAction, tries: Int) {
        if (tries > 3) {
            sendOnUsersEvent(action, null)
        } else {
            try {
                with(persistenceRepository.loadToken() ?: "") {
                    // The action's department is passed to the API as-is.
                    val users = userApiRepository.getUsers(this, action.department)
                    when (users.httpCode) {
                        401, 403 -> {
                            authManager.collectTokenApi()
                            getUsers(action, tries + 1)
                        }
                        else -> {
                            (users.data as List<UserModel>?)?.let {
                                // An empty list is reported as null and leaves the cached and
                                // saved users unchanged.
                                if (it.isNotEmpty()) {
                                    cacheRepository.departments = setupDepartments(it)
                                    cacheRepository.users = it
                                    persistenceRepository.saveUsers(it)
                                    sendOnUsersEvent(action, it)
                                } else sendOnUsersEvent(action, null)
                            } ?: sendOnUsersEvent(action, null)
                        }
                    }
                }
            } catch (e: IOException) {
                // The event is sent before logging here, and after logging in the JSONException
                // branch.
                sendOnUsersEvent(action, null)
                logHelper.error(TAG, "Error loading contacts from repo IOException", e)
            } catch (e: JSONException) {
                logHelper.error(TAG, "Error loading contacts from repo  JSONException", e)
                sendOnUsersEvent(action, null)
            }
        }
    }

    /**
     * Returns distinct, non-empty departments in first-seen order. For example, [Sales, "", IT,
     * Sales] gives [Sales, IT], and an empty input gives an empty list. Because contains is a
     * linear search, the cost grows with the square of the input size.
     */
    private fun setupDepartments(array: List<UserModel>): List<String> {
        val list = ArrayList<String>()
        for (item in array) {
            if (item.department.isNotEmpty()) {
                if (!list.contains(item.department)) {
                    list.add(item.department)
                }
            }
        }
        return list
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    private fun updateUser(action: UpdateUserAction, tries: Int) {
        if (tries > 3) {
            sendOnUpdateUserEvent(action, null)
        } else {
            try {
                with(persistenceRepository.loadToken() ?: "") {
                    val user = userApiRepository.updateUser(this, action.updatedUser)
                    when (user.httpCode) {
                        401, 403 -> {
                            authManager.collectTokenApi()
                            updateUser(action, tries + 1)
                        }
                        // Unlike the other helpers, only 200 counts as success here. A 200 with no
                        // data sets the cached user to null and passes null to saveUser.
                        200 -> {
                            cacheRepository.user = user.data as UserModel?
                            persistenceRepository.saveUser(cacheRepository.user)
                            sendOnUpdateUserEvent(action, user.data as UserModel?)
                        }
                        else -> sendOnUpdateUserEvent(action, null)
                    }
                }
            } catch (e: IOException) {
                sendOnUpdateUserEvent(action, null)
                logHelper.error(TAG, "Error updating paymentMethod, IOException", e)
            } catch (e: JSONException) {
                logHelper.error(TAG, "Error updating paymentMethod, JSONException", e)
                sendOnUpdateUserEvent(action, null)
            }
        }
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    private fun getEmployeesWithExpenses(action: GetMyEmployeesWithExpensesAction, email: String, tries: Int) {
        if (tries > 3) {
            sendOnMyEmployeesWithExpensesEvent(action, null)
        } else {
            try {
                with(persistenceRepository.loadToken() ?: "") {
                    // The email arrives already encoded by the handler and is passed unchanged on
                    // each retry.
                    val user = userApiRepository.getEmployeesWithExpenses(this, email)
                    when (user.httpCode) {
                        401, 403 -> {
                            authManager.collectTokenApi()
                            getEmployeesWithExpenses(action, email, tries + 1)
                        }
                        else -> (user.data as List<UserModel>?)?.let {
                            // Unlike getUsers, an empty list is cached and sent rather than
                            // treated as failure. The departments are stored separately from
                            // cacheRepository.departments and are not persisted.
                            cacheRepository.myEmployeesDepartments = setupDepartments(it)
                            sendOnMyEmployeesWithExpensesEvent(action, it)
                        } ?: sendOnMyEmployeesWithExpensesEvent(action, null)
                    }
                }
            } catch (e: IOException) {
                logHelper.error(TAG, "Error loading myUser from repo IOException", e)
                sendOnMyEmployeesWithExpensesEvent(action, null)
            } catch (e: JSONException) {
                logHelper.error(TAG, "Error loading myUser info from repo  JSONException", e)
                sendOnMyEmployeesWithExpensesEvent(action, null)
            }
        }
    }
}
