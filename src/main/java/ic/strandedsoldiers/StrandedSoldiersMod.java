/*
 * Wires the mod into the server. It loads the config and sounds once. On each server tick it
 * advances running encounters, and on every 20th tick it checks each player in every world for a
 * nearby lit ruined portal that has no encounter yet. It marks any such portal active and starts
 * an encounter there. The operator command is registered through the command callback.
 */
package ic.strandedsoldiers;

import ic.strandedsoldiers.command.ModCommands;
import ic.strandedsoldiers.config.ModConfig;
import ic.strandedsoldiers.portal.PortalDetector;
import ic.strandedsoldiers.portal.PortalValidator;
import ic.strandedsoldiers.sound.ModSounds;
import ic.strandedsoldiers.util.PortalDataManager;
import ic.strandedsoldiers.wave.EncounterManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StrandedSoldiersMod implements ModInitializer {
    public static final String MOD_ID = "stranded-soldiers";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Set in onInitialize and read elsewhere; the tests replace it directly.
     */
    public static ModConfig CONFIG;

    /**
     * Incremented before the modulo, so the first portal check runs on the 20th server tick.
     */
    private static int ticks;

    @Override
    public void onInitialize() {
        CONFIG = ModConfig.load();
        ModSounds.init();
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            EncounterManager.tick(server);
            // Portals are looked for once a second.
            if (++ticks % 20 != 0) {
                return;
            }
            for (class_3218 level : server.method_3738()) {
                for (class_3222 player : level.method_18456()) {
                    class_2338 portal = PortalDetector.findNearestRuinedPortal(player);
                    // The hasEncounter check keeps a portal from getting a second encounter while
                    // one is running.
                    if (portal != null && PortalValidator.isPortalLit(level, portal) && !EncounterManager.hasEncounter(level, portal)) {
                        PortalDataManager.markPortalActive(level, portal);
                        EncounterManager.start(level, portal);
                    }
                }
            }
        });
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> ModCommands.register(dispatcher));
    }
}
