package gr.velreza.slgr.services.apis;

/**
 * Outcome of a web-service call as handed to the screens: SUCCESS with its data, or ERROR with a
 * message and, where there is one, data.
 */
public class ApiResponse<T> {

    public enum Status {SUCCESS, ERROR}

    private final Status status;
    private final T data;
    private final String message;

    private ApiResponse(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> ApiResponse<T> success(T data) {
        return new ApiResponse<>(Status.SUCCESS, data, null);
    }

    public static <T> ApiResponse<T> error(String message, T data) {
        return new ApiResponse<>(Status.ERROR, data, message);
    }

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
