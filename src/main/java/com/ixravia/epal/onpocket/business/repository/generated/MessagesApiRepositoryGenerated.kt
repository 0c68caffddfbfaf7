/*
 * Empty base for message repositories; it adds only a tag constant to ApiRepositoryBase.
 */
package com.ixravia.epal.onpocket.business.repository.generated

import com.ixravia.appbase.base.ApiRepositoryBase

abstract class MessagesApiRepositoryGenerated : ApiRepositoryBase() {

    companion object {
        private const val TAG = "MessagesApiRepositoryGenerated"

    }

}
