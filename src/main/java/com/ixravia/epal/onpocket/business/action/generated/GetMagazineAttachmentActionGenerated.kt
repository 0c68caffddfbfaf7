/*
 * Abstract ActionBase subtype holding a mutable, non-null String id given at construction.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetMagazineAttachmentActionGenerated(
        var id: String) : ActionBase()
