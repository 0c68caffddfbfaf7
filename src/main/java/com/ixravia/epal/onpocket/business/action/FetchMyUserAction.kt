/*
 * Takes no arguments and adds nothing to its generated parent class.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.FetchMyUserActionGenerated

class FetchMyUserAction : FetchMyUserActionGenerated()
