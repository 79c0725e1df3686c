/*
 * Grants abilities to diamond gear and fireballs whose lore holds a fixed marker line, which
 * hasDragoMarker recognizes through the per-type checks near the end. The event handlers interact,
 * damage and click pass each event to ability steps in a fixed order. A true return means the
 * event was handled and stops the rest of that chain. Armor buffs are long potion effects that
 * Buff reconciles with worn gear; the equip paths place a piece in its slot only while Buff runs,
 * so it sees the state after the click. Mining fatigue and nausea on the player double as cooldown
 * and toggle markers that several methods read back.
 */
package Drago.main;

import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DragoBuff implements Listener {
	
	/**
	 * Owning plugin, used for its configuration and for the color helper that formats config
	 * strings before they are sent.
	 */
	private DragoItem plugin;
	

    
    public DragoBuff(DragoItem plugin) {
        this.plugin = plugin;
    }
    //Активация способности меча
    public boolean Sword(PlayerInteractEvent e, Player p, ItemStack item){
    	// Effect amplifiers are zero-based, so a configured level of 2 becomes amplifier 1 here
    	// and in every other level lookup below.
    	int i = plugin.getConfig().getInt("abilities_level.sword_skill") - 1;
        if(!(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)) return false;
        if(!Sword(item)) return false;
        // Mining fatigue is the cooldown marker: while it lasts the skill does nothing, and the
        // event goes on down the interact chain.
        if (p.hasPotionEffect(PotionEffectType.SLOW_DIGGING)) return false;
        // Cancels the right-click so the vanilla interaction does not also run.
        e.setCancelled(true);

        if (!Set(p)){
            // Config values are seconds and times 20 gives ticks, so a 30-second cooldown becomes
            // 600 ticks of mining fatigue.
            int l = plugin.getConfig().getInt("abilities_cool_down_in_second.sword_skill_no_set")* 20;
            int d = plugin.getConfig().getInt("abilities_duration_in_second.sword_skill_no_set")* 20;
			p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, d, i));
			p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING,l,0));
        }
        else {
            int l = plugin.getConfig().getInt("abilities_cool_down_in_second.sword_skill_set") * 20;
            int d = plugin.getConfig().getInt("abilities_duration_in_second.sword_skill_set.increase_damage")* 20;
			p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, d, i));
            p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING,l,0));
            // 100 ticks of damage immunity, matching the 100 ticks of invisibility below; the
            // level variable is then reused for the absorption amplifier.
            p.setNoDamageTicks(100);
            
            i = plugin.getConfig().getInt("abilities_level.sword_skill_set") - 1;
            d = plugin.getConfig().getInt("abilities_duration_in_second.sword_skill_set.absorption")* 20;
			p.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, 2));
			p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 100, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, d, i));
            
            if (plugin.getConfig().getBoolean("dragon_death_animation")){
                Location loc1 = p.getLocation();
                loc1.setY(loc1.getY() + 4D);
                // A dragon spawned four blocks above the player with health 0 only plays its
                // death; the name lets onDragonDeath find it and drop no experience.
                EnderDragon dragon = (EnderDragon) p.getWorld().spawnEntity(loc1, EntityType.ENDER_DRAGON);
                dragon.setCustomName("DIdragon");
                dragon.setCustomNameVisible(false);
                dragon.setHealth(0);
            }
        }

        String str = plugin.getConfig().getString("messages.sword.skill");
        str = plugin.color(str);
        p.sendMessage(str);
        // The third character of the Bukkit version string selects the sound, so the growl plays
        // only where that character is 8.
        if (Bukkit.getBukkitVersion().toCharArray()[2] == '8')
            p.playSound(p.getLocation(), Sound.ENDERDRAGON_GROWL, 1, 3);
        Location loc = p.getLocation();
        loc.setY(loc.getY() + 1);
        // The loop reuses the level variable, whose old value is no longer needed. Each loop shows
        // the effect nine times at one height, first one block and then two blocks above the feet.
        for(i=1; i<10; i++){
            p.playEffect(loc, Effect.ENDER_SIGNAL, 2);
            
        }
        loc.setY(loc.getY() + 1);
        for(i=1; i<10; i++){
            p.playEffect(loc, Effect.ENDER_SIGNAL, 2);
        }

        return true;
    }
    
    @EventHandler public void onDragonDeath(EntityDeathEvent e)
    {
    	if (e.getEntityType().equals(EntityType.ENDER_DRAGON)){
            // Unnamed dragons return early, so equals is never called on a null name and ordinary
            // dragons keep their experience.
            if (e.getEntity().getCustomName() == null) return;
            if (e.getEntity().getCustomName().equals("DIdragon"))
                e.setDroppedExp(0);
        }
    }
    //Баф обуви
    public boolean Boots(Player p){
    	// Speed for 100000 ticks, about 83 minutes, until Buff removes it when the boots come off.
    	// Buff also calls this, so reconciling re-applies speed while the boots are worn.
    	int i = plugin.getConfig().getInt("abilities_level.boots") - 1;
    	if (!Boots(p.getInventory().getBoots())) return false;
        p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100000, i));
		return true;
    }
    //Баф леггинсов
    public boolean Leggings(Player p){
    	// Same pattern as the boots, with jump boost from marked leggings.
    	int i = plugin.getConfig().getInt("abilities_level.leggings") - 1;
    	if (!Leggings(p.getInventory().getLeggings())) return false;
    	p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 100000, i));
    	return true;
    }
    //Баф нагрудника
    public boolean Chestplate(Player p){
    	// Same pattern, with regeneration from a marked chestplate.
    	int i = plugin.getConfig().getInt("abilities_level.chestplate") - 1;
    	if (!Chestplate(p.getInventory().getChestplate())) return false;
        p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100000, i));
		return true;
    }
    //Баф шлема
    public boolean Helmet(Player p){
    	// Same pattern, with water breathing from a marked helmet.
    	int i = plugin.getConfig().getInt("abilities_level.helmet") - 1;
    	if (!Helmet(p.getInventory().getHelmet())) return false;
    	p.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 100000, i));
		return true;
    }
    //Проверка и Баф Сета
    public boolean Set(Player p){
    	// Full set means all four worn pieces pass their marker checks. Resistance is added only
    	// with the permission and when no resistance is active, so existing resistance from any
    	// source is left alone. The return value depends on the armor alone.
    	int i = plugin.getConfig().getInt("abilities_level.set") - 1;
    	PlayerInventory inv = p.getInventory();
        if (Boots(inv.getBoots()) && 
        		Leggings(inv.getLeggings()) && 
        		Chestplate(inv.getChestplate()) && 
        		Helmet(inv.getHelmet())) 
        {
            if (p.hasPermission("DragoItem.use.set.effect") && !p.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE))
            	p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 100000, i));
			return true;
        }
		return false;
    }
    //Баф Кирки
    @EventHandler public void Pickaxe(BlockDamageEvent e){
    	Player p = e.getPlayer();
    	ItemStack item = p.getItemInHand();
        if (!Pickaxe(item)) return;
        // Each block hit with a marked pickaxe refreshes 1000 ticks, 50 seconds, of night vision.
        p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1000 ,0));
    }
    //Дроп драконьего яйца
    @EventHandler public void Spade(BlockBreakEvent e){
    	Player p = e.getPlayer();
    	ItemStack item = p.getItemInHand();
    	if (!Spade(item)) return;
    	Random r = new Random();
        // One break in 200 finds treasure. Within that, nextInt(5) == 1 adds a dragon egg one time
        // in five, so an egg comes once per 1000 breaks, while 1 to 10 fire spheres are always
        // given.
        int g = r.nextInt(200);
        if (g == 0)
        {
            ItemStack item1 = new ItemStack(Material.DRAGON_EGG);
            String str = plugin.getConfig().getString("messages.spade.found_treasure");
            p.sendMessage(plugin.color(str));
            // addItem returns what did not fit; those leftovers are dropped at the player's feet
            // instead of being lost.
            if (r.nextInt(5) == 1) for (ItemStack rest : p.getInventory().addItem(item1).values()) p.getWorld().dropItem(p.getLocation(), rest);
            for (ItemStack rest : p.getInventory().addItem(giveFireSphere(r.nextInt(10)+1)).values()) p.getWorld().dropItem(p.getLocation(), rest);
        }
    }
    /**
     * Only arrows shot by a player holding a marked bow qualify; the held item is read when the
     * arrow hits, not when it was fired.
     */
    public boolean Bow(EntityDamageByEntityEvent e, Entity damager, Entity entity){
    	if (!(damager instanceof Arrow)) return false;
        Arrow arrow = (Arrow) damager;
        if (!(arrow.getShooter() instanceof Player)) return false;
        Player p = (Player) arrow.getShooter();
        ItemStack item = p.getItemInHand();
        if (!Bow(item)) return false;
        Location loc1 = p.getLocation();
        Location loc2 = damager.getLocation();
        
        // This is the squared distance between shooter and arrow, with no square root. Bonus
        // damage is that over 130, capped at 25: at 20 blocks 400/130 adds about 3.08, and from
        // about 57 blocks on the cap applies.
        float rast = (float) (Math.pow(loc1.getX() - loc2.getX(), 2) + Math.pow(loc1.getY() - loc2.getY(), 2) + Math.pow(loc1.getZ() - loc2.getZ(), 2));
        if ((rast / 130) > 25)
            rast = 25*130;
        e.setDamage(e.getDamage() + rast/130);
        
        // Returning false keeps the damage bonus but lets the damage chain go on; the sword and
        // axe steps then see an arrow, not a player, and do nothing.
        if (entity.getType() != EntityType.PLAYER) return false;
        if (!(Set(p))) return false;
          
        Player player = (Player) entity;
        int t;
        // Blindness lasts 1 + rast/350 seconds, rounded, and becomes 8 once that passes 7: at 20
        // blocks 1 + 400/350 rounds to 2, giving 40 ticks.
        if ((1 + (rast / 350)) > 7)
            t = 8;
        else
            t = Math.round(1 + (rast / 350));

        t *= 20;
        player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, t ,0));
		return true;
    }
    public boolean Sword(Entity damager, Entity entity){
    	// Slowness after a hit with the marked sword: 100 ticks on players and 200 on monsters and
    	// animals, with smoke at three heights over the target. Other entities get nothing, but
    	// true still ends the damage chain.
    	int i = plugin.getConfig().getInt("abilities_level.sword") - 1;
        if (!(damager instanceof Player)) return false;
        Player p = (Player) damager;
        ItemStack item = p.getItemInHand();
        if (!Sword(item)) return false;
        if (entity instanceof Player)
        {
            Player player = (Player) entity;
            Location loc = player.getLocation();
            p.playEffect(loc, Effect.SMOKE, 0);
            loc.setY(loc.getY() + 1);
            p.playEffect(loc, Effect.SMOKE, 0);
            loc.setY(loc.getY() + 1);
            p.playEffect(loc, Effect.SMOKE, 0);
            player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, i));
        }
        else if (entity instanceof Monster){
        	Monster mob = (Monster) entity;
            Location loc = mob.getLocation();
            p.playEffect(loc, Effect.SMOKE, 0);
            loc.setY(loc.getY() + 1);
            p.playEffect(loc, Effect.SMOKE, 0);
            loc.setY(loc.getY() + 1);
            p.playEffect(loc, Effect.SMOKE, 0);
            mob.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, i));
        }
        else if (entity instanceof Animals)
        {
        	Animals mob = (Animals) entity;
            Location loc = mob.getLocation();
            p.playEffect(loc, Effect.SMOKE, 0);
            loc.setY(loc.getY() + 1);
            p.playEffect(loc, Effect.SMOKE, 0);
            loc.setY(loc.getY() + 1);
            p.playEffect(loc, Effect.SMOKE, 0);
            mob.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, i));
        }
		return true;
    }
    
    public boolean Axe(EntityDamageByEntityEvent e, Entity damager, Entity entity){
    	if (!(damager instanceof Player)) return false;
        Player p = (Player) damager;
        if (!Axe(p.getItemInHand())) return false;
        Random r = new Random();
        // Any non-player target takes double damage and, one hit in 50, drops 1 to 5 fire spheres.
        if (!(entity instanceof Player)){
            e.setDamage(e.getDamage()*2);
            if (r.nextInt(50) == 0) entity.getWorld().dropItem(entity.getLocation(), giveFireSphere(r.nextInt(5)+1));
			return true;
        }
        // Against players the chance depends on the attacker's own armor. d starts at 5 and drops
        // by one per empty slot, and damage doubles with chance 1 in d: full armor gives 1 in 5,
        // and no armor leaves d at 1, so every hit doubles.
        int d = 5;
        PlayerInventory inv = p.getInventory();
        for(ItemStack item : inv.getArmorContents()){
            if (item == null || item.getType() == Material.AIR)
                d--;
        }
        if (r.nextInt(d) == 0)
            e.setDamage(e.getDamage()*2);
		return true;
    }
    
    
    //Шанс уклониться от урона в полном сете
    public boolean dodge(EntityDamageByEntityEvent e, Entity entity){
    	if (!(entity instanceof Player)) return false;
        Player p = (Player) entity;
        if (!(Set(p))) return false;
        Random r = new Random();
        // With the full set, one hit in 10 is cancelled; true is returned either way.
        if (r.nextInt(10) == 0) e.setCancelled(true);
		return true;
    }
    //Безотмен для брони
    public boolean po4inka_armor(Entity entity){
    	if (!(entity instanceof Player)) return false;
        Player p = (Player) entity;
        PlayerInventory inv = p.getInventory();
        // Boots(p) and the other piece checks also refresh that piece's buff as a side effect. The
        // durability write repeats on every damage event in which the player is hit.
        if (Boots(p) && plugin.getConfig().getBoolean("items.boots.unbreakable"))
            inv.getBoots().setDurability((short)-100);
        if (Leggings(p) && plugin.getConfig().getBoolean("items.leggings.unbreakable"))
            inv.getLeggings().setDurability((short)-100);
        if (Chestplate(p) && plugin.getConfig().getBoolean("items.chestplate.unbreakable"))
            inv.getChestplate().setDurability((short)-100);
        if (Helmet(p) && plugin.getConfig().getBoolean("items.helmet.unbreakable"))
            inv.getHelmet().setDurability((short)-100);
		return true;
    }
    //Взятие всего
    public boolean Silk_touch(PlayerInteractEvent e, Player p, ItemStack item){
        if(!(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)) return false;
        ItemMeta meta = item.getItemMeta();
        
        if (!(Pickaxe(item) || Spade(item) || Axe(item))) return false;
        // Nausea at amplifier 1 marks a toggle that just happened. While it lasts this returns
        // true without toggling, so a second right-click in that window does not flip the
        // enchantment back, and the milk and equip steps are skipped.
        if (proverka_silk(p)) return true;
        
        if (meta.hasEnchant(Enchantment.SILK_TOUCH)){
            meta.removeEnchant(Enchantment.SILK_TOUCH);
            item.setItemMeta(meta);
            p.sendMessage(plugin.color(plugin.getConfig().getString("messages.silk_touch_off")));
        }
        else{
            meta.addEnchant(Enchantment.SILK_TOUCH, 1, true);
            item.setItemMeta(meta);
            p.sendMessage(plugin.color(plugin.getConfig().getString("messages.silk_touch_on")));
        }
        // Sets that marker, one tick of nausea at amplifier 1, which proverka_silk and Milk read
        // back.
        p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 1, 1));
		return true;
    }
    //Безотмен для инструментов
    public boolean po4inka_tools(ItemStack item) {
        if (item == null) return false;
        // Called on every interact, so any marked tool in hand gets durability 0 whichever ability
        // step handled the event.
        if (!(Pickaxe(item) || Bow(item) || Spade(item) || Sword(item) || Axe(item))) return false; 
        item.setDurability((short) 0);
		return true;
    }
    //Анимация сета
    @EventHandler public void animation(PlayerMoveEvent e){
    	Player p = e.getPlayer();
        if (!Set(p)) return;
        Random r = new Random();
        // About one move event in five shows flames at a full-set wearer's feet.
        if (r.nextInt(5) == 0)
        p.playEffect(p.getLocation(), Effect.MOBSPAWNER_FLAMES, 0);
    }
    //Кастрация свиней
    @EventHandler public void pig(PlayerInteractAtEntityEvent e){
    	if (!Axe(e.getPlayer().getItemInHand())) return;
        if (!(e.getRightClicked() instanceof Pig)) return; 
        // Cancelling stops the vanilla right-click on the pig.
        e.setCancelled(true);
        Pig pig = (Pig) e.getRightClicked();
        Player p = e.getPlayer();
        // Wither at amplifier 2 marks a pig already handled, so each pig gives its drops once.
        if (effect((List<PotionEffect>) pig.getActivePotionEffects(), PotionEffectType.WITHER, 2)) {
        	p.sendMessage(ChatColor.AQUA + "More eggs does not produce...");
        	return;
        }
        p.sendMessage(ChatColor.AQUA + "You castrated pig... she dies from bleeding...");
        pig.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 1000, 2));
        p.playEffect(pig.getLocation(), Effect.POTION_BREAK, 4);
        ItemStack item = new ItemStack(Material.EGG);
        item.setAmount(2);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.GREEN + "PIG_EGG... two things... as expected.");
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        // The HIDE_ENCHANTS flag keeps this enchantment out of the tooltip; the same is done for
        // the second drop.
        meta.addEnchant(Enchantment.LUCK, 0, true);
        item.setItemMeta(meta);
        
        p.getWorld().dropItem(pig.getLocation(), item);
        ItemStack item2 = new ItemStack(Material.CARROT_ITEM);
        item2.setAmount(1);
        ItemMeta meta2 = item2.getItemMeta();
        meta2.setDisplayName(ChatColor.GREEN + "\u0421arrot... Whose is it?");
        meta2.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        meta2.addEnchant(Enchantment.LUCK, 0, true);
        item2.setItemMeta(meta2);
        p.getWorld().dropItem(pig.getLocation(), item2);
        
    }
    //Запрет пить молоко во время отката способностей
    public boolean Milk(PlayerInteractEvent e, Player p, ItemStack item) {
        // Players with this permission may always drink. Everyone else is blocked while mining
        // fatigue (the sword cooldown) or nausea (the silk toggle marker) is active.
        if (p.hasPermission("DragoItem.use.milk")) return false;
        if(!(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)) return false;
        // Compares the numeric type id rather than a Material constant.
        if (item.getTypeId() != 335) return false;
        if (!( (p.hasPotionEffect(PotionEffectType.SLOW_DIGGING)) || (p.hasPotionEffect(PotionEffectType.CONFUSION))) ) return false;
        e.setCancelled(true);
        String str = plugin.getConfig().getString("messages.milk.drink_with_weakness");
        str = plugin.color(str);
        p.sendMessage(str);
		return true;
    }
    //Одетие доспеха
    @EventHandler public void nadet(InventoryClickEvent e){
    	if (!(e.getWhoClicked() instanceof Player)) return;
        // Works only where the third character of the Bukkit version string is 8 or 9; on others
        // the click is ignored here.
        if (!(Bukkit.getBukkitVersion().toCharArray()[2] == '8' || Bukkit.getBukkitVersion().toCharArray()[2] == '9')) return;
        ItemStack hand = e.getCurrentItem();
        ItemStack armor = e.getCursor();
        Player p = (Player) e.getWhoClicked();
        // armor is the cursor item, cloned before any slot is changed.
        ItemStack it = armor.clone();
        
        // Shift-left on an armor slot previews taking the piece off; anywhere else it previews
        // putting it on.
        if(e.getClick() == ClickType.SHIFT_LEFT)
        {
            if(e.getSlotType().equals(InventoryType.SlotType.ARMOR))
                snat_shift(p.getInventory(), hand ,p);
            else nadet_shift(p.getInventory(), hand ,p);
			return;
        }
        // The click event fires before the inventory changes, so the cursor item sits in the armor
        // slot only while Buff runs. Then the clicked item is put back and the normal click
        // proceeds.
        if(e.getSlotType().equals(InventoryType.SlotType.ARMOR))
        {
            e.setCurrentItem(it);
            Buff(p);
            e.setCurrentItem(hand);
        }
    }
    public boolean nadet(PlayerInteractEvent e, Player p, ItemStack item) {
        if (p.getGameMode() == GameMode.CREATIVE) return false;
        PlayerInventory inv = p.getInventory();
        // d records which slot was filled for the preview so it can be emptied after Buff: 1
        // helmet, 2 chestplate, 3 leggings, 4 boots, 0 none. A piece is placed only when its slot
        // is empty.
        byte d = 0;
        if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
            if (item.getType() == Material.DIAMOND_HELMET && inv.getHelmet() == null){
                inv.setHelmet(item);
                d = 1;
            }
            else if (item.getType() == Material.DIAMOND_CHESTPLATE && inv.getChestplate() == null){
                inv.setChestplate(item);
                d = 2;
            }
            else if (item.getType() == Material.DIAMOND_LEGGINGS && inv.getLeggings() == null){
                inv.setLeggings(item);
                d = 3;
            }
            else if (item.getType() == Material.DIAMOND_BOOTS && inv.getBoots() == null){
                inv.setBoots(item);
                d = 4;
            }
        }
        // Buff runs for every non-creative interact that reaches this step, even when nothing was
        // equipped.
        Buff(p);
        switch(d){
        case 1:
            inv.setHelmet(null);
            break;
        case 2:
            inv.setChestplate(null);
            break;
        case 3:
            inv.setLeggings(null);
            break;
        case 4:
            inv.setBoots(null);
            break;
        default:
        }
		return true;
    }
    
    @EventHandler public void NadetClose(InventoryCloseEvent e){
    	Player p = (Player) e.getPlayer();
    	// Closing any inventory reconciles buffs with whatever armor the player ends up wearing.
    	Buff(p);
    }
    
    //Снятие бафов за снятые вещи
    public void Buff(Player p){
        // Each piece check below also grants that piece's buff when it is worn. When a piece is
        // missing, its effect is removed only if the amplifier matches the configured level, so
        // the same effect from other sources at other levels stays. The effect list is read once,
        // before these checks run.
        List<PotionEffect> effects = (List<PotionEffect>) p.getActivePotionEffects();
        if (!(Boots(p)))
            if (p.hasPotionEffect(PotionEffectType.SPEED) && (effect(effects, PotionEffectType.SPEED, plugin.getConfig().getInt("abilities_level.boots") - 1)))
                p.removePotionEffect(PotionEffectType.SPEED);
        if (!(Leggings(p)))
            if (p.hasPotionEffect(PotionEffectType.JUMP) && (effect(effects, PotionEffectType.JUMP, plugin.getConfig().getInt("abilities_level.leggings") - 1)))
                p.removePotionEffect(PotionEffectType.JUMP);
        if(!(Chestplate(p)))
            if (p.hasPotionEffect(PotionEffectType.REGENERATION) && (effect(effects, PotionEffectType.REGENERATION, plugin.getConfig().getInt("abilities_level.chestplate") - 1)))
                p.removePotionEffect(PotionEffectType.REGENERATION);
        if(!(Helmet(p)))
            if (p.hasPotionEffect(PotionEffectType.WATER_BREATHING) && (effect(effects, PotionEffectType.WATER_BREATHING, plugin.getConfig().getInt("abilities_level.helmet") - 1)))
                p.removePotionEffect(PotionEffectType.WATER_BREATHING);
        if (!(Set(p)))
            if (p.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE) && (effect(effects, PotionEffectType.DAMAGE_RESISTANCE, plugin.getConfig().getInt("abilities_level.set") - 1)))
                p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
    }
    //Запрет крафта из обычных огненных шаров
    @EventHandler public void craft(PrepareItemCraftEvent e) {
    	if (!plugin.getConfig().getBoolean("block_\u0441raft_from_usual_fireballs")) return;
    	CraftingInventory inv = e.getInventory();
        // Reads slots 1 to 9, skipping slot 0, the result slot. One unmarked fireball anywhere
        // empties the result, so recipes accept only marked fire spheres.
        for(int i=1; i<10; i++)
        {
            if(inv.getItem(i) != null)
                if(inv.getItem(i).getType() == Material.FIREBALL)
                    if(!hasDragoMarker(inv.getItem(i).getItemMeta().getLore()))
                    {
                        inv.setResult(null);
                        break;
                    }
        }
    }
    //ПРовекра на Шелк
    public boolean proverka_silk(Player p){
        // True while nausea at amplifier 1, the marker set by Silk_touch, is active.
        List<PotionEffect> effects = (List<PotionEffect>) p.getActivePotionEffects();
        if(p.hasPotionEffect(PotionEffectType.CONFUSION) && (effect(effects, PotionEffectType.CONFUSION, 1)))
            return true;
		return false;
    }
    //проверка не не баф ли это дракона
    public boolean effect(List<PotionEffect> effects, PotionEffectType effect,int ampl){
        // Only the first effect of the given type is checked: it returns true when that one has
        // the amplifier, and the break ends the search when it does not.
        for(PotionEffect s : effects) {
            if (s.getType().equals(effect)) {
                if (s.getAmplifier() == ampl)
                	return true;
                break;
            }
            
        }
		return false;
    }
    
    /**
     * Previews equipping by shift-click. Each case pairs a numeric type id with one armor slot,
     * fills that slot only if it is empty, runs Buff and empties it again so the real move can
     * follow.
     */
    public void nadet_shift(PlayerInventory inv , ItemStack item, Player p){
        switch(item.getTypeId())
        {
        case 310:
            if(inv.getHelmet() == null)
            {
                inv.setHelmet(item);
                Buff(p);
                inv.setHelmet(null);
            }
            break;
        case 311:
            if(inv.getChestplate() == null)
            {
                inv.setChestplate(item);
                Buff(p);
                inv.setChestplate(null);
            }
            break;
        case 312:
            if(inv.getLeggings() == null)
            {
                inv.setLeggings(item);
                Buff(p);
                inv.setLeggings(null);
            }
            break;
        case 313:
            if(inv.getBoots() == null)
            {
                inv.setBoots(item);
                Buff(p);
                inv.setBoots(null);
            }
            break;
        default:
            break;
        }
    }
    /**
     * Reverse of nadet_shift: empties an occupied slot while Buff runs, then puts the clicked item
     * back.
     */
    public void snat_shift(PlayerInventory inv , ItemStack item, Player p){
        switch(item.getTypeId())
        {
        case 310:
            if(inv.getHelmet() != null)
            {
                inv.setHelmet(null);
                Buff(p);
                inv.setHelmet(item);
            }
            break;
        case 311:
            if(inv.getChestplate() != null)
            {
                inv.setChestplate(null);
                Buff(p);
                inv.setChestplate(item);
            }
            break;
        case 312:
            if(inv.getLeggings() != null)
            {
                inv.setLeggings(null);
                Buff(p);
                inv.setLeggings(item);
            }
            break;
        case 313:
            if(inv.getBoots() != null)
            {
                inv.setBoots(null);
                Buff(p);
                inv.setBoots(item);
            }
            break;
        default:
            break;
        }
    }
    
    public boolean anvil (InventoryClickEvent e) {
    	// Repairs a marked item in anvil slot 0 with a marked fire sphere in slot 1, handling raw
    	// slots 0 to 2 by hand. A true return means the click was handled, and click then skips
    	// the armor logic.
    	if (!plugin.getConfig().getBoolean("repair_sphere_of_fire")) return false;
        if (!(e.getInventory() instanceof AnvilInventory)) return false;
        if (!(e.getRawSlot() <= 2 && e.getRawSlot() >= 0)) return false;

        Player p = (Player) e.getWhoClicked();
        AnvilInventory inv = (AnvilInventory) e.getInventory();

        ItemStack it = e.getCurrentItem().clone(); 
        // Puts the cursor item into the clicked slot so the checks below see the anvil as it would
        // be after the click; it holds the original, and every early return puts it back.
        e.setCurrentItem(e.getCursor());

        ItemStack item0 = inv.getItem(0);
        ItemStack item1 = inv.getItem(1);

        if (item0 == null || !hasDragoMarker(item0.getItemMeta().getLore())){
            e.setCurrentItem(it);
            return false;
        }

        // Anything other than a marked fire sphere in slot 1 cancels the click and sends a
        // message; an empty slot 1 just lets the click proceed.
        if (!fire_sphere(item1)){
            if(item1 == null){
                e.setCurrentItem(it);
                return false;
            }
            e.setCurrentItem(it);
            e.setCancelled(true);
            p.sendMessage(plugin.color(plugin.getConfig().getString("messages.attempt_repair_item_diamonds")));
            return false;
        }

        // A click on an input slot finishes the swap by hand: the cursor item is already placed
        // and the old item moves to the cursor. Slot 2 then shows a durability-0 copy, made from
        // the old item when it has slot 0's type and from slot 0 otherwise.
        if (e.getSlot() != 2)
        {
            e.setCancelled(true);
            ItemStack item3;
            if (it.getType() == item0.getType())
                item3 = it.clone();
            else 
            	item3 = item0.clone();
            
            item3.setDurability((short)0);
            inv.setItem(2, item3);
            e.setCursor(it);
            
        }
        else
        {
            // Taking the result works only with an empty cursor; otherwise the click is left to
            // the anvil.
            if(e.getCursor().getType() != Material.AIR)
            {
                e.setCurrentItem(it);
                return false;
            }
            // The repaired item goes to the cursor, slots 2 and 0 are emptied and one sphere is
            // used up from slot 1.
            e.setCancelled(true);
            e.setCursor(it);
            e.setCurrentItem(null);
            item1.setAmount(item1.getAmount()-1); 
            inv.setItem(0, null);
            inv.setItem(1, item1);
        }
		return true;
    }
    
    /**
     * Each type check needs a non-null stack of one exact material and the marker in its lore; a
     * stack without lore fails.
     */
    public boolean Boots(ItemStack item){
    	if(item == null) return false;
        if (!(item.getType() == Material.DIAMOND_BOOTS)) return false;
        return hasDragoMarker(item.getItemMeta().getLore());
    }
    public boolean Leggings(ItemStack item){
    	if(item == null) return false;
        if (!(item.getType() == Material.DIAMOND_LEGGINGS)) return false;
        return hasDragoMarker(item.getItemMeta().getLore());
    }
    public boolean Chestplate(ItemStack item){
    	if(item == null) return false;
        if (!(item.getType() == Material.DIAMOND_CHESTPLATE)) return false;
        return hasDragoMarker(item.getItemMeta().getLore());
    }
    public boolean Helmet(ItemStack item){
    	if(item == null) return false;
        if (!(item.getType() == Material.DIAMOND_HELMET)) return false;
        return hasDragoMarker(item.getItemMeta().getLore());
    }
    public boolean Sword(ItemStack item){
    	if(item == null) return false;
        if (!(item.getType() == Material.DIAMOND_SWORD)) return false;
        return hasDragoMarker(item.getItemMeta().getLore());
    }
    public boolean Bow(ItemStack item){
    	if(item == null) return false;
        if (!(item.getType() == Material.BOW)) return false;
        return hasDragoMarker(item.getItemMeta().getLore());
    }
    public boolean Pickaxe(ItemStack item){
    	if(item == null) return false;
        if (!(item.getType() == Material.DIAMOND_PICKAXE)) return false;
        return hasDragoMarker(item.getItemMeta().getLore());
    }
    public boolean Spade(ItemStack item){
    	if(item == null) return false;
        if (!(item.getType() == Material.DIAMOND_SPADE)) return false;
        return hasDragoMarker(item.getItemMeta().getLore());
    }
    public boolean Axe(ItemStack item){
    	if(item == null) return false;
        if (!(item.getType() == Material.DIAMOND_AXE)) return false;
        return hasDragoMarker(item.getItemMeta().getLore());
    }
    public boolean fire_sphere(ItemStack item){
    	if(item == null) return false;
        if (!(item.getType() == Material.FIREBALL)) return false;
        return hasDragoMarker(item.getItemMeta().getLore());
    }
    public boolean hasDragoMarker(List<String> lore) {
    	// The marker must match a whole lore line exactly; null lore means no marker.
    	if(lore == null) return false;
    	for(String s : lore)
            if(s.equals("=+++="))
                return true;
		return false;
    }
    
    @EventHandler public void interact(PlayerInteractEvent e){
    	// Runs the ability steps in order, stopping at the first that returns true: sword skill,
    	// silk-touch toggle, milk block, equip preview. Tool durability is reset afterwards in
    	// every case.
    	Player p = e.getPlayer();
        ItemStack item = p.getItemInHand();
        if(!(Sword(e, p, item)))
            if(!(Silk_touch(e, p, item)))
                if (!Milk(e, p, item))
                	nadet(e, p, item);
        po4inka_tools(item);
    }
    @EventHandler public void damage(EntityDamageByEntityEvent e){
        // Bow, sword and axe bonuses are exclusive, in that order. Dodge and the armor step always
        // run, so dodge may cancel a hit that a bonus already raised.
        Entity damager = e.getDamager();
        Entity entity = e.getEntity();
        if(!Bow(e, damager, entity))
            if(!Sword(damager, entity))
                Axe(e, damager, entity);
        dodge(e, entity);
        po4inka_armor(entity);
    }
    @EventHandler public void click(InventoryClickEvent e){
        // Armor handling runs only when the anvil step did not handle the click.
        if(!anvil(e)) nadet(e);
    }
    
    public ItemStack giveFireSphere(int amount){
    	// Builds a fire sphere stack with the config name and lore, the marker appended as the
    	// last lore line before coloring, and a hidden silk-touch enchantment.
    	ItemStack item = new ItemStack(Material.FIREBALL);
        item.setAmount(amount);
        ItemMeta meta = item.getItemMeta();
        
        String str1 = plugin.getConfig().getString("messages.fire.name");
        str1 = plugin.color(str1);
        
        List<String> lore = plugin.getConfig().getStringList("messages.fire.lore");
        lore.add("=+++=");
        
        lore = plugin.color(lore);
        meta.setDisplayName(str1);
        meta.setLore(lore);
        meta.addEnchant(Enchantment.SILK_TOUCH, 0, true);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        item.setItemMeta(meta);
        return item;
    }
}
