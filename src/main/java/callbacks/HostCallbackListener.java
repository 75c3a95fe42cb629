package callbacks;

/**
 * Callback held by LoadingDialog for its host; it declares nothing the dialog must call.
 */
public interface HostCallbackListener {
}
