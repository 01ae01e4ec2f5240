/*
 * Receives one API outcome: the decoded body on success, an ApiResult on any error.
 */
package api;

public interface ApiCallback {
   void onSuccess(Object data);

   void onError(ApiResult data);
}
