/*
 * An abstract ActionBase subclass that holds a non-null expenseFriendlyId string in a public,
 * reassignable property.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetEmployeeExpenseActionGenerated(var expenseFriendlyId: String) : ActionBase()
