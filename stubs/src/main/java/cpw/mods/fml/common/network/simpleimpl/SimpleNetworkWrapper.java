// Stand-in for FML's simple channel (Minecraft/Forge is not served here): a wire to the one client
// here that passes only the message's bytes to a new message and a new handler on it.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;

public class SimpleNetworkWrapper {
    private final Map<Integer, Class<?>> handlers = new HashMap<Integer, Class<?>>();
    private final Map<Integer, Class<?>> messages = new HashMap<Integer, Class<?>>();

    /**
     * The side argument is ignored here, whereas FML registers the handler only for that side.
     */
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        handlers.put(discriminator, handler);
        messages.put(discriminator, message);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sendToAll(IMessage message) {
        ByteBuf wire = Unpooled.buffer();
        for (Map.Entry<Integer, Class<?>> entry : messages.entrySet()) {
            if (entry.getValue() == message.getClass()) wire.writeByte(entry.getKey());
        }
        if (!wire.isReadable()) throw new IllegalArgumentException("unregistered message " + message.getClass());
        message.toBytes(wire);

        int discriminator = wire.readByte();
        try {
            IMessage received = (IMessage) messages.get(discriminator).getDeclaredConstructor().newInstance();
            received.fromBytes(wire);
            IMessageHandler handler = (IMessageHandler) handlers.get(discriminator).getDeclaredConstructor().newInstance();
            // A non-null reply is dropped here, whereas FML sends it back to the sender.
            handler.onMessage(received, new MessageContext(Side.CLIENT));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
