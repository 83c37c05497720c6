/*
 * Sends a region's current member names and flag values back to the client after a server-side
 * change. The add, remove and set-flag handlers each build one after saving. Unlike
 * S2COpenRegionScreenPacket, it leaves out the owner name and the changeable flag set.
 */
package ru.belvator.network.packet;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;

import ru.belvator.common.region.flags.RegionFlag;

public class S2CUpdateRegionDataPacket {
    private final BlockPos blockPos;
    private final Map<UUID, String> members;
    private final Map<RegionFlag, Boolean> flags;

    public S2CUpdateRegionDataPacket(BlockPos blockPos, Map<UUID, String> members, Map<RegionFlag, Boolean> flags) {
        this.blockPos = blockPos;
        this.members = members;
        this.flags = flags;
    }

    public static void encode(S2CUpdateRegionDataPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.blockPos);
        // Ручная сериализация: размер, затем элементы
        buf.writeInt(msg.members.size());
        msg.members.forEach((uuid, name) -> {
            buf.m_130077_(uuid);
            buf.m_130070_(name);
        });
        buf.writeInt(msg.flags.size());
        msg.flags.forEach((flag, value) -> {
            buf.m_130068_(flag);
            buf.writeBoolean(value);
        });
    }

    public static S2CUpdateRegionDataPacket decode(FriendlyByteBuf buf) {
        BlockPos blockPos = buf.m_130135_();
        // Читаем размеры
        int membersSize = buf.readInt();
        Map<UUID, String> members = new HashMap<>();
        // Repeated ids would collapse into one HashMap entry, though a Map source never writes
        // duplicates.
        for (int i = 0; i < membersSize; i++) {
            members.put(buf.m_130259_(), buf.m_130277_());
        }
        int flagsSize = buf.readInt();
        Map<RegionFlag, Boolean> flags = new HashMap<>();
        for (int i = 0; i < flagsSize; i++) {
            flags.put(buf.m_130066_(RegionFlag.class), buf.readBoolean());
        }
        return new S2CUpdateRegionDataPacket(blockPos, members, flags);
    }

    // Геттеры
    public BlockPos getBlockPos() { return blockPos; }
    public Map<UUID, String> getMembers() { return members; }
    public Map<RegionFlag, Boolean> getFlags() { return flags; }
}
