/*
 * Adds nothing and passes a String id, not a Long, to its generated parent.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetMagazineAttachmentActionGenerated

class GetMagazineAttachmentAction(id: String) : GetMagazineAttachmentActionGenerated(id)
