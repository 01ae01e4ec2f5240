/*
 * Declares an asynchronous FAQ fetch whose result arrives through an ApiCallback.
 */
package app.faq;

import api.ApiCallback;

import com.melnoto.evapp.features.help.entity.FaqRequestEntity;

public interface FaqService {
    void fetchFaqs(FaqRequestEntity requestEntity, ApiCallback callback);
}
