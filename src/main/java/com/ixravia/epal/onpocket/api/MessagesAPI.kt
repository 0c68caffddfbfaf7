/*
 * Exposes the generated messages client unchanged under this package's name.
 */
package com.ixravia.epal.onpocket.api

import com.ixravia.epal.onpocket.api.generated.MessagesAPIGenerated

class MessagesAPI : MessagesAPIGenerated()
