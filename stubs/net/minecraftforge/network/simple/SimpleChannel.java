// Stand-in for Forge's SimpleChannel (not the real Forge): a loopback that encodes each message to bytes and decodes it on the other side.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, Integer> ids = new HashMap<>();
    private final Map<Integer, Codec<?>> codecs = new HashMap<>();

    private record Codec<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        ids.put(type, id);
        codecs.put(id, new Codec<>(encoder, decoder, handler));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // Forge sends over the network and runs the handler on its network thread; this stub runs
        // the handler at once on the calling thread, and for any other player it only prints a
        // line.
        if (target.player() == Minecraft.m_91087_().player) {
            deliver(message, null);
        } else {
            System.out.println("-> " + target.player().name + ": " + message.getClass().getSimpleName());
        }
    }

    public <M> void sendToServer(M message) {
        // Instead of reaching a server, the message is handled in place, with the local client
        // player as its sender.
        deliver(message, Minecraft.m_91087_().player);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        int id = ids.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeInt(id);
        ((Codec<M>) codecs.get(id)).encoder().accept(message, buf);
        deliverReceived((Codec<Object>) codecs.get(buf.readInt()), buf, new NetworkEvent.Context(sender));
    }

    private static <M> void deliverReceived(Codec<M> codec, FriendlyByteBuf buf, NetworkEvent.Context context) {
        codec.handler().accept(codec.decoder().apply(buf), () -> context);
    }
}
