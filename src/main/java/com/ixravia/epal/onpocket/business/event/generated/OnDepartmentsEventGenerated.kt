/*
 * Abstract event that passes its action to EventBase and keeps a nullable String list in
 * departments.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase

abstract class OnDepartmentsEventGenerated(action: ActionBase, departments: List<String>?) : EventBase(action) {
    var departments = departments
}
