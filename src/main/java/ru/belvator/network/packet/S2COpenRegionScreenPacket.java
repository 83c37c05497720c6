/*
 * Carries everything the client needs to open the region screen. That is the guard block position,
 * the owner name, members by UUID with their names, each flag's current value, and the set of
 * flags sent as changeable. encode and decode walk the same five fields in the same order. decode
 * always rebuilds the collections as HashMap and HashSet, so the client gets members and flags in
 * no particular order.
 */
package ru.belvator.network.packet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;

import ru.belvator.common.region.flags.RegionFlag;

// Этот пакет будет отправлять все данные для GUI
public class S2COpenRegionScreenPacket {
    private final BlockPos blockPos;
    private final String ownerName; // Имя владельца
    private final Map<UUID, String> members;
    private final Map<RegionFlag, Boolean> flags;
    /**
     * This set is sent separately from flags. The packet does not check that its entries also
     * appear as keys in flags.
     */
    private final Set<RegionFlag> modifiableFlags;

    // Конструктор, принимающий готовые данные
    public S2COpenRegionScreenPacket(BlockPos blockPos, String ownerName, Map<UUID, String> members, Map<RegionFlag, Boolean> flags, Set<RegionFlag> modifiableFlags) {
        this.blockPos = blockPos;
        this.ownerName = ownerName;
        // The collections are stored by reference, not copied. A change the caller makes to them
        // before encoding is what gets sent.
        this.members = members;
        this.flags = flags;
        this.modifiableFlags = modifiableFlags;
    }

    // Геттеры, чтобы ClientPacketHandler мог получить доступ к данным
    public BlockPos getBlockPos() { return blockPos; }
    public String getOwnerName() { return ownerName; }
    public Map<UUID, String> getMembers() { return members; }
    public Map<RegionFlag, Boolean> getFlags() { return flags; }
    public Set<RegionFlag> getModifiableFlags() { return modifiableFlags; }

    public static void encode(S2COpenRegionScreenPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.blockPos);
        buf.m_130070_(msg.ownerName);
        // Each collection is written with its own per-element writers. The matching reads in
        // decode must use the same element types in the same sequence: members, then flags, then
        // modifiableFlags.
        buf.m_236831_(msg.members, FriendlyByteBuf::m_130077_, FriendlyByteBuf::m_130070_);
        buf.m_236831_(msg.flags, FriendlyByteBuf::m_130068_, FriendlyByteBuf::writeBoolean);
        buf.m_236828_(msg.modifiableFlags, FriendlyByteBuf::m_130068_);
    }

    public static S2COpenRegionScreenPacket decode(FriendlyByteBuf buf) {
        BlockPos pos = buf.m_130135_();
        String owner = buf.m_130277_();
        // Читаем Map
        Map<UUID, String> members = buf.m_236841_(HashMap::new, FriendlyByteBuf::m_130259_, FriendlyByteBuf::m_130277_);
        Map<RegionFlag, Boolean> flags = buf.m_236841_(HashMap::new, b -> b.m_130066_(RegionFlag.class), FriendlyByteBuf::readBoolean);
        // Читаем Set
        Set<RegionFlag> modifiableFlags = buf.m_236838_(HashSet::new, b -> b.m_130066_(RegionFlag.class));

        return new S2COpenRegionScreenPacket(pos, owner, members, flags, modifiableFlags);
    }
}
