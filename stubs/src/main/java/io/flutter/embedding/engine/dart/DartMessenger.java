// Stand-in for the Flutter engine's messenger between the platform and Dart
// (io.flutter.embedding.engine.dart.DartMessenger; no engine or Dart VM here): both ends live in this
// process. A message sent on a channel goes to the handler set on that channel, and that handler's
// reply goes back to the sender's callback; with no handler set the sender gets a null reply, as when
// Dart has no listener on the channel.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DartMessenger implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            if (callback != null) callback.reply(null);
            return;
        }
        // The handler runs on the sender's thread before send returns; the engine's messenger
        // delivers asynchronously.
        handler.onMessage(message, reply -> {
            if (callback != null) callback.reply(reply);
        });
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }
}
