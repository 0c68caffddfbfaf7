/*
 * A concrete subclass that passes its expenseFriendlyId string unchanged to
 * GetTeamExpenseActionGenerated and does not keep the value itself.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetTeamExpenseActionGenerated

class GetTeamExpenseAction(expenseFriendlyId: String) : GetTeamExpenseActionGenerated(expenseFriendlyId)
