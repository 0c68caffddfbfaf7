/*
 * Extends the generated streaming repository. Its setup override first runs the base setup, and
 * the companion keeps a replaceable shared instance.
 */
package com.ixravia.epal.onpocket.business.repository

import com.ixravia.epal.onpocket.business.repository.generated.StreamingApiRepositoryGenerated

/**
 * Repository for StreamingApi.
 */
class StreamingApiRepository : StreamingApiRepositoryGenerated() {

    override fun setup() {
        super.setup()
        TODO("not implemented")
    }

    companion object {
        const val TAG = "StreamingApiRepository"
        var instance = StreamingApiRepository()
    }
}
