/*
 * Lists the per-region switches that a Region stores, each with a permission string, a default and
 * a human-readable description. All four default to false, and Region copies these defaults into
 * every new region before any saved values are applied.
 */
package ru.belvator.common.region.flags;

public enum RegionFlag {
    PVP("belvator.flag.pvp", false, "Разрешить PvP"),
    MOB_SPAWNING("belvator.flag.mobspawning", false, "Разрешить спавн мобов"),
    CHEST_ACCESS("belvator.flag.chestaccess", false, "Разрешить доступ к сундукам"),
    INTERACT("belvator.flag.interact", false, "Разрешить взаимодействие (двери, кнопки)");

    private final String permission;
    private final boolean defaultValue;
    private final String description;

    RegionFlag(String permission, boolean defaultValue, String description) {
        this.permission = permission;
        this.defaultValue = defaultValue;
        this.description = description;
    }

    public String getPermission() { return permission; }
    public boolean getDefaultValue() { return defaultValue; }
    public String getDescription() { return description; }
}
