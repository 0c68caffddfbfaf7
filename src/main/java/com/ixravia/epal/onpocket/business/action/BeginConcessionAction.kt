/*
 * Adds nothing of its own; passes the license plate and username straight to its generated parent.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.BeginConcessionActionGenerated

class BeginConcessionAction(licensePlate: String, username: String) : BeginConcessionActionGenerated(licensePlate, username)
