package SyraFen.fpsdisplay.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Configuration for FPS Display mod.
 * Loaded from config/fpsdisplay.json, created with defaults if missing.
 */
public class Config {
    private static final Logger LOGGER = LoggerFactory.getLogger("fpsdisplay");
    /**
     * Pretty printing keeps the saved JSON readable and hand-editable.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Starts as defaults so getInstance never returns null, even before load runs.
     */
    private static Config instance = new Config();

    /** Master toggle for the mod */
    public boolean modEnabled = true;

    /** Types of elements that can be displayed */
    public enum ElementType {
        /**
         * Declaration order is the order the position editor checks clicks and draws boxes, so an
         * earlier element wins where boxes overlap.
         */
        FPS,
        DAY,
        COORDS
    }

    /** FPS display: enabled state */
    public boolean fpsEnabled = true;
    /** FPS display: always show */
    public boolean alwaysShow = false;
    /** FPS display: text scale (1.0 = normal, 0.5 = half, 2.0 = double) */
    public float fpsScale = 1.0f;
    /** FPS display: text color (ARGB format) */
    public int fpsColor = 0xFFFFFFFF;
    /** FPS display: position */
    public int fpsPositionX = 5;
    /**
     * Defaults put the three lines 13 pixels apart: 5, 18 and 31.
     */
    public int fpsPositionY = 5;

    /** Day display: enabled state */
    public boolean dayEnabled = true;
    /** Day display: text scale (1.0 = normal, 0.5 = half, 2.0 = double) */
    public float dayScale = 1.0f;
    /** Day display: text color (ARGB format) */
    public int dayColor = 0xFFFFFFFF;
    /** Day display: position */
    public int dayPositionX = 5;
    public int dayPositionY = 18;

    /** Coordinates display: enabled state */
    public boolean coordsEnabled = true;
    /** Coordinates display: show Y value (height) */
    public boolean coordsShowY = true;
    /** Coordinates display: text scale (1.0 = normal, 0.5 = half, 2.0 = double) */
    public float coordsScale = 1.0f;
    /** Coordinates display: text color (ARGB format) */
    public int coordsColor = 0xFFFFFFFF;
    /** Coordinates display: position */
    public int coordsPositionX = 5;
    public int coordsPositionY = 31;

    /** Gets the current config instance */
    public static Config getInstance() {
        return instance;
    }

