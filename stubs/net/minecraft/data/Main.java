// Stand-in for Minecraft's data runner (not the real game): boots the mod without a server, gathers its data providers and runs them.
package net.minecraft.data;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {
    public static void main(String[] args) throws Exception {
        List<String> arguments = List.of(args);
        net.minecraft.client.main.Main.boot(new File(net.minecraft.client.main.Main.option(arguments, "--gameDir", "run")));
        DataGenerator generator = new DataGenerator(Path.of(net.minecraft.client.main.Main.option(arguments, "--output", "src/generated/resources")));
        FMLJavaModLoadingContext.get().getModEventBus().post(new GatherDataEvent(generator, new ExistingFileHelper()));
        generator.run();
    }
}
