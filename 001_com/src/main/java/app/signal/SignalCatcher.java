package app.signal;

import sun.misc.Signal;
import sun.misc.SignalHandler;

/**
 * A shared handler that ignores every signal it receives.
 */
public final class SignalCatcher implements SignalHandler {

    public static final SignalCatcher INSTANCE = new SignalCatcher();

    @Override
    public void handle(Signal signal) {
    }

}
