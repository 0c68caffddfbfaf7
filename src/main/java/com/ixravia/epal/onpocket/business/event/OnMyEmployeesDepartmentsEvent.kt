/*
 * Forwards an action and a nullable List<String> of departments to the generated base without
 * change.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.business.event.generated.OnMyEmployeesDepartmentsEventGenerated

class OnMyEmployeesDepartmentsEvent(action: ActionBase, departments: List<String>?) : OnMyEmployeesDepartmentsEventGenerated(action, departments)
