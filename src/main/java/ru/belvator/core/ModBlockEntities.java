/*
 * Registers the guard block entity type under the belvator namespace through a deferred register,
 * so the type is only created when the registry event fires. register() must be given the mod
 * event bus or nothing here is ever registered.
 */
package ru.belvator.core;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import ru.belvator.common.entity.GuardBlockEntity;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(
            ForgeRegistries.BLOCK_ENTITY_TYPES, "belvator");

    /**
     * The supplier runs at registration time and calls get() on all four guard blocks, so
     * ModBlocks must be registered on the same bus and its blocks must already exist by then.
     */
    public static final RegistryObject<BlockEntityType<GuardBlockEntity>> GUARD_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("guard_block_entity",
                    () -> BlockEntityType.Builder.m_155273_(
                            GuardBlockEntity::new,
                            ModBlocks.IRON_GUARD_BLOCK.get(),
                            ModBlocks.GOLD_GUARD_BLOCK.get(),
                            ModBlocks.DIAMOND_GUARD_BLOCK.get(),
                            ModBlocks.NETHERITE_GUARD_BLOCK.get()
                    ).m_58966_(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
