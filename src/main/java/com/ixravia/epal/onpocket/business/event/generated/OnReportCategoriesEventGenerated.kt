/*
 * Abstract event base whose constructor takes an ActionBase, which it forwards to EventBase, and a
 * nullable list of ReportCategoryModel.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.ReportCategoryModel

abstract class OnReportCategoriesEventGenerated(
    action: ActionBase,
    var categories: List<ReportCategoryModel>?
) : EventBase(action)
