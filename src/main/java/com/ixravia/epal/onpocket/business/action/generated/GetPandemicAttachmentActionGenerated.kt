package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

/**
 * Carries the id of the item asked for.
 */
abstract class GetPandemicAttachmentActionGenerated(
        var id: String) : ActionBase()
