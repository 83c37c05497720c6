// Stand-in for Minecraft's launcher (not the real game): boots the mod as FML does, runs the integrated server and plays the players' typed actions.
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.luckperms.api.LuckPermsStandIn;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import org.slf4j.Logger;

public class Main {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static boolean booted;
    private static MinecraftServer server;

    /**
     * Runs one integrated server and plays commands typed on standard input until stop or end of
     * input, where the game's launcher opens a window and runs a render loop.
     */
    public static void main(String[] args) throws Exception {
        List<String> arguments = List.of(args);
        File gameDir = new File(option(arguments, "--gameDir", "run"));
        if (arguments.contains("--luckperms")) {
            LuckPermsStandIn.load();
        }
        boot(gameDir);
        startServer(gameDir, option(arguments, "--username", "Dev"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; prompt() && (line = input.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                if (!line.isBlank()) {
                    command(line.trim());
                }
            } catch (RuntimeException e) {
                LOGGER.error("Command failed: {}", line, e);
            }
        }
        stopServer();
    }

    private static boolean prompt() {
        System.out.print("> ");
        System.out.flush();
        return true;
    }

    public static String option(List<String> arguments, String name, String defaultValue) {
        int index = arguments.indexOf(name);
        return index >= 0 && index + 1 < arguments.size() ? arguments.get(index + 1) : defaultValue;
    }

    public static void boot(File gameDir) throws Exception {
        if (booted) {
            return;
        }
        booted = true;
        URL modsToml = Main.class.getResource("/META-INF/mods.toml");
        Matcher modIdMatch = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(modsToml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        if (!modIdMatch.find()) {
            throw new IllegalStateException("No modId in " + modsToml);
        }
        String modId = modIdMatch.group(1);
        ModList.get().add(modId);
        ModLoadingContext.get().setActiveModId(modId);
        ForgeRegistries.BLOCKS.register(ResourceLocation.parse("stone"), new Block(BlockBehaviour.Properties.m_284310_()));
        ForgeRegistries.BLOCKS.register(ResourceLocation.parse("lever"), new Block(BlockBehaviour.Properties.m_284310_()));
        // Only these three vanilla blocks are registered, where the game registers all of its own.
        ForgeRegistries.BLOCKS.register(ResourceLocation.parse("chest"), new ChestBlock());

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        List<Class<?>> classes = modClasses(Path.of(modsToml.toURI()).getParent().getParent());
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                type.getConstructor().newInstance();
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        modBus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new RegisterEvent(ForgeRegistries.BLOCK_ENTITY_TYPES));
        // Only four registries get a RegisterEvent, whereas the game fires one for each registry,
        // so entries queued for others are never created here.
        modBus.post(new RegisterEvent(ForgeRegistry.of(Registries.f_279569_)));
        // Only COMMON configs load at boot and CLIENT ones never do, whereas the game loads both
        // at startup.
        loadConfigs(ModConfig.Type.COMMON, gameDir.toPath().resolve("config"));
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        try (Reader lang = new InputStreamReader(Main.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            // Only this mod's English strings fill the language table, whatever language is
            // chosen, where the game also loads its own strings.
            Component.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(lang, new TypeToken<Map<String, String>>() {}.getType()));
        }
        LOGGER.info("Loaded mod {}", modId);
    }

    private static List<Class<?>> modClasses(Path root) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Main.class.getClassLoader()));
            }
        }
        return classes;
    }

    private static void loadConfigs(ModConfig.Type type, Path folder) {
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            if (config.getType() == type) {
                config.getSpec().load(folder.resolve(config.getFileName()));
            }
        }
    }

    public static void startServer(File gameDir, String username) throws Exception {
        server = new MinecraftServer(gameDir);
        // The world is just the blocks in this text file, each line read as x, y, z and a block
        // id, rather than the game's saved world; entities are not kept.
        Path blocks = gameDir.toPath().resolve("world/blocks.txt");
        for (String line : Files.exists(blocks) ? Files.readAllLines(blocks) : List.<String>of()) {
            String[] words = line.split(" ");
            server.overworld().setBlock(pos(words, 0), ForgeRegistries.BLOCKS.getValue(ResourceLocation.parse(words[3])).defaultBlockState());
        }
        loadConfigs(ModConfig.Type.SERVER, gameDir.toPath().resolve("world/serverconfig"));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        LOGGER.info("Server started in {}", gameDir);
        Minecraft.m_91087_().player = join(username);
    }

    public static void stopServer() throws Exception {
        Files.write(server.m_6237_().toPath().resolve("world/blocks.txt"), server.overworld().blocks().entrySet().stream()
                .map(block -> block.getKey() + " " + ForgeRegistries.BLOCKS.getKey(block.getValue().m_60734_())).toList());
        Minecraft.m_91087_().m_91152_(null);
        Minecraft.m_91087_().player = null;
        ModLoadingContext.get().getConfigs().stream().filter(config -> config.getType() == ModConfig.Type.SERVER)
                .forEach(config -> config.getSpec().unload());
        server = null;
        LOGGER.info("Server stopped");
    }

    private static ServerPlayer join(String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        server.m_129927_().add(profile);
        ServerPlayer player = new ServerPlayer(server.overworld(), profile);
        // Each player joins at 0, 64, 0, where the game uses the world spawn point.
        player.setPos(0, 64, 0);
        server.overworld().addEntity(player);
        LOGGER.info("{} joined the game", name);
        return player;
    }

    public static void command(String line) {
        String[] words = line.split("\\s+");
        ServerLevel level = server.overworld();
        Minecraft minecraft = Minecraft.m_91087_();
        switch (words[0]) {
            case "join" -> join(words[1]);
            case "op" -> entity(words[1]).permissionLevel = 4;
            case "tp" -> entity(words[1]).setPos(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            case "hold" -> player(words[1]).setItemInHand(new ItemStack(ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(words[2]))));
            case "place" -> {
                ServerPlayer player = player(words[1]);
                Block block = ForgeRegistries.BLOCKS.getValue(ResourceLocation.parse(words[2]));
                BlockPos pos = pos(words, 3);
                level.setBlock(pos, block.defaultBlockState());
                if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, block.defaultBlockState(), player))) {
                    // A cancelled placement leaves the spot empty even if a block stood there
                    // before, whereas Forge puts the earlier block back.
                    level.setBlock(pos, null);
                } else {
                    System.out.println(player.name + " placed " + words[2] + " at " + pos);
                }
            }
            case "break" -> {
                ServerPlayer player = player(words[1]);
                BlockPos pos = pos(words, 2);
                BlockState state = level.m_8055_(pos);
                if (state != null && !MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player))) {
                    level.setBlock(pos, null);
                    System.out.println(player.name + " broke " + ForgeRegistries.BLOCKS.getKey(state.m_60734_()) + " at " + pos);
                    state.m_60734_().m_213646_(state, level, pos, player.m_21120_(InteractionHand.MAIN_HAND), true);
                }
            }
            case "use" -> {
                ServerPlayer player = player(words[1]);
                BlockPos pos = pos(words, 2);
                BlockState state = level.m_8055_(pos);
                if (state != null && !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, pos))) {
                    System.out.println(player.name + " uses " + ForgeRegistries.BLOCKS.getKey(state.m_60734_()) + ": "
                            + state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult()));
                }
            }
            case "spawn" -> {
                Mob mob = new Mob(level, words[1]);
                mob.setPos(Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
                MobSpawnEvent.FinalizeSpawn event = new MobSpawnEvent.FinalizeSpawn(mob);
                MinecraftForge.EVENT_BUS.post(event);
                if (!event.isSpawnCancelled()) {
                    level.addEntity(mob);
                    System.out.println("spawned " + words[1] + " (" + words[2] + ") at " + mob.m_20183_());
                }
            }
            case "interact" -> {
                if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player(words[1]), entity(words[2])))) {
                    System.out.println(words[1] + " interacts with " + words[2]);
                }
            }
            case "attack" -> {
                if (!MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player(words[1]), entity(words[2])))) {
                    System.out.println(words[1] + " hits " + words[2]);
                }
            }
            case "perm" -> LuckPermsStandIn.grant(entity(words[1]).m_20148_(), words[2]);
            case "creative" -> ForgeRegistry.of(Registries.f_279569_).getEntries().forEach((name, tab) -> {
                System.out.println("tab " + name + " \"" + tab.getDisplayName().getString() + "\" icon " + tab.getIconItem());
                tab.displayItems(item -> System.out.println("  " + new ItemStack(item)));
            });
            case "screen" -> {
                if (minecraft.f_91080_ == null) {
                    System.out.println("no screen");
                } else {
                    minecraft.f_91080_.m_88315_(new GuiGraphics(), -1, -1, 0);
                }
            }
            case "click" -> screen().m_6375_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
            case "type" -> line.substring(line.indexOf(' ') + 1).chars().forEach(c -> screen().m_5534_((char) c, 0));
            case "close" -> minecraft.m_91152_(null);
            // Client ticks advance only when this command runs, each as a START then an END event,
            // rather than twenty times a second.
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
                }
            }
            // Posts just the AFTER_PARTICLES stage with a fresh pose stack, where the game posts
            // every stage each frame.
            case "frame" -> MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, new PoseStack()));
            default -> System.out.println("Unknown command: " + words[0]);
        }
    }

    private static Entity entity(String name) {
        Entity entity = server.overworld().getEntity(name);
        if (entity == null) {
            throw new IllegalArgumentException("No player or mob named " + name);
        }
        return entity;
    }

    private static ServerPlayer player(String name) {
        return (ServerPlayer) entity(name);
    }

    private static Screen screen() {
        if (Minecraft.m_91087_().f_91080_ == null) {
            throw new IllegalStateException("No screen is open");
        }
        return Minecraft.m_91087_().f_91080_;
    }

    private static BlockPos pos(String[] words, int from) {
        return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private static class ChestBlock extends Block implements EntityBlock {
        ChestBlock() {
            super(BlockBehaviour.Properties.m_284310_());
        }

        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) {
            // Gives no block entity, unlike the game's chest, which makes one for each placed
            // chest.
            return null;
        }
    }
}
