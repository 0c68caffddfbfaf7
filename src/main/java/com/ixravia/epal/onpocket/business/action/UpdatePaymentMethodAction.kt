/*
 * A concrete subclass that takes a whole UserModel, named paymentMethod, and passes it unchanged
 * to UpdatePaymentMethodActionGenerated.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.action.generated.UpdatePaymentMethodActionGenerated

class UpdatePaymentMethodAction(paymentMethod: UserModel) : UpdatePaymentMethodActionGenerated(paymentMethod)
