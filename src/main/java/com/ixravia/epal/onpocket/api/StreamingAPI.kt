/*
 * Exposes the generated streaming client unchanged under this package's name.
 */
package com.ixravia.epal.onpocket.api

import com.ixravia.epal.onpocket.api.generated.StreamingAPIGenerated

class StreamingAPI : StreamingAPIGenerated()
