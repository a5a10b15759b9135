/*
 * View callbacks keyed by an action string: countdown ticks and a finished result.
 */
package contract;

public interface ThirdPartBindView {
    void onTick(String action, long millisUntilFinished);

    void onFinish(String action, Object obj);
}
