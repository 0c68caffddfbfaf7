/*
 * An argument-free subclass whose behaviour comes wholly from its generated parent class.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetMyEmployeesWithExpensesActionGenerated

class GetMyEmployeesWithExpensesAction : GetMyEmployeesWithExpensesActionGenerated()
