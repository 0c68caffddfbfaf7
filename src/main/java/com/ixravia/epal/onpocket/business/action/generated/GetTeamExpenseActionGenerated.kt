/*
 * Abstract ActionBase subtype holding a mutable, non-null expenseFriendlyId String from
 * construction.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetTeamExpenseActionGenerated(
        var expenseFriendlyId: String) : ActionBase()
