/*
 * A concrete subclass of GetTeamExpensesActionGenerated that takes no arguments and adds no
 * members.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetTeamExpensesActionGenerated

class GetTeamExpensesAction : GetTeamExpensesActionGenerated()
