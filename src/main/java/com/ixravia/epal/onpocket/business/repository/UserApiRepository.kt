/*
 * Forwards user requests to a UserAPI kept in the companion, so all UserApiRepository objects
 * share one client, and reassigning userAPI redirects every later call.
 */
package com.ixravia.epal.onpocket.business.repository

import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.epal.onpocket.api.UserAPI
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.repository.generated.UserApiRepositoryGenerated

/**
 * Repository for UserApi.
 */
class UserApiRepository : UserApiRepositoryGenerated() {

    fun getMyUser(token: String): ApiResponseWrapper {
        return userAPI.getCurrentUser(token)
    }

    /**
     * department may be null and is passed on as is, so how a null value filters is decided by
     * UserAPI.getUsers.
     */
    fun getUsers(token: String,department: String?): ApiResponseWrapper {
        return userAPI.getUsers(token, department)
    }

    fun updateUser(token: String, userModel: UserModel): ApiResponseWrapper {
        return userAPI.updateUser(token, userModel)
    }

    /**
     * getEmployeesWithExpenses calls UserAPI.getMyUsers with the token and userEmail.
     */
    fun getEmployeesWithExpenses(token: String, userEmail: String): ApiResponseWrapper {
        return userAPI.getMyUsers(token, userEmail)
    }

    companion object {
        const val TAG = "UserApiRepository"

        var userAPI = UserAPI()

        var instance = UserApiRepository()

    }
}
