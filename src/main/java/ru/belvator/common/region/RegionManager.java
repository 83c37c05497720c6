/*
 * Keeps every region in a concurrent map keyed by guard block position and mirrors that map to one
 * JSON file. The file is read once in the constructor and rewritten whole after each successful
 * add or remove. Edits made through Region's setters or member methods reach disk only when
 * saveRegions is called. Records carry both UUIDs and names; loading prefers the UUIDs.
 */
package ru.belvator.common.region;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

import org.slf4j.Logger;

import ru.belvator.common.region.flags.RegionFlag;

public class RegionManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Map<BlockPos, Region> regionsByPos = new ConcurrentHashMap<>();
    private final MinecraftServer server;
    private final File storageFile;

    public RegionManager(MinecraftServer server) {
        this.server = server;
        // Storage sits under config/belvator inside the directory returned by m_6237_. The
        // directory is created if absent so the writer in saveRegions can open the file.
        File configDir = new File(server.m_6237_(), "config/belvator");
        if (!configDir.exists()) {
            configDir.mkdirs();
        }
        this.storageFile = new File(configDir, "sh_guard_block.json");
        loadRegions();
    }

    public boolean addRegion(BlockPos pos, Player owner, int size) {
        Region newRegion = new Region(owner.m_20148_(), pos, size);
        // Checks against every stored region. If m_71049_ is true for any pair of boxes, the new
        // region is neither stored nor saved and false is returned.
        for (Region existingRegion : regionsByPos.values()) {
            if (existingRegion.getBounds().m_71049_(newRegion.getBounds())) return false;
        }
        regionsByPos.put(pos, newRegion);
        saveRegions();
        return true;
    }

    public void removeRegion(BlockPos pos) {
        if (regionsByPos.remove(pos) != null) {
            saveRegions();
        }
    }

    public Optional<Region> getRegionAt(BlockPos pos) {
        // Scans all regions and returns the first whose box contains pos, in the map's unspecified
        // iteration order. Returns empty when none does.
        for (Region region : regionsByPos.values()) {
            if (region.isWithin(pos)) return Optional.of(region);
        }
        return Optional.empty();
    }

    public Optional<Region> getRegionByGuardBlock(BlockPos pos) {
        return Optional.ofNullable(regionsByPos.get(pos));
    }

    public void saveRegions() {
        List<RegionDto> dtoList = new ArrayList<>();
        for (Region region : regionsByPos.values()) {
            RegionDto dto = new RegionDto();
            dto.ownerUuid = region.getOwner();
            // Shares the region's live member set, and below its flag map, so both are written as
            // they stand at save time.
            dto.memberUuids = region.getMembers();
            server.m_129927_().m_11002_(region.getOwner()).ifPresent(p -> dto.ownerName = p.getName());
            if (dto.ownerName == null) {
                LOGGER.warn("Could not find name for owner UUID {}, saving region at {} by UUID", region.getOwner(), region.getGuardBlockPos());
            }
            dto.members = new HashSet<>();
            for (UUID memberId : region.getMembers()) {
                // A member whose name cannot be found is left out of the name list only;
                // memberUuids still holds them.
                server.m_129927_().m_11002_(memberId).ifPresent(p -> dto.members.add(p.getName()));
            }
            // Three coordinates joined by commas, e.g. 10,64,-5, in the order loadRegions passes
            // back to the BlockPos constructor.
            dto.blockPos = region.getGuardBlockPos().m_123341_() + "," + region.getGuardBlockPos().m_123342_() + "," + region.getGuardBlockPos().m_123343_();
            dto.size = region.getSize();
            dto.flags = region.getFlags();
            dtoList.add(dto);
        }

        // Each save overwrites the whole file with the current list. An I/O error is only logged,
        // and the in-memory map stays as it is.
        try (FileWriter writer = new FileWriter(storageFile)) {
            GSON.toJson(dtoList, writer);
        } catch (IOException e) {
            LOGGER.error("Could not save regions to file!", e);
        }
    }

    private void loadRegions() {
        if (!storageFile.exists()) return;

        try (FileReader reader = new FileReader(storageFile)) {
            Type dtoListType = new TypeToken<List<RegionDto>>() {}.getType();
            List<RegionDto> dtos = GSON.fromJson(reader, dtoListType);
            if (dtos == null) return;
            for (RegionDto dto : dtos) {
                // The UUID wins. A record with only a name is resolved through the profile cache
                // and skipped if that fails.
                UUID ownerUuid = dto.ownerUuid != null ? dto.ownerUuid
                        : server.m_129927_().m_10996_(dto.ownerName).map(GameProfile::getId).orElse(null);
                if (ownerUuid == null) {
                    LOGGER.warn("Could not find owner UUID for {}, skipping region", dto.ownerName);
                    continue;
                }

                // A missing part or a non-number throws here, and the outer catch handles it.
                String[] posCoords = dto.blockPos.split(",");
                BlockPos pos = new BlockPos(Integer.parseInt(posCoords[0]), Integer.parseInt(posCoords[1]), Integer.parseInt(posCoords[2]));

                Region region = new Region(ownerUuid, pos, dto.size);
                // UUID members take precedence. Names are used only when the UUID set is absent,
                // and names that cannot be resolved are dropped.
                if (dto.memberUuids != null) {
                    dto.memberUuids.forEach(region::addMember);
                } else if (dto.members != null) {
                    for (String memberName : dto.members) {
                        server.m_129927_().m_10996_(memberName).ifPresent(p -> region.addMember(p.getId()));
                    }
                }
                if (dto.flags != null) dto.flags.forEach(region::setFlag);
                regionsByPos.put(pos, region);
            }
            LOGGER.info("Loaded {} regions from sh_guard_block.json", regionsByPos.size());
        } catch (IOException | RuntimeException e) {
            File backup = new File(storageFile.getParentFile(), "sh_guard_block.json.bak");
            LOGGER.error("Could not load regions from file, moving it to {}!", backup, e);
            storageFile.renameTo(backup);
        }
    }

    /**
     * Field names are the JSON keys Gson reads and writes. Both name and UUID forms exist so
     * records holding only names still load.
     */
    private static class RegionDto {
        String ownerName;
        UUID ownerUuid;
        Set<String> members;
        Set<UUID> memberUuids;
        String blockPos;
        int size;
        Map<RegionFlag, Boolean> flags;
    }
}
