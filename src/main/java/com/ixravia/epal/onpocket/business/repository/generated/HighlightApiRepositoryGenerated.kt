/*
 * Empty base for highlight repositories; it adds only a tag constant to ApiRepositoryBase.
 */
package com.ixravia.epal.onpocket.business.repository.generated

import com.ixravia.appbase.base.ApiRepositoryBase

abstract class HighlightApiRepositoryGenerated : ApiRepositoryBase() {

    companion object {
        private const val TAG = "HighlightApiRepositoryGenerated"

    }

}
