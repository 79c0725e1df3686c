/*
 * Bukkit plugin entry point that, when the server enables it, makes sure a config.yml exists,
 * registers three event listeners and the handler for the "dragoitem" command, then builds ten
 * custom items and adds a shaped crafting recipe for each. Every item's display name, lore and,
 * except the cross, enchantment levels come from the loaded configuration, so the config must be
 * in place before any craft method runs. Names and lore pass through the color helpers, which turn
 * '&' into the '§' formatting prefix, and each lore list gets a fixed "=+++=" line appended as its
 * last entry.
 */
package Drago.main;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class DragoItem extends JavaPlugin {

    /**
     * Runs once on enable; config first, then listeners and command, then recipes, because the
     * craft methods read getConfig() and would see empty values without the saved defaults.
     */
    public void onEnable() {
        // Checked on disk rather than through getConfig(), so an existing user-edited file is
        // never overwritten by the defaults.
        File config = new File(getDataFolder()+File.separator+"config.yml");
        if(!config.exists()) {
            getLogger().info("Create new config...");
            // saveDefaultConfig() writes the config.yml resource bundled in the plugin jar into
            // the data folder; copyDefaults makes keys that exist only in the defaults visible
            // through getConfig().
            getConfig().options().copyDefaults(true);
            saveDefaultConfig();
        }

        // Each listener gets this plugin instance, which gives it access to the config and to
        // helpers such as color() and Read().
        Bukkit.getPluginManager().registerEvents(new DragoCross(this),this);
        Bukkit.getPluginManager().registerEvents(new DragoEgg(this),this);
        Bukkit.getPluginManager().registerEvents(new DragoBuff(this),this);

        // getCommand returns null when "dragoitem" is not declared in plugin.yml, and this line
        // would then throw a NullPointerException.
        getCommand("dragoitem").setExecutor(new Commands(this));

        /*Craft DragoItems*/

        craftCross();
        // Each craft method registers its recipe with the server, so calling one twice would add a
        // second recipe with the same result.
        craftBoots();
        craftLeggings();
        craftChestplate();
        craftHelmet();
        craftSword();
        craftPickaxe();
        craftSpade();
        craftAxe();
        craftBow();
    }

    /**
     * Enchanted diamond boots; every level comes from items.boots.enchantments.<NAME> through
     * ench().
     */
    private void craftBoots() {
        ItemStack item = new ItemStack(Material.DIAMOND_BOOTS);
        ItemMeta meta = item.getItemMeta();

        String name = getConfig().getString("messages.boots.name");
        name = color(name);

        List<String> lore = getConfig().getStringList("messages.boots.lore");
        // The marker is added after the config lines, so it is always the last lore line; it has
        // no '&', so color() leaves it unchanged.
        lore.add("=+++=");
        lore = color(lore);

        meta.setDisplayName(name);
        meta.setLore(lore);

        // The true argument ignores the vanilla level cap, so a config value such as 10 is applied
        // as is; a missing key makes ench() return 0.
        meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL,ench("boots","PROTECTION_ENVIRONMENTAL"),true); //Pancerz
        meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS,ench("boots","PROTECTION_EXPLOSIONS"),true); //Wybuchy
        meta.addEnchant(Enchantment.PROTECTION_FIRE,ench("boots","PROTECTION_FIRE"),true); //Ognie
        meta.addEnchant(Enchantment.PROTECTION_PROJECTILE,ench("boots","PROTECTION_PROJECTILE"),true); //Pociski
        meta.addEnchant(Enchantment.DURABILITY,ench("boots","DURABILITY"),true); //Niezniszczalnosc
        meta.addEnchant(Enchantment.PROTECTION_FALL,ench("boots","PROTECTION_FALL"),true); //Upadki
        meta.addEnchant(Enchantment.DEPTH_STRIDER,ench("boots","DEPTH_STRIDER"),true); //Prędkość w wodzie

        item.setItemMeta(meta);

        // The recipe result is this fully built stack, so the meta must be set on the item before
        // the recipe is created.
        ShapedRecipe recipe = new ShapedRecipe(item);

        // Rows read top to bottom and spaces are empty slots: top row empty, then
        // FIREBALL-boots-FIREBALL, then FIREBALL-egg-FIREBALL, which takes 4 fireballs, 1 diamond
        // boots and 1 dragon egg.
        recipe.shape("   ","ABA","ACA");
        recipe.setIngredient('A',Material.FIREBALL);
        recipe.setIngredient('B',Material.DIAMOND_BOOTS);
        recipe.setIngredient('C',Material.DRAGON_EGG);

        // The recipe exists only while the server runs, so onEnable must add it again on every
        // start.
        Bukkit.getServer().addRecipe(recipe);
    }
    /**
     * Same steps as the boots with the leggings config keys, using THORNS in place of the fall and
     * depth strider enchantments.
     */
    private void craftLeggings() {
        ItemStack item = new ItemStack(Material.DIAMOND_LEGGINGS);
        ItemMeta meta = item.getItemMeta();

        String name = getConfig().getString("messages.leggings.name");
        name = color(name);

        List<String> lore = getConfig().getStringList("messages.leggings.lore");
        lore.add("=+++=");
        lore = color(lore);

        meta.setDisplayName(name);
        meta.setLore(lore);

        meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL,ench("leggings","PROTECTION_ENVIRONMENTAL"),true); //Pancerz
        meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS,ench("leggings","PROTECTION_EXPLOSIONS"),true); //Wybuchy
        meta.addEnchant(Enchantment.PROTECTION_FIRE,ench("leggings","PROTECTION_FIRE"),true); //Ognie
        meta.addEnchant(Enchantment.PROTECTION_PROJECTILE,ench("leggings","PROTECTION_PROJECTILE"),true); //Pociski
        meta.addEnchant(Enchantment.DURABILITY,ench("leggings","DURABILITY"),true); //Niezniszczalnosc
        meta.addEnchant(Enchantment.THORNS,ench("leggings","THORNS"),true); //Colec

        item.setItemMeta(meta);

        ShapedRecipe recipe = new ShapedRecipe(item);

        // A full ring of fireballs with the leggings in the centre and the egg bottom centre: 7
        // fireballs, 1 leggings, 1 egg.
        recipe.shape("AAA","ABA","ACA");
        recipe.setIngredient('A',Material.FIREBALL);
        recipe.setIngredient('B',Material.DIAMOND_LEGGINGS);
        recipe.setIngredient('C',Material.DRAGON_EGG);

        Bukkit.getServer().addRecipe(recipe);
    }
    /**
     * Same steps as the leggings with the chestplate config keys and the same six enchantments.
     */
    private void craftChestplate() {
        ItemStack item = new ItemStack(Material.DIAMOND_CHESTPLATE);
        ItemMeta meta = item.getItemMeta();

        String name = getConfig().getString("messages.chestplate.name");
        name = color(name);

        List<String> lore = getConfig().getStringList("messages.chestplate.lore");
        lore.add("=+++=");
        lore = color(lore);

        meta.setDisplayName(name);
        meta.setLore(lore);

        meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL,ench("chestplate","PROTECTION_ENVIRONMENTAL"),true); //Pancerz
        meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS,ench("chestplate","PROTECTION_EXPLOSIONS"),true); //Wybuchy
        meta.addEnchant(Enchantment.PROTECTION_FIRE,ench("chestplate","PROTECTION_FIRE"),true); //Ognie
        meta.addEnchant(Enchantment.PROTECTION_PROJECTILE,ench("chestplate","PROTECTION_PROJECTILE"),true); //Pociski
        meta.addEnchant(Enchantment.DURABILITY,ench("chestplate","DURABILITY"),true); //Niezniszczalnosc
        meta.addEnchant(Enchantment.THORNS,ench("chestplate","THORNS"),true); //Colec

        item.setItemMeta(meta);

        ShapedRecipe recipe = new ShapedRecipe(item);

        // The egg sits top centre and the leggings layout is flipped: 7 fireballs, 1 chestplate, 1
        // egg.
        recipe.shape("ACA","ABA","AAA");
        recipe.setIngredient('A',Material.FIREBALL);
        recipe.setIngredient('B',Material.DIAMOND_CHESTPLATE);
        recipe.setIngredient('C',Material.DRAGON_EGG);

        Bukkit.getServer().addRecipe(recipe);
    }
    /**
     * Same as the chestplate plus WATER_WORKER, with levels under items.helmet.enchantments.
     */
    private void craftHelmet() {
        ItemStack item = new ItemStack(Material.DIAMOND_HELMET);
        ItemMeta meta = item.getItemMeta();

        String name = getConfig().getString("messages.helmet.name");
        name = color(name);

        List<String> lore = getConfig().getStringList("messages.helmet.lore");
        lore.add("=+++=");
        lore = color(lore);

        meta.setDisplayName(name);
        meta.setLore(lore);

        meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL,ench("helmet","PROTECTION_ENVIRONMENTAL"),true); //Pancerz
        meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS,ench("helmet","PROTECTION_EXPLOSIONS"),true); //Wybuchy
        meta.addEnchant(Enchantment.PROTECTION_FIRE,ench("helmet","PROTECTION_FIRE"),true); //Ognie
        meta.addEnchant(Enchantment.PROTECTION_PROJECTILE,ench("helmet","PROTECTION_PROJECTILE"),true); //Pociski
        meta.addEnchant(Enchantment.DURABILITY,ench("helmet","DURABILITY"),true); //Niezniszczalnosc
        meta.addEnchant(Enchantment.THORNS,ench("helmet","THORNS"),true); //Colec
        meta.addEnchant(Enchantment.WATER_WORKER,ench("helmet","WATER_WORKER"),true); //Kopanie pod wodą

        item.setItemMeta(meta);

        ShapedRecipe recipe = new ShapedRecipe(item);

        // Two fireball rows around the helmet and the egg alone bottom centre: 5 fireballs, 1
        // helmet, 1 egg.
        recipe.shape("AAA","ABA"," C ");
        recipe.setIngredient('A',Material.FIREBALL);
        recipe.setIngredient('B',Material.DIAMOND_HELMET);
        recipe.setIngredient('C',Material.DRAGON_EGG);

        Bukkit.getServer().addRecipe(recipe);
    }
    /**
     * Weapon version: six weapon and durability enchantments read from items.sword.enchantments.
     */
    private void craftSword() {
        ItemStack item = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta meta = item.getItemMeta();

        String name = getConfig().getString("messages.sword.name");
        name = color(name);

        List<String> lore = getConfig().getStringList("messages.sword.lore");
        lore.add("=+++=");
        lore = color(lore);

        meta.setDisplayName(name);
        meta.setLore(lore);

        meta.addEnchant(Enchantment.LOOT_BONUS_MOBS,ench("sword","LOOT_BONUS_MOBS"),true); //Szczescie mob
        meta.addEnchant(Enchantment.DAMAGE_ALL,ench("sword","DAMAGE_ALL"),true); //Moc broni
        meta.addEnchant(Enchantment.DAMAGE_UNDEAD,ench("sword","DAMAGE_UNDEAD"),true); //Zdradzietwo
        meta.addEnchant(Enchantment.DAMAGE_ARTHROPODS,ench("sword","DAMAGE_ARTHROPODS"),true); //Bane of arthropods
        meta.addEnchant(Enchantment.DURABILITY,ench("sword","DURABILITY"),true); //DURABILITY
        meta.addEnchant(Enchantment.FIRE_ASPECT,ench("sword","FIRE_ASPECT"),true); //Fire aspect

        item.setItemMeta(meta);

        ShapedRecipe recipe = new ShapedRecipe(item);

        // A full bottom row of eggs: 5 fireballs, 1 sword, 3 dragon eggs.
        recipe.shape("AAA","ABA","CCC");
        recipe.setIngredient('A',Material.FIREBALL);
        recipe.setIngredient('B',Material.DIAMOND_SWORD);
        recipe.setIngredient('C',Material.DRAGON_EGG);

        Bukkit.getServer().addRecipe(recipe);
    }
    /**
     * Bow with five bow and durability enchantments from items.bow.enchantments.
     */
    private void craftBow() {
        ItemStack item = new ItemStack(Material.BOW);
        ItemMeta meta = item.getItemMeta();

        String name = getConfig().getString("messages.bow.name");
        name = color(name);

        List<String> lore = getConfig().getStringList("messages.bow.lore");
        lore.add("=+++=");
        lore = color(lore);

        meta.setDisplayName(name);
        meta.setLore(lore);

        meta.addEnchant(Enchantment.ARROW_DAMAGE,ench("bow","ARROW_DAMAGE"),true); //Moc broni
        meta.addEnchant(Enchantment.ARROW_KNOCKBACK,ench("bow","ARROW_KNOCKBACK"),true); //Odepchniecie
        meta.addEnchant(Enchantment.ARROW_INFINITE,ench("bow","ARROW_INFINITE"),true); //Nieskonczonosc
        meta.addEnchant(Enchantment.DURABILITY,ench("bow","DURABILITY"),true); //DURABILITY
        meta.addEnchant(Enchantment.ARROW_FIRE,ench("bow","ARROW_FIRE"),true); //Flame

        item.setItemMeta(meta);

        ShapedRecipe recipe = new ShapedRecipe(item);

        // Same grid as the sword with a bow in the centre: 5 fireballs, 1 bow, 3 eggs.
        recipe.shape("AAA","ABA","CCC");
        recipe.setIngredient('A',Material.FIREBALL);
        recipe.setIngredient('B',Material.BOW);
        recipe.setIngredient('C',Material.DRAGON_EGG);

        Bukkit.getServer().addRecipe(recipe);
    }
    /**
     * Tool with three enchantments read from items.pickaxe.enchantments.
     */
    private void craftPickaxe() {
        ItemStack item = new ItemStack(Material.DIAMOND_PICKAXE);
        ItemMeta meta = item.getItemMeta();

        String name = getConfig().getString("messages.pickaxe.name");
        name = color(name);

        List<String> lore = getConfig().getStringList("messages.pickaxe.lore");
        lore.add("=+++=");

        meta.setDisplayName(name);
        // Coloring here, after the name is set, gives the same result as the other methods,
        // because the lore is still colored before setLore.
        lore = color(lore);
        meta.setLore(lore);

        meta.addEnchant(Enchantment.DIG_SPEED,ench("pickaxe","DIG_SPEED"),true); //Zrecznosc
        meta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS,ench("pickaxe","LOOT_BONUS_BLOCKS"),true); //Fortuna
        meta.addEnchant(Enchantment.DURABILITY,ench("pickaxe","DURABILITY"),true); //Niezniszczalnosc

        item.setItemMeta(meta);

        ShapedRecipe recipe = new ShapedRecipe(item);

        // Fireballs across the top and the pickaxe and egg down the middle column: 3 fireballs, 1
        // pickaxe, 1 egg.
        recipe.shape("AAA"," B "," C ");
        recipe.setIngredient('A',Material.FIREBALL);
        recipe.setIngredient('B',Material.DIAMOND_PICKAXE);
        recipe.setIngredient('C',Material.DRAGON_EGG);

        Bukkit.getServer().addRecipe(recipe);
    }
    /**
     * Same three tool enchantments as the pickaxe, read from items.spade.enchantments.
     */
    private void craftSpade() {
        ItemStack item = new ItemStack(Material.DIAMOND_SPADE);
        ItemMeta meta = item.getItemMeta();

        String name = getConfig().getString("messages.spade.name");
        name = color(name);

        List<String> lore = getConfig().getStringList("messages.spade.lore");
        lore.add("=+++=");
        lore = color(lore);

        meta.setDisplayName(name);
        meta.setLore(lore);

        meta.addEnchant(Enchantment.DIG_SPEED,ench("spade","DIG_SPEED"),true); //Zrecznosc
        meta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS,ench("spade","LOOT_BONUS_BLOCKS"),true); //Fortuna
        meta.addEnchant(Enchantment.DURABILITY,ench("spade","DURABILITY"),true); //Niezniszczalnosc

        item.setItemMeta(meta);

        ShapedRecipe recipe = new ShapedRecipe(item);

        // A single middle column: 1 fireball over the spade over the egg.
        recipe.shape(" A "," B "," C ");
        recipe.setIngredient('A',Material.FIREBALL);
        recipe.setIngredient('B',Material.DIAMOND_SPADE);
        recipe.setIngredient('C',Material.DRAGON_EGG);

        Bukkit.getServer().addRecipe(recipe);
    }
    /**
     * Combines the three tool enchantments with five weapon enchantments, all read from
     * items.axe.enchantments.
     */
    private void craftAxe() {
        ItemStack item = new ItemStack(Material.DIAMOND_AXE);
        ItemMeta meta = item.getItemMeta();

        String name = getConfig().getString("messages.axe.name");
        name = color(name);

        List<String> lore = getConfig().getStringList("messages.axe.lore");
        lore.add("=+++=");

        meta.setDisplayName(name);
        lore = color(lore);
        meta.setLore(lore);

        meta.addEnchant(Enchantment.DIG_SPEED,ench("axe","DIG_SPEED"),true); //Zrecznosc
        meta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS,ench("axe","LOOT_BONUS_BLOCKS"),true); //Fortuna
        meta.addEnchant(Enchantment.DURABILITY,ench("axe","DURABILITY"),true); //Niezniszczalnosc
        meta.addEnchant(Enchantment.LOOT_BONUS_MOBS,ench("axe","LOOT_BONUS_MOBS"),true); //Szczescie mobow
        meta.addEnchant(Enchantment.DAMAGE_ALL,ench("axe","DAMAGE_ALL"),true); //Moc broni
        meta.addEnchant(Enchantment.DAMAGE_UNDEAD,ench("axe","DAMAGE_UNDEAD"),true); //Zdradzietwo
        meta.addEnchant(Enchantment.DAMAGE_ARTHROPODS,ench("axe","DAMAGE_ARTHROPODS"),true); //Bane of arthropods
        meta.addEnchant(Enchantment.FIRE_ASPECT,ench("axe","FIRE_ASPECT"),true); //Fire aspect

        item.setItemMeta(meta);

        ShapedRecipe recipe = new ShapedRecipe(item);

        // Left column empty; fireballs at the top middle, top right and middle right, axe in the
        // centre, egg bottom centre: 3 fireballs, 1 axe, 1 egg.
        recipe.shape(" AA"," BA"," C ");
        recipe.setIngredient('A',Material.FIREBALL);
        recipe.setIngredient('B',Material.DIAMOND_AXE);
        recipe.setIngredient('C',Material.DRAGON_EGG);

        Bukkit.getServer().addRecipe(recipe);
    }

    /**
     * Armor stand with a configured name and lore; unlike the other items its only enchantment is
     * fixed in code, not read from the config.
     */
    private void craftCross() {
        ItemStack item = new ItemStack(Material.ARMOR_STAND);
        ItemMeta meta = item.getItemMeta();

        String name = getConfig().getString("messages.cross.name");
        name = color(name);

        List<String> lore = getConfig().getStringList("messages.cross.lore");
        lore.add("=+++=");
        lore = color(lore);
        // HIDE_ENCHANTS keeps the LUCK enchantment added below out of the item's tooltip.
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);

        meta.setDisplayName(name);
        meta.setLore(lore);

        // Fixed level 1 with no config lookup; the true flag is passed as for the other items.
        meta.addEnchant(Enchantment.LUCK,1,true);

        item.setItemMeta(meta);

        ShapedRecipe recipe = new ShapedRecipe(item);

        // Obsidian in the four corners and fireballs on the edges and centre: 5 fireballs, 4
        // obsidian, no dragon egg.
        recipe.shape("BAB","AAA","BAB");
        recipe.setIngredient('A',Material.FIREBALL);
        recipe.setIngredient('B',Material.OBSIDIAN);

        Bukkit.getServer().addRecipe(recipe);
    }

    /**
     * Replaces every '&' with '§', e.g. "&cFire" becomes "§cFire"; a null text, such as getString
     * on a missing key, throws a NullPointerException.
     */
    public String color(String text){
        text = text.replace("&","§");
        return text;
    }
    /**
     * Edits the given list in place and returns the same list, so the caller's list is changed
     * too; an empty list is returned unchanged.
     */
    public List<String> color(List<String> lines){
        for(int i = 0; i < lines.size(); i++){
            lines.set(i, lines.get(i).replace("&","§"));
        }
        return lines;
    }
    /**
     * Gives the listener and command classes direct access to config strings; returns null for a
     * missing path, with no coloring applied.
     */
    public String Read(String path){
        return getConfig().getString(path);
    }
    /**
     * Returns the config string list at the path; Bukkit gives an empty list when the path is
     * missing, and no coloring is applied.
     */
    public List<String> Read1(String path){
        return getConfig().getStringList(path);
    }

    public void Config(){
        /*Level*/

        int sw = getConfig().getInt("abilities_level.sword");
        int bo = getConfig().getInt("abilities_level.boots");
        int le = getConfig().getInt("abilities_level.leggings");
        int ch = getConfig().getInt("abilities_level.chestplate");
        int he = getConfig().getInt("abilities_level.helmet");
        int se = getConfig().getInt("abilities_level.set");
        int sk = getConfig().getInt("abilities_level.sword_skill");

    }

    /**
     * Builds the key from both parts, e.g. ("boots","DEPTH_STRIDER") reads
     * items.boots.enchantments.DEPTH_STRIDER; Bukkit's getInt returns 0 when the key is absent or
     * not a number.
     */
    public int ench(String item,String enchantment){
        return getConfig().getInt("items." + item + ".enchantments." + enchantment);
    }
}
