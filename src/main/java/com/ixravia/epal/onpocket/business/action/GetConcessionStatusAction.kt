/*
 * Adds no logic; forwards the license plate unchanged to its generated parent class.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetConcessionStatusActionGenerated

class GetConcessionStatusAction (licensePlate: String) : GetConcessionStatusActionGenerated (licensePlate)
