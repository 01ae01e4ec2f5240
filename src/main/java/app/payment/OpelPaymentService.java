/*
 * Declares three asynchronous payment requests that each take a request entity and report their
 * outcome through an ApiCallback instead of a return value; OpelPaymentServiceImpl implements them
 * over Retrofit.
 */
package app.payment;

import api.ApiCallback;

import com.melnoto.evapp.features.paymentmethods.entity.OpelPaymentRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.OpelProcessRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.OrderStatusRequestEntity;

public interface OpelPaymentService {
    void getOpelPaymentParams(
            OpelPaymentRequestEntity opelPaymentRequestEntity,
            ApiCallback apiCallback
    );

    void getOpelProcessParams(
            OpelProcessRequestEntity opelProcessRequestEntity,
            ApiCallback apiCallback
    );

    void getOrderStatus(
            OrderStatusRequestEntity orderStatusRequestEntity,
            ApiCallback apiCallback
    );
}
