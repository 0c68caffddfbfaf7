/*
 * Adds nothing and passes the Long id to its generated parent.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetCovidAttachmentActionGenerated

class GetCovidAttachmentAction(id: Long) : GetCovidAttachmentActionGenerated(id)
