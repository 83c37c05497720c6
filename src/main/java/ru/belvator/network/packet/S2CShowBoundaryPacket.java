/*
 * Carries one BoundingBox from server to client as a six-int array. It uses the same wire layout
 * as S2CBlockAnimationPacket but is a separate packet type.
 */
package ru.belvator.network.packet;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class S2CShowBoundaryPacket {
    private final BoundingBox bounds;

    public S2CShowBoundaryPacket(BoundingBox bounds) {
        this.bounds = bounds;
    }

    public static void encode(S2CShowBoundaryPacket msg, FriendlyByteBuf buf) {
        buf.m_130089_(new int[]{
                msg.bounds.m_162395_(), msg.bounds.m_162396_(), msg.bounds.m_162398_(),
                msg.bounds.m_162399_(), msg.bounds.m_162400_(), msg.bounds.m_162401_()
        });
    }

    public static S2CShowBoundaryPacket decode(FriendlyByteBuf buf) {
        int[] array = buf.m_130100_();
        // Reads indices 0 to 5 in the order encode wrote them, with the same constructor argument
        // order.
        return new S2CShowBoundaryPacket(new BoundingBox(array[0], array[1], array[2], array[3], array[4], array[5]));
    }

    public BoundingBox getBounds() { return bounds; }
}
