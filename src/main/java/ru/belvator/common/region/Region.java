/*
 * Holds one protected area: an owner, a set of member UUIDs, an on/off value for each RegionFlag,
 * and a box that is worked out once from a centre position and a size. Membership checks count the
 * owner, even though the owner is never placed in the member set.
 */
package ru.belvator.common.region;

import com.mojang.authlib.GameProfile;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import ru.belvator.common.region.flags.RegionFlag;

public class Region {
    private final UUID owner;
    private final Set<UUID> members = new HashSet<>();
    private final BoundingBox bounds;
    private final BlockPos guardBlockPos;
    private final int size;
    private final Map<RegionFlag, Boolean> flags = new EnumMap<>(RegionFlag.class);

    public Region(UUID owner, BlockPos guardBlockPos, int size) {
        this.owner = owner;
        this.guardBlockPos = guardBlockPos;
        this.size = size;
        // Integer division, so sizes 16 and 17 both give halfSize 8 and the same corners, 8 either
        // side of the centre. The second axis is fixed from -64 to 320 whatever the guard block's
        // height.
        int halfSize = size / 2;
        this.bounds = new BoundingBox(
                guardBlockPos.m_123341_() - halfSize, -64, guardBlockPos.m_123343_() - halfSize,
                guardBlockPos.m_123341_() + halfSize, 320, guardBlockPos.m_123343_() + halfSize
        );
        // Every constant is stored here, so the default in getFlag is only a fallback. Flags
        // loaded from disk later overwrite these values.
        for (RegionFlag flag : RegionFlag.values()) {
            flags.put(flag, flag.getDefaultValue());
        }
    }

    public UUID getOwner() { return owner; }
    /**
     * Returns the live set, not a copy, so callers and the saved DTO see and change the same
     * object.
     */
    public Set<UUID> getMembers() { return members; }
    public BoundingBox getBounds() { return bounds; }
    public BlockPos getGuardBlockPos() { return guardBlockPos; }
    public int getSize() { return size; }

    public boolean getFlag(RegionFlag flag) { return flags.getOrDefault(flag, flag.getDefaultValue()); }
    public void setFlag(RegionFlag flag, boolean value) { flags.put(flag, value); }
    public Map<RegionFlag, Boolean> getFlags() { return flags; }

    public boolean isWithin(BlockPos pos) { return this.bounds.m_71051_(pos); }
    public boolean isOwner(UUID playerUUID) { return this.owner.equals(playerUUID); }
    public boolean isMember(UUID playerUUID) { return isOwner(playerUUID) || this.members.contains(playerUUID); }
    public void addMember(UUID playerUUID) { this.members.add(playerUUID); }
    public void removeMember(UUID playerUUID) { this.members.remove(playerUUID); }

    public Map<UUID, String> getMembersWithNames(MinecraftServer server) {
        Map<UUID, String> result = new HashMap<>();
        for (UUID memberId : members) {
            // Names come from the server's profile lookup, and a UUID it cannot resolve is shown
            // as its own string. The owner is absent unless also added as a member.
            String memberName = server.m_129927_().m_11002_(memberId).map(GameProfile::getName).orElse(memberId.toString());
            result.put(memberId, memberName);
        }
        return result;
    }
}
