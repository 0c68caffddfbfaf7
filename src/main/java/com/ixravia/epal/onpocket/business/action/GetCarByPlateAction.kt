/*
 * Adds nothing of its own and passes the license plate straight to its generated parent.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetCarByPlateActionGenerated

class GetCarByPlateAction(licensePlate: String) : GetCarByPlateActionGenerated(licensePlate)
