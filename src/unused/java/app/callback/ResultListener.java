/*
 * Single-method callback that hands a ResultValue to its implementer.
 */
package app.callback;

public interface ResultListener {
	void onResult(ResultValue result);
}
