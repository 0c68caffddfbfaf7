/*
 * Adds nothing of its own; passes the Date and the String id to its generated parent.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetCanteenActionGenerated

import java.util.Date

class GetCanteenAction(currentDate: Date, id: String) : GetCanteenActionGenerated(currentDate, id)
