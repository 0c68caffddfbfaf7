package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetPandemicAttachmentActionGenerated

/**
 * Adds nothing; the String id (as MagazineModel has it) goes straight to the generated parent.
 */
class GetPandemicAttachmentAction (id: String) : GetPandemicAttachmentActionGenerated(id)
