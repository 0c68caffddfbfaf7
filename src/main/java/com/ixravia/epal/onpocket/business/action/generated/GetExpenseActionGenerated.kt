/*
 * An abstract ActionBase subclass that keeps a non-null expenseFriendlyId string in a public
 * mutable property.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetExpenseActionGenerated(
    var expenseFriendlyId: String
) : ActionBase()
