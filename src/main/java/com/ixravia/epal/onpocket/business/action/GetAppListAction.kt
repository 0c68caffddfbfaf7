/*
 * Argument-free subclass; all behaviour comes from its generated parent class.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetAppListActionGenerated

class GetAppListAction : GetAppListActionGenerated()
