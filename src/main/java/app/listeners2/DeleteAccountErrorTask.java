/*
 * Runs on a handler after the delete-account API call fails. It logs the failure and tells the
 * callback it failed.
 */
package app.listeners2;

import io.swagger.client.ApiException;
import io.swagger.client.model.CustomerInfoRequestDto;

public final class DeleteAccountErrorTask implements Runnable {
    public final CustomerInfoRequestDto dto;
    public final ApiException error;
    public final String message;
    public final ResultCallback callback;

    public DeleteAccountErrorTask(CustomerInfoRequestDto dto, ApiException error, String message, ResultCallback callback) {
        this.dto = dto;
        this.error = error;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run() {
        CustomerInfoRequestDto dto = this.dto;
        ApiException error = this.error;
        String message = this.message;
        ResultCallback callback = this.callback;
        // The request DTO, the exception and the message are logged under the
        // /api/config/deleteAccount path before the callback runs.
        CheckoutErrorReporterKt.reportInvalidResponse(dto, error, "Shopney", "/api/config/deleteAccount", message);
        // The callback gets false plus the exception's message, unlike InitialDataErrorTask, which
        // sends no message.
        callback.onResult(false, error.getMessage());
    }
}
