// Stand-in for Agora RTM: told whether a call succeeded.
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ErrorInfo errorInfo);
}
