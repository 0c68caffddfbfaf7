/*
 * Abstract event base that pairs an ActionBase with a nullable, reassignable list of department
 * strings.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase

abstract class OnMyEmployeesDepartmentsEventGenerated(action: ActionBase, var departments: List<String>?): EventBase(action)