    /** Gets the path to the config file */
    private static Path getConfigPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("fpsdisplay.json");
    }

    /** Copies all values from another config into this one */
    public void copyFrom(Config other) {
        // Every field must be listed here, in matches and in the matching reset method; a field
        // left out is neither restored on cancel nor noticed by the Save button.
        this.modEnabled = other.modEnabled;
        this.fpsEnabled = other.fpsEnabled;
        this.alwaysShow = other.alwaysShow;
        this.fpsScale = other.fpsScale;
        this.fpsColor = other.fpsColor;
        this.fpsPositionX = other.fpsPositionX;
        this.fpsPositionY = other.fpsPositionY;
        this.dayEnabled = other.dayEnabled;
        this.dayScale = other.dayScale;
        this.dayColor = other.dayColor;
        this.dayPositionX = other.dayPositionX;
        this.dayPositionY = other.dayPositionY;
        this.coordsEnabled = other.coordsEnabled;
        this.coordsShowY = other.coordsShowY;
        this.coordsScale = other.coordsScale;
        this.coordsColor = other.coordsColor;
        this.coordsPositionX = other.coordsPositionX;
        this.coordsPositionY = other.coordsPositionY;
    }

    /** Checks if all values match another config */
    public boolean matches(Config other) {
        return this.modEnabled == other.modEnabled &&
               this.fpsEnabled == other.fpsEnabled &&
               this.alwaysShow == other.alwaysShow &&
               this.fpsScale == other.fpsScale &&
               this.fpsColor == other.fpsColor &&
               this.fpsPositionX == other.fpsPositionX &&
               this.fpsPositionY == other.fpsPositionY &&
               this.dayEnabled == other.dayEnabled &&
               this.dayScale == other.dayScale &&
               this.dayColor == other.dayColor &&
               this.dayPositionX == other.dayPositionX &&
               this.dayPositionY == other.dayPositionY &&
               this.coordsEnabled == other.coordsEnabled &&
               this.coordsShowY == other.coordsShowY &&
               this.coordsScale == other.coordsScale &&
               this.coordsColor == other.coordsColor &&
               this.coordsPositionX == other.coordsPositionX &&
               this.coordsPositionY == other.coordsPositionY;
    }

    /** Loads config from disk, creates with defaults if not exists */
    public static void load() {
        Path path = getConfigPath();
        LOGGER.info("[FpsDisplay] Loading config from: {}", path);
        // A missing file is written with defaults at once, so the next start reads a real file.
        if (!path.toFile().exists()) {
            LOGGER.info("[FpsDisplay] Config file doesn't exist, creating default");
            instance = new Config();
            save();
            return;
        }
        try (Reader reader = new FileReader(path.toFile())) {
            // Fields absent from the JSON keep their defaults from the field initializers; an
            // empty file yields null.
            Config loaded = GSON.fromJson(reader, Config.class);
            if (loaded != null) {
                // Replaces the object, so any reference taken from getInstance before load now
                // points at the old config.
                instance = loaded;
                LOGGER.info("[FpsDisplay] Loaded config: modEnabled={}, alwaysShow={}", 
                    instance.modEnabled, instance.alwaysShow);
            } else {
                LOGGER.warn("[FpsDisplay] Config was null, using default");
                instance = new Config();
                save();
            }
        } catch (Exception e) {
            LOGGER.error("[FpsDisplay] Failed to load config", e);
            instance = new Config();
            save();
        }
    }

    /** Saves current config to disk */
    public static void save() {
        Path path = getConfigPath();
        try (Writer writer = new FileWriter(path.toFile())) {
            GSON.toJson(instance, writer);
            LOGGER.info("[FpsDisplay] Saved config: modEnabled={}, alwaysShow={}", 
                instance.modEnabled, instance.alwaysShow);
        } catch (Exception e) {
            LOGGER.error("[FpsDisplay] Failed to save config", e);
        }
    }

    /** Resets all settings to defaults */
    public static void resetToDefault() {
        // Copies into the existing object rather than replacing it, so screens holding a reference
        // to the instance see the reset.
        instance.copyFrom(new Config());
    }

    /** Resets FPS settings to defaults */
    public static void resetFps() {
        // A fresh Config is the single source of defaults, so changing a field initializer also
        // changes what reset restores.
        Config defaults = new Config();
        instance.fpsEnabled = defaults.fpsEnabled;
        instance.alwaysShow = defaults.alwaysShow;
        instance.fpsScale = defaults.fpsScale;
        instance.fpsColor = defaults.fpsColor;
        instance.fpsPositionX = defaults.fpsPositionX;
        instance.fpsPositionY = defaults.fpsPositionY;
    }

    /** Resets Day settings to defaults */
    public static void resetDay() {
        Config defaults = new Config();
        instance.dayEnabled = defaults.dayEnabled;
        instance.dayScale = defaults.dayScale;
        instance.dayColor = defaults.dayColor;
        instance.dayPositionX = defaults.dayPositionX;
        instance.dayPositionY = defaults.dayPositionY;
    }

    /** Resets Coords settings to defaults */
    public static void resetCoords() {
        Config defaults = new Config();
        instance.coordsEnabled = defaults.coordsEnabled;
        instance.coordsShowY = defaults.coordsShowY;
        instance.coordsScale = defaults.coordsScale;
        instance.coordsColor = defaults.coordsColor;
        instance.coordsPositionX = defaults.coordsPositionX;
        instance.coordsPositionY = defaults.coordsPositionY;
    }
}
