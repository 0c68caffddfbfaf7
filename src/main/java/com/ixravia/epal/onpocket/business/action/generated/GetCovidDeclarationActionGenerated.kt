/*
 * An abstract ActionBase subclass that holds a non-null email string in a public mutable property.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetCovidDeclarationActionGenerated(var email: String) : ActionBase()
