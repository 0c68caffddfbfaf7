package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.business.event.generated.OnDepartmentsEventGenerated

/*
 * Event: departments reception
 */

class OnDepartmentsEvent constructor(action: ActionBase, departments: List<String>?) : OnDepartmentsEventGenerated(action, departments)
