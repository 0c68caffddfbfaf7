/*
 * Forwards an action and a nullable List<ReportCategoryModel> to the generated base, and the list
 * type permits null.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.ReportCategoryModel
import com.ixravia.epal.onpocket.business.event.generated.OnReportCategoriesEventGenerated

class OnReportCategoriesEvent(action: ActionBase, categories: List<ReportCategoryModel>?) : OnReportCategoriesEventGenerated(action, categories)
