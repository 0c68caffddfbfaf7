/*
 * Holds one ReportAPI instance in the companion object, created when the companion is first used
 * and shared by every subclass instance and by module code through the internal reportAPI
 * property.
 */
package com.ixravia.epal.onpocket.business.repository.generated

import com.ixravia.appbase.base.ApiRepositoryBase
import com.ixravia.epal.onpocket.api.ReportAPI

/**
 * -------------------------------------------------------------------------------------
 * NOTE: THIS CLASS IS AUTOMATICALLY GENERATED. Do not change anything here!
 * -------------------------------------------------------------------------------------
 *
 */
abstract class ReportApiRepositoryGenerated : ApiRepositoryBase() {


    companion object {

        private const val TAG = "ReportApiRepositoryGenerated"

        internal val reportAPI = ReportAPI()
    }

}
