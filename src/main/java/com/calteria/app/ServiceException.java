/*
 * Exception type built on BaseServiceException whose constructors combine an error code, a
 * message, a request and a cause. withErrorCode and withMetadata change the inherited fields in
 * place and return the same instance, so they can be chained after construction. The getters
 * simply defer to the parent.
 */
package com.calteria.app;

/**
 * 继承自 BaseServiceException 的异常，可附带错误码、请求信息与附加数据。
 */
public class ServiceException extends BaseServiceException {

  public static final long REVISION = 2L;

  @Deprecated
  public ServiceException(String detailed_message, Request request) {
    // Passes a null cause and leaves the error code unset.
    super(detailed_message, request, null);
  }

  @Deprecated
  public ServiceException(String detailed_message, Request request, Throwable cause) {
    super(detailed_message, request, cause);
  }

  public ServiceException(ErrorCode code, String detailed_message) {
    super(code, detailed_message);
  }

  public ServiceException(ErrorCode code, String detailed_message, Throwable cause) {
    super(code, detailed_message, cause);
  }

  public ServiceException(ErrorCode code, String detailed_message, Request request) {
    super(code, detailed_message, request);
  }

  // code 在父类构造之后设置
  public ServiceException(ErrorCode code, String detailed_message, Request request, Throwable cause) {
    super(detailed_message, request, cause);
    this.errorCode = code;
  }

  @Override
  public ServiceException withErrorCode(ErrorCode errorCode) {
    // Changes this instance rather than a copy, so every holder of the exception sees the new
    // code.
    this.errorCode = errorCode;
    return this;
  }

  @Override
  public String getMessage() {
    return super.getMessage();
  }

  @Override
  public ServiceException withMetadata(TextPayload trailers) {
    this.metadata = trailers;
    return this;
  }

  @Override
  public String getDescription() {
    return super.getDescription();
  }

  @Override
  public ErrorCode getErrorCode() {
    return super.getErrorCode();
  }

  @Override
  public TextPayload getMetadata() {
    return super.getMetadata();
  }
}
