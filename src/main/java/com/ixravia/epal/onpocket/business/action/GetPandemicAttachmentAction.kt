package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetPandemicAttachmentActionGenerated

/**
 * Adds nothing; the Long id goes straight to the generated parent.
 */
class GetPandemicAttachmentAction (id: Long) : GetPandemicAttachmentActionGenerated(id)
